// Stand-in for Accompanist Placeholder (com.google.accompanist:accompanist-placeholder), which is
// not served here: the members the project calls. A visible placeholder hides the content and
// draws the shape in its colour, with the highlight colour laid over it (no animation).
package com.google.accompanist.placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/** What is drawn over a placeholder. */
interface PlaceholderHighlight {
    val color: Color

    companion object
}

private class Fade(override val color: Color) : PlaceholderHighlight

/** A highlight of [highlightColor] over the placeholder. */
fun PlaceholderHighlight.Companion.fade(highlightColor: Color): PlaceholderHighlight = Fade(highlightColor)

fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = if (!visible) this else drawWithContent {
    val outline = shape.createOutline(size, layoutDirection, this)
    drawOutline(outline, color)
    highlight?.let { drawOutline(outline, it.color, alpha = 0.5f) }
}
