/*
 * Decides whether a view must be treated as sensitive. Surface and texture views always are. An
 * EditText is sensitive when its input type marks phone, password or e-mail entry, and every other
 * view is not.
 */
package app.replay;

import android.text.InputType;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;

public abstract class SensitiveViews {
   public static final boolean isSensitiveView(View view) {
      if(!(view instanceof SurfaceView) && !(view instanceof TextureView)) {
         if(view instanceof EditText) {
            EditText editText = (EditText)view;
            // Phone, password and e-mail input types
            if((editText.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE || (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0 || (editText.getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0 || (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) != 0 || (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != 0 || (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) != 0 || (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) != 0) {
               return true;
            }
         }

         return false;
      }

      return true;
   }
}
