package app.replay;

import android.view.View;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutInfo;

import java.lang.reflect.Method;

/**
 * Maps a view to a node. Non-compose views become ViewWrapper; compose views become LayoutNodeRef,
 * or null.
 */
public final class ComposeViewAttachFunction extends P9.m_2 implements O9.l_2 {
    public final ViewNode sessionProvider;
    public final ViewHierarchyMapper hookRegistry;

    public ComposeViewAttachFunction(ViewNode sessionProvider, ViewHierarchyMapper hookRegistry) {
        super(1);
        this.sessionProvider = sessionProvider;
        this.hookRegistry = hookRegistry;
    }

    @Override
    public final Object e(Object o) {
        try {
            View view = (View) o;
            P9.k_2.g(view, "view");
            // When the lazy flag is false, no compose handling is attempted for any view.
            if(!((Boolean)ReflectionLazies.lazyActivityCallbacks.getValue())) {
                return new ViewWrapper(view, this.sessionProvider);
            } else {
                P9.k_2.g(view, "<this>");
                String className = view.getClass().getName();
                P9.k_2.f(className, "getName(...)");
                // Only views whose class name matches AndroidComposeView take the compose path.
                if(!jb.o_2.L(className, "AndroidComposeView", false, 2, null)) {
                    return new ViewWrapper(view, this.sessionProvider);
                } else {
                    ViewHierarchyMapper registry = this.hookRegistry;
                    ViewNode provider = this.sessionProvider;
                    // A detached view drops its cached entry now; an attached one registers a
                    // listener for its later detach.
                    if(!view.isAttachedToWindow()) {
                        ModifierHashCache nodeCache = registry.nodeCache;
                        int nodeId = provider.getNodeId();
                        nodeCache.cache.remove(Integer.valueOf(nodeId));
                    } else {
                        view.addOnAttachStateChangeListener(new ViewAttachListener(view, registry, provider));
                    }

                    P9.k_2.g(view, "<this>");
                    Method layoutInfoGetter = (Method)ReflectionLazies.lazyRootViewLookup.getValue();
                    // The result is null without the reflective getter, or when it returns
                    // something other than LayoutInfo.
                    Object layoutResult = layoutInfoGetter != null ? layoutInfoGetter.invoke(view) : null;
                    LayoutInfo layoutInfo = layoutResult instanceof LayoutInfo ? (LayoutInfo)layoutResult : null;

                    if(layoutInfo != null) {
                        ViewNode node = this.sessionProvider;
                        // The root node reuses the provider's node id and starts at zero offset.
                        return new LayoutNodeRef(layoutInfo, node, node.getNodeId(), Offset.Companion.getZero_F1C5BW0());
                    }

                    // A compose view without readable layout info yields no node
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective call unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
