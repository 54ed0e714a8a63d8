package app.favorite.mvi

import app.ads.config.IndexedItem
import ms.dev.base.BaseMarkerTwo

/**
 * What the favourites screen asks of its view model.
 */
sealed class ListEvent : BaseMarkerTwo {
    /** The last played record changed; its row is redrawn. */
    data class UpdateLastPlayedAccount(val accountValue: IndexedItem) : ListEvent()

    /** Load the favourites (the screen opened or came back). */
    object Back : ListEvent()

    data class ItemClicked(val itemIdValue: Long) : ListEvent()

    data class RemoveClicked(val itemIdValue: Long) : ListEvent()

    /** Clear every favourite. */
    object Refresh : ListEvent()

    data class ScrollStateChanged(val isScrolling: Boolean) : ListEvent()
}
