package ms.dev.medialist.favorite.view

import app.R

import android.util.TypedValue

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import F4.colorAttr as resolveColorAttr

import coil.compose.AsyncImage
import coil.request.ImageRequest

import java.io.File

import kotlinx.coroutines.flow.drop

import ms.dev.design.ripple.ListItemLayoutIndication
import ms.dev.medialist.favorite.FavoriteViewModel
import ms.dev.medialist.listview.view.ListViewPlaceholder as EmptyPlaceholder
import ms.dev.medialist.listview.view.ListViewLoadingPlaceholder as LoadingPlaceholder
import ms.dev.model.AVMediaAccount

import app.favorite.mvi.ListEvent
import app.favorite.mvi.PlayAction

import app.theme.LuaDesign

import typography.TextBody
import typography.TextCaption

/**
 * Composable that handles state-based UI transitions for the Favorite list screen.
 *
 * It observes the [viewModel]'s state to display a loading indicator, an empty placeholder
 * or the favorite item list. It also collects one-time effects from the [viewModel] and
 * requests ads once an ad load is requested and loading has finished.
 *
 * @param viewModel The [FavoriteViewModel] driving the UI state.
 * @param onPlayVideo Callback invoked when a video should be played.
 * @param onItemClick Callback invoked when an item row is tapped.
 * @param onDeleteClick Callback invoked when an item's delete icon is tapped.
 * @param onRefreshAds Callback invoked to trigger ad loading.
 * @param onShowError Callback invoked to show an error.
 */
@Composable
fun FavoriteViewContainer(
    viewModel: FavoriteViewModel,
    onPlayVideo: (AVMediaAccount, List<AVMediaAccount>) -> Unit,
    onItemClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onRefreshAds: () -> Unit,
    onShowError: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so state is not updated in the
    // background.
    val state = viewModel.viewStateFlow.collectAsStateWithLifecycle().value
    // The lambda is remembered so the list gets the same callback on every recomposition. This
    // stops that change from recomposing the list.
    val onContentVisibility = remember<(Boolean) -> Unit> {
        { visible -> viewModel.handleIntention(ListEvent.ScrollStateChanged(visible)) }
    }
    // Only the loading flag is animated. Switching between the empty placeholder and the list
    // inside the same branch happens with no fade.
    Crossfade(
        targetState = state.hasLoading,
        animationSpec = tween(durationMillis = 400),
        label = "content_switch"
    ) { isLoadingShown ->
        when {
            isLoadingShown -> LoadingPlaceholder()
            // An error shows the same placeholder as an empty list, even if items are still
            // present.
            state.hasError || state.items.isEmpty() -> EmptyPlaceholder()
            else -> MediaFavoriteView(
                itemList = state.items,
                onItemClick = onItemClick,
                onDeleteClick = onDeleteClick,
                onContentVisibility = onContentVisibility,
                modifier = Modifier.background(resolveColorAttr(R.attr.listBackgroundColor))
            )
        }
    }
    // Collection starts once when this composable enters composition and is cancelled when it
    // leaves. Recompositions do not restart it.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { effect ->
            when (effect) {
                is PlayAction.PlayMedia -> onPlayVideo(effect.first, effect.second)
                is PlayAction.Dismiss -> onShowError()
            }
        }
    }
    LaunchedEffect(state.shouldLoadAds) {
        // This effect restarts only when isAdLoadRequested changes. isLoadingShown is read as it
        // is at that moment, so ads are requested only if loading had already finished by then.
        if (state.shouldLoadAds && !state.hasLoading) onRefreshAds()
    }
}

/**
 * Lazy column displaying the list of favorite items.
 *
 * @param itemList List of [FavoriteItem] rows to render.
 * @param onItemClick Callback invoked when an item row is tapped.
 * @param onDeleteClick Callback invoked when the delete icon is tapped.
 * @param onContentVisibility Callback reporting scroll state changes of the list.
 * @param modifier Modifier applied to the lazy column.
 */
@Composable
private fun MediaFavoriteView(
    itemList: List<AVFavoriteItem>,
    onItemClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onContentVisibility: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lets scrolls of this list reach an enclosing View-based nested scrolling parent.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val scrollState = rememberLazyListState()
    LaunchedEffect(scrollState) {
        // The first emission is the initial state, not a change
        snapshotFlow { scrollState.isScrollInProgress }
            .drop(1)
            .collect { onContentVisibility(it) }
    }
    LazyColumn(
        modifier = modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
        state = scrollState,
    ) {
        // Keys must be unique within a LazyColumn. Adding the index keeps two rows that print the
        // same distinct. Because the index is part of the key, inserting or removing a row above
        // re-keys every row below it.
        itemsIndexed(
            items = itemList,
            key = { index, item -> "$item-$index" }
        ) { _, item ->
            FavoriteListItem(
                id = item.id,
                title = item.title,
                subtitle = item.imagePath,
                description = item.description,
                onItemClick = onItemClick,
                onDeleteClick = onDeleteClick,
                modifier = modifier
            )
        }
    }
}

