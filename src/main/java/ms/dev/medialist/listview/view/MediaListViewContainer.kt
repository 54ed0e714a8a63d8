/*
 * Renders a media list screen in Compose from the view model's view state and its one-shot event
 * flow. The container collects viewStateFlow and crossfades between an error placeholder and
 * content; the content is either the list or a placeholder shown while loading or when there are
 * no items. Row taps, long presses, favorite taps, scroll changes and lazy data loading go back to
 * the view model as UiEvent intentions through handleIntention. A separate collector maps each
 * PlaybackAction event to a host callback, and effects keyed on the selection and the ad flag
 * drive the toolbar menus and ad refresh. Each row requests basic info, metadata or subtitle info
 * as its flags demand, and shimmers its thumbnail, description and subtitle icon while that data
 * is pending.
 */
package ms.dev.medialist.listview.view

import app.R

import android.net.Uri
import android.util.TypedValue
import androidx.activity.compose.ReportDrawn
import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.media.event.PlaybackAction
import app.media.event.UiEvent
import java.io.File
import kotlinx.coroutines.flow.drop
import ms.dev.design.ripple.ListItemLayoutIndication
import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.model.AVMediaAccount
import typography.TextBody
import typography.TextHeadingPrimary
import app.theme.LuaDesign
import F4.colorAttr as colorAttribute
import F4.mediaPlaceholder as shimmer

/**
 * Stateless towards the host: every navigation, dialog, menu and permission action is delegated to
 * the supplied callbacks, and all data comes from the view model.
 */
