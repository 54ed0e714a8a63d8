/*
 * Exposes two composable lambdas that render switch list item samples. One delegates to
 * SwitchListItemPreview; the other stacks three SwitchListItem rows in a Column, each bound to its
 * own remembered boolean.
 */
package listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import design.icons.AppIcons
import typography.BodyStyle as bodyStyle
import typography.captionTextStyle as captionStyle

/**
 * Shared composable lambdas for the SwitchListItem samples.
 */
object SwitchListItemLambdas {

    /**
     * The lambdas are stored as values so callers can pass them around as content without calling
     * the private composables directly.
     */
    val spacerPreview: @Composable () -> Unit = { SpacerPreview() }
    val switchListPreview: @Composable () -> Unit = { SwitchListPreview() }

    @Composable
    private fun SpacerPreview() {
        SwitchListItemPreview()
    }

    // Three toggleable items: body style with icon, caption style with icon, and no icon.
    @Composable
    private fun SwitchListPreview() {
        // Each row gets separate state, all starting checked; remember keeps the values across
        // recompositions, so toggling one row leaves the others unchanged.
        var first by remember { mutableStateOf(true) }
        var second by remember { mutableStateOf(true) }
        var third by remember { mutableStateOf(true) }

        Column {
            // The handler inverts the stored value, so each toggle flips true to false and back,
            // and the state change causes the row to recompose.
            SwitchListItem(
                label = "CheckedListItem",
                checked = first,
                description = "Description",
                textStyle = bodyStyle,
                leadingIcon = AppIcons.Item.iconRes(),
                onCheckedChange = { first = !first },
            )
            SwitchListItem(
                label = "CheckedListItem",
                checked = second,
                description = "Description CaptionStyle",
                textStyle = captionStyle,
                leadingIcon = AppIcons.Item.iconRes(),
                onCheckedChange = { second = !second },
            )
            // leadingIcon is omitted here, so this row uses the parameter's default.
            SwitchListItem(
                label = "CheckedListItem",
                checked = third,
                description = "No Icon",
                textStyle = bodyStyle,
                onCheckedChange = { third = !third },
            )
        }
    }
}
