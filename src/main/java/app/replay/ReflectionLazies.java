/*
 * Holds lazily resolved reflective handles (classes, fields, methods) used to inspect Compose and
 * view internals. Each one is resolved on its first getValue and then cached for the life of the
 * process. Some depend on others: getRootMethod forces rootViewClass first. DrawModifierResolver
 * reads nodeKindField and delegateField, and each caller handles a null value when a lookup finds
 * nothing.
 */
package app.replay;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ReflectionLazies {
    /**
     * This one uses PUBLICATION mode, so concurrent first reads may each run the check, and the
     * first value published wins. The others use the default synchronized mode, which runs each
     * initializer at most once.
     */
    public static final Lazy composeViewCheck = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ComposeViewCheck.INSTANCE);
    public static final Lazy rootViewClass = LazyKt.lazy(RootViewClassLookup.INSTANCE);
    /**
     * Resolving this forces rootViewClass, because RootViewLookup reads it.
     */
    public static final Lazy getRootMethod = LazyKt.lazy(RootViewLookup.INSTANCE);
    public static final Lazy layoutNodeClass = LazyKt.lazy(LayoutNodeClassLookup.INSTANCE);
    public static final Lazy viewFieldTwo = LazyKt.lazy(ViewFieldTwoLookup.INSTANCE);
    public static final Lazy zSortedChildrenMethod = LazyKt.lazy(ZSortedChildrenMethod.INSTANCE);
    public static final Lazy viewFieldFour = LazyKt.lazy(ViewFieldFourLookup.INSTANCE);
    public static final Lazy nodeChainClass = LazyKt.lazy(NodeChainClassLookup.INSTANCE);
    public static final Lazy nodesField = LazyKt.lazy(NodesFieldLookup.INSTANCE);
    public static final Lazy measurePolicyField = LazyKt.lazy(MeasurePolicyFieldLookup.INSTANCE);
    public static final Lazy headField = LazyKt.lazy(HeadFieldAccessor.instance);
    public static final Lazy currentField = LazyKt.lazy(CurrentFieldLookup.INSTANCE);
    public static final Lazy modifierChildField = LazyKt.lazy(ModifierChildFieldLookup.INSTANCE);
    public static final Lazy nodeKindField = LazyKt.lazy(NodeKindFieldLookup.INSTANCE);
    public static final Lazy delegateField = LazyKt.lazy(DelegateFieldLookup.INSTANCE);
    public static final Lazy backwardsCompatNodeClass = LazyKt.lazy(BackwardsCompatNodeClassLookup.INSTANCE);
    public static final Lazy elementField = LazyKt.lazy(ElementFieldFinder.INSTANCE);
    public static final Lazy outerCoordinatorField;
    public static final Lazy ownedLayerClass;
    public static final Lazy drawLayerMethod;

    static {
        // created but never stored
        LazyKt.lazy(UnusedLookup.INSTANCE);
        // These three are assigned in the static block, after the lazy created above, in the order
        // written.
        outerCoordinatorField = LazyKt.lazy(OuterCoordinatorLookup.instance);
        ownedLayerClass = LazyKt.lazy(OwnedLayerClassLookup.INSTANCE);
        drawLayerMethod = LazyKt.lazy(DrawLayerMethodHolder.instance);
    }
}
