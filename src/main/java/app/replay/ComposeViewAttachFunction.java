/*
 * Maps a captured Android view to a replay node under a fixed parent. A view becomes a ViewWrapper
 * unless the lazy compose check is on and its class name contains AndroidComposeView; such a view
 * becomes a LayoutNodeRef rooted at its compose layout info. Before that layout info is read, the
 * mapper's node cache is kept in step with the view's attachment, keyed by the parent's node id.
 * The layout root comes from a reflective getter held in ReflectionLazies, and a missing getter or
 * a non-LayoutInfo result gives null.
 */
package app.replay;

import android.view.View;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutInfo;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Each instance is bound to one parent node and one mapper, and both are shared by every view it
 * is invoked with.
 */
public final class ComposeViewAttachFunction extends Lambda implements Function1 {
    public final ViewNode parentNode;
    public final ViewHierarchyMapper hookRegistry;

    public ComposeViewAttachFunction(ViewNode parentNode, ViewHierarchyMapper hookRegistry) {
        super(1);
        this.parentNode = parentNode;
        this.hookRegistry = hookRegistry;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            View view = (View) o;
            Intrinsics.checkNotNullParameter(view, "view");
            // When the lazy check yields false, every view is wrapped plainly, with no class-name
            // test and no reflection.
            if(!((Boolean)ReflectionLazies.composeViewCheck.getValue())) {
                return new ViewWrapper(view, this.parentNode);
            } else {
                Intrinsics.checkNotNullParameter(view, "<this>");
                String className = view.getClass().getName();
                Intrinsics.checkNotNullExpressionValue(className, "getName(...)");
                // This is a case-sensitive substring test on the fully qualified class name,
                // because ignoreCase is false.
                if(!StringsKt.contains(className, "AndroidComposeView", false)) {
                    return new ViewWrapper(view, this.parentNode);
                } else {
                    ViewHierarchyMapper registry = this.hookRegistry;
                    ViewNode parent = this.parentNode;
                    // A detached view drops its cached entry now; an attached one registers a
                    // listener for its later detach, in place of any that an earlier capture added.
                    if(!view.isAttachedToWindow()) {
                        ModifierHashCache nodeCache = registry.nodeCache;
                        int nodeId = parent.getNodeId();
                        // The key is the boxed parent node id, which is the same id the returned
                        // root node takes.
                        nodeCache.cache.remove(Integer.valueOf(nodeId));
                    } else {
                        ViewAttachListener listener = new ViewAttachListener(view, registry, parent);
                        view.removeOnAttachStateChangeListener(listener);
                        view.addOnAttachStateChangeListener(listener);
                    }

                    Intrinsics.checkNotNullParameter(view, "<this>");
                    Method layoutInfoGetter = (Method)ReflectionLazies.getRootMethod.getValue();
                    // With no getter, layoutResult stays null and the method returns null below.
                    // Exceptions thrown by the reflective call reach the catch block.
                    Object layoutResult = layoutInfoGetter != null ? layoutInfoGetter.invoke(view) : null;
                    LayoutInfo layoutInfo = layoutResult instanceof LayoutInfo ? (LayoutInfo)layoutResult : null;

                    if(layoutInfo != null) {
                        ViewNode node = this.parentNode;
                        // The root node reuses the parent's node id and starts at zero offset.
                        return new LayoutNodeRef(layoutInfo, node, node.getNodeId(), Offset.Companion.getZero_F1C5BW0());
                    }

                    // A compose view without readable layout info yields no node
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including a ClassCastException when the argument is not a View,
            // propagates to the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective call unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is, and the
        // return type only satisfies the compiler at the call site.
        throw (T) thrown;
    }
}
