package model.route

import ms.dev.base.BaseDestination

/**
 * Sealed: a when over Destination needs no else branch once all four objects are covered.
 */
sealed class Destination : BaseDestination {
    object Home : Destination()
    object Search : Destination()
    object Settings : Destination()
    object Profile : Destination()
}
