/*
 * Builds a list row with a label, an optional description, an optional leading image and a
 * trailing Switch, where the whole row toggles the value. The caller owns the checked state: the
 * row only receives checked and reports the inverted value through onCheckedChange. The Switch
 * itself gets a null callback, so it only mirrors the state. A private sample and two previews
 * show the row inside Surface and ActionBarLayout.
 */
package listitem

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.design.buttons.Switch
import design.icons.AppIcons
import app.theme.ActionBarLayout
import app.theme.text.TextStyles
import ms.dev.design.placeholder.placeholder

@Composable
fun SwitchListItem(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    description: String? = null,
    textStyle: TextStyle = TextStyles.getBodyStyle(),
    @DrawableRes leadingIcon: Int? = null,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null
){
    // toggleable gives the row Switch semantics and honours enabled. When onCheckedChange is null,
    // an empty lambda stands in, so the row still has a toggle action that does nothing.
    ListItem(
        // The whole row toggles the switch
        modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = onCheckedChange ?: {}
        ),
        onClick = {
            onCheckedChange?.invoke(!checked)
        },
        enabled = enabled,
        leadingContent = if (leadingIcon != null) {
            {
                Image(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = "",
                    modifier = Modifier.placeholder(CircleShape),
                )
            }
        } else null,
        content ={
                   stackedLabelDescriptionText(
                       label = label,
                       description = description,
                       labelStyle= textStyle
                   )
        },
        trailingContent = {
                  Switch(
                      checked = checked,
                      onCheckedChange = null,
                      modifier = Modifier.placeholder(),
                      enabled = enabled
                  )
        }
    )
}

private object SwitchListItemSamples{
    /**
     * The sample passes a no-op callback with checked = false, so the preview always shows the
     * switch off.
     */
    val spacerPreview: @Composable () -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
        SwitchListItem(
            leadingIcon = AppIcons.Item.iconRes(),
            onCheckedChange = {},
            checked = false,
            label = "SwitchListItem",
            description = "Description"
        )
    }
}

@Composable
private fun PreviewContent()=
    Surface {
        SwitchListItemSamples.spacerPreview.invoke()
    }

/**
 * Two previews render the same content, one in the default mode and one in night mode.
 */
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SwitchListItemPreview()= ActionBarLayout { PreviewContent() }
