package app.replay;

public final class CopySurfaceFailedMessage extends P9.m_2 implements O9.a_2 {
    public final int surfaceId;

    public CopySurfaceFailedMessage(int surfaceId) {
        super(0);
        this.surfaceId = surfaceId;
    }

    @Override
    public final Object invoke() {
        // Only the numeric surface id is logged, e.g. "...bitmap: 7".
        return "Failed to copy surface view to bitmap: " + this.surfaceId;
    }
}
