/*
 * Turns a float into text rounded to a given number of decimal places, with NaN and the two
 * infinities returned as fixed words.
 */
package app.geometry;

import org.jetbrains.annotations.NotNull;

public final class FloatFormatter {
    @NotNull
    public static final
    String formatFloat(float num, int decimalPlaces) {
        if (Float.isNaN(num)) {
            return "NaN";
        }
        if (Float.isInfinite(num)) {
            return num < 0.0f ? "-Infinity" : "Infinity";
        }
        int places = Math.max(decimalPlaces, 0);
        float factor = (float) Math.pow(10.0d, places);
        float value = num * factor;
        // Math.round on a float yields an int, so the scaled value saturates at the int range. For
        // example, 3.14159 at 2 places gives 314.159, then 314, then "3.14". Trailing zeros are
        // never padded.
        int rounded = Math.round(value);
        float result = rounded / factor;
        return places > 0 ? String.valueOf(result) : String.valueOf((int) result);
    }
}
