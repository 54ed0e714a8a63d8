package ms.dev.medialist.listview.view

import androidx.annotation.DrawableRes

/**
 * UI state model for a media list row.
 */
data class AVMediaItem(
    val id: Long,
    val title: String,
    val imagePath: String?,
    val duration: String,
    @DrawableRes val subtitleTagRes: Int?,
    @DrawableRes val favoriteRes: Int?,
    val shouldHighlighted: Boolean,
    val shouldInitialise: Boolean,
    val shouldReadMetadata: Boolean,
    val shouldReadSubtitleInfo: Boolean,
    val nanoTime: Long
)
