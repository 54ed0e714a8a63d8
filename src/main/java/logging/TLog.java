/*
 * Wraps android.util.Log so every message goes under a tag prefixed with "TRuntime." and is
 * formatted and written only when Log.isLoggable allows that level for the tag. Each public method
 * builds the tag through formatTag first, then checks the level, then logs; the format variants
 * differ only in how many arguments they hand to String.format.
 */
package logging;

import android.os.Build;
import android.util.Log;

public final class TLog {

    private static final String TAG_PREFIX = "TRuntime.";
    /**
     * Platform tag-length limit; before API 26 isLoggable throws IllegalArgumentException for
     * longer tags.
     */
    private static final int MAX_TAG_LENGTH = 23;

    private TLog() {
    }

    /**
     * The prefix is 9 characters, so only 14 of the caller's tag fit: "BillingConnection" (17)
     * becomes "TRuntime.BillingConnect".
     */
    private static String concatTag(String tag, String message) {
        String fullTag = tag + message;
        // If the tag length reached the max length, drop the un-fittable part of the message.
        return fullTag.length() > MAX_TAG_LENGTH ? fullTag.substring(0, MAX_TAG_LENGTH) : fullTag;
    }

    public static void debug(String tag, String message) {
        String finalTag = formatTag(tag);
        // Formatting is skipped when the level is off; debug output appears only after the tag's
        // level is lowered, since the platform default is INFO.
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, message);
        }
    }

    /**
     * String.format throws when the pattern has more placeholders than arguments, so pick the
     * variant matching the pattern.
     */
    public static void debugFormat(String tag, String message, Object arg) {
        String finalTag = formatTag(tag);
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, String.format(message, arg));
        }
    }

    public static void debugFormat2(
            String tag, String message, Object obj1, Object obj2) {
        String finalTag = formatTag(tag);
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, String.format(message, obj1, obj2));
        }
    }

    public static void debugFormatVarargs(
            String tag, String message, Object... args) {
        String finalTag = formatTag(tag);
        if (Log.isLoggable(finalTag, Log.DEBUG)) {
            Log.d(finalTag, String.format(message, args));
        }
    }

    public static void info(String tag, String message, Object arg) {
        String finalTag = formatTag(tag);
        if (Log.isLoggable(finalTag, Log.INFO)) {
            Log.i(finalTag, String.format(message, arg));
        }
    }

    public static void warn(String tag, String message, Object arg) {
        String finalTag = formatTag(tag);
        if (Log.isLoggable(finalTag, Log.WARN)) {
            Log.w(finalTag, String.format(message, arg));
        }
    }

    /**
     * Unlike the other levels, the message is logged as given, not formatted, with the throwable's
     * stack trace appended.
     */
    public static void error(String tag, String message, Throwable th) {
        String finalTag = formatTag(tag);
        if (Log.isLoggable(finalTag, Log.ERROR)) {
            Log.e(finalTag, message, th);
        }
    }

    private static String formatTag(String tag) {
        // Truncate only below API 26, where the 23-character limit is enforced; newer levels keep
        // the full tag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return concatTag(TAG_PREFIX, tag);
        }
        return TAG_PREFIX + tag;
    }
}
