package app.replay;

/**
 * Storage of recorded events that can be flushed: flush uploads every closed file.
 */
public interface SessionStorage {
    void flush();
}
