/*
 * Singleton float helpers for linear blending and for finding a value's fraction within a range.
 */
package interpolation;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class Interpolations {
    public static final int $stable = 0;
    @NotNull
    public static final Interpolations instance = new Interpolations();

    private Interpolations() {
    }

    // Maps min's position between v and compressedRange, clamped to 0..1, onto
    // compressedValue..valueToAddedRange; e.g. (10, 20, 0, 4, 1) gives fraction 0.25 and returns
    // 12.5.
    public final float interpolate(float compressedValue, float valueToAddedRange, float v, float compressedRange, float min) {
        return this.lerp(compressedValue, valueToAddedRange, Math.max(0.0f, Math.min(1.0f, this.inverseLerp(v, compressedRange, min))));
    }

    public final float lerp(float v, float b, float t) {
        return v + (b - v) * t;
    }

    public final float inverseLerp(float a, float b, float v) {
        // Equal ends would divide by zero, so 0 is returned and interpolate then yields its first
        // argument.
        return a == b ? 0.0f : (v - a) / (b - a);
    }
}
