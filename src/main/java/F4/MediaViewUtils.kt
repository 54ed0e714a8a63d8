/*
 * Resolves a theme color attribute into a Compose Color for the current context, or returns
 * defaultColor when the theme does not define it.
 */
package F4

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun colorAttr(
    @AttrRes attr: Int,
    defaultColor: Color = Color.Unspecified
): Color {

    val context = LocalContext.current
    // One TypedValue is kept per attr across recompositions. resolveAttribute overwrites it on
    // each call.
    val typedValue = remember(attr) { TypedValue() }
    return if (context.theme.resolveAttribute(attr, typedValue, true)) {
        Color(typedValue.data)
    } else {
        defaultColor
    }
}
