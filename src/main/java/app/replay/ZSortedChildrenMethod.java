/*
 * Looks up the getZSortedChildren method reflectively on the lazily loaded layout node class,
 * returning null when that class is unavailable. ReflectionUtils.findMethod does the lookup
 * itself.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZSortedChildrenMethod extends Lambda implements Function0 {
    public static final ZSortedChildrenMethod INSTANCE = new ZSortedChildrenMethod();

    public ZSortedChildrenMethod() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Class nodeClass = (Class)ReflectionLazies.layoutNodeClass.getValue();
        return nodeClass != null?ReflectionUtils.findMethod(nodeClass, "getZSortedChildren"):null;
    }
}
