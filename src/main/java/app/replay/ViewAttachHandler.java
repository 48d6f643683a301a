/*
 * Handles an integer callback for one view and its ViewHierarchyMapper. A view no longer attached
 * to a window is dropped from the mapper's view cache. An attached view gets a ViewDetachListener
 * carrying the integer.
 */
package app.replay;

import android.view.View;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewAttachHandler extends Lambda implements Function1 {
    public final View view;

    public final ViewHierarchyMapper viewHierarchyMapper;

    public ViewAttachHandler(View view, ViewHierarchyMapper viewHierarchyMapper) {
        super(1);
        this.view = view;
        this.viewHierarchyMapper = viewHierarchyMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument arrives boxed as a Number and is used only in the attached branch.
        int intValue = ((Number) obj).intValue();
        View view = this.view;
        ViewHierarchyMapper viewHierarchyMapper = this.viewHierarchyMapper;
        // Attachment is checked when the callback runs. The cache key is System.identityHashCode,
        // so removal ignores any hashCode override on the view.
        if (!view.isAttachedToWindow()) {
            // Detached view: drop it from the cache and reset the id counter once the cache is empty.
            ViewCache viewCache = viewHierarchyMapper.viewCache;
            ((Map) viewCache.nodeIdMap.getValue()).remove(Integer.valueOf(System.identityHashCode(view)));
            if (((Map) viewCache.nodeIdMap.getValue()).isEmpty()) {
                ((AtomicInteger) IdGenerator.idCounter.getValue()).set(10);
            }
        } else {
            view.addOnAttachStateChangeListener(new ViewDetachListener(view, viewHierarchyMapper, intValue));
        }
        return Unit.INSTANCE;
    }
}
