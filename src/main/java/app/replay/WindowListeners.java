/*
 * Groups the pre-draw, global-layout and touch listeners for one Window together with that Window,
 * keeping the four references in final fields. Every argument must be non-null.
 */
package app.replay;

import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;
import curtains.OnTouchEventListener;

public final class WindowListeners {
    public final ViewTreeObserver.OnPreDrawListener drawListener;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final OnTouchEventListener touchListener;
    public final Window window;

    public WindowListeners(ViewTreeObserver.OnPreDrawListener drawListener, ViewTreeObserver.OnGlobalLayoutListener layoutListener, OnTouchEventListener touchListener, Window window) {
        // Each of the four checks throws before any field is assigned, so a half-filled instance
        // is never built.
        Intrinsics.checkNotNullParameter(drawListener, "drawListener");
        Intrinsics.checkNotNullParameter(layoutListener, "layoutListener");
        Intrinsics.checkNotNullParameter(touchListener, "touchListener");
        Intrinsics.checkNotNullParameter(window, "window");
        this.drawListener = drawListener;
        this.layoutListener = layoutListener;
        this.touchListener = touchListener;
        this.window = window;
    }
}
