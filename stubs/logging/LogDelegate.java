package logging;

/**
 * Stand-in for the host app's logger interface: the app hands one in, and the library logs
 * through it. Not the maker's code; only the members that the library calls.
 */
public interface LogDelegate {

    void error(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    /** May be null; the library then falls back to INFO. */
    LogMode getLogMode();

    /** Declared from the most to the least verbose: a level is logged when the mode orders at or before it. */
    enum LogMode {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
