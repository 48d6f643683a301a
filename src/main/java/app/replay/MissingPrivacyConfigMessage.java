/*
 * Shared deferred log message reporting a missing privacy section in remote config; each invoke
 * returns the same constant string.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingPrivacyConfigMessage extends Lambda implements Function0 {
   public static final MissingPrivacyConfigMessage instance = new MissingPrivacyConfigMessage();

   public MissingPrivacyConfigMessage() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return "Missing privacy config in remote config";
   }
}