@Composable
fun MediaListViewContainer(
    viewModel: AVMediaListViewModel,
    onPlayVideo: (AVMediaAccount, List<AVMediaAccount>, Map<String, AVMediaAccount?>, isToddler: Boolean) -> Unit,
    onFileError: () -> Unit,
    onShowPlayModeMenu: () -> Unit,
    onShowDeletionModeMenu: (Int, Int) -> Unit,
    onRefreshAds: () -> Unit,
    onShowProgressDialog: (Int) -> Unit,
    onUpdateProgressDialog: (Int) -> Unit,
    onCancelProgressDialog: () -> Unit,
    onHideProgressDialog: () -> Unit,
    onDeleteCompleted: () -> Unit,
    onDeleteFailure: () -> Unit,
    onShowSdcardDialog: () -> Unit,
    onRequestDeletingMediaPermission: (List<Uri>) -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates arriving in the background are picked up on return rather than recomposing
    // off-screen.
    val state = viewModel.viewStateFlow.collectAsStateWithLifecycle().value

    // These lambdas are remembered without keys, so each keeps one identity for the container's
    // lifetime and passes unchanged to the rows; they keep sending to the viewModel instance from
    // the first composition.
    val onInitial = remember { { id: Long -> viewModel.handleIntention(UiEvent.ReadBasicInfo(id)) } }
    val onReadMetadata = remember { { id: Long -> viewModel.handleIntention(UiEvent.ReadMetadata(id)) } }
    val onReadSubtitleInfo = remember { { id: Long -> viewModel.handleIntention(UiEvent.ReadSubtitleInfo(id)) } }
    val onItemClick = remember { { id: Long -> viewModel.handleIntention(UiEvent.ItemClicked(id)) } }
    val onItemLongClick = remember { { id: Long -> viewModel.handleIntention(UiEvent.ItemLongClicked(id)) } }
    val onFavoriteClick = remember { { id: Long -> viewModel.handleIntention(UiEvent.FavoriteClicked(id)) } }
    val onScrollStateChange = remember {
        { isScrolling: Boolean -> viewModel.handleIntention(UiEvent.ScrollStateChanged(isScrolling)) }
    }

    // Only hasError is the crossfade target, so only error transitions fade over 400 ms; switching
    // between list and placeholder inside the non-error branch happens without animation.
    Crossfade(
        targetState = state.hasError,
        animationSpec = tween(durationMillis = 400),
        label = "content_switch"
    ) { hasError ->
        if (hasError) {
            ListViewErrorPlaceholder()
        } else if (state.hasLoading.not() && state.items.isNotEmpty()) {
            // Marks the activity as fully drawn only once real items are shown, so loading and
            // empty states do not count as drawn.
            ReportDrawn()
            MediaListView(
                items = state.items,
                selectedItemIds = state.selectedItemIds,
                onInitial = onInitial,
                onReadMetadata = onReadMetadata,
                onReadSubtitleInfo = onReadSubtitleInfo,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onFavoriteClick = onFavoriteClick,
                onScrollStateChange = onScrollStateChange,
                modifier = Modifier
                    .semantics {
                        // Grouping the list as one traversal group keeps accessibility focus
                        // moving through its rows before leaving the list.
                        isTraversalGroup = true
                    }
                    .background(colorAttribute(R.attr.listBackgroundColor))
            )
        } else {
            // Shown both while loading and when loading finished with an empty item list.
            ListViewPlaceholder()
        }
    }

    // Keyed on Unit, so the collector starts once and keeps the callback instances captured at
    // that first composition.
    LaunchedEffect(Unit) {
        // PlayVideo falls back to a one-item list of the chosen account when accounts is null and
        // to an empty subtitle map when mapSubtitle is null, passing isExternal as isToddler;
        // Retry is deliberately ignored.
        viewModel.eventFlow.collect { effect ->
            when (effect) {
                is PlaybackAction.PlayVideo                      -> onPlayVideo(
                    effect.account,
                    effect.accounts ?: listOf(effect.account),
                    effect.mapSubtitle ?: emptyMap(),
                    effect.isExternal
                )

                is PlaybackAction.Back                           -> onFileError()

                is PlaybackAction.Cancel                         -> onCancelProgressDialog()

                is PlaybackAction.Refresh                        -> onHideProgressDialog()

                is PlaybackAction.ShowProgressDialog             -> onShowProgressDialog(effect.size)

                is PlaybackAction.UpdateProgressDialog           -> onUpdateProgressDialog(effect.step)

                is PlaybackAction.DeleteCompleted                -> onDeleteCompleted()

                is PlaybackAction.Close                          -> onDeleteFailure()

                is PlaybackAction.Dismiss                        -> onShowSdcardDialog()

                is PlaybackAction.RequestDeletingMediaPermission -> onRequestDeletingMediaPermission(effect.uris)

                is PlaybackAction.Retry                          -> Unit
            }
        }
    }

    // Reruns whenever the selected id set changes, including the first composition. For example,
    // an empty set shows the play mode menu, while 2 selected out of 10 items calls
    // onShowDeletionModeMenu(2, 10).
    LaunchedEffect(state.selectedItemIds) {
        val itemCount = state.items.size
        val selectedCount = state.selectedItemIds.size

        if (selectedCount == 0) {
            onShowPlayModeMenu()
        } else {
            onShowDeletionModeMenu(selectedCount, itemCount)
        }
    }

    // Runs on the first composition and again each time shouldLoadAds flips; a later change of
    // hasError alone does not retrigger it.
    LaunchedEffect(state.shouldLoadAds) {
        if (state.shouldLoadAds && !state.hasError) {
            onRefreshAds()
        }
    }
}

/**
 * Lays out the rows lazily and reports scroll start and stop. Selection mode is on for every row
 * as soon as any id is selected.
 */
