package app.replay;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TouchPositionsPayload {
    @SerializedName(value = "source")
    private final int source;
    @SerializedName(value = "positions")
    private final List<TouchPoint> positions;

    public TouchPositionsPayload(int source, List positions) {
        // positions must be non-null, but an empty list is accepted.
        Intrinsics.checkNotNullParameter(positions, "positions");
        this.source = source;
        this.positions = positions;
    }
}
