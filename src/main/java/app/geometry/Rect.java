/*
 * Stores four float edges exactly as given, and they cannot change after construction. Unlike
 * MutableRect, a different rectangle means a new instance.
 */
package app.geometry;

/**
 * An immutable rectangle given by its four edges.
 */
public final class Rect {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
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
}
