@file:JvmName("TextStyleBuilders")

package app.theme.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/*
 * For TextStyles (Java): TextStyle's and LineHeightStyle's constructors take Kotlin value classes
 * and defaults, so Java can't call them.
 */

/** Line height centred on the text, with no trimming of the first or last line. */
fun centeredLineHeightStyle(): LineHeightStyle =
    LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)

@JvmName("textStyle")
fun textStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    lineHeight: TextUnit,
    lineHeightStyle: LineHeightStyle,
    textDecoration: TextDecoration?,
): TextStyle = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    lineHeight = lineHeight,
    lineHeightStyle = lineHeightStyle,
    textDecoration = textDecoration,
)
