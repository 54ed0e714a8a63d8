/*
 * Composables that show the media search list from a view model's state and send user actions back
 * to it as UiEvent intentions. MediaSearchListViewContainer collects viewStateFlow and crossfades
 * between a loading placeholder, an error-or-empty placeholder and MediaListView. It also collects
 * the view model's one-off eventFlow for playback and back actions, and asks for an ad refresh.
 * MediaListView puts the items in a LazyColumn, reports when scrolling starts and stops, and hands
 * each item's fields to MediaListItem. Each MediaListItem asks the view model for at most one kind
 * of data per nanoTime value: basic info first, then metadata, then subtitle info.
 */
package ms.dev.medialist.searchview.view

import app.R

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
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import F4.mediaPlaceholder
import F4.colorAttr as resolveColorAttr
import app.media.event.UiEvent
import app.media.event.PlaybackAction
import app.theme.LuaDesign
import java.io.File
import kotlinx.coroutines.flow.drop
import ms.dev.design.ripple.ListItemLayoutIndication
import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.medialist.listview.view.AVMediaItem
import ms.dev.medialist.listview.view.ListViewPlaceholder as EmptyMediaListView
import ms.dev.medialist.listview.view.ListViewPlaceholder
import ms.dev.model.AVMediaAccount
import typography.TextCaption
import typography.TextHeadingPrimary

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MediaSearchListViewContainer(
    viewModel: AVMediaListViewModel,
    onPlayVideo: (
        avMedia: AVMediaAccount,
        mediaList: List<AVMediaAccount>,
        mediaMap: Map<String, AVMediaAccount>,
        isMusic: Boolean,
    ) -> Unit,
    onFileError: () -> Unit,
    onRefreshAds: () -> Unit,
) {
    // Reading .value here subscribes this composable to the state, so each new view state
    // recomposes it. collectAsStateWithLifecycle pauses collection while the lifecycle is below
    // STARTED.
    val viewState = viewModel.viewStateFlow.collectAsStateWithLifecycle().value
    // Each of these remember blocks has no keys, so every lambda is built once and keeps the same
    // identity across recompositions. They keep calling the viewModel captured on the first
    // composition.
    val onItemClick: (Long) -> Unit = remember { { viewModel.handleIntention(UiEvent.ItemClicked(it)) } }
    val onFavoriteClick: (Long) -> Unit = remember { { viewModel.handleIntention(UiEvent.FavoriteClicked(it)) } }
    val onInitial: (Long) -> Unit = remember { { viewModel.handleIntention(UiEvent.ReadBasicInfo(it)) } }
    val onReadMetadata: (Long) -> Unit = remember { { viewModel.handleIntention(UiEvent.ReadMetadata(it)) } }
    val onReadSubtitleInfo: (Long) -> Unit = remember { { viewModel.handleIntention(UiEvent.ReadSubtitleInfo(it)) } }
    val onScrollStateChanged: (Boolean) -> Unit = remember { { viewModel.handleIntention(UiEvent.ScrollStateChanged(it)) } }

    // Only hasLoading drives the animation, taking 400 ms. A switch between the empty view and the
    // list inside the non-loading branch is not crossfaded.
    Crossfade(
        targetState = viewState.hasLoading,
        animationSpec = tween(durationMillis = 400),
        label = "content_switch",
    ) { isLoading ->
        if (isLoading) {
            ListViewPlaceholder()
        } else {
            // An error and an empty result give the same screen, because EmptyMediaListView is an
            // import alias of ListViewPlaceholder.
            if (viewState.hasError || viewState.items.isEmpty()) {
                EmptyMediaListView()
            } else {
                // The activity's fully-drawn report is signalled only once real items are on
                // screen, not for either placeholder.
                ReportDrawn()
                MediaListView(
                    list = viewState.items,
                    onItemClick = onItemClick,
                    onFavoriteClick = onFavoriteClick,
                    onInitial = onInitial,
                    onReadMetadata = onReadMetadata,
                    onReadSubtitleInfo = onReadSubtitleInfo,
                    onScrollStateChanged = onScrollStateChanged,
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .background(resolveColorAttr(R.attr.listBackgroundColor))
                )
            }
        }
    }

    // With a Unit key this collector starts once, when the composable enters composition, and runs
    // until it leaves. It uses the onPlayVideo and onFileError lambdas it captured at launch.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is PlaybackAction.PlayVideo -> {
                    // Null fields are filled with defaults. For example, an event with accounts =
                    // null and mapSubtitle = null plays a one-item list holding event.account,
                    // with an empty map. event.isExternal is passed as the isMusic argument.
                    onPlayVideo(event.account, event.accounts ?: listOf(event.account), event.mapSubtitle ?: emptyMap(), event.isExternal)
                }

                // A Back action is reported through onFileError, and any other event is ignored.
                PlaybackAction.Back -> {
                    onFileError()
                }

                else -> Unit
            }
        }
    }

    // This re-runs only when shouldLoadAds changes. If the flag turns true while hasLoading is
    // still true, the refresh is skipped. It is not retried when loading ends unless shouldLoadAds
    // changes again.
    LaunchedEffect(viewState.shouldLoadAds) {
        if (viewState.shouldLoadAds && !viewState.hasLoading) {
            onRefreshAds()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaListItem(
    id: Long,
    title: String,
    imagePath: String?,
    description: String,
    @DrawableRes subtitleTagRes: Int?,
    @DrawableRes favoriteRes: Int?,
    shouldHighlighted: Boolean,
    shouldInitialise: Boolean,
    shouldReadMetadata: Boolean,
    shouldReadSubtitleInfo: Boolean,
    onItemClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    nanoTime: Long,
    modifier: Modifier = Modifier,
) {
    // The work is keyed on nanoTime, so changed flags with the same nanoTime do not trigger a
    // call. The checks are exclusive and in priority order. For example, shouldInitialise = true
    // and shouldReadMetadata = true call only onInitial(id).
    LaunchedEffect(nanoTime) {
        if (shouldInitialise) {
            onInitial(id)
        } else if (shouldReadMetadata) {
            onReadMetadata(id)
        } else if (shouldReadSubtitleInfo) {
            onReadSubtitleInfo(id)
        }
    }

    val context = LocalContext.current
    // The colour is resolved once from the theme and kept across recompositions. The attribute's
    // data int is used directly as an ARGB colour.
    val rippleColor = remember {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.listRippleColor, typedValue, true)
        Color(typedValue.data)
    }
    // One indication instance per item, built from the resolved ripple colour, so it is not
    // rebuilt on recomposition.
    val indication = remember { ListItemLayoutIndication(rippleColor) }

    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes after combinedClickable, so the click and ripple area covers the padded edges
    // as well as the content.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onItemClick(id) },
            )
            .padding(LuaDesign.dimensions.paddingMedium),
        color = resolveColorAttr(R.attr.listBackgroundColor),
    ) {
        // IntrinsicSize.Min gives the row the height of its tallest child, so the trailing Box's
        // fillMaxHeight has a bounded height to fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-null imagePath is loaded as a file. A null path falls through to the drawable
            // request below. Both shimmer through mediaPlaceholder while shouldReadMetadata is
            // true. The second crossfade call sets the fade to 500 ms.
            imagePath?.let {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(File(it))
                        .crossfade(true)
                        .crossfade(500)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(LuaDesign.dimensions.thumbnailWidth, LuaDesign.dimensions.thumbnailHeight)
                        .mediaPlaceholder(shouldReadMetadata),
                )
            } ?: AsyncImage(
                // Fallback thumbnail drawable when there is no image file
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.media_icon_filter)
                    .crossfade(true)
                    .crossfade(500)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(LuaDesign.dimensions.thumbnailWidth, LuaDesign.dimensions.thumbnailHeight)
                    .mediaPlaceholder(shouldReadMetadata),
            )
            // weight(1f) gives the text column all the width left after the fixed-size thumbnail
            // and the trailing box.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                // Highlighted items use the active colour for both title and description, instead
                // of their separate title and subtitle colours.
                TextHeadingPrimary(
                    text = title,
                    modifier = Modifier.padding(
                        start = LuaDesign.dimensions.paddingMedium,
                        bottom = LuaDesign.dimensions.paddingSmall,
                    ),
                    color = if (shouldHighlighted) resolveColorAttr(R.attr.listItemActiveColor) else resolveColorAttr(R.attr.listItemTitleColor),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The caption shows the item's duration string on a single line, ellipsized.
                    // It stays under the placeholder while metadata is still pending.
                    TextCaption(
                        text = description,
                        modifier = Modifier
                            .padding(start = LuaDesign.dimensions.paddingMedium)
                            .mediaPlaceholder(shouldReadMetadata),
                        color = if (shouldHighlighted) resolveColorAttr(R.attr.listItemActiveColor) else resolveColorAttr(R.attr.listItemSubtitleColor),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.width(LuaDesign.dimensions.paddingSmall))
                    // The subtitle tag appears only when a drawable id is given. Its placeholder
                    // follows shouldReadSubtitleInfo rather than the metadata flag.
                    subtitleTagRes?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier
                                .size(LuaDesign.dimensions.subtitleIconWidth, LuaDesign.dimensions.subtitleIconHeight)
                                .padding(start = LuaDesign.dimensions.subtitleIconPadding)
                                .mediaPlaceholder(shouldReadSubtitleInfo),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // The box has a fixed width whether or not a favourite icon is present, so titles line
            // up across rows.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(LuaDesign.dimensions.trailingIconBoxWidth),
                contentAlignment = Alignment.Center,
            ) {
                favoriteRes?.let {
                    // tint = Color.Unspecified below keeps the vector's own colours instead of
                    // tinting it with the content colour.
                    val favoriteIcon = ImageVector.vectorResource(it)
                    IconButton(onClick = { onFavoriteClick(id) }) {
                        Icon(
                            imageVector = favoriteIcon,
                            contentDescription = stringResource(R.string.favorite_icon_description),
                            modifier = Modifier.size(dimensionResource(R.dimen.list_icon_size)),
                            tint = Color.Unspecified,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun MediaListView(
    list: List<AVMediaItem>,
    onItemClick: (Long) -> Unit,
    onFavoriteClick: (Long) -> Unit,
    onInitial: (Long) -> Unit,
    onReadMetadata: (Long) -> Unit,
    onReadSubtitleInfo: (Long) -> Unit,
    onScrollStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This connection passes nested scroll events from the LazyColumn to a View-based scrolling
    // parent.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val lazyListState = rememberLazyListState()
    // snapshotFlow emits only when isScrollInProgress changes value. Dropping the first emission
    // skips the initial false, so every callback marks a real start (true) or stop (false) of
    // scrolling.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.isScrollInProgress }
            // Skip the initial scroll state
            .drop(1)
            .collect { isScrolling ->
                onScrollStateChanged(isScrolling)
            }
    }
    // The modifier from the container, with its background and test-tag semantics, is applied here
    // and also to every item below.
    LazyColumn(
        modifier = modifier
            .testTag("searchListTag")
            .fillMaxSize()
            .nestedScroll(connection = nestedScrollConnection),
        state = lazyListState
    ) {
        // Adding the index keeps keys unique even when two items have the same string form.
        // Because the key depends on position and on the item's string, a moved item or one whose
        // string changes counts as new. Its remembered state, such as the interaction source and
        // the nanoTime effect, then starts fresh.
        itemsIndexed(
            items = list,
            key = { index, item ->
                "$item-$index"
            },
        ) { _, item ->
            MediaListItem(
                id = item.id,
                title = item.title,
                imagePath = item.imagePath,
                description = item.duration,
                subtitleTagRes = item.subtitleTagRes,
                favoriteRes = item.favoriteRes,
                shouldHighlighted = item.shouldHighlighted,
                shouldInitialise = item.shouldInitialise,
                shouldReadMetadata = item.shouldReadMetadata,
                shouldReadSubtitleInfo = item.shouldReadSubtitleInfo,
                onItemClick = onItemClick,
                onFavoriteClick = onFavoriteClick,
                onInitial = onInitial,
                onReadMetadata = onReadMetadata,
                onReadSubtitleInfo = onReadSubtitleInfo,
                nanoTime = item.nanoTime,
                modifier = modifier,
            )
        }
    }
}
