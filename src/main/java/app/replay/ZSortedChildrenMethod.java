package app.replay;

public final class ZSortedChildrenMethod extends P9.m_2 implements O9.a_2 {
    public static final ZSortedChildrenMethod INSTANCE = new ZSortedChildrenMethod();

    public ZSortedChildrenMethod() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Class nodeClass = (Class)ReflectionLazies.lazyViewFieldOne.getValue();
        // Null when the node class could not be loaded, so callers must handle a missing method.
        return nodeClass != null?ReflectionHelpers.findMethod(nodeClass, "getZSortedChildren"):null;
    }
}
