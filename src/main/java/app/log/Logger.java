/*
 * Static facade over android.util.Log that offers several method names for each level: debug,
 * info, verbose, warn and error. Some variants take a Throwable, so the stack trace is logged
 * along with the message. The format variants build the message with String.format under Locale.US
 * before logging. Each method forwards straight to the matching Log call, except logCause and
 * printStackTrace, which print a stack trace to standard error instead of writing through a tag.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

public class Logger {
    public static final boolean ENABLE_DEBUG = true;
    public static final boolean ENABLE_DEBUG_THROWABLE = true;
    public static final boolean ENABLE_DEBUG_FORMAT = true;
    public static final boolean ENABLE_ERROR = true;
    public static final boolean ENABLE_ERROR_THROWABLE = true;

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebugThrowable(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    /**
     * Formats with Locale.US so numbers read the same on every device: "%.2f" with 3.14159 gives
     * "3.14" even where the device locale would use a comma. A format that does not match its
     * arguments throws IllegalFormatException before anything is logged.
     */
    public static void logDebugFormat(String tag, String format, Object... objects) {
        Log.d(tag, String.format(Locale.US, format, objects));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Uses the throwable's own message as the log text. A null throwable throws
     * NullPointerException at getMessage.
     */
    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }

    public static void logErrorThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logErrorFormat(String tag, String format, Object... objects) {
        Log.e(tag, String.format(Locale.US, format, objects));
    }

    /**
     * Produces the same output as logError(tag, throwable).
     */
    public static void logException(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }

    /**
     * Error level: callers log caught exceptions through it.
     */
    public static void g(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfoThrowable(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    public static void logInfoFormat(String tag, String format, Object... objects) {
        Log.i(tag, String.format(Locale.US, format, objects));
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Unwraps only one level: for A caused by B caused by C, it prints B's trace, and that trace
     * still lists C as its cause. A throwable with no cause is printed itself.
     */
    public static void logCause(Throwable throwable) {
        Throwable cause = throwable.getCause();
        if (cause == null) cause = throwable;
        printStackTrace(cause);
    }

    /**
     * Writes to standard error rather than through a Log tag and level.
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logVerboseThrowable(String tag, String message, Throwable throwable) {
        Log.v(tag, message, throwable);
    }

    public static void logVerboseFormat(String tag, String format, Object... objects) {
        Log.v(tag, String.format(Locale.US, format, objects));
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarnThrowable(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void logWarnFormat(String tag, String format, Object... objects) {
        Log.w(tag, String.format(Locale.US, format, objects));
    }
}
