package model.route

import ms.dev.base.BaseMarkerTwo

/**
 * Sealed: a when over Event is exhaustive with Refresh and Dismiss alone.
 */
sealed class Event : BaseMarkerTwo {
    object Refresh : Event()
    object Dismiss : Event()
}
