/*
 * Builds a single-line top app bar and a Scaffold that hosts it, plus a preview of the pair.
 * SmallTopAppBarScaffold passes its bar parameters unchanged to SmallTopAppBar in the Scaffold's
 * topBar slot, and hands the Scaffold's inner padding to pageContent. SmallTopAppBar stacks a
 * Material 3 TopAppBar, coloured from LuaDesign.colors, above an optional divider. The preview
 * calls go from DefaultAppBarPreview to showSmallPreviewContent to SmallTopAppBarScaffold.
 */
package design.topappbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import app.theme.ActionBarLayout
import app.theme.LuaDesign
import dividers.Divider
import design.icons.AppIcons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.R as AppResources

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults.topAppBarColors are experimental
 * Material 3 APIs; the default description is read with stringResource, so it is resolved during
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmallTopAppBar(
    title: String,
    onNavigationClick: (() -> Unit)? = null,
    navigationIcon: AppIcons? = AppIcons.Back,
    navigationIconDescription: String? = stringResource(AppResources.string.btn_back),
    actions: ImmutableList<NavBarActionItem> = persistentListOf(),
    showDivider: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is cut to one line with an ellipsis, and a null navigationIcon leaves the
        // navigation slot empty; containerColor and scrolledContainerColor share one value, so the
        // bar keeps its colour when content scrolls under it.
        TopAppBar(
            title = {
                Text(
                    title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            navigationIcon = {
                if (navigationIcon != null)
                    NavIcon(
                        navIconImage = painterResource(navigationIcon.iconRes()),
                        enabled = false,
                        contentDescription = navigationIconDescription,
                        onClick = onNavigationClick
                    )
            },
            actions = {
                actions.forEach {
                    // One ActionButton is emitted per item in list order, so an empty list shows
                    // no actions.
                    ActionButton(action = it)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = LuaDesign.colors.appBarBackground,
                scrolledContainerColor = LuaDesign.colors.appBarBackground,
                navigationIconContentColor = LuaDesign.colors.iconPrimary,
                titleContentColor = LuaDesign.colors.textPrimary,
                actionIconContentColor = LuaDesign.colors.iconPrimary
            )
        )
        // The divider sits inside the same Column as the bar, so it counts toward the topBar
        // height that the Scaffold reserves.
        if (showDivider)
            Divider.renderDivider()
    }
}

@Composable
fun SmallTopAppBarScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    navigationIcon: AppIcons? = AppIcons.Back,
    navigationIconDescription: String? = stringResource(AppResources.string.btn_back),
    actions: ImmutableList<NavBarActionItem> = persistentListOf(),
    showDivider: Boolean = true,
    pageContent: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SmallTopAppBar(
                title = title,
                onNavigationClick = onNavigationClick,
                navigationIcon = navigationIcon,
                navigationIconDescription = navigationIconDescription,
                actions = actions,
                showDivider = showDivider
                )
        }
    ) {
        // This padding reserves space for the top bar, and pageContent must apply it or its
        // content draws under the bar.
        pageContent(it)
    }
}

@Composable
@Preview
@Preview(name = "Dark Mode", uiMode = 32)
fun DefaultAppBarPreview() {

    // The two @Preview annotations render this content twice, and the second render is named Dark
    // Mode.
    ActionBarLayout { showSmallPreviewContent() }
}

@Composable
internal fun showSmallPreviewContent() = SmallTopAppBarScaffold(
    title = stringResource(AppResources.string.title),
    onNavigationClick = null,
    actions = persistentListOf(NavBarActionItem(AppIcons.Setting.iconRes(), onClickAction = null, contentDescription = ""))
) {
    // The empty Row only applies the Scaffold padding, so the preview shows just the bar.
    Row(
        modifier = Modifier.padding(it),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) { }
}
