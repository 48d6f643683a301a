/*
 * A mutable pair of a snapshot renderer and a duration. Both are marked transient, so Java
 * serialization and Gson's default rules skip them. equals, hashCode and toString all cover the
 * pair and allow a null renderer.
 */
package app.replay;

import kotlin.jvm.internal.Intrinsics;

public final class TransientProps {
    public transient SnapshotRenderer bitmapRendering;
    public transient long duration;

    public TransientProps() {
        // The no-argument form has no renderer and a zero duration.
        this(null, 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof TransientProps)) {
            return false;
        } else {
            TransientProps props = (TransientProps)other;
            return !Intrinsics.areEqual(this.bitmapRendering, props.bitmapRendering)?false:this.duration == props.duration;
        }
    }

    @Override
    public final int hashCode() {
        SnapshotRenderer renderer = this.bitmapRendering;
        int result = (renderer == null ? 0 : renderer.hashCode()) * 31;
        // Example: a null renderer with a duration of 5 hashes to 0*31 + Long.hashCode(5) = 5.
        return Long.hashCode(this.duration) + result;
    }

    @Override
    public final String toString() {
        return "TransientProps(bitmapRendering=" + this.bitmapRendering + ", duration=" + this.duration + ')';
    }

    public TransientProps(SnapshotRenderer bitmapRendering, long duration) {
        this.bitmapRendering = bitmapRendering;
        this.duration = duration;
    }
}
