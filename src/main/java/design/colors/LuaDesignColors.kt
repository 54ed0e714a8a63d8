package design.colors

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The design system's colours; the defaults are the light scheme. */
data class LuaDesignColors(
    val primary: Color = Color(0xFF1565C0),
    val onPrimary: Color = Color.White,
    val background: Color = Color.White,
    val surface: Color = Color.White,
    val onSurface: Color = Color(0xFF1C1B1F),
    val placeholder: Color = Color(0xFFE0E0E0),
    val placeholderHighlight: Color = Color(0xFFF5F5F5),
)

val LocalLuaDesignColors = staticCompositionLocalOf { LuaDesignColors() }
