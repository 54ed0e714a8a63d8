/*
 * Defines user-interface events as a sealed type: lifecycle and bulk-selection signals are
 * payload-free singletons, while item-level events carry the item id as a Long, letting handlers
 * match every case exhaustively.
 */
package app.media.event

import app.ads.config.IndexedItem
import ms.dev.base.BaseMarkerTwo

sealed class UiEvent : BaseMarkerTwo {
    object Reset : UiEvent()
    object Pause : UiEvent()
    object Resume : UiEvent()
    object Stop : UiEvent()

    data class Initialise(val isTimerToRefresh: Boolean) : UiEvent()
    data class ItemClicked(val id: Long) : UiEvent()
    data class ItemLongClicked(val id: Long) : UiEvent()
    data class ReadBasicInfo(val id: Long) : UiEvent()
    data class ReadMetadata(val id: Long) : UiEvent()
    data class ReadSubtitleInfo(val id: Long) : UiEvent()
    object ClearSelection : UiEvent()
    object SelectAll : UiEvent()
    /**
     * One event type covers both the start and the end of scrolling through its flag.
     */
    data class ScrollStateChanged(val isScrolling: Boolean) : UiEvent()
    object Search : UiEvent()
    data class SortingMedia(val order: Int) : UiEvent()
    data class UpdateLastPlayedAccount(val account: IndexedItem) : UiEvent()
    data class FavoriteClicked(val id: Long) : UiEvent()
}
