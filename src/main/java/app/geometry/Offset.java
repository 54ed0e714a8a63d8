package app.geometry;

/**
 * Reads a point packed into a long by {@link OffsetKt#offset}: x in the high 32 bits, y in the low.
 */
public final class Offset {
    private Offset() {
    }

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
