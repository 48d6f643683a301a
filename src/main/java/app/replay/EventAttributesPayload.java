package app.replay;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EventAttributesPayload {
    @SerializedName("id")
    private final int id;
    @SerializedName("attributes")
    private final Map<String, Object> attributes;

    public EventAttributesPayload(int id, Map attributes) {
        // A null attributes map is rejected when the constructor is called.
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.id = id;
        this.attributes = attributes;
    }
}
