package app.replay;

import java.util.ArrayList;

/**
 * The recording state that the main thread and the background threads share; the object is also
 * the lock that guards recording.
 */
public final class ReplayState {
    public volatile boolean recording;
    /** Wall-clock ms of the down event of the gesture whose moves are buffered, or null. */
    public Long touchStartTime;
    public ArrayList touchMoves = new ArrayList();
}
