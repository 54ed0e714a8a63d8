/*
 * Builds route strings: a route is its group's route text, plus a slash and child segment when the
 * child is not blank, and withContext rebases the group under a non-blank context route.
 */
package ms.dev.design.composenav

import java.io.Serializable

open class NavRoute(
    val routeGroup: RouteGroup,
    val childRoute: String
): Serializable {

    fun withContext(contextRoute: GroupNavRoute): NavRoute{
        return if(contextRoute.route.isNotBlank()){
            NavRoute(routeGroup.withContext(contextRoute), childRoute)
        }else{
            this
        }
    }

    val route: String
        get(){
            // For example, group text "home" with child "list" gives "home/list", and with child
            // "" gives "home".
            return if(childRoute.isNotBlank()){
                "${routeGroup.getRouteText()}/${childRoute}"
            }else{
                routeGroup.getRouteText()
            }
        }

    override fun toString(): String {
        return route
    }
}
