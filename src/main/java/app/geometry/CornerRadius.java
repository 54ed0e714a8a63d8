package app.geometry;

/**
 * Reads a corner radius packed like an offset: x radius in the high 32 bits, y radius in the low.
 */
public final class CornerRadius {
    public static final Companion Companion = new Companion();

    private CornerRadius() {
    }

    public static float getX(long packed) {
        return Offset.getX(packed);
    }

    public static float getY(long packed) {
        return Offset.getY(packed);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The square corner: both radii 0. */
        public long getZero() {
            return CornerRadiusKt.cornerRadius(0.0f, 0.0f);
        }
    }
}
