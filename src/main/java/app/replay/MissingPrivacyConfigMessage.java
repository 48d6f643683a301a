package app.replay;

/**
 * Holds no state, so the one shared instance can serve every caller.
 */
public final class MissingPrivacyConfigMessage extends P9.m_2 implements O9.a_2 {
   public static final MissingPrivacyConfigMessage instance = new MissingPrivacyConfigMessage();

   public MissingPrivacyConfigMessage() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return "Missing privacy config in remote config";
   }
}
