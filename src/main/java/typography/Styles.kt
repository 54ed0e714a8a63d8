/*
 * The top-level vals fetch their style once, when this file's class first loads. defaultTextStyle
 * asks TextStyles again on every call.
 */
package typography

import androidx.compose.ui.text.TextStyle
import app.theme.text.TextStyles

/* The kit's text styles (app.theme.text.TextStyles) under the names its composables use. */

val BodyStyle: TextStyle = TextStyles.getBodyStyle()
/**
 * The same body style as BodyStyle, under a second name.
 */
val bodyRegularPrimary: TextStyle = TextStyles.getBodyStyle()
val captionTextStyle: TextStyle = TextStyles.getCaptionStyle()
val ButtonTextStyle: TextStyle = TextStyles.getLabelStyle()
val LargeHeadingStyle: TextStyle = TextStyles.getTitleStyle()
val SmallHeadingStyle: TextStyle = TextStyles.getSubtitleStyle()

fun defaultTextStyle(): TextStyle = TextStyles.getBodyStyle()
