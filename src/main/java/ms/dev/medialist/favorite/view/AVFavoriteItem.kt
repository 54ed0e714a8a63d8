/*
 * Display row for one favorite account, built by FavoriteAccountItemMapper.
 */
package ms.dev.medialist.favorite.view

data class AVFavoriteItem(
    val id: Long,
    val title: String,
    val description: String,
    val imagePath: String?
)
