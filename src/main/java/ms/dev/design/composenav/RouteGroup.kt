/*
 * Holds one route segment that can become a GroupNavRoute or be nested under another group's
 * route, joining non-blank parts with a slash.
 */
package ms.dev.design.composenav

import java.io.Serializable

data class RouteGroup(private val route: String) : Serializable {
    internal fun toGroupNavRoute(): GroupNavRoute {
        return GroupNavRoute(this)
    }

    internal fun getRouteText(): String {
        return route
    }

    /**
     * Example: own "b" under context "a" gives "a/b", own "" under "a" gives "a", and own "b"
     * under "" gives "b".
     */
    internal fun withContext(contextRoute: GroupNavRoute): RouteGroup {
        return RouteGroup(
            if (this.route.isNotBlank() && contextRoute.route.isNotBlank()) {
                "${contextRoute.route}/${this.route}"
            } else if (contextRoute.route.isNotBlank()) {
                contextRoute.route
            } else {
                this.route
            }
        )
    }
}
