/*
 * Builds a collapsing large top app bar for Compose screens. BaseCollapsibleTopAppBarScaffold
 * checks the action count, remembers the bar state and derives one exit-until-collapsed scroll
 * behavior, which it attaches to the Scaffold's nested scroll and passes down to
 * BaseLargeTopAppBar and to the caller's nav icon lambda. BaseLargeTopAppBar shows the title on
 * one ellipsized line and one ActionButton per NavBarActionItem. A divider under the bar fades in
 * as the bar collapses.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package design.topappbar

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import app.theme.ActionBarLayout
import app.theme.LuaDesign
import app.R as AppResources
import dividers.Divider
import design.icons.AppIcons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The scrollBehavior passed here must be the one whose nestedScrollConnection is attached to the
 * scrolling content, or the bar never collapses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseLargeTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    title: String,
    navIcon: @Composable (scrollBehavior: TopAppBarScrollBehavior) -> Unit,
    actions: ImmutableList<NavBarActionItem>,
    modifier: Modifier = Modifier,
) {
    // The container and scrolled container colors are both surface, so the bar keeps one color
    // while collapsing; the scaffold's divider marks the collapsed state instead.
    LargeTopAppBar(
        title = {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        },
        navigationIcon = {
            navIcon(scrollBehavior)
        },
        actions = {
            actions.forEach { action ->
                ActionButton(action)
            }
        },
        colors =
            TopAppBarDefaults.largeTopAppBarColors(
                containerColor = LuaDesign.colors.surface,
                scrolledContainerColor = LuaDesign.colors.surface,
                navigationIconContentColor = LuaDesign.colors.onSurface,
                titleContentColor = LuaDesign.colors.onSurfaceVariant,
                actionIconContentColor = LuaDesign.colors.onSurface,
            ),
        modifier = modifier,
        scrollBehavior = scrollBehavior,
    )
}

// Preview
@Preview
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BaseTopAppBarPreview() {
    ActionBarLayout.Layout {
        showPreviewContent()
    }
}

/**
 * Enforced by the require in BaseCollapsibleTopAppBarScaffold: a list of four items throws
 * IllegalArgumentException during composition.
 */
const val MAX_ACTIONS = 3

@Composable
fun NavIcon(
    navIconImage: Painter,
    enabled: Boolean,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The enabled flag only picks colors: enabled gives an onSurface container with primary
    // content, and disabled gives an unspecified container with onSurfaceVariant content. It is
    // not passed to IconButton, so the button stays clickable either way.
    val activeNavIconColor: Color = if (enabled) LuaDesign.colors.onSurface else Color.Unspecified
    val topBarColor: Color = if (enabled) LuaDesign.colors.primary else LuaDesign.colors.onSurfaceVariant
    IconButton(
        onClick = onClick ?: { },
        modifier = modifier,
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = activeNavIconColor,
                contentColor = topBarColor,
            ),
        content = {
            Icon(
                painter = navIconImage,
                contentDescription = contentDescription,
            )
        },
    )
}

@Composable
internal fun showPreviewContent() {
    // Preview data with a single action item, which stays within MAX_ACTIONS.
    val title = stringResource(AppResources.string.title)
    val actions =
        persistentListOf(
            NavBarActionItem(AppIcons.Setting.iconRes(), null, "Settings"),
        )

    BaseCollapsibleTopAppBarScaffold(
        title = title,
        navIcon = { },
        actions = actions,
        pageContent = { },
    )
}

@Composable
fun ActionButton(
    action: NavBarActionItem,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = action.onClickAction ?: { },
        modifier = modifier,
        content = {
            Icon(
                painter = painterResource(action.icon),
                contentDescription = action.contentDescription,
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseCollapsibleTopAppBarScaffold(
    title: String,
    navIcon: @Composable (scrollBehavior: TopAppBarScrollBehavior) -> Unit,
    actions: ImmutableList<NavBarActionItem>,
    modifier: Modifier = Modifier,
    pageContent: @Composable (innerPadding: PaddingValues) -> Unit,
) {
    // Zero to three actions pass this check; more fail before any state is remembered.
    require(actions.size <= MAX_ACTIONS) {
        "The NavBar does not support more than $MAX_ACTIONS action items"
    }

    val appBarState = rememberTopAppBarState()
    // The canScroll lambda always returns true, so scroll events are always allowed to collapse or
    // expand the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(appBarState, { true })

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                BaseLargeTopAppBar(scrollBehavior, title, navIcon, actions)
                Divider.renderDivider(
                    modifier =
                        Modifier.graphicsLayer {
                            // collapsedFraction runs from 0 when expanded to 1 when collapsed, so
                            // at half collapse the divider draws at alpha 0.5. Reading it inside
                            // graphicsLayer updates only the layer, not the composition.
                            alpha = scrollBehavior.state.collapsedFraction
                        },
                )
            }
        },
        content = { innerPadding ->
            pageContent(innerPadding)
        },
    )
}
