/*
 * Shared compiled patterns matching a literal dot, colon and slash, plus a hyphen delimiter
 * constant.
 */
package app.replay;

import kotlin.text.Regex;

public abstract class Patterns {

    public static final Regex dotPattern = new Regex("\\.");
    public static final Regex colonPattern = new Regex(":");
    public static final Regex slashPattern = new Regex("\\/");
    public static final String delimiter;

    static {
        String DELIMITER = "-";
        delimiter = DELIMITER;
    }
}
