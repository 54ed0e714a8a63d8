package app.favorite.mvi

import ms.dev.base.BaseMarkerThree
import ms.dev.medialist.favorite.view.AVFavoriteItem

/**
 * What the favourites screen draws: the rows, whether the last load failed or is still running,
 * and whether an ad may be asked for.
 */
data class FavoriteState(
    val items: List<AVFavoriteItem>,
    val hasError: Boolean,
    val hasLoading: Boolean,
    val shouldLoadAds: Boolean
) : BaseMarkerThree
