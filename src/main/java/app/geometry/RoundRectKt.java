/*
 * Creates RoundRect values from edges and corner radii, and derives geometry and shape tests from
 * them. Each corner radius is a packed long that is read through CornerRadius.getX and getY. The
 * single-radius builders share one packed value among all four corners. The predicates compare
 * those per-corner components. innerRect shrinks the bounds by the radii. The lerp and translate
 * helpers build a new RoundRect instead of changing their input.
 */
package app.geometry;

import androidx.compose.ui.util.MathHelpersKt;

import org.jetbrains.annotations.NotNull;

public final class RoundRectKt {
    @NotNull
    public static final RoundRect roundRectWithRadius(float left, float top, float right, float bottom, float radiusX, float radiusY) {
        // The same packed radius is reused for all four corners, and radiusX may differ from
        // radiusY, which gives elliptical corners.
        long radius = CornerRadiusKt.cornerRadius(radiusX, radiusY);
        RoundRect created = new RoundRect(left, top, right, bottom, radius, radius, radius, radius, null);
        return created;
    }

    /**
     * Unpacks the rect's four edges and delegates to the float overload, so both overloads create
     * the same shape.
     */
    @NotNull
    public static final RoundRect roundRectWithRadius(@NotNull Rect rect, float radiusX, float radiusY) {
        return roundRectWithRadius(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), radiusX, radiusY);
    }

    /**
     * The corners are passed clockwise from the top left, the same order the RoundRect constructor
     * takes them in translateRoundRect below.
     */
    @NotNull
    public static final RoundRect roundRectWithCornerRadii(@NotNull Rect rect, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        RoundRect created = new RoundRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), topLeft, topRight, bottomRight, bottomLeft, null);
        return created;
    }

    // Bits of the mask mark the corner radii left out, which then take the zero radius.
    public static RoundRect roundRectWithCornerRadii$default(Rect rect, long topLeft, long topRight, long bottomRight, long bottomLeft, int i, Object obj) {
        // The bit values follow parameter position: 2 is topLeft, 4 topRight, 8 bottomRight and 16
        // bottomLeft. Bit 1 (rect) is never tested and obj is ignored. For example, i = 12 resets
        // only topRight and bottomRight.
        if ((i & 2) != 0) {
            topLeft = CornerRadius.Companion.getZero();
        }
        if ((i & 4) != 0) {
            topRight = CornerRadius.Companion.getZero();
        }
        if ((i & 8) != 0) {
            bottomRight = CornerRadius.Companion.getZero();
        }
        if ((i & 16) != 0) {
            bottomLeft = CornerRadius.Companion.getZero();
        }
        return roundRectWithCornerRadii(rect, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Splits the packed radius into its x and y parts and delegates, so every corner gets that
     * same radius.
     */
    @NotNull
    public static final RoundRect roundRectWithPackedRadius(float left, float top, float right, float bottom, long packedRadius) {
        return roundRectWithRadius(left, top, right, bottom, CornerRadius.getX(packedRadius), CornerRadius.getY(packedRadius));
    }

    @NotNull
    public static final RoundRect roundRectWithPackedRadius(@NotNull Rect rect, long packedRadius) {
        return roundRectWithRadius(rect, CornerRadius.getX(packedRadius), CornerRadius.getY(packedRadius));
    }

    @NotNull
    public static final Rect toRect(@NotNull RoundRect roundRect) {
        return new Rect(roundRect.getLeft(), roundRect.getTop(), roundRect.getRight(), roundRect.getBottom());
    }

    /**
     * Takes the midpoint of the edges. For example, left 0, width 10, top 4 and height 6 give the
     * packed offset (5, 7).
     */
    public static final long centerOf(@NotNull RoundRect rr) {
        return OffsetKt.offset(rr.getLeft() + (rr.getWidth() / 2.0f), rr.getTop() + (rr.getHeight() / 2.0f));
    }

    /**
     * Returns the larger absolute side length, not a corner radius. The abs keeps it non-negative
     * for inverted edges, so width -30 and height 20 give 30.
     */
    public static final float maxRadius(@NotNull RoundRect rr) {
        return Math.max(Math.abs(rr.getWidth()), Math.abs(rr.getHeight()));
    }

    /**
     * Returns the smaller absolute side length. For example, width 30 and height -20 give 20.
     */
    public static final float minRadius(@NotNull RoundRect rr) {
        return Math.min(Math.abs(rr.getWidth()), Math.abs(rr.getHeight()));
    }

    @NotNull
    public static final Rect innerRect(@NotNull RoundRect rr) {
        // 0.70710677 is 1/√2, the cosine of 45°. A corner arc reaches its 45° point about 0.293
        // times its radius in from each side it touches.
        float insetFactor = 1.0f - 0.70710677f;
        // Each edge is inset by the larger radius component of the two corners on that edge: left
        // uses both left corners' x, top both top corners' y, right both right corners' x, and
        // bottom both bottom corners' y.
        float maxTopXRadius = Math.max(CornerRadius.getX(rr.getBottomLeftCornerRadius()), CornerRadius.getX(rr.getTopLeftCornerRadius()));
        float maxTopYRadius = Math.max(CornerRadius.getY(rr.getTopLeftCornerRadius()), CornerRadius.getY(rr.getTopRightCornerRadius()));
        float maxRightXRadius = Math.max(CornerRadius.getX(rr.getTopRightCornerRadius()), CornerRadius.getX(rr.getBottomRightCornerRadius()));
        float maxRightYRadius = Math.max(CornerRadius.getY(rr.getBottomRightCornerRadius()), CornerRadius.getY(rr.getBottomLeftCornerRadius()));
        // For example, with left 0 and left x radii of 10 and 6, the inner left edge becomes 10 *
        // 0.293, about 2.93.
        float left = rr.getLeft() + (maxTopXRadius * insetFactor);
        float top = rr.getTop() + (maxTopYRadius * insetFactor);
        float right = rr.getRight() - (maxRightXRadius * insetFactor);
        float bottom = rr.getBottom() - (maxRightYRadius * insetFactor);
        return new Rect(left, top, right, bottom);
    }

    /**
     * A circle needs equal width and height plus uniform corners whose radii span the whole shape.
     * A 20 by 20 rect with all radii (10, 10) passes, and one with radii (9, 9) fails.
     */
    public static final boolean isCircle(@NotNull RoundRect rr) {
        if (rr.getWidth() == rr.getHeight()) {
            return hasUniformCorners(rr);
        }
        return false;
    }

    /**
     * The chained comparisons require all four corners to share one x radius and one y radius. The
     * last two terms also require width at most twice that x radius and height at most twice that
     * y radius, which are compared in double.
     */
    public static final boolean hasUniformCorners(@NotNull RoundRect roundRect) {
        return CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getX(roundRect.getTopRightCornerRadius()) && CornerRadius.getY(roundRect.getTopLeftCornerRadius()) == CornerRadius.getY(roundRect.getTopRightCornerRadius()) && CornerRadius.getX(roundRect.getTopRightCornerRadius()) == CornerRadius.getX(roundRect.getBottomRightCornerRadius()) && CornerRadius.getY(roundRect.getTopRightCornerRadius()) == CornerRadius.getY(roundRect.getBottomRightCornerRadius()) && CornerRadius.getX(roundRect.getBottomRightCornerRadius()) == CornerRadius.getX(roundRect.getBottomLeftCornerRadius()) && CornerRadius.getY(roundRect.getBottomRightCornerRadius()) == CornerRadius.getY(roundRect.getBottomLeftCornerRadius()) && ((double) roundRect.getWidth()) <= ((double) CornerRadius.getX(roundRect.getTopLeftCornerRadius())) * 2.0d && ((double) roundRect.getHeight()) <= ((double) CornerRadius.getY(roundRect.getTopLeftCornerRadius())) * 2.0d;
    }

    /**
     * Zero width or height and inverted edges count as empty, so left 5 with right 5 is empty. A
     * NaN edge makes both comparisons false, so such a rect is not reported empty.
     */
    public static final boolean isEmpty(@NotNull RoundRect roundRect) {
        return roundRect.getLeft() >= roundRect.getRight() || roundRect.getTop() >= roundRect.getBottom();
    }

    /**
     * Only the four edges are tested for infinity and NaN. The corner radii are not checked.
     */
    public static final boolean isFinite(@NotNull RoundRect roundRect) {
        return !Float.isInfinite(roundRect.getLeft()) && !Float.isNaN(roundRect.getLeft()) && !Float.isInfinite(roundRect.getTop()) && !Float.isNaN(roundRect.getTop()) && !Float.isInfinite(roundRect.getRight()) && !Float.isNaN(roundRect.getRight()) && !Float.isInfinite(roundRect.getBottom()) && !Float.isNaN(roundRect.getBottom());
    }

    /**
     * A corner counts as square when either its x or its y radius is zero, so (0, 5) passes. All
     * four corners must pass.
     */
    public static final boolean isRectangle(@NotNull RoundRect roundRect) {
        return (CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == 0.0f || CornerRadius.getY(roundRect.getTopLeftCornerRadius()) == 0.0f) && (CornerRadius.getX(roundRect.getTopRightCornerRadius()) == 0.0f || CornerRadius.getY(roundRect.getTopRightCornerRadius()) == 0.0f) && ((CornerRadius.getX(roundRect.getBottomLeftCornerRadius()) == 0.0f || CornerRadius.getY(roundRect.getBottomLeftCornerRadius()) == 0.0f) && (CornerRadius.getX(roundRect.getBottomRightCornerRadius()) == 0.0f || CornerRadius.getY(roundRect.getBottomRightCornerRadius()) == 0.0f));
    }

    /**
     * Every component of every corner must equal the top-left x radius. Unlike hasUniformCorners,
     * this requires x equal to y and does not compare the radii with the size.
     */
    public static final boolean hasUniformRadii(@NotNull RoundRect roundRect) {
        return CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getY(roundRect.getTopLeftCornerRadius()) && CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getX(roundRect.getTopRightCornerRadius()) && CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getY(roundRect.getTopRightCornerRadius()) && CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getX(roundRect.getBottomRightCornerRadius()) && CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getY(roundRect.getBottomRightCornerRadius()) && CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getX(roundRect.getBottomLeftCornerRadius()) && CornerRadius.getX(roundRect.getTopLeftCornerRadius()) == CornerRadius.getY(roundRect.getBottomLeftCornerRadius());
    }

    /**
     * The edges are blended with MathHelpersKt.lerp and each corner with CornerRadiusKt.lerp,
     * pairing the same corners. For example, fraction 0.25 moves a left of 0 to 10 to 2.5.
     */
    @NotNull
    public static final RoundRect lerpRoundRect(@NotNull RoundRect start, @NotNull RoundRect stop, float fraction) {
        return new RoundRect(MathHelpersKt.lerp(start.getLeft(), stop.getLeft(), fraction), MathHelpersKt.lerp(start.getTop(), stop.getTop(), fraction), MathHelpersKt.lerp(start.getRight(), stop.getRight(), fraction), MathHelpersKt.lerp(start.getBottom(), stop.getBottom(), fraction), CornerRadiusKt.lerp(start.getTopLeftCornerRadius(), stop.getTopLeftCornerRadius(), fraction), CornerRadiusKt.lerp(start.getTopRightCornerRadius(), stop.getTopRightCornerRadius(), fraction), CornerRadiusKt.lerp(start.getBottomRightCornerRadius(), stop.getBottomRightCornerRadius(), fraction), CornerRadiusKt.lerp(start.getBottomLeftCornerRadius(), stop.getBottomLeftCornerRadius(), fraction), null);
    }

    /**
     * Adds the offset's x to left and right and its y to top and bottom. The size is unchanged, so
     * the radii are carried over as they are.
     */
    @NotNull
    public static final RoundRect translateRoundRect(@NotNull RoundRect roundRect, long offset) {
        return new RoundRect(roundRect.getLeft() + Offset.getX(offset), roundRect.getTop() + Offset.getY(offset), roundRect.getRight() + Offset.getX(offset), roundRect.getBottom() + Offset.getY(offset), roundRect.getTopLeftCornerRadius(), roundRect.getTopRightCornerRadius(), roundRect.getBottomRightCornerRadius(), roundRect.getBottomLeftCornerRadius(), null);
    }
}
