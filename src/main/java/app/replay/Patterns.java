package app.replay;

public abstract class Patterns {

    public static final jb.m_2 dotPattern = new jb.m_2("\\.");
    public static final jb.m_2 colonPattern = new jb.m_2(":");
    public static final jb.m_2 slashPattern = new jb.m_2("\\/");
    public static final String delimiter;

    static {
        // This is the same '-' that is used literally between parts of replay file names.
        String DELIMITER = "-";
        delimiter = DELIMITER;
    }
}
