/*
 * Shows a Compose navigation host for the given controller, starting at startDestination and
 * filling the graph through builder, with content aligned top-start unless told otherwise.
 */
package ms.dev.design.composenav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlin.reflect.KClass

/**
 * Thin wrapper over NavHost: the controller, start destination, modifier, alignment, route and
 * builder are passed through unchanged.
 */
@Composable
fun NavHostWithDefaultTransition(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: KClass<*>? = null,
    typeMap: List<KClass<*>>? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    // The builder runs on the graph's NavGraphBuilder and registers its destinations, for example
    // through addComposable, which the host then shows starting from startDestination.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        contentAlignment = contentAlignment,
        route = route,
        builder = builder
    )
}
