package app.replay;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only texts is checked for null. adds, removes, attributes and isAttachIframe may all be null.
 */
public final class MutationPayload {
    @e6.c_2("adds")
    private final List<AddedNode> adds;
    @e6.c_2("removes")
    private final List<NodeIdentity> removes;
    @e6.c_2("attributes")
    private final List<EventAttributesPayload> attributes;
    @e6.c_2("source")
    private final int source;
    @e6.c_2("texts")
    private final List<Object> texts;
    @e6.c_2("isAttachIframe")
    private final Boolean isAttachIframe;

    /**
     * source is a primitive, so it can never be null.
     */
    public MutationPayload(List adds, List removes, List attributes, int source, List texts, Boolean isAttachIframe) {
        Intrinsics.checkNotNullParameter(texts, "texts");
        super();
        this.adds = adds;
        this.removes = removes;
        this.attributes = attributes;
        this.source = source;
        this.texts = texts;
        this.isAttachIframe = isAttachIframe;
    }
}
