/*
 * Defines ready-made composable lambdas that show CheckboxListItem variants. One is a default that
 * calls checkboxPreviewContent. Another is a column of three checkbox rows, each followed by a
 * Divider. The third wraps that column in PlaceholderProvider. Every row in the column keeps its
 * own remembered checked flag, which starts as true.
 */
package listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import dividers.Divider
import design.icons.AppIcons
import app.theme.text.TextStyles
import ms.dev.design.placeholder.PlaceholderProvider

internal object CheckboxListItemSingletons {
    val lambdaCheckboxItemDefault: @Composable () -> Unit = {
        checkboxPreviewContent()
    }

    val lambdaCheckboxItemsColumn: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row remembers its own flag, so toggling one row leaves the others unchanged.
            // The callback ignores the value it receives and flips the current flag, so true
            // becomes false on the first tap.
            var isChecked by remember { mutableStateOf(true) }
            CheckboxListItem(
                label = "CheckboxListItem",
                checked = isChecked,
                onCheckedChange = { isChecked = !isChecked },
                description = "Description",
                textStyle = TextStyles.getBodyStyle(),
                leadingIcon = AppIcons.Item.iconRes()
            )
            // This row and the next one differ only in description and textStyle, so body and
            // caption text can be compared side by side.
            Divider()
            var isCaptionChecked by remember { mutableStateOf(true) }
            CheckboxListItem(
                label = "CheckboxListItem",
                checked = isCaptionChecked,
                onCheckedChange = { isCaptionChecked = !isCaptionChecked },
                description = "Description CaptionStyle",
                textStyle = TextStyles.getCaptionStyle(),
                leadingIcon = AppIcons.Item.iconRes()
            )
            Divider()
            var isNoIconChecked by remember { mutableStateOf(true) }
            // This row leaves out leadingIcon, so it shows the layout with the icon slot left at
            // its default.
            CheckboxListItem(
                label = "CheckboxListItem",
                checked = isNoIconChecked,
                onCheckedChange = { isNoIconChecked = !isNoIconChecked },
                description = "No icon",
                textStyle = TextStyles.getCaptionStyle(),
            )
            Divider()
        }
    }

    /**
     * Reuses the column lambda as content instead of repeating it, with placeholderEnabled set to
     * false.
     */
    val lambdaCheckboxItemBox: @Composable () -> Unit = {
        PlaceholderProvider(
            placeholderEnabled = false,
            content = lambdaCheckboxItemsColumn
        )
    }
}
