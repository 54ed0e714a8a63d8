/*
 * Wraps StringJoiner construction, taking the delimiter placed between elements and the prefix and
 * suffix placed around the joined result.
 */
package util.text;

import java.util.StringJoiner;

public final class JoinerFactory {

    public static StringJoiner create(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
