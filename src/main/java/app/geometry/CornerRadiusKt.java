/*
 * Builds packed corner radii with the same bit layout as OffsetKt.offset and interpolates them.
 */
package app.geometry;

import androidx.compose.ui.util.MathHelpersKt;

public final class CornerRadiusKt {
    private CornerRadiusKt() {
    }

    public static long cornerRadius(float x, float y) {
        return OffsetKt.offset(x, y);
    }

    /** Interpolates both radii: fraction 0 gives start, 1 gives stop. */
    public static long lerp(long start, long stop, float fraction) {
        // Each axis is interpolated separately. For example, x from 0 to 8 and y from 4 to 4 at
        // fraction 0.5 give (4, 4).
        return cornerRadius(MathHelpersKt.lerp(CornerRadius.getX(start), CornerRadius.getX(stop), fraction),
                MathHelpersKt.lerp(CornerRadius.getY(start), CornerRadius.getY(stop), fraction));
    }
}
