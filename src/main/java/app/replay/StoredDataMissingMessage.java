package app.replay;

public final class StoredDataMissingMessage extends P9.m_2 implements O9.a_2 {
   public final String key;

   public StoredDataMissingMessage(String key) {
      super(0);
      this.key = key;
   }

   @Override
   public final Object invoke() {
      // The key is appended as is; a null key prints as "null".
      return "Unable to locate stored data for " + this.key;
   }
}
