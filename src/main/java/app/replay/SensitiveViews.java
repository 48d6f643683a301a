package app.replay;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;

public abstract class SensitiveViews {
   /**
    * SurfaceView and TextureView are always sensitive. An EditText is sensitive only when its
    * input type matches one of the masks below.
    */
   public static final boolean isSensitiveView(View view) {
      if(!(view instanceof SurfaceView) && !(view instanceof TextureView)) {
         if(view instanceof EditText) {
            EditText editText = (EditText)view;
            // Phone, password and e-mail input types
            if((editText.getInputType() & 15) == 3 || (editText.getInputType() & 128) != 0 || (editText.getInputType() & 16) != 0 || (editText.getInputType() & 224) != 0 || (editText.getInputType() & 144) != 0 || (editText.getInputType() & 32) != 0 || (editText.getInputType() & 208) != 0) {
               return true;
            }
         }

         // All other views, and EditText with other input types, are reported as not sensitive.
         return false;
      }

      return true;
   }
}
