/*
 * Builds a filled upward chevron on a 24-unit viewport as a Compose ImageVector on first read and
 * caches it for every later read.
 */
package app.icons.sharp

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.Icons

public val Icons.Sharp.`KeyboardArrowUp`: ImageVector
    get() {
        val cached = _keyboardArrowUp
        if (cached != null) {
            return cached
        }
        // Outline runs from (7.41, 15.41) up to the inner apex (12, 10.83), down to (16.59,
        // 15.41), then back through (18, 14), the outer apex (12, 8) and (6, 14); each 1.41 step
        // on both axes is a diagonal of about 2 units.
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(7.41f, 15.41f)
        pathBuilder.lineTo(12.0f, 10.83f)
        pathBuilder.lineToRelative(4.59f, 4.58f)
        pathBuilder.lineTo(18.0f, 14.0f)
        pathBuilder.lineToRelative(-6.0f, -6.0f)
        pathBuilder.lineToRelative(-6.0f, 6.0f)
        pathBuilder.lineToRelative(1.41f, 1.41f)
        pathBuilder.close()
        // Black fill with no stroke; autoMirror is false, so the arrow keeps its direction in
        // right-to-left layouts.
        return ImageVector.Builder(name = "Sharp.KeyboardArrowUp", defaultWidth = Dp(24.0f), defaultHeight =
                Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).addPath(pathData =
                pathBuilder.nodes, pathFillType = DefaultFillType, name = "", fill =
                SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f).build()
            .also { _keyboardArrowUp = it }
    }

// Built on first access and reused afterwards.
private var _keyboardArrowUp: ImageVector? = null
