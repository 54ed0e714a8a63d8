/*
 * Four singleton destination cases, so a when over Destination needs no else branch.
 */
package model.route

import ms.dev.base.BaseMarkerOne as BaseDestination

sealed class Destination : BaseDestination {
    object Home : Destination()
    object Search : Destination()
    object Settings2 : Destination()
    object Profile : Destination()
}
