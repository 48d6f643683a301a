/*
 * Finds the draw-capable modifier node behind a Compose Modifier.Node. A DrawModifierNode is
 * returned directly unless its node is a BackwardsCompatNode, which is kept only when a
 * reflectively read kind field equals 4. A DelegatingNode is unwrapped through its reflectively
 * read delegate field, recursively. Every reflection failure yields null instead of an exception.
 */
package app.replay;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.DrawModifierNode;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class DrawModifierResolver {
    public final CompositeLogger logger;
    public final ViewCache viewCache;
    public final ModifierHashCache nodeCache;

    /**
     * The constructor only stores its collaborators. The static lookup below does not use them.
     */
    public DrawModifierResolver(CompositeLogger logger, ViewCache viewCache, ModifierHashCache nodeCache) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        Intrinsics.checkNotNullParameter(nodeCache, "nodeCache");
        this.logger = logger;
        this.viewCache = viewCache;
        this.nodeCache = nodeCache;
    }

    public static DrawModifierNode findDrawModifierNode(Modifier.Node node) {
        boolean isDrawNode = node instanceof DrawModifierNode;
        DrawModifierNode result = null;
        if (isDrawNode) {
            DrawModifierNode drawNode = (DrawModifierNode) node;
            // The class is matched by simple name, so any class with that simple name takes this
            // branch.
            if (Intrinsics.areEqual(drawNode.getNode().getClass().getSimpleName(), "BackwardsCompatNode")) {
                Modifier.Node wrapped = drawNode.getNode();
                Intrinsics.checkNotNullParameter(wrapped, "<this>");
                Integer type;
                try {
                    Field field = (Field) ReflectionLazies.nodeKindField.getValue();
                    Object value = field != null ? field.get(wrapped) : null;
                    // A missing field (null lazy value) or a non-Integer value both leave type
                    // null, so the node is rejected.
                    type = value instanceof Integer ? (Integer) value : null;
                } catch (Throwable e) {
                    type = null;
                }
                // Example: a kind value of 4 returns drawNode; a value of 2, or a failed read,
                // returns null.
                result = (type != null && type.intValue() == 4) ? drawNode : null;
            } else {
                result = drawNode;
            }
        } else if (node instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) node;
            Intrinsics.checkNotNullParameter(delegatingNode, "<this>");
            Modifier.Node delegate;
            try {
                Field field = (Field) ReflectionLazies.delegateField.getValue();
                Object value = field != null ? field.get(delegatingNode) : null;
                // A value of any type other than Modifier.Node is treated as having no delegate.
                delegate = value instanceof Modifier.Node ? (Modifier.Node) value : null;
            } catch (Throwable e) {
                delegate = null;
            }
            if (delegate != null) {
                // Each step follows a single delegate field, so a chain of DelegatingNodes is
                // walked until a DrawModifierNode, a null delegate, or a node of another type is
                // reached.
                result = findDrawModifierNode(delegate);
            }
        }

        return result;
    }
}
