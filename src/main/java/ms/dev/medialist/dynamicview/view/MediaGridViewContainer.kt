/*
 * Renders the media list as an adaptive Compose grid driven by AVMediaListViewModel. View state
 * flows down from viewStateFlow, and user actions flow back as UiEvent intents through
 * handleIntention. MediaGridViewContainer shows one of three things: a loading indicator, a
 * placeholder for the error or empty state, or MediaGridScreen, which lays out one GridItemCard
 * per item keyed by id. Each card asks the view model for basic info, metadata or subtitle info
 * one step at a time, and it asks for the next step only after the item's nanoTime changes. Events
 * from eventFlow, selection changes and the ad flag are turned into calls on host callbacks, so
 * the host owns dialogs, menus, playback and permission requests.
 */
package ms.dev.medialist.dynamicview.view

import app.R
import app.media.event.PlaybackAction
import app.media.event.UiEvent
import F4.colorAttr as resolveColorAttr
import F4.mediaPlaceholder as placeholderModifier
import app.theme.LuaDesign

import android.net.Uri

import androidx.activity.compose.ReportDrawn
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.flow.drop

import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.medialist.listview.view.ListViewLoadingPlaceholder as GridLoadingIndicator
import ms.dev.medialist.listview.view.ListViewPlaceholder
import ms.dev.medialist.listview.view.AVMediaItem
import ms.dev.model.AVMediaAccount

/**
 * Binds one view model to the host's callbacks. The host callbacks are called only from effects,
 * never during composition, so calling them will not cause recomposition loops here.
 */
