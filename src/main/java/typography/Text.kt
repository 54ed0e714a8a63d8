/*
 * Each public composable picks a MaterialTheme typography slot and hands it to StyledText, which
 * draws one material3 Text. The caller's modifier, color, line limit and overflow go along with
 * it. The style is read during composition, so a theme change restyles the text. By default the
 * color is Unspecified, so Text takes its color from the style or the surrounding content color.
 * Any number of lines is allowed, and overflowing text is clipped.
 */
package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/** Body text of list rows and sheets. */
@Composable
fun TextBody(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = StyledText(text, modifier, color, maxLines, overflow, MaterialTheme.typography.bodyMedium)

/** Small secondary text under a title. */
@Composable
fun TextCaption(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = StyledText(text, modifier, color, maxLines, overflow, MaterialTheme.typography.bodySmall)

/** The title of a row. */
@Composable
fun TextHeadingPrimary(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = StyledText(text, modifier, color, maxLines, overflow, MaterialTheme.typography.titleMedium)

/** A smaller, bold title. */
@Composable
fun TextHeadingSecondaryBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = StyledText(text, modifier, color, maxLines, overflow,
    MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))

/**
 * The one place the arguments reach Text. The bold heading passes a copy of titleSmall, so the
 * theme's own titleSmall is not changed.
 */
@Composable
private fun StyledText(
    text: String,
    modifier: Modifier,
    color: Color,
    maxLines: Int,
    overflow: TextOverflow,
    style: TextStyle,
) = Text(text = text, modifier = modifier, color = color, maxLines = maxLines, overflow = overflow, style = style)
