package ms.dev.design.composenav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun ComposeNavDestination.registerNavGraph(
    navController: NavHostController,
    navGraphBuilder: NavGraphBuilder
){
    // Hands the graph builder to the destination, which registers its own routes.
    this.navigate(
        navGraphBuilder,
        navController
    )
}
