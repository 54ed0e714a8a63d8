/*
 * Holds four float edges that set overwrites all together. The constructor also goes through set,
 * so both paths assign the same way and store the edges exactly as given, without reordering.
 */
package app.geometry;

/**
 * A rectangle whose four edges can be changed in place.
 */
public final class MutableRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public MutableRect(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    /**
     * Replaces all four edges in one call; there is no setter for a single edge.
     */
    public final void set(float left, float top, float right, float bottom) {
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
