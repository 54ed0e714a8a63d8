/*
 * Easing contract mapping a value through separate ease-in and ease-out curves.
 */
package interpolation;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface Interpolator {
    float easeIn(final float value);
    float easeOut(final float value);
}