@Composable
private fun MediaListView(
    items: List<AVMediaItem>,
    selectedItemIds: Set<Long>,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    onItemClick: (Long) -> Unit,
    onItemLongClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onScrollStateChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Lets the Compose list take part in nested scrolling with an enclosing View-based scrolling
    // parent.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    val state = rememberLazyListState()

    // Reports scroll start/stop changes, skipping the initial value
    LaunchedEffect(state) {
        // snapshotFlow emits only distinct values, so after dropping the initial false the
        // callback fires once per transition: true when a scroll starts, false when it ends.
        snapshotFlow { state.isScrollInProgress }
            .drop(1)
            .collect { isScrolling -> onScrollStateChange(isScrolling) }
    }

    // The test tag lets UI tests locate the list.
    LazyColumn(
        modifier = modifier
            .testTag("mediaListTag")
            .fillMaxSize()
            .nestedScroll(nestedScrollInterop),
        state = state
    ) {
        // Keying by id ties each row's composition state, including its load effect, to the item
        // across reorders; ids must be unique because LazyColumn rejects duplicate keys.
        itemsIndexed(
            items = items,
            key = { _, item -> item.id }
        ) { _, item ->
            MediaListItem(
                id = item.id,
                isSelectionMode = selectedItemIds.isNotEmpty(),
                isSelected = selectedItemIds.contains(item.id),
                title = item.title,
                thumbnailPath = item.imagePath,
                description = item.duration,
                subtitleIcon = item.subtitleTagRes,
                favoriteIcon = item.favoriteRes,
                isPlaying = item.shouldHighlighted,
                shouldInitialise = item.shouldInitialise,
                shouldReadMetadata = item.shouldReadMetadata,
                shouldReadSubtitleInfo = item.shouldReadSubtitleInfo,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onFavoriteClick = onFavoriteClick,
                onInitial = onInitial,
                onReadMetadata = onReadMetadata,
                onReadSubtitleInfo = onReadSubtitleInfo,
                updateTime = item.nanoTime,
                modifier = modifier
            )
        }
    }
}

