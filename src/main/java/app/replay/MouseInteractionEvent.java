package app.replay;

import kotlin.jvm.internal.Intrinsics;

public final class MouseInteractionEvent extends AnalyticsEvent {
    public MouseInteractionEvent(PointerEvent mouseInteractionData, long sessionId, long timestamp) {
        // Mouse interactions go out as incremental snapshots. The null check runs only after
        // super.
        super(EventType.IncrementalSnapshot.getCode(), sessionId, mouseInteractionData, timestamp);
        Intrinsics.checkNotNullParameter(mouseInteractionData, "mouseInteractionData");
    }
}
