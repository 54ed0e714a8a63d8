/*
 * Holds a single int constant, DEFAULT_VALUE, equal to zero.
 */
package app.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Constants {
    public static final int DEFAULT_VALUE = 0;
}
