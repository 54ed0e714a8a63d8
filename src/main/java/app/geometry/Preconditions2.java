/*
 * Holds packed long constants alongside two guard helpers. check calls fail, which throws
 * IllegalStateException, only when the condition is false.
 */
package app.geometry;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class Preconditions2 {
    public static final long FLOAT_INFINITY_BITS = 2139095040;
    public static final long PACKED_MAX_SIZE = 9223372034707292159L;
    public static final long PACKED_NAN_PAIR = 9187343246269874177L;
    public static final long PACKED_NEGATIVE_INFINITY_A = 9205357640488583168L;
    public static final long PACKED_NEGATIVE_INFINITY_B = -9223372034707292160L;
    public static final long PACKED_NEGATIVE_INFINITY_C = -9223372034707292160L;
    public static final long PACKED_ONE_PAIR = 4294967297L;
    public static final long PACKED_POSITIVE_INFINITY = 9187343241974906880L;

    public static final void fail(@NotNull String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The message supplier runs only on failure, so building the message costs nothing when the
     * condition holds.
     */
    public static final void check(boolean condition, @NotNull Function0<String> message) {
        if (!condition) {
            fail(message.invoke());
        }
    }
}
