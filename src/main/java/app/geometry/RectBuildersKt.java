/*
 * Makes new Rects from packed Offset and Size longs, from a center and a radius, or by
 * interpolating between two rects.
 */
package app.geometry;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.util.MathHelpersKt;

import org.jetbrains.annotations.NotNull;

/**
 * A set of methods for constructing new [Rect]s
 */
public final class RectBuildersKt {

    /**
     * start supplies left and top, and end supplies right and bottom. Their order is not checked,
     * so passing them swapped gives inverted edges.
     */
    @Stable
    @NotNull
    public static final Rect rectFromPoints(long start, long end) {
        return new Rect(Offset.getX(start), Offset.getY(start), Offset.getX(end), Offset.getY(end));
    }

    /**
     * Gives a square of side 2 * radius around center. For example, center (10, 10) with radius 5
     * gives (5, 5, 15, 15).
     */
    @Stable
    @NotNull
    public static final Rect rectInflatedBy(long center, float radius) {
        return new Rect(Offset.getX(center) - radius, Offset.getY(center) - radius, Offset.getX(center) + radius, Offset.getY(center) + radius);
    }

    @Stable
    @NotNull
    public static final Rect rectFromOffsetAndSize(long offset, long size) {
        return new Rect(Offset.getX(offset), Offset.getY(offset), Offset.getX(offset) + Size.getWidth(size), Offset.getY(offset) + Size.getHeight(size));
    }

    @Stable
    @NotNull
    public static final Rect lerpRect(@NotNull Rect start, @NotNull Rect stop, float fraction) {
        // Each edge is interpolated on its own: fraction 0 gives start, 1 gives stop, and 0.5 puts
        // a left of 0 to 10 at 5.
        return new Rect(MathHelpersKt.lerp(start.getLeft(), stop.getLeft(), fraction), MathHelpersKt.lerp(start.getTop(), stop.getTop(), fraction), MathHelpersKt.lerp(start.getRight(), stop.getRight(), fraction), MathHelpersKt.lerp(start.getBottom(), stop.getBottom(), fraction));
    }
}
