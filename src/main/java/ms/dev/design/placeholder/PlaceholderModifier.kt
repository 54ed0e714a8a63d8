/*
 * Draws a fading placeholder over a composable and blocks presses to whatever lies beneath it. One
 * modifier reads the PlaceholderEnabled composition local, which PlaceholderProvider sets for a
 * subtree. The other takes an explicit visible flag. Both use the theme's corner radius when no
 * shape is given, and both chain disablePointerInput. The previews wrap the content in the
 * provider so the effect shows in the editor.
 */
package ms.dev.design.placeholder

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import app.theme.ActionBarLayout
import app.theme.LuaDesign

/**
 * The theme colours and the composition local are read inside composed, so they resolve in the
 * composition where the modifier is applied.
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.placeholder(shape: Shape? = null) = composed {
    // The local defaults to false, so without a PlaceholderProvider above it this adds nothing to
    // the chain.
    if (PlaceholderEnabled.current) {
        Modifier.placeholder(
            visible = true,
            color = LuaDesign.colors.placeholder,
            highlight = PlaceholderHighlight.fade(
                highlightColor = LuaDesign.colors.placeholderHighlight
            ),
            shape = shape ?: RoundedCornerShape(LuaDesign.dimensions.cornerRadius),
        ).disablePointerInput()
    } else Modifier
}

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.placeholder(visible: Boolean, shape: Shape? = null) = composed {
    // When visible is false this yields an empty Modifier, so neither the fade nor the input
    // blocking applies, and the flag passed below is always true.
    if (visible) {
        Modifier.placeholder(
            visible = visible,
            color = LuaDesign.colors.placeholder,
            highlight = PlaceholderHighlight.fade(
                highlightColor = LuaDesign.colors.placeholderHighlight
            ),
            shape = shape ?: RoundedCornerShape(LuaDesign.dimensions.cornerRadius),
        ).disablePointerInput()
    } else Modifier
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun PreviewContent() {
    Scaffold {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .placeholder(visible = true)
        )
    }
}

/**
 * Every no-argument placeholder() inside content switches on or off together with
 * placeholderEnabled.
 */
@Composable
fun PlaceholderProvider(
    placeholderEnabled: Boolean,
    content: @Composable () -> Unit
) = CompositionLocalProvider(
    PlaceholderEnabled provides placeholderEnabled,
    content = content
)

@Composable
@Preview(name = "Light Mode")
@Preview(
    name = "Dark Mode",
    uiMode = UI_MODE_NIGHT_YES
)
/**
 * The two Preview annotations render this once in light mode and once in night mode.
 */
fun ButtonsPreview() = ActionBarLayout {
    PlaceholderProvider(placeholderEnabled = true) {
        PreviewContent()
    }
}

/**
 * Changing the provided value recomposes only the composables that read it.
 */
val PlaceholderEnabled = compositionLocalOf {
    false
}

/**
 * Consumes every press in the initial pass so that nothing beneath the placeholder receives it.
 */
@SuppressLint("ReturnFromAwaitPointerEventScope")
fun Modifier.disablePointerInput(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        // Waits for each new first press in turn, and stops only when the pointerInput coroutine
        // is cancelled.
        while (true) {
            awaitFirstDown(
                pass = PointerEventPass.Initial
            ).consume()
        }
    }
}
