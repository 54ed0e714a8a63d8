package listitem

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import ms.dev.design.placeholder.placeholder
import app.theme.ActionBarLayout as ActionBar
import typography.defaultTextStyle

/**
 * A list item for navigating into content using a link.
 *
 * @param label Text for the list item.
 * @param modifier The [Modifier] template for the list item.
 * @param leadingIconId The id of the icon in the leading position, or null for none.
 * @param supportingText Optional text for the supporting description.
 * @param textStyle Optional text style to apply to the text description.
 * @param selected True to display a progress indicator in the trailing position.
 * @param enabled True if clickable or false to disable interaction.
 * @param onClick Optional action for the list item.
 */
@Composable
fun NavigationListItem(
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    @DrawableRes leadingIconId: Int? = null,
    supportingText: AnnotatedString? = null,
    textStyle: TextStyle? = defaultTextStyle(),
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // leadingContent is null rather than an empty lambda when leadingIconId is null, and that
    // check lets the lambda use leadingIconId as a non-null Int. trailingContent, by contrast, is
    // always passed and stays empty unless selected is true.
    ListItem(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        role = Role.Button,
        leadingContent = if (leadingIconId == null) null else { {
            Image(
                painter = painterResource(id = leadingIconId),
                contentDescription = "",
                modifier = Modifier.placeholder(CircleShape),
            )
        } },
        trailingContent = {
            if (selected) ProgressIndicator()
        },
        content = {
            stackedLabelDescription(
                label = label,
                description = supportingText,
                labelStyle = textStyle ?: defaultTextStyle()
            )
        }
    )
}

/**
 * A list item for navigating into content using a link.
 *
 * @param label Text for the list item.
 * @param modifier The [Modifier] template for the list item.
 * @param leadingIconId The id of the icon in the leading position, or null for none.
 * @param supportingText Optional text for the supporting description.
 * @param textStyle Optional text style to apply to the text description.
 * @param selected True to display a progress indicator in the trailing position.
 * @param enabled True if clickable or false to disable interaction.
 * @param onClick Optional action for the list item.
 */
@Composable
fun NavigationListItem(
    label: String,
    modifier: Modifier = Modifier,
    @DrawableRes leadingIconId: Int? = null,
    supportingText: String? = null,
    textStyle: TextStyle? = defaultTextStyle(),
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // This overload only wraps plain strings in AnnotatedString. A null supportingText stays null
    // instead of becoming an empty AnnotatedString, so StackedLabelDescription gets no sub-label.
    NavigationListItem(
        label = AnnotatedString(label),
        modifier = modifier,
        leadingIconId = leadingIconId,
        supportingText = if (supportingText == null) null else AnnotatedString(supportingText),
        textStyle = textStyle,
        selected = selected,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Both annotations render the same content, once in the default mode and once with the night UI
 * mode.
 */
@Preview("Light Mode")
@Preview("Dark Mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun ButtonsPreview() {
    ActionBar {
        showButtonRow()
    }
}

@Composable
internal fun showButtonRow() {
    // Surface supplies the theme's background and content colors, so the rows read correctly in
    // both previews.
    Surface {
        Column {
            // The three rows show the disabled, the default enabled and the selected states, with
            // the progress indicator in the last one.
            NavigationListItem(label = "Label",
                               supportingText = "Supporting text",
                               enabled = false)
            NavigationListItem(label = "Label",
                               supportingText = "Supporting text")
            NavigationListItem(label = "Label",
                               supportingText = "Supporting text",
                               selected = true)
        }
    }
}
