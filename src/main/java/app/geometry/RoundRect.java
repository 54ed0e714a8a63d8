/*
 * Stores four float edges and four corner radii, each radius a long packed by
 * CornerRadiusKt.cornerRadius with x in the high 32 bits and y in the low. Width and height are
 * computed from the edges on each call rather than stored.
 */
package app.geometry;

/**
 * A rectangle with a packed {@link CornerRadius} at each corner.
 */
public final class RoundRect {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;
    private final long topLeftCornerRadius;
    private final long topRightCornerRadius;
    private final long bottomRightCornerRadius;
    private final long bottomLeftCornerRadius;

    /** The last argument only tells this constructor apart; callers pass null. */
    public RoundRect(float left, float top, float right, float bottom, long topLeftCornerRadius, long topRightCornerRadius,
            long bottomRightCornerRadius, long bottomLeftCornerRadius, Object marker) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftCornerRadius = topLeftCornerRadius;
        this.topRightCornerRadius = topRightCornerRadius;
        this.bottomRightCornerRadius = bottomRightCornerRadius;
        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
    }

    public final float getLeft() {
        return left;
    }

    public final float getTop() {
        return top;
    }

    public final float getRight() {
        return right;
    }

    public final float getBottom() {
        return bottom;
    }

    /**
     * Right minus left, so left 10 and right 40 give 30. Edges passed in reverse give a negative
     * width, since nothing reorders them.
     */
    public final float getWidth() {
        return right - left;
    }

    public final float getHeight() {
        return bottom - top;
    }

    /**
     * Returns the packed long. Read it with CornerRadius.getX and getY; for example,
     * cornerRadius(4f, 8f) reads back as x 4 and y 8.
     */
    public final long getTopLeftCornerRadius() {
        return topLeftCornerRadius;
    }

    public final long getTopRightCornerRadius() {
        return topRightCornerRadius;
    }

    public final long getBottomRightCornerRadius() {
        return bottomRightCornerRadius;
    }

    public final long getBottomLeftCornerRadius() {
        return bottomLeftCornerRadius;
    }
}