/**
 * Single favorite row with an image on the start side, title and description in the middle
 * and a delete icon on the end.
 *
 * Layout structure (start → end):
 * ```
 * ┌──────────────────────────────────────────┐
 * │ [image or placeholder]  Title            │ [delete_icon]
 * │                         Description      │
 * └──────────────────────────────────────────┘
 * ```
 *
 * A [ListItemLayoutIndication] ripple uses a color resolved from the theme for
 * press feedback.
 *
 * @param id Unique identifier; passed to [onItemClick] and [onDeleteClick].
 * @param title Item title as a [String].
 * @param subtitle Path of the item's image file, or `null` for a default image.
 * @param description Short description text beneath the title.
 * @param onItemClick Callback invoked with [id] when the row is tapped.
 * @param onDeleteClick Callback invoked with [id] when the delete icon is tapped.
 * @param modifier Modifier applied to the row surface.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FavoriteListItem(
    id: Long,
    title: String,
    subtitle: String?,
    description: String,
    onItemClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
    ) {
    val context = LocalContext.current
    // Ripple color resolved from a theme attribute
    val themeColor = remember {
        val typedValue = TypedValue()
        // resolveRefs = true follows attribute references, so data holds the final ARGB color
        // value.
        context.theme.resolveAttribute(R.attr.listRippleColor, typedValue, true)
        Color(typedValue.data)
    }

    val customIndication = remember {
        ListItemLayoutIndication(color = themeColor)
    }

    // One interaction source per row keeps the ripple's press state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on id and onItemClick so a reused row never reports the id it had before.
    val clickHandler = remember(onItemClick, id) {
        { onItemClick(id) }
    }

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = customIndication,
                onClick = clickHandler
            )
            .padding(LuaDesign.dimensions.itemPadding),
        color = resolveColorAttr(R.attr.listBackgroundColor)
    ) {
        // IntrinsicSize.Min makes the row exactly as tall as its tallest child. The delete Box's
        // fillMaxHeight then matches that height and does not expand to the whole list.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Start image
            if (subtitle != null) {
                // The later crossfade(500) call sets a 500 ms fade, and that value is the one in
                // effect.
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(File(subtitle))
                        .crossfade(true)
                        .crossfade(500)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(
                        LuaDesign.dimensions.thumbnailWidth,
                        LuaDesign.dimensions.thumbnailHeight
                    ),
                    contentScale = ContentScale.Crop,
                )
            } else {
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(R.drawable.media_icon_filter)
                        .crossfade(true)
                        .crossfade(500)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(
                        LuaDesign.dimensions.thumbnailWidth,
                        LuaDesign.dimensions.thumbnailHeight
                    ),
                    contentScale = ContentScale.Crop,
                )
            }
            // Text fields
            Column(
                Modifier.weight(1f)
            ) {
                TextBody(
                    title,
                    Modifier.padding(
                        start = LuaDesign.dimensions.itemPadding,
                        bottom = LuaDesign.dimensions.paddingSmall
                    ),
                    resolveColorAttr(R.attr.listItemTitleColor)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The description is kept to one line and ends in an ellipsis, so long text
                    // cannot make the row taller.
                    TextCaption(
                        description,
                        Modifier.padding(start = LuaDesign.dimensions.itemPadding),
                        resolveColorAttr(R.attr.listItemSubtitleColor),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Delete action
            Box(
                Modifier.fillMaxHeight().width(LuaDesign.dimensions.trailingIconBoxWidth),
                contentAlignment = Alignment.Center
            ) {
                val icon = ImageVector.vectorResource(R.drawable.ic_favorite_remove)
                // The icon button handles its own tap, which reports the id for deletion rather
                // than row selection.
                IconButton(onClick = { onDeleteClick(id) }) {
                    Icon(
                        imageVector = icon,
                        contentDescription = stringResource(R.string.item_icon_description),
                        modifier = Modifier.size(dimensionResource(R.dimen.list_icon_size)),
                        tint = Color.Red
                    )
                }
            }
        }
    }

}
