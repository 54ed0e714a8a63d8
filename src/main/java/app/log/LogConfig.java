/*
 * Holds one public constant logging flag, set to true.
 */
package app.log;

public class LogConfig {
    public static final boolean LOG_ENABLED = true;
}
