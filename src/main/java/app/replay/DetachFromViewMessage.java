package app.replay;

import android.view.View;

public final class DetachFromViewMessage extends P9.m_2 implements O9.a_2 {
   public final View view;

   public DetachFromViewMessage(View view) {
      super(0);
      this.view = view;
   }

   /**
    * Built at invoke time from the view's toString, so the output depends on the view class.
    */
   @Override
   public final Object invoke() {
      StringBuilder message = new StringBuilder();
      message.append("[detachFromView] view=");
      message.append(this.view);
      return message.toString();
   }
}
