/*
 * A lazy log message reporting that no stored data was found for the given key. The text is built
 * only on invoke.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoredDataMissingMessage extends Lambda implements Function0 {
   public final String key;

   public StoredDataMissingMessage(String key) {
      super(0);
      this.key = key;
   }

   @Override
   public final Object invoke() {
      return "Unable to locate stored data for " + this.key;
   }
}
