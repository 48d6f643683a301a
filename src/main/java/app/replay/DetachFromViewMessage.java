/*
 * Deferred debug message that names the detached view; the string is concatenated only when a
 * logger calls invoke.
 */
package app.replay;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetachFromViewMessage extends Lambda implements Function0 {
   public final View view;

   public DetachFromViewMessage(View view) {
      super(0);
      this.view = view;
   }

   @Override
   public final Object invoke() {
      StringBuilder message = new StringBuilder();
      message.append("[detachFromView] view=");
      message.append(this.view);
      return message.toString();
   }
}
