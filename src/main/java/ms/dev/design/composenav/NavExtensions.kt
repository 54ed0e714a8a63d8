/*
 * Helpers for wiring Compose navigation. The first passes a graph builder and controller on to a
 * destination's own navigate. The second registers a type-safe composable destination with its
 * deep links and with all of its transitions cleared. The third reads a Serializable Intent extra
 * on both old and new Android versions.
 */
package ms.dev.design.composenav

import android.content.Intent
import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import java.io.Serializable
import kotlin.reflect.KType

/**
 * This forwards the builder first and the controller second, the reverse of this function's own
 * parameter order.
 */
fun ComposeNavDestination.registerNavGraph(
    navController: NavHostController,
    navGraphBuilder: NavGraphBuilder
){
    this.navigate(
        navGraphBuilder,
        navController
    )
}

inline fun <reified T : Any> NavGraphBuilder.addComposable(
    typeMap: Map<KType, NavType<*>> = emptyMap(),
    navController: NavController,
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // The destination is keyed by the reified route class T, and typeMap supplies a NavType for
    // each custom argument type in T.
    val customComposableListDestination = ComposeNavigatorDestinationBuilder(
        provider.getNavigator(ComposeNavigator::class.java),
        T::class,
        typeMap,
        content
    )
    deepLinks.forEach { deepLink ->
        customComposableListDestination.deepLink(deepLink)
    }
    // With null transitions, this destination uses the NavHost's default animations instead of its
    // own.
    customComposableListDestination.enterTransition = null
    customComposableListDestination.exitTransition = null
    customComposableListDestination.popEnterTransition = null
    customComposableListDestination.popExitTransition = null
    customComposableListDestination.sizeTransform = null
    // The deep links were attached above, before this call adds the destination to the graph being
    // built.
    destination(
        customComposableListDestination
    )

}
inline fun < reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T?{
    // The class-typed overload exists from API 33 on. Older versions use the untyped call with an
    // unchecked cast, which gives null when the key is missing.
    return if (Build.VERSION.SDK_INT >= 33)
        getSerializableExtra(key, T::class.java)
    else getSerializableExtra(key) as T?
}