@Composable
fun MediaGridViewContainer(
    viewModel: AVMediaListViewModel,
    onPlayVideo: (AVMediaAccount, List<AVMediaAccount>, Map<String, AVMediaAccount>?, Boolean) -> Unit,
    onFileError: () -> Unit,
    onShowPlayModeMenu: () -> Unit,
    onShowDeletionModeMenu: (selectedCount: Int, totalCount: Int) -> Unit,
    onRefreshAds: () -> Unit,
    onShowProgressDialog: (cancelable: Int) -> Unit,
    onUpdateProgressDialog: (percent: Int) -> Unit,
    onCancelProgressDialog: () -> Unit,
    onHideProgressDialog: () -> Unit,
    onDeleteCompleted: () -> Unit,
    onDeleteFailure: () -> Unit,
    onShowSdcardDialog: () -> Unit,
    onRequestDeletingMediaPermission: (deletingUriList: List<Uri>) -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED. Reading value here makes this
    // composable recompose for every new view state.
    val viewState       = viewModel.viewStateFlow.collectAsStateWithLifecycle()
    val mediaViewState  = viewState.value

    // These lambdas are remembered without keys, so they are created once and keep a stable
    // identity, which lets the grid and cards skip recomposition. They capture the first viewModel
    // passed in, so this call site assumes viewModel does not change while it stays in
    // composition.
    val onInitial               = remember { { id: Long -> dispatchInitial(viewModel, id = id) } }
    val onReadMetadata          = remember { { id: Long -> dispatchReadMetadata(viewModel, id = id) } }
    val onReadSubtitleInfo      = remember { { id: Long -> dispatchReadSubtitleInfo(viewModel, id = id) } }
    val onItemClick             = remember { { id: Long -> dispatchItemClick(viewModel, id = id) } }
    val onItemLongClick         = remember { { id: Long -> dispatchItemLongClick(viewModel, id = id) } }
    val onFavoriteClick         = remember { { id: Long -> dispatchFavoriteClick(viewModel, id = id) } }
    val onScrollStateChanged    = remember { { scrolling: Boolean -> dispatchScrollStateChanged(viewModel, active = scrolling) } }

    // Only a change of hasLoading starts the 400 ms fade. A switch between the placeholder and the
    // grid while hasLoading stays false swaps content without fading.
    Crossfade(
        targetState = mediaViewState.hasLoading,
        animationSpec = tween(400),
        label = "content_switch"
    ) { isLoading ->
        if (isLoading) {
            GridLoadingIndicator()
        } else {
            // An error wins over data: with hasError true and ten items, the placeholder is still
            // shown instead of the grid.
            if (mediaViewState.hasError || mediaViewState.items.isEmpty()) {
                ListViewPlaceholder()
            } else {
                // ReportDrawn is composed only in the branch that has items, so the activity
                // reports fully drawn only once a non-empty grid is shown, not while loading or
                // showing the placeholder.
                ReportDrawn()

                // This modifier is passed through MediaGridScreen and gridItems to every
                // GridItemCard rather than to the grid itself. The traversal-group semantics and
                // the background therefore apply per card.
                val commonModifier = Modifier.semantics {
                    isTraversalGroup = true
                }.background(resolveColorAttr(R.attr.gridBackgroundColor))

                MediaGridScreen(
                    viewItems = mediaViewState.items,
                    selectedItemIds = mediaViewState.selectedItemIds,
                    onInitial = onInitial,
                    onReadMetadata = onReadMetadata,
                    onReadSubtitleInfo = onReadSubtitleInfo,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onFavoriteClick = onFavoriteClick,
                    onScrollStateChanged = onScrollStateChanged,
                    modifier = commonModifier
                )
            }
        }
    }

    // Forwards one-off effects from the view model to the host screen.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so this collection starts once and runs for as long as the
        // container is composed. It keeps the host callbacks from the first composition. When
        // accounts is null, playback gets a one-element list holding just the played account.
        // Events are mapped by type rather than by matching names: for example, Back calls
        // onFileError and Dismiss calls onShowSdcardDialog. Unlisted event types are ignored.
        viewModel.eventFlow.collect { effect ->
            when (effect) {
                is PlaybackAction.PlayVideo -> onPlayVideo(effect.account, effect.accounts ?: listOf(effect.account), effect.mapSubtitle, effect.isExternal)
                is PlaybackAction.Back -> onFileError()
                is PlaybackAction.Cancel -> onCancelProgressDialog()
                is PlaybackAction.Refresh -> onHideProgressDialog()
                is PlaybackAction.ShowProgressDialog -> onShowProgressDialog(effect.size)
                is PlaybackAction.UpdateProgressDialog -> onUpdateProgressDialog(effect.step)
                is PlaybackAction.DeleteCompleted -> onDeleteCompleted()
                is PlaybackAction.Close -> onDeleteFailure()
                is PlaybackAction.Dismiss -> onShowSdcardDialog()
                is PlaybackAction.RequestDeletingMediaPermission -> onRequestDeletingMediaPermission(effect.uris)
                else -> Unit
            }
        }
    }

    // Keys are compared by equality, so this runs on first composition and whenever the selected
    // id set changes. An empty set shows the play-mode menu; 3 of 20 selected calls
    // onShowDeletionModeMenu(3, 20). A change to items alone does not rerun this, so totalCount is
    // refreshed only on the next selection change.
    LaunchedEffect(mediaViewState.selectedItemIds) {
        val listSize = mediaViewState.items.size
        val selectSize = mediaViewState.selectedItemIds.size
        if (selectSize == 0) {
            onShowPlayModeMenu()
        } else {
            onShowDeletionModeMenu(selectSize, listSize)
        }
    }

    // This reruns only when shouldLoadAds changes. If the flag turns true while hasLoading is
    // true, nothing is refreshed, and the effect does not run again when loading ends unless the
    // flag flips.
    LaunchedEffect(mediaViewState.shouldLoadAds) {
        if (mediaViewState.shouldLoadAds && !mediaViewState.hasLoading) {
            onRefreshAds()
        }
    }
}

/**
 * First of the three per-item info requests; a card sends it while its shouldInitialise flag is
 * set.
 */
private fun dispatchInitial(
    vm: AVMediaListViewModel,
    id: Long
) {
    vm.handleIntention(UiEvent.ReadBasicInfo(id))
}

/**
 * Second info step; a card sends it only when shouldInitialise is false and shouldReadMetadata is
 * true.
 */
