package ui.dialog

import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.google.android.material.R

/**
 * Composable utility to recreate contexts and wrap their changes in a [ContextThemeWrapper].
 * The wrapper is provided as [LocalContext] and a [View] built on it as [LocalView] to [content].
 */
@Composable
fun ContextWrapperDialog(
    @StyleRes themeResId: Int = R.style.Theme_MaterialComponents_DayNight,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Keyed on both inputs so a new host context or theme yields a wrapper with that theme
    // applied.
    val contextThemeWrapper = remember(context, themeResId) {
        ContextThemeWrapper(context, themeResId)
    }
    // Rebuilt when the host view or the wrapper changes; content sees this View, not the host, as LocalView.
    val contextView = remember(view, contextThemeWrapper) { View(contextThemeWrapper) }
    CompositionLocalProvider(
        LocalContext provides contextThemeWrapper,
        LocalView provides contextView,
    ) {
        content()
    }
}
