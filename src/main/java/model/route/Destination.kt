package model.route

import ms.dev.base.BaseMarkerOne

/**
 * Sealed: a when over Destination needs no else branch once all four objects are covered.
 */
sealed class Destination : BaseMarkerOne {
    object Home : Destination()
    object Search : Destination()
    object Settings : Destination()
    object Profile : Destination()
}
