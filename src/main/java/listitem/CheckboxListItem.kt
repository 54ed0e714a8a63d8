/*
 * Renders a label row with a trailing checkbox and previews it in light and dark modes.
 * CheckboxListItem keeps no state of its own: the caller passes checked and gets the requested new
 * value through onCheckedChange. The box changes only when the caller passes that value back. The
 * preview wraps sample content in the app theme and a Surface.
 */
package listitem

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import app.design.buttons.Checkbox
import ms.dev.design.placeholder.placeholder
import app.theme.ActionBarLayout as AppTheme
import typography.bodyRegularPrimary

@Composable
fun CheckboxListItem(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    description: String? = null,
    textStyle: TextStyle = bodyRegularPrimary,
    @DrawableRes leadingIcon: Int? = null,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // The toggleable modifier and onClick both pass !checked, so checked true yields false. With a
    // null callback, the modifier gets an empty lambda and onClick does nothing. The trailing
    // Checkbox gets a null callback, so it only shows state.
    ListItem(
        modifier = modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = onCheckedChange ?: {}
        ),
        onClick = { onCheckedChange?.invoke(!checked) },
        enabled = enabled,
        leadingContent = leadingIcon?.let {
            {
                // Built only when leadingIcon is non-null; otherwise the leading slot is null.
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.placeholder(CircleShape),
                )
            }
        },
        trailingContent = {
            Checkbox(
                checked = checked,
                onCheckedChange = null, // handled by ListItem
                modifier = Modifier.placeholder(),
                enabled = enabled,
            )
        },
        content ={
            stackedLabelDescriptionText(
                label = label,
                description = description,
                labelStyle = textStyle,
            )
        },
    )
}

@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
internal fun CheckboxListItemPreview() {
    AppTheme {
        checkboxPreviewContent()
    }
}

@Composable
internal fun checkboxPreviewContent() {
    Surface {
        // Fixed sample values with no callback, so tapping the preview row changes nothing.
        CheckboxListItem(
            label = "Label",
            description = "Description",
            checked = true,
        )
    }
}
