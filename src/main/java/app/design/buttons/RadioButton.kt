/*
 * Supplies a themed radio button and its sample layouts. radioButton wraps the Material 3 control
 * with LuaDesign colors, radioButtonColumn shares one remembered selection index between two of
 * those buttons, and the previews pass prebuilt content lambdas to ActionBarLayout or a Surface.
 */
package app.design.buttons

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.theme.ActionBarLayout
import app.theme.LuaDesign

/**
 * The two annotations render the same content twice, once in the default mode and once in night
 * mode, so the light and dark themes can be compared.
 */
@Composable
@Preview
@Preview(
	uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun radioButtonPreview() {
	ActionBarLayout(content = RadioButtonComposables.radioButtonContent)
}

@Composable
internal fun preview() {
	Surface(content = RadioButtonComposables.radioButtonRowContent)
}

@Composable
fun radioButton(
	checked: Boolean,
	onClick: (() -> Unit)?,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
) {
	// The copy arguments are ordered selected, unselected, disabled selected and disabled
	// unselected, so checked and unchecked share the control color and both disabled states share
	// the disabled color.
	RadioButton(selected = checked,
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		colors = RadioButtonDefaults.colors().copy(LuaDesign.colors.controlColor(),
			LuaDesign.colors.controlColor(),
			LuaDesign.colors.disabledControlColor(),
			LuaDesign.colors.disabledControlColor()))
}

@Composable
fun radioButtonColumn(
	enabled: Boolean,
) {
	// Index of the currently selected radio button
	val selectedButton = remember { mutableIntStateOf(0) }
	Column(verticalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.itemSpacing),
		horizontalAlignment = Alignment.CenterHorizontally) {
		radioButton(
			checked = selectedButton.intValue == 0,
			onClick = { selectedButton.intValue = 0 },
			enabled = enabled
		)
		radioButton(
			checked = selectedButton.intValue == 1,
			onClick = { selectedButton.intValue = 1 },
			enabled = enabled
		)
	}

}
