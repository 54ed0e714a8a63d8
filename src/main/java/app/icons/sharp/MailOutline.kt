/*
 * Builds a filled envelope outline on a 24-unit viewport as a Compose ImageVector, caching it
 * after the first read, from three subpaths whose opposing windings cut holes.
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

public val Icons.Sharp.`MailOutline`: ImageVector
    get() {
        val cached = _mailOutline
        if (cached != null) {
            return cached
        }
        // First subpath fills the outer box from x 2 to 22 and y 4 to 20.
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(22.0f, 4.0f)
        pathBuilder.lineTo(2.01f, 4.0f)
        pathBuilder.lineTo(2.0f, 20.0f)
        pathBuilder.horizontalLineToRelative(20.0f)
        pathBuilder.lineTo(22.0f, 4.0f)
        pathBuilder.close()
        // Second subpath, wound the opposite way, cuts the inner window from y 8 to 18 under the
        // default nonzero fill, its top edge dipping to a V at (12, 13).
        pathBuilder.moveTo(20.0f, 18.0f)
        pathBuilder.lineTo(4.0f, 18.0f)
        pathBuilder.lineTo(4.0f, 8.0f)
        pathBuilder.lineToRelative(8.0f, 5.0f)
        pathBuilder.lineToRelative(8.0f, -5.0f)
        pathBuilder.verticalLineToRelative(10.0f)
        pathBuilder.close()
        // Third subpath, also reversed, cuts the triangle between (4, 6), (20, 6) and (12, 11),
        // leaving a V-shaped flap band 2 units tall above the window.
        pathBuilder.moveTo(12.0f, 11.0f)
        pathBuilder.lineTo(4.0f, 6.0f)
        pathBuilder.horizontalLineToRelative(16.0f)
        pathBuilder.lineToRelative(-8.0f, 5.0f)
        pathBuilder.close()
        return ImageVector.Builder(name = "Sharp.MailOutline", defaultWidth = Dp(24.0f), defaultHeight = Dp(24.0f),
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).addPath(pathData =
                pathBuilder.nodes, pathFillType = DefaultFillType, name = "", fill =
                SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f).build()
            .also { _mailOutline = it }
    }

// Built on first access and reused afterwards.
private var _mailOutline: ImageVector? = null
