/*
 * Holds one mutation record for Gson serialization: added nodes, removed node identities,
 * attribute changes, a source code, text changes and an optional iframe-attach flag, each written
 * under the JSON key named in its SerializedName.
 */
package app.replay;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class MutationPayload {
    @SerializedName("adds")
    private final List<AddedNode> adds;
    @SerializedName("removes")
    private final List<NodeIdentity> removes;
    @SerializedName("attributes")
    private final List<EventAttributesPayload> attributes;
    @SerializedName("source")
    private final int source;
    @SerializedName("texts")
    private final List<Object> texts;
    @SerializedName("isAttachIframe")
    private final Boolean isAttachIframe;

    public MutationPayload(List adds, List removes, List attributes, int source, List texts, Boolean isAttachIframe) {
        // Only texts is checked for null, so the other lists and isAttachIframe may be null.
        // Gson's default settings leave null fields out of the JSON.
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
