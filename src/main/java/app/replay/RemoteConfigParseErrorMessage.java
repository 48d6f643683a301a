/*
 * Deferred log message for a JSON parse failure in remote config. The exception's message is read
 * only when invoke runs, and a null message is appended as the text "null".
 */
package app.replay;

import com.google.gson.JsonSyntaxException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigParseErrorMessage extends Lambda implements Function0 {
   public final JsonSyntaxException error;

   public RemoteConfigParseErrorMessage(JsonSyntaxException error) {
      super(0);
      this.error = error;
   }

   @Override
   public final Object invoke() {
      StringBuilder message = new StringBuilder();
      message.append("Error parsing remote config: ");
      message.append(this.error.getMessage());
      return message.toString();
   }
}
