package app.replay;

public final class RemoteConfigParseErrorMessage extends P9.m_2 implements O9.a_2 {
   public final d6.m_2 error;

   public RemoteConfigParseErrorMessage(d6.m_2 error) {
      super(0);
      this.error = error;
   }

   @Override
   public final Object invoke() {
      // The text is built only when invoke runs, and it reads the error's message at that moment.
      StringBuilder message = new StringBuilder();
      message.append("Error parsing remote config: ");
      message.append(this.error.getMessage());
      return message.toString();
   }
}
