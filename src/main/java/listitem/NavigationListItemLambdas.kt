/*
 * Exposes three composable lambdas for navigation list items, each backed by a private composable.
 * The labels content stacks two NavigationListItem rows, the first without and the second with a
 * leading icon. The switch content renders that same labels content inside PlaceholderProvider
 * with placeholders turned off.
 */
package listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import dividers.Divider
import design.icons.AppIcons
import ms.dev.design.placeholder.PlaceholderProvider

internal object NavigationListItemLambdas {

    @Composable
    private fun navigationLabelsComposable() {
        Column {
            NavigationListItem(
                label = "Label",
                leadingIconId = null,
                supportingText = "Description",
            )
            Divider()
            NavigationListItem(
                label = "Label",
                leadingIconId = AppIcons.Item.iconRes(),
                supportingText = "Caption",
            )
        }
    }

    @Composable
    private fun navigationTextComposable() {
        showButtonRow()
    }

    @Composable
    private fun navigationSwitchComposable() {
        // navigationLabelsContent is declared below, but it is read only when this composable
        // runs, after the object's vals are initialised, so it is not null here.
        PlaceholderProvider(placeholderEnabled = false, content = navigationLabelsContent)
    }

    val navigationTextContent: @Composable () -> Unit = {
        navigationTextComposable()
    }

    val navigationLabelsContent: @Composable () -> Unit = {
        navigationLabelsComposable()
    }

    val navigationSwitchContent: @Composable () -> Unit = {
        navigationSwitchComposable()
    }
}
