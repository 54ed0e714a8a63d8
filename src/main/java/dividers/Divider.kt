/*
 * Draws a horizontal divider whose thickness and color come from theme values chosen by its
 * DividerKind, through two composable extension properties. It also previews the sample content in
 * light and night modes.
 */
package dividers

import android.content.res.Configuration
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.theme.ActionBarLayout
import app.theme.LuaDesign

@Composable
fun renderDivider(
    modifier: Modifier = Modifier,
    kind: DividerKind = DividerKind.SMALL_PRIMARY,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = kind.thickness,
        color = kind.color,
    )
}

/**
 * The two annotations render the same preview twice, once with the default mode and once in night
 * mode.
 */
@Preview()
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun renderPreview() {
    ActionBarLayout(
        content = DividerSamples.content
    )
}

/**
 * The when lists each kind with no else branch, so a new DividerKind value will not compile until
 * it gets a color here.
 */
val DividerKind.color: Color
    @Composable
    get() {
        return when (this) {
            DividerKind.SMALL_PRIMARY -> LuaDesign.colors.dividerSmallPrimary
            DividerKind.LARGE_PRIMARY -> LuaDesign.colors.dividerLargePrimary
        }
    }

/**
 * Like color, this is a composable getter, so it can be read only from composable code such as
 * renderDivider.
 */
val DividerKind.thickness: Dp
    @Composable
    get() {
        return when (this) {
            DividerKind.SMALL_PRIMARY -> LuaDesign.dimensions.dividerSmallThickness
            DividerKind.LARGE_PRIMARY -> LuaDesign.dimensions.dividerLargeThickness
        }
    }