/**
 * One list row, built from a thumbnail, a title and description column, an optional subtitle badge
 * and a trailing selection or favorite icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaListItem(
    id: Long,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    title: String,
    thumbnailPath: String?,
    description: String,
    @DrawableRes subtitleIcon: Int?,
    @DrawableRes favoriteIcon: Int?,
    isPlaying: Boolean,
    shouldInitialise: Boolean,
    shouldReadMetadata: Boolean,
    shouldReadSubtitleInfo: Boolean,
    onItemClick: (Long) -> Unit,
    onItemLongClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    updateTime: Long,
    modifier: Modifier = Modifier
) {

    // Keyed on updateTime, so a request is sent when the row enters composition and again only
    // when the item's nanoTime changes. At most one request goes out per launch, in priority
    // initialise, metadata, subtitle: with shouldReadMetadata and shouldReadSubtitleInfo both
    // true, only onReadMetadata runs, and the subtitle read waits for a later update carrying a
    // new time.
    LaunchedEffect(updateTime) {
        if (shouldInitialise) {
            onInitial(id)
        } else if (shouldReadMetadata) {
            onReadMetadata(id)
        } else if (shouldReadSubtitleInfo) {
            onReadSubtitleInfo(id)
        }
    }

    val context = LocalContext.current
    // Ripple color taken from the theme attribute
    val rippleColor =
        remember {
            // The attribute is resolved once per row and cached by remember, so the theme in
            // effect when the row first composes decides the ripple color; resolveRefs true
            // follows attribute references down to the final color value.
            val typeValues = TypedValue()
            context.theme
                .resolveAttribute(
                    R.attr.listRippleColor, typeValues, true
                )
            Color(typeValues.data)
        }
    // Remembering the indication and interaction source keeps ripple and press state stable across
    // recompositions.
    val rippleIndication = remember { ListItemLayoutIndication(rippleColor) }
    val interactionSource = remember { MutableInteractionSource() }

    // combinedClickable comes before padding, so the touch and ripple area covers the full row
    // including its padding.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onLongClick = { onItemLongClick(id) },
                onClick = { onItemClick(id) }
            )
            .padding(LuaDesign.dimensions.paddingMedium),
        color = colorAttribute(R.attr.listBackgroundColor)
    ) {
        // A minimum intrinsic height lets the trailing box fill exactly the height of the tallest
        // row content.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Files on disk load from the path, otherwise a bundled drawable is used; both share
            // the size, crop and metadata shimmer, and crossfade(500) sets the fade duration.
            if (thumbnailPath != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(File(thumbnailPath))
                        .crossfade(true)
                        .crossfade(500)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(LuaDesign.dimensions.thumbnailWidth, LuaDesign.dimensions.thumbnailHeight)
                        .shimmer(shouldReadMetadata),
                    contentScale = ContentScale.Crop
                )
            } else {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.media_icon_filter)
                        .crossfade(true)
                        .crossfade(500)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(LuaDesign.dimensions.thumbnailWidth, LuaDesign.dimensions.thumbnailHeight)
                        .shimmer(shouldReadMetadata),
                    contentScale = ContentScale.Crop
                )
            }

            // Weight 1 gives the text column all width left between the thumbnail and the fixed
            // trailing box.
            Column(modifier = Modifier.weight(1f)) {
                // The title switches to the active color while this item is marked as playing.
                TextHeadingPrimary(
                    text = title,
                    modifier = Modifier.padding(
                        start = LuaDesign.dimensions.paddingMedium,
                        bottom = LuaDesign.dimensions.paddingSmall
                    ),
                    color = if (isPlaying) colorAttribute(R.attr.listItemActiveColor) else colorAttribute(R.attr.listItemTitleColor)
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The description is kept to one ellipsized line and shimmers until metadata
                    // has been read.
                    TextBody(
                        text = description,
                        modifier = Modifier
                            .padding(start = LuaDesign.dimensions.paddingMedium)
                            .shimmer(shouldReadMetadata),
                        color = if (isPlaying) colorAttribute(R.attr.listItemActiveColor) else colorAttribute(R.attr.listItemSubtitleColor),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    Spacer(modifier = Modifier.width(LuaDesign.dimensions.paddingSmall))

                    // The subtitle badge shimmers separately, driven by the subtitle-info flag
                    // rather than the metadata flag.
                    if (subtitleIcon != null) {
                        Image(
                            painter = painterResource(subtitleIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(LuaDesign.dimensions.subtitleIconWidth, LuaDesign.dimensions.subtitleIconHeight)
                                .padding(start = LuaDesign.dimensions.subtitleIconPadding)
                                .shimmer(shouldReadSubtitleInfo),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }

            // A fixed width keeps the text column from shifting when the trailing icon changes or
            // is absent.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(LuaDesign.dimensions.trailingIconBoxWidth),
                contentAlignment = Alignment.Center
            ) {
                // Selection mode takes precedence over the favorite icon, and tapping the check
                // icon sends the same ItemClicked intention as tapping the row; Color.Unspecified
                // keeps the vector's own colors.
                if (isSelectionMode) {
                    val selectionIcon = if (isSelected) {
                        ImageVector.vectorResource(R.drawable.ic_check_selected)
                    } else {
                        ImageVector.vectorResource(R.drawable.ic_check_unselected)
                    }
                    IconButton(onClick = { onItemClick(id) }) {
                        Icon(
                            imageVector = selectionIcon,
                            contentDescription = stringResource(R.string.item_icon_description),
                            modifier = Modifier.size(dimensionResource(R.dimen.list_icon_size)),
                            tint = Color.Unspecified
                        )
                    }
                } else if (favoriteIcon != null) {
                    // With no favorite icon and no selection mode, the trailing box stays empty
                    // but keeps its width.
                    val favoriteVector = ImageVector.vectorResource(favoriteIcon)
                    IconButton(onClick = { onFavoriteClick(id) }) {
                        Icon(
                            imageVector = favoriteVector,
                            contentDescription = stringResource(R.string.favorite_icon_description),
                            modifier = Modifier.size(dimensionResource(R.dimen.list_icon_size)),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }
    }
}
