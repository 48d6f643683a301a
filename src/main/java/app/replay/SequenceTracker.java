package app.replay;

/**
 * Keeps the upload count of the current day.
 */
public interface SequenceTracker {
}
