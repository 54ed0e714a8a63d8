/*
 * Lets a screen turn media loading placeholders on or off for a whole subtree, or per element.
 * MediaPlaceholderProvider stores a flag in a composition local whose default is false. The first
 * mediaPlaceholder overload reads that flag, and the second takes it as an argument. When the flag
 * is on, both overloads draw a theme-colored placeholder with a fading highlight. When it is off,
 * they add nothing.
 */
package F4

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import app.R
import app.functions.ComposableContent
import app.theme.LuaDesign
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder

// Whether media placeholders are shown; hidden unless a provider says otherwise
val LocalMediaPlaceholder: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

@Composable
fun MediaPlaceholderProvider(
    visible: Boolean,
    content: ComposableContent
) {
    // Nested providers override the value only for their own content, so inner subtrees can differ
    // from outer ones.
    CompositionLocalProvider(LocalMediaPlaceholder provides visible, content = content)
}

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.mediaPlaceholder(shape: Shape? = null): Modifier = composed{

    // The value is read inside composed, so each element gets the nearest provider above its own
    // position.
    val placeholderVisible = LocalMediaPlaceholder.current

    when (placeholderVisible) {
        // Both colors come from theme attributes. If the theme lacks them, colorAttr yields
        // Color.Unspecified.
        true ->
            Modifier.placeholder(
                visible = true,
                color = colorAttr(R.attr.basePlaceholderColor),
                highlight = PlaceholderHighlight.fade(
                    highlightColor = colorAttr(
                        R.attr.basePlaceholderHighlightColor
                    )
                ),
                shape = shape ?: RoundedCornerShape(LuaDesign.dimensions.cornerRadius)
            )
        // Returning the empty Modifier means composed adds nothing to the receiver's chain.
        false -> Modifier
    }
}

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.mediaPlaceholder(visible: Boolean, shape: Shape? = null): Modifier = composed{
    // This overload ignores LocalMediaPlaceholder, so callers can show a placeholder outside any
    // provider.
    when (visible) {
        true ->
            Modifier.placeholder(
                visible = visible,
                color = colorAttr(R.attr.basePlaceholderColor),
                highlight = PlaceholderHighlight.fade(
                    highlightColor = colorAttr(
                        R.attr.basePlaceholderHighlightColor
                    )
                ),
                shape = shape ?: RoundedCornerShape(LuaDesign.dimensions.cornerRadius)
            )
        false -> Modifier
    }
}
