/*
 * Copies a MutableRect's four float edges into a new Rect, so later edits to the mutable rect do
 * not reach the result.
 */
package app.geometry;

import org.jetbrains.annotations.NotNull;

public final class RectConverter {
    @NotNull
    public static final Rect toRect(@NotNull MutableRect mutableRect) {
        return new Rect(mutableRect.getLeft(), mutableRect.getTop(), mutableRect.getRight(), mutableRect.getBottom());
    }
}