private fun dispatchReadMetadata(
    vm: AVMediaListViewModel,
    id: Long
) {
    vm.handleIntention(UiEvent.ReadMetadata(id))
}

/**
 * Last info step; a card sends it only when both earlier flags are false.
 */
private fun dispatchReadSubtitleInfo(
    vm: AVMediaListViewModel,
    id: Long
) {
    vm.handleIntention(UiEvent.ReadSubtitleInfo(id))
}

private fun dispatchItemClick(
    vm: AVMediaListViewModel,
    id: Long
) {
    vm.handleIntention(UiEvent.ItemClicked(id))
}

private fun dispatchItemLongClick(
    vm: AVMediaListViewModel,
    id: Long
) {
    vm.handleIntention(UiEvent.ItemLongClicked(id))
}

private fun dispatchFavoriteClick(
    vm: AVMediaListViewModel,
    id: Long
) {
    vm.handleIntention(UiEvent.FavoriteClicked(id))
}

/**
 * Sends true when a scroll starts and false when it stops, as reported by MediaGridScreen's scroll
 * watcher.
 */
private fun dispatchScrollStateChanged(
    vm: AVMediaListViewModel,
    active: Boolean
) {
    vm.handleIntention(UiEvent.ScrollStateChanged(active))
}

/**
 * Holds no item data of its own and only remembers scroll and nested-scroll state. All item state
 * and callbacks come from the caller, and modifier is applied to each card, not to the grid.
 */
@Composable
fun MediaGridScreen(
    viewItems: List<AVMediaItem>,
    selectedItemIds: Set<Long>,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    onItemClick: (Long) -> Unit,
    onItemLongClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onScrollStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Lets a View-system parent that supports nested scrolling react to this grid's scrolling, for
    // example to collapse a toolbar.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()

    val scrollState: LazyGridState = rememberLazyGridState()

    // Reports scroll start/stop, skipping the initial idle value.
    LaunchedEffect(scrollState) {
        // snapshotFlow emits only when the value differs from the last one, so the callback sees
        // alternating true and false. The effect is keyed on a remembered state, so it starts
        // once.
        snapshotFlow { scrollState.isScrollInProgress }
            .drop(1)
            .collect { isScrolling ->
                onScrollStateChanged(isScrolling)
            }
    }

    Column(
        Modifier.fillMaxSize()
    ) {
        // The tag is set both through testTag and inside the semantics block, and the same string
        // is used as the content description. Tests can therefore find the grid either by tag or
        // by content description.
        val listModifier = Modifier.testTag("gridListTag")
            .semantics { applyGridListTag(this) }
            .weight(1f)
            .fillMaxWidth()
            .nestedScroll(nestedScrollInterop)

        // Adaptive columns fit as many columns as possible, each at least the minimum width, and
        // share out the leftover space. For example, with a 120dp minimum, a 350dp-wide grid gets
        // 2 columns of 175dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(
                minSize = dimensionResource(R.dimen.grid_item_min_width)
            ),
            modifier = listModifier,
            state = scrollState
        ) {
            gridItems(
                viewItems = viewItems,
                selectedItemIds = selectedItemIds,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onFavoriteClick = onFavoriteClick,
                onInitial = onInitial,
                onReadMetadata = onReadMetadata,
                onReadSubtitleInfo = onReadSubtitleInfo,
                modifier = modifier
            )
        }
    }
}

private fun applyGridListTag(
    semantics: SemanticsPropertyReceiver
) {
    semantics.testTag = "gridListTag"
    semantics.contentDescription = "gridListTag"
}

