/*
 * Renders a folder list screen from an AVMediaFolderViewModel and forwards the view model's
 * one-shot events to the host's callbacks. The container collects the view state with lifecycle
 * awareness and crossfades between a loading placeholder, the folder list and an empty-or-error
 * placeholder. It turns row clicks and count requests into MediaEvent intentions sent back to the
 * view model. The list builds one MediaListItem per FolderItem. Each row asks for its media count
 * when flagged and shows a placeholder modifier on its caption until the count is read.
 */
package ms.dev.medialist.folder.view

import app.R

import android.util.TypedValue
import androidx.activity.compose.ReportDrawn
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.theme.LuaDesign
import app.folder.state.MediaEvent
import app.folder.state.FolderAction
import ms.dev.design.ripple.ListItemLayoutIndication
import ms.dev.medialist.folder.AVMediaFolderViewModel
import ms.dev.medialist.listview.view.ListViewLoadingPlaceholder
import ms.dev.medialist.listview.view.ListViewPlaceholder
import typography.TextCaption
import typography.TextHeadingSecondaryBold
import F4.colorAttr as themeAttrColor
import F4.mediaPlaceholder as shimmer

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun MediaFolderViewContainer(
    viewModel: AVMediaFolderViewModel,
    onInitialised: (requestType: Int) -> Unit,
    onOpenFolder: (Int, String, String) -> Unit,
    onScanFinished: () -> Unit,
    onRefreshAds: () -> Unit,
    onStartFileObserver: (paths: Set<String>) -> Unit
) {
    val viewState = viewModel.viewStateFlow.collectAsStateWithLifecycle().value
    // Keyless remember keeps one lambda instance for as long as this composable stays in
    // composition, so every row gets a stable callback instead of a new one on each recomposition.
    val onFetchMediaCount: (id: Long) -> Unit = remember {
        { id -> viewModel.handleIntention(MediaEvent.FetchMediaCount(id)) }
    }
    val onItemClick: (path: String, name: String) -> Unit = remember {
        { path, name -> viewModel.handleIntention(MediaEvent.ItemClicked(path, name)) }
    }

    // Only hasLoading decides which branch fades in, over 400 ms; changes to items or error while
    // not loading update the content without a new crossfade.
    Crossfade(
        targetState = viewState.hasLoading,
        animationSpec = tween(durationMillis = 400),
        label = "content_switch"
    ) { isLoading ->
        if (isLoading) {
            ListViewLoadingPlaceholder()
        } else {
            // An error and an empty item list both fall through to the same placeholder; the list
            // appears only when there is no error and at least one item.
            if (!viewState.hasError && viewState.items.isNotEmpty()) {
                // Reports the screen as fully drawn to the activity's reporter when real content
                // is composed, not while loading or showing the placeholder.
                ReportDrawn()
                MediaFolderListView(
                    list = viewState.items,
                    onFetchMediaCount = onFetchMediaCount,
                    onItemClick = onItemClick,
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .background(themeAttrColor(R.attr.listBackgroundColor))
                )
            } else {
                ListViewPlaceholder()
            }
        }
    }

    // The Unit key starts the collector once, and it runs until this composable leaves
    // composition; each FolderAction is handed to its matching host callback.
    LaunchedEffect(key1 = Unit) {
        viewModel.eventFlow.collect { effect ->
            when (effect) {
                is FolderAction.Initialised -> onInitialised(effect.mode)
                is FolderAction.OpenFolder -> onOpenFolder(effect.mode, effect.path, effect.name)
                is FolderAction.Close -> onScanFinished()
                is FolderAction.StartFileObserver -> onStartFileObserver(effect.items)
            }
        }
    }

    // This effect reruns only when shouldLoadAds changes. If it turns true while loading, the
    // refresh is skipped, and it will not fire later when loading ends unless the flag changes
    // again.
    LaunchedEffect(key1 = viewState.shouldLoadAds) {
        if (
            viewState.shouldLoadAds &&
            !viewState.hasLoading
        ) {
            onRefreshAds.invoke()
        }
    }
}

