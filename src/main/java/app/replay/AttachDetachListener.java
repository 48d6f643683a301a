/*
 * Undoes per-view tracking when a view is detached. It unregisters itself from the view, removes
 * the pre-draw tracker from the detached view's tree observer, and drops its key from the owner's
 * listener collection.
 */
package app.replay;

import android.view.View;

public final class AttachDetachListener implements View.OnAttachStateChangeListener {
   public final View view;
   public final ViewDirtyTracker preDrawListener;
   public final LayoutStateHolder owner;
   public final int key;

   public AttachDetachListener(View view, ViewDirtyTracker preDrawListener, LayoutStateHolder owner, int key) {
      this.view = view;
      this.preDrawListener = preDrawListener;
      this.owner = owner;
      this.key = key;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      this.view.removeOnAttachStateChangeListener(this);
      view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
      // The key is boxed, so the call removes the matching Integer entry rather than treating the
      // int as a position.
      this.owner.listeners.remove(Integer.valueOf(this.key));
   }
}
