/*
 * An AnalyticsEvent fixed to the incremental snapshot type, code 3.
 */
package app.replay;

public final class IncrementalSnapshotEvent extends AnalyticsEvent {
    public IncrementalSnapshotEvent(Object data, long timestamp, long seq) {
        super(EventType.IncrementalSnapshot.getCode(), timestamp, data, seq);
    }
}
