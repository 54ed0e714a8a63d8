/*
 * Abstract serializable navigation destination: each subclass supplies a route object and
 * registers itself into a NavGraphBuilder together with the NavHostController used for navigation.
 */
package ms.dev.design.composenav;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ComposeNavDestination implements Serializable {
    public static final int STABLE = 0;

    @NotNull
    public abstract Object getRoute();

    public abstract void navigate(@NotNull NavGraphBuilder builder, @NotNull NavHostController navController);
}
