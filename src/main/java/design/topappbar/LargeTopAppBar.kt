/*
 * Builds a large collapsible top app bar screen by handing off to BaseCollapsibleTopAppBarScaffold
 * with a fixed back-arrow navigation icon, and supplies a sample screen and previews. The caller's
 * title, actions, modifier and page content pass through unchanged; only the navigation icon is
 * set here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package design.topappbar

import android.content.res.Configuration
import design.icons.AppIcons
import app.R as AppResources
import app.theme.ActionBarLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun LargeTopAppBarScaffold(
    title: String,
    actions: ImmutableList<NavBarActionItem>,
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    pageContent: @Composable (PaddingValues) -> Unit,
) {
    // NavIcon receives null as its onClick whenever the caller omits onNavigationClick.
    BaseCollapsibleTopAppBarScaffold(
        title = title,
        navIcon = {
            NavIcon(
                navIconImage = painterResource(AppIcons.Back.iconRes()),
                false,
                contentDescription = "Back",
                onClick = onNavigationClick,
            )
        },
        actions = actions,
        modifier = modifier,
        pageContent = pageContent,
    )
}

@Composable
internal fun showLargePreviewContent() {
    // Sample screen with one settings action that has no click handler, using the shared content
    // slot as its page content.
    LargeTopAppBarScaffold(
        title = stringResource(AppResources.string.title),
        actions = persistentListOf(
            NavBarActionItem(
                icon = AppIcons.Setting.iconRes(),
                contentDescription = "",
            ),
        ),
        pageContent = LargeTopAppBarComposables.contentSlot,
    )
}

/**
 * Rendered twice, once in the default UI mode and once in night mode, each inside ActionBarLayout.
 */
@Composable
@Preview
@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
fun LargeTopAppBarPreview() {
    ActionBarLayout(
        actionBar = LargeTopAppBarComposables.actionsSlot,
    )
}