/**
 * Draws one media cell and drives the item's step-by-step info loading. The id is the value passed
 * back to every callback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GridItemCard(
    id: Long,
    isFavorite: Boolean,
    isHighlighted: Boolean,
    title: String,
    imagePath: String?,
    description: String,
    iconRes: Int?,
    isSelected: Boolean,
    shouldInitialise: Boolean,
    shouldReadMetadata: Boolean,
    shouldReadSubtitleInfo: Boolean,
    onItemClick: (Long) -> Unit,
    onItemLongClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    nanoTime: Long,
    modifier: Modifier = Modifier
) {
    // Requests the next missing piece of item info whenever the item is refreshed.
    LaunchedEffect(nanoTime) {
        // Only the first true flag is acted on, so each nanoTime value sends at most one request.
        // With both shouldInitialise and shouldReadMetadata true, only onInitial runs; the
        // metadata request waits for the next nanoTime change. A flag change without a nanoTime
        // change sends nothing.
        when {
            shouldInitialise -> onInitial(id)
            shouldReadMetadata -> onReadMetadata(id)
            shouldReadSubtitleInfo -> onReadSubtitleInfo(id)
            else -> {}
        }
    }

    // The click area covers the whole cell, including the padding around the card. Taps on the
    // favorite button are handled by that button itself.
    Surface(
        modifier = modifier.fillMaxWidth()
            .combinedClickable(
                onLongClick = { invokeItemLongClick(onItemLongClick, id) },
                onClick = { invokeItemClick(onItemClick, id) }
            ),
        color = resolveColorAttr(R.attr.gridBackgroundColor)
    ) {
        Card(
            modifier = Modifier.padding(LuaDesign.dimensions.gridItemPadding).fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = resolveColorAttr(R.attr.listBackgroundColor)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // The placeholder is tied to shouldReadMetadata, so the thumbnail and the description
            // are drawn through the placeholder modifier until the metadata step is done.
            GridItemCardContents(
                imagePath = imagePath,
                showPlaceholder = shouldReadMetadata,
                isSelected = isSelected,
                title = title,
                description = description,
                isFavorite = isFavorite,
                isHighlighted = isHighlighted,
                iconRes = iconRes,
                onItemClickFavorite = onFavoriteClick,
                id = id
            )
        }
    }
}

/**
 * Passes the card's own id to the long-click handler, so the view model receives the id that
 * identifies the item.
 */
private fun invokeItemLongClick(
    handler: (Long) -> Unit,
    rowId: Long
) {
    handler(rowId)
}

private fun invokeItemClick(
    handler: (Long) -> Unit,
    rowId: Long
) {
    handler(rowId)
}

