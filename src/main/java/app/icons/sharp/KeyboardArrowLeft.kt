/*
 * Builds a filled left-pointing chevron on a 24-unit viewport as a Compose ImageVector on first
 * read, then keeps it in a file-private variable so every later read returns that same instance.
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

/**
 * Deprecated in favour of the AutoMirrored icon; this one sets autoMirror to false, so it is not
 * flipped in right-to-left layouts.
 */
@Deprecated(
    message = "Use the AutoMirrored version at Icons.AutoMirrored.Sharp.KeyboardArrowLeft",
    replaceWith = ReplaceWith("Icons.AutoMirrored.Sharp.KeyboardArrowLeft", "androidx.compose.material.icons.automirrored.sharp.KeyboardArrowLeft")
)
public val Icons.Sharp.`KeyboardArrowLeft`: ImageVector
    get() {
        val cached = _keyboardArrowLeft
        if (cached != null) {
            return cached
        }
        // Traces the chevron outline: inner apex (10.83, 12), arms out to (15.41, 7.41) and
        // (15.41, 16.59), outer apex (8, 12); the inner and outer apexes sit 2.83 apart
        // horizontally, which at 45 degrees is a band 2 units thick.
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(15.41f, 16.59f)
        pathBuilder.lineTo(10.83f, 12.0f)
        pathBuilder.lineToRelative(4.58f, -4.59f)
        pathBuilder.lineTo(14.0f, 6.0f)
        pathBuilder.lineToRelative(-6.0f, 6.0f)
        pathBuilder.lineToRelative(6.0f, 6.0f)
        pathBuilder.lineToRelative(1.41f, -1.41f)
        pathBuilder.close()
        return ImageVector.Builder(name = "Sharp.KeyboardArrowLeft", defaultWidth = Dp(24.0f), defaultHeight =
                Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).addPath(pathData =
                pathBuilder.nodes, pathFillType = DefaultFillType, name = "", fill =
                SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f).build()
            .also { _keyboardArrowLeft = it }
    }

// Built on first access and reused afterwards.
private var _keyboardArrowLeft: ImageVector? = null
