/*
 * Reflectively looks up drawLayer(Canvas) on the lazily held owned-layer class and returns it as
 * the lazy value. When that class is null, the lookup is skipped and null is returned, so callers
 * must handle a missing method.
 */
package app.replay;

import androidx.compose.ui.graphics.Canvas;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawLayerMethodHolder extends Lambda implements Function0 {
   public static final DrawLayerMethodHolder instance = new DrawLayerMethodHolder();

   public DrawLayerMethodHolder() {
      super(0);
   }

   @Override
   public final Object invoke() {
      Class layerClass = (Class)ReflectionLazies.ownedLayerClass.getValue();
      Object method;
      if(layerClass != null) {
         method = ReflectionUtils.findMethod(layerClass, "drawLayer", new Class[]{Canvas.class});
      } else {
         method = null;
      }

      return method;
   }
}
