/*
 * Holds one table of dimension tokens for Compose UI and makes it available through a composition
 * local. Raw tokens for spacing, sizing, border radius and stroke weight hold fixed dp values.
 * Semantic and component values default to those raw tokens through earlier constructor
 * parameters, so each derived default picks up whatever the caller passed for its source.
 * Composables read the current table from LocalLuaDesignDimensions, and a provider can supply an
 * instance with overrides.
 */
package design.dimensions

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A Kotlin default can only refer to parameters declared before it, so each alias must stay below
 * its source, or the class will not compile. Overrides in the constructor cascade:
 * LuaDesignDimensions(spacing200 = 20.dp) makes paddingPageHorizontal 20.dp, and screenPadding
 * 20.dp through it. copy() does not cascade, because it passes the existing property values:
 * copy(spacing200 = 20.dp) leaves paddingPageHorizontal at 16.dp. Some chains run several levels
 * deep. For example, buttonCornerRadius resolves through borderRadiusRegular to borderRadius275,
 * which is 22.dp. borderRadius9999 is 1000.dp, well beyond half the height of typical components,
 * so shapes using it come out fully rounded.
 */
data class LuaDesignDimensions(
    // Spacing
    val spacing000: Dp = 0.dp,
    val spacing025: Dp = 2.dp,
    val spacing050: Dp = 4.dp,
    val spacing075: Dp = 6.dp,
    val spacing100: Dp = 8.dp,
    val spacing125: Dp = 10.dp,
    val spacing150: Dp = 12.dp,
    val spacing200: Dp = 16.dp,
    val spacing250: Dp = 20.dp,
    val spacing300: Dp = 24.dp,
    val spacing350: Dp = 28.dp,
    val spacing400: Dp = 32.dp,
    val spacing500: Dp = 40.dp,
    val spacing600: Dp = 48.dp,
    val spacing700: Dp = 56.dp,
    val spacing800: Dp = 64.dp,
    val spacing900: Dp = 72.dp,
    val spacing1000: Dp = 80.dp,
    val spacing1600: Dp = 128.dp,

    // Sizing
    val sizing100: Dp = 8.dp,
    val sizing200: Dp = 16.dp,
    val sizing250: Dp = 20.dp,
    val sizing300: Dp = 24.dp,
    val sizing400: Dp = 32.dp,
    val sizing500: Dp = 40.dp,
    val sizing550: Dp = 44.dp,
    val sizing600: Dp = 48.dp,
    val sizing700: Dp = 56.dp,
    val sizing800: Dp = 64.dp,
    val sizing1000: Dp = 80.dp,
    val sizing1200: Dp = 96.dp,
    val sizing1600: Dp = 128.dp,

    // Border Radius
    val borderRadius000: Dp = 0.dp,
    val borderRadius025: Dp = 2.dp,
    val borderRadius050: Dp = 4.dp,
    val borderRadius100: Dp = 8.dp,
    val borderRadius275: Dp = 22.dp,
    val borderRadius500: Dp = 40.dp,
    val borderRadius9999: Dp = 1000.dp,

    // Stroke Weight
    val strokeWeight012: Dp = 1.dp,
    val strokeWeight018: Dp = 1.5.dp,
    val strokeWeight025: Dp = 2.dp,
    val strokeWeight050: Dp = 4.dp,
    val strokeWeight100: Dp = 8.dp,

    // PRE-WIRED COMPONENTS
    val paddingPageHorizontal: Dp = spacing200,
    val paddingContainerHorizontal: Dp = spacing200,
    val paddingContainerVertical: Dp = spacing250,
    val paddingButtonHorizontal: Dp = spacing200,
    val paddingButtonVertical: Dp = spacing125,
    val paddingInputHorizontal: Dp = spacing150,
    val paddingInputVertical: Dp = spacing125,

    val spacingContainerHorizontal: Dp = spacing200,
    val spacingContainerVertical: Dp = spacing100,
    val spacingTextVerticalSmall: Dp = spacing050,
    val spacingButtonHorizontal: Dp = spacing100,
    val spacingInputHorizontal: Dp = spacing100,

    val sizingButtonHorizontalMinimum: Dp = sizing1200,
    val sizingIconRegular: Dp = sizing300,
    val sizingIconSmall: Dp = sizing200,
    val sizingTappableMinimum: Dp = sizing550,

    val borderRadiusSmall: Dp = borderRadius100,
    val borderRadiusRegular: Dp = borderRadius275,
    val borderRadiusCircle: Dp = borderRadius9999,

    val strokeWeightRegular: Dp = strokeWeight018,
    val strokeWeightThin: Dp = strokeWeight012,
    val cornerRadius: Dp = borderRadius050,

    // Media lists (folders, list, grid)
    val itemPadding: Dp = spacing100,
    val itemSpacing: Dp = spacing150,
    val paddingSmall: Dp = spacing050,
    val paddingMedium: Dp = spacing100,
    val thumbnailWidth: Dp = 108.dp,
    val thumbnailHeight: Dp = 72.dp,
    val subtitleIconWidth: Dp = sizing300,
    val subtitleIconHeight: Dp = sizing200,
    val subtitleIconPadding: Dp = spacing050,
    val trailingIconBoxWidth: Dp = sizing600,
    val textStartPadding: Dp = spacing200,
    val textBottomPadding: Dp = spacing200,
    val gridItemPadding: Dp = spacing050,

    // Design kit (buttons, list items, dividers, dialogs, text fields, section headers)
    val spacing: Dp = spacing200,
    val spacingSmall: Dp = spacing050,
    val extraSmall: Dp = spacing025,
    val partSpacing: Dp = spacing200,
    val screenPadding: Dp = paddingPageHorizontal,
    val paddingHorizontal: Dp = paddingInputHorizontal,
    val paddingVertical: Dp = paddingInputVertical,
    val horizontalPadding: Dp = paddingContainerHorizontal,
    val verticalPadding: Dp = spacing150,
    val horizontalSpacing: Dp = spacing300,
    val verticalSpacing: Dp = spacing100,
    val startPadding: Dp = sizing500,
    val iconSize: Dp = sizingIconRegular,
    val iconSpacing: Dp = spacing200,
    val horizontalInset: Dp = paddingContainerHorizontal,
    val verticalInset: Dp = spacing150,
    val inlineGap: Dp = spacing100,
    val lineGap: Dp = spacing050,
    val buttonCornerRadius: Dp = borderRadiusRegular,
    val buttonMinWidth: Dp = sizingButtonHorizontalMinimum,
    val buttonMinHeight: Dp = sizingTappableMinimum,
    val buttonHorizontalPadding: Dp = paddingButtonHorizontal,
    val buttonVerticalPadding: Dp = paddingButtonVertical,
    val buttonBorderWidth: Dp = strokeWeightRegular,
    val buttonSpacing: Dp = spacingButtonHorizontal,
    val dividerSmallThickness: Dp = strokeWeightThin,
    val dividerLargeThickness: Dp = strokeWeight100
)

/**
 * With a static local, changing the provided value recomposes the whole subtree under the provider
 * instead of tracking individual reads, so it fits values that rarely change. The default lambda
 * builds a table with every default when no provider is present, so reads outside a provider still
 * return values.
 */
val LocalLuaDesignDimensions = staticCompositionLocalOf { LuaDesignDimensions() }
