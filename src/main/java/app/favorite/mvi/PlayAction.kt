package app.favorite.mvi

import ms.dev.base.BaseMarkerOne
import ms.dev.model.AVMediaAccount

/**
 * One-off results of the favourites screen: play a favourite with its queue, or a request that
 * failed.
 */
sealed class PlayAction : BaseMarkerOne {
    data class PlayMedia(val first: AVMediaAccount, val second: List<AVMediaAccount>) : PlayAction()

    object Dismiss : PlayAction()
}
