/*
 * Wraps a RouteGroup as a serializable NavRoute, passing it with an empty string.
 */
package ms.dev.design.composenav

import java.io.Serializable

class GroupNavRoute(routeGroup: RouteGroup) : NavRoute(routeGroup, ""), Serializable
