package app.geometry;

/**
 * Reads a size packed like an offset: width in the high 32 bits, height in the low.
 */
public final class Size {
    private Size() {
    }

    public static float getWidth(long packed) {
        return Offset.getX(packed);
    }

    public static float getHeight(long packed) {
        return Offset.getY(packed);
    }
}
