/*
 * Holds composable lambdas for list item slots, each stored in a val that wraps a private
 * composable, so every caller gets the same lambda instance. The RowScope lambdas fill row slots,
 * while labelsContent and spacerContent take no receiver. spacerContent reuses valueContent and
 * buttonContent as trailing content of two ListItem rows separated by dividers.
 */
package listitem

import app.design.buttons.ButtonPrimary
import app.theme.LuaDesign
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import dividers.Divider
import design.icons.AppIcons

internal object ListItemLambdas {

    val valueContent: @Composable RowScope.() -> Unit =
        { valueComposable() }

    val emptyTrailingContent: @Composable RowScope.() -> Unit =
        { emptyTrailingComposable() }

    val emptyLeadingContent: @Composable RowScope.() -> Unit =
        { emptyLeadingComposable() }

    val buttonContent: @Composable RowScope.() -> Unit =
        { buttonComposable() }

    val labelsContent: @Composable () -> Unit = { labelsComposable() }

    val spacerContent: @Composable () -> Unit = { spacerComposable() }

    @Composable
    private fun RowScope.valueComposable() {
        // The nested Row centres the secondary-coloured text and the chevron vertically against
        // each other.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Value", color = LuaDesign.colors.textSecondary)
            ListItemChevron()
        }
    }

    /**
     * onClick is an empty lambda, so tapping this button has no effect.
     */
    @Composable
    private fun RowScope.buttonComposable() = ButtonPrimary(
        labelText = "Button label doesn't cause overflow but that is okay",
        contentDescription = "Button content description",
        onClick = { },
    )

    /**
     * Emits nothing, so a slot given this lambda is filled but stays blank.
     */
    @Composable
    private fun RowScope.emptyTrailingComposable() {
    }

    @Composable
    private fun RowScope.emptyLeadingComposable() {
    }

    @Composable
    private fun labelsComposable() {
        ListItemPreview()
    }

    @Composable
    private fun spacerComposable() {
        Column {
            Divider()

            // The first row has no onClick and shows the value text with a chevron as its trailing
            // content.
            ListItem(
                icon = AppIcons.Item.iconRes(),
                label = "Label",
                description = "With Chevron",
                trailingContent = valueContent,
            )

            Divider()

            // The second row takes a no-op click handler and puts the primary button in its
            // trailing slot.
            ListItem(
                icon = AppIcons.Item.iconRes(),
                label = "Label",
                description = "With text",
                onClick = {},
                trailingContent = buttonContent,
            )
        }
    }
}