@Composable
private fun GridItemCardContents(
    imagePath: String?,
    showPlaceholder: Boolean,
    isSelected: Boolean,
    title: String,
    description: String,
    isFavorite: Boolean,
    isHighlighted: Boolean,
    iconRes: Int?,
    onItemClickFavorite: (Long) -> Unit,
    id: Long
) {
    Column {
        // A non-null path is loaded as a local file. With no path, a bundled drawable goes through
        // the same request with the same height and clip, so cards keep the same size either way.
        // Neither request sets an error image.
        if (imagePath != null) {
            coil.compose.AsyncImage(
                model = coil.request.ImageRequest.Builder(
                    androidx.compose.ui.platform.LocalContext.current
                )
                    .data(java.io.File(imagePath))
                    .crossfade(true)
                    .crossfade(500)
                    .build(),
                contentDescription = null,
                contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                modifier = Modifier.fillMaxWidth()
                    .height(LuaDesign.dimensions.thumbnailHeight)
                    .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                    .placeholderModifier(showPlaceholder)
            )
        } else {
            coil.compose.AsyncImage(
                model = coil.request.ImageRequest.Builder(
                    androidx.compose.ui.platform.LocalContext.current
                )
                    .data(R.drawable.media_icon_filter)
                    .crossfade(true)
                    .crossfade(500)
                    .build(),
                contentDescription = null,
                contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                modifier = Modifier.fillMaxWidth()
                    .height(LuaDesign.dimensions.thumbnailHeight)
                    .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                    .placeholderModifier(showPlaceholder)
            )
        }
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {

            // All four refs are created even when the check icon is not composed. The title links
            // to checkboxButton only when isSelected is true, so the constraints never point at a
            // ref that has no composable.
            val (
                titleText, descText,
                favoriteButton, checkboxButton
            ) = createRefs()

            if (isSelected) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                        .constrainAs(checkboxButton) {
                            top.linkTo(parent.top, margin = 8.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                        }
                )
            }

            Text(
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(parent.top, margin = 8.dp)

                    if (isSelected) {
                        start.linkTo(checkboxButton.end, margin = 4.dp)
                    } else {
                        start.linkTo(parent.start, margin = 8.dp)
                    }

                    // Ending the title at the favorite button and filling to constraints makes
                    // long titles wrap to two lines and then ellipsize, instead of running under
                    // the heart.
                    end.linkTo(favoriteButton.start, margin = 4.dp)

                    width = Dimension.fillToConstraints
                },
                text = title,
                style = MaterialTheme.typography.labelSmall,
                color = if (isHighlighted) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // The description copies the title's horizontal bounds and is anchored to the parent's
            // bottom, which gives the card its 8dp bottom margin. It shows the duration text
            // passed in as description.
            Text(
                modifier = Modifier.constrainAs(descText) {
                    top.linkTo(titleText.bottom, margin = 4.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    start.linkTo(titleText.start)
                    end.linkTo(titleText.end)

                    width = Dimension.fillToConstraints
                }.placeholderModifier(showPlaceholder),
                text = description,
                style = MaterialTheme.typography.labelSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The button is pinned to the top-end corner with no margin; its own touch-target
            // padding spaces it from the card's edge.
            IconButton(
                modifier = Modifier.constrainAs(favoriteButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                onClick = { onItemClickFavorite(id) }
            ) {
                // A non-null iconRes takes priority over isFavorite: that drawable is shown with
                // the default content-color tint. The heart vector and its colors are used only
                // when iconRes is null.
                if (iconRes != null) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null
                    )
                } else {
                    // A favorite heart uses a fixed ARGB color; a non-favorite one uses the
                    // theme's outline color, so it follows light and dark themes.
                    val color = if (isFavorite) {
                        Color(0xFFD32F2F)
                    } else {
                        MaterialTheme.colorScheme.outline
                    }

                    Icon(
                        imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null,
                        tint = color
                    )
                }
            }
        }
    }
}

/**
 * Maps each view item to a card. isFavorite is true only when favoriteRes equals the favorite-on
 * drawable id, selection is membership of the id in selectedItemIds, and the description text is
 * the item's duration.
 */
private fun LazyGridScope.gridItems(
    viewItems: List<AVMediaItem>,
    selectedItemIds: Set<Long>,
    onItemClick: (Long) -> Unit,
    onItemLongClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    modifier: Modifier
) {
    // The index is accepted only to match the itemsIndexed key signature.
    val itemKey = { index: Int, item: AVMediaItem ->
        makeItemKey(index, item)
    }

    itemsIndexed(
        items = viewItems,
        key = itemKey
    ) { _, item ->
        GridItemCard(
            id = item.id,
            isFavorite = item.favoriteRes == R.drawable._lua_mediaitem_favorite_on,
            isHighlighted = item.shouldHighlighted,
            title = item.title,
            imagePath = item.imagePath,
            description = item.duration,
            iconRes = item.favoriteRes,
            isSelected = selectedItemIds.contains(item.id),
            shouldInitialise = item.shouldInitialise,
            shouldReadMetadata = item.shouldReadMetadata,
            shouldReadSubtitleInfo = item.shouldReadSubtitleInfo,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onFavoriteClick = onFavoriteClick,
            onInitial = onInitial,
            onReadMetadata = onReadMetadata,
            onReadSubtitleInfo = onReadSubtitleInfo,
            nanoTime = item.nanoTime,
            modifier = modifier
        )
    }
}

/**
 * The key is the item's id, so a card keeps its remembered state and scroll position when its info
 * updates or items are inserted above it. The index is not part of the key.
 */
private fun makeItemKey(
    index: Int,
    item: AVMediaItem
): Any {
    // Ids must be unique within viewItems, because a lazy grid rejects two items with the same
    // key. A Long key can also be stored in a Bundle, which lets the scroll position be restored
    // by key.
    return item.id
}