@Composable
private fun MediaFolderListView(
    list: List<FolderItem>,
    onFetchMediaCount: (fileSetHash: Long) -> Unit,
    onItemClick: (path: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lets the LazyColumn pass nested scroll deltas to a View-based scrolling parent that hosts
    // this Compose content.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .testTag("folderListTag")
            .fillMaxSize()
            .nestedScroll(connection = nestedScrollConnection),
        state = listState
    ) {
        itemsIndexed(
            items = list,
            key = { index, item -> "$item-$index" },
            itemContent = { _, currentItem ->
                MediaListItem(
                    id = currentItem.id,
                    path = currentItem.path,
                    title = currentItem.title,
                    description = currentItem.description,
                    shouldReadFileCount = currentItem.shouldReadFileCount,
                    onItemClick = onItemClick,
                    onFetchMediaCount = onFetchMediaCount,
                    nanoTime = currentItem.nanoTime,
                    modifier = modifier
                )
            }
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaListItem(
    id: Long,
    path: String,
    title: String,
    description: String,
    shouldReadFileCount: Boolean,
    onItemClick: (path: String, title: String) -> Unit,
    onFetchMediaCount: (fileSetHash: Long) -> Unit,
    nanoTime: Long,
    modifier: Modifier = Modifier,
) {

    // Keyed on nanoTime, so the count request runs on first composition and again whenever the
    // item's nanoTime changes, and only if the row is flagged for a file count at that moment.
    LaunchedEffect(nanoTime) {
        if (shouldReadFileCount) {
            onFetchMediaCount(id)
        }
    }

    val context = LocalContext.current
    // Resolves the theme's ripple attribute once per row and treats the resolved data as an ARGB
    // colour. Because the remember has no key, a theme change is picked up only when the row is
    // recreated.
    val rippleColor = remember {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            R.attr.listRippleColor,
            typedValue,
            true
        )
        Color(typedValue.data)
    }
    val indication = remember {
        ListItemLayoutIndication(rippleColor)
    }
    val interactionSource = remember { MutableInteractionSource() }

    // Only onClick is wired, so long presses and double clicks do nothing, while the custom
    // indication still shows the ripple.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onItemClick(path, title) },
            )
            .padding(LuaDesign.dimensions.itemPadding),
        color = themeAttrColor(R.attr.listBackgroundColor),
    ) {
        // IntrinsicSize.Min gives the row the height of its tallest child's minimum intrinsic
        // height. FillHeight then scales the folder icon to match the text column.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The folder drawable is requested at 100 px and crossfades in once loaded.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.media_icon_folder)
                    .crossfade(true)
                    .size(100)
                    .build(),
                contentDescription = null,
                modifier = Modifier.padding(start = LuaDesign.dimensions.itemSpacing),
                contentScale = ContentScale.FillHeight,
            )
            // Weight 1 gives the text column all the width left after the icon, which bounds the
            // title's marquee and the caption's ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                // The marquee repeats without limit and without pause, and basicMarquee animates
                // only when the title is wider than its space.
                TextHeadingSecondaryBold(
                    title,
                    Modifier
                        .padding(
                            start = LuaDesign.dimensions.itemSpacing,
                            bottom = LuaDesign.dimensions.itemPadding
                        )
                        .basicMarquee(iterations = Int.MAX_VALUE, repeatDelayMillis = 0),
                    themeAttrColor(R.attr.listItemTitleColor),
                )
                // The caption stays on one line with an ellipsis. shouldReadFileCount is passed to
                // the imported placeholder modifier, so its look follows the same flag that
                // triggers the count fetch.
                TextCaption(
                    description,
                    Modifier
                        .padding(start = LuaDesign.dimensions.itemSpacing)
                        .shimmer(shouldReadFileCount),
                    themeAttrColor(R.attr.listItemSubtitleColor),
                    1,
                    TextOverflow.Ellipsis,
                )
            }
        }
    }
}
