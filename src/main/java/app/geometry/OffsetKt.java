package app.geometry;

public final class OffsetKt {
    private OffsetKt() {
    }

    /** Packs two floats into one long: the first in the high 32 bits, the second in the low. */
    public static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
