/*
 * Immutable snapshot of the media list screen: items, selection, and error, loading and ad flags.
 */
package app.media.event

import ms.dev.base.BaseMarkerThree
import ms.dev.medialist.listview.view.AVMediaItem

data class MediaViewState(
    val items: List<AVMediaItem>,
    val selectedItemIds: Set<Long>,
    val hasError: Boolean,
    val hasLoading: Boolean,
    val shouldLoadAds: Boolean,
) : BaseMarkerThree
