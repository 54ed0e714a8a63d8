package ms.dev.design.composenav;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.M_2;
import androidx.navigation.T_2;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ComposeNavDestination implements Serializable {
    public static final int STABLE = 0;

    @NotNull
    public abstract Object getRoute();

    /**
     * Each subclass performs its own navigation from the given entry and navigator.
     */
    public abstract void navigate(@NotNull M_2 entry, @NotNull T_2 navigator);
}
