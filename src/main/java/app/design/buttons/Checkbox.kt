/*
 * A themed wrapper over the Material3 checkbox, plus a preview. checkboxRow remembers one checked
 * value that is shared by an enabled box, which changes it, and a disabled box, which only shows
 * it. previewContent puts a single row, starting unchecked, on a Surface. CheckboxPreview wraps
 * that row in ActionBarLayout and renders it in light and dark mode.
 */
package app.design.buttons

import android.content.res.Configuration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import app.theme.ActionBarLayout
import app.theme.LuaDesign

/**
 * Both annotations render the same content and differ only in uiMode.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable fun CheckboxPreview(){
    ActionBarLayout {
        previewContent()
    }
}

@Composable internal fun checkboxRow(
    checked: Boolean
)
{
    // Seeded from checked once; later changes to checked are ignored while this row stays
    // composed.
    var isChecked by remember {
        mutableStateOf(checked)
    }

    // LuaDesign spacing pads the whole row, and the boxes start at the leading edge with no extra
    // gap set between them.
    Row(
        modifier = Modifier
            .padding(
                LuaDesign.dimensions.spacing
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Toggling the enabled checkbox updates isChecked, which both boxes read.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { isChecked = it },
            enabled = true,
        )


        // Disabled sample that reads the same state as the enabled box.
        Checkbox(
            checked = isChecked,
            onCheckedChange = null,
            enabled = false,
        )

    }
}

@Composable
internal fun previewContent() {
    Surface {
        // Starts unchecked; in an interactive preview, tapping the enabled box checks both boxes
        // at once.
        checkboxRow(false)
    }
}


/**
 * modifier is passed on with !!, so null throws NullPointerException. The default
 * interactionSource is remembered inside each call, so every checkbox keeps its own press state.
 */
@Composable fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
) {

    // Colours start from CheckboxDefaults.colors() and override the listed slots. The unchecked
    // box and checkmark are transparent, so an empty box shows only its accent border. Every
    // disabled box and border uses the disabledCheckbox colour, except the transparent disabled
    // unchecked box.
    androidx.compose.material3.Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier!!,
        enabled = enabled,
        colors =
        CheckboxDefaults.colors().copy(
            checkedCheckmarkColor   = LuaDesign.colors.checkmark(),
            checkedBoxColor         = LuaDesign.colors.checkboxAccent(),
            checkedBorderColor      = LuaDesign.colors.checkboxAccent(),

            uncheckedCheckmarkColor = Color.Transparent,
            uncheckedBoxColor       = Color.Transparent,
            uncheckedBorderColor    = LuaDesign.colors.checkboxAccent(),

            disabledCheckedBoxColor         = LuaDesign.colors.disabledCheckbox(),
            disabledUncheckedBoxColor       = Color.Transparent,
            disabledBorderColor             = LuaDesign.colors.disabledCheckbox(),
            disabledUncheckedBorderColor    = LuaDesign.colors.disabledCheckbox(),
            disabledIndeterminateBorderColor= LuaDesign.colors.disabledCheckbox(),
            disabledIndeterminateBoxColor   = LuaDesign.colors.disabledCheckbox()
        ),
        interactionSource = interactionSource,
    )

}
