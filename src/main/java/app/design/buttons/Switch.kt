/*
 * Wraps the Material 3 switch so every state takes its thumb and track colors from the LuaDesign
 * theme, with all borders transparent. A preview renders sample rows in light and night modes.
 * Each row keeps one local checked state, which an interactive switch writes and a disabled switch
 * only reads.
 */
package app.design.buttons

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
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

@Preview @Preview(uiMode = Configuration.UI_MODE_NIGHT_YES) @Composable
fun SwitchPreview() {
    ActionBarLayout {
        switchPreviewContent()
    }
}

@Composable
internal fun switchPreviewContent() {
    Surface {
        Column {
            // One row starts unchecked and one checked, so both track colors are visible without
            // tapping.
            switchRow(false)
            switchRow(true)
        }
    }
}

// The modifier parameter is not applied to the row; the row always uses its own padding.
@Composable
internal fun switchRow(checked: Boolean, modifier: Modifier = Modifier) {

    // The argument seeds the state only on first composition; remember has no key, so a later
    // change to checked does not reset it.
    var isChecked  by remember {
        mutableStateOf(checked)
    }

    Row(
        modifier = modifier.padding(LuaDesign.dimensions.spacing),
        horizontalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Both switches read the same isChecked, so toggling this one also moves the disabled
        // switch beside it.
        Switch(
            checked = isChecked,
            onCheckedChange = { value: Boolean ->
                isChecked = value
            }
        )

        // disabled sample
        Switch(
            checked = isChecked,
            onCheckedChange = {},
            enabled = false
        )

    }

}

/**
 * The thumb color is the same in all four states, so the enabled track color is what distinguishes
 * checked from unchecked. Disabled switches share one track color, leaving the thumb position as
 * the only cue.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
) {

    androidx.compose.material3.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier!!,
        enabled = enabled,
        colors =
        SwitchDefaults.colors(
            checkedThumbColor     = LuaDesign.colors.switchThumb(),
            checkedTrackColor     = LuaDesign.colors.switchCheckedTrack(),
            checkedBorderColor    = Color.Transparent,

            uncheckedThumbColor   = LuaDesign.colors.switchThumb(),
            uncheckedTrackColor   = LuaDesign.colors.switchUncheckedTrack(),
            uncheckedBorderColor  = Color.Transparent,

            disabledCheckedThumbColor     = LuaDesign.colors.switchThumb(),
            disabledCheckedTrackColor     = LuaDesign.colors.switchDisabledTrack(),
            disabledCheckedBorderColor    = Color.Transparent,

            disabledUncheckedThumbColor   = LuaDesign.colors.switchThumb(),
            disabledUncheckedTrackColor   = LuaDesign.colors.switchDisabledTrack(),
            disabledUncheckedBorderColor  = Color.Transparent,
        ),
    )
}
