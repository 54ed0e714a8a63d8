/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only object, and PARAMETERS
 * is a zero int constant.
 */
package app.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Defaults {
    public static final int PARAMETERS = 0;

    @NotNull
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {}
}
