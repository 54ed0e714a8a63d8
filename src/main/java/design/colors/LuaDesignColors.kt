/*
 * Holds the design kit's colour tokens as one data class whose defaults make a light scheme, many
 * of them defaulting to another token, so overriding a base colour at construction also moves its
 * aliases unless they are passed too. The control getters reuse those tokens, a static composition
 * local supplies a default instance, and asMaterialScheme maps the tokens onto a Material3 light
 * scheme. Aliases are fixed once the object is built, so copy(onSurface = x) leaves textPrimary,
 * iconPrimary and contentColor at the old value.
 */
package design.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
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
    val primaryDisabled: Color = Color(0xFFBDBDBD),
    val onPrimaryDisabled: Color = Color(0xFF757575),
    val primaryPressed: Color = Color(0xFF0D47A1),
    val primaryHovered: Color = Color(0xFF1976D2),
    val onSurfaceVariant: Color = Color(0xFF49454F),
    val textPrimary: Color = onSurface,
    val textSecondary: Color = onSurfaceVariant,
    val textTertiary: Color = Color(0xFF79747E),
    val secondaryText: Color = textSecondary,
    val secondary: Color = textSecondary,
    val textDisabled: Color = Color(0xFF9E9E9E),
    val disabled: Color = textDisabled,
    val borderDisabled: Color = Color(0xFFE0E0E0),
    val border: Color = Color(0xFF79747E),
    val borderFocused: Color = primary,
    val error: Color = Color(0xFFB3261E),
    val errorText: Color = error,
    val destructive: Color = error,
    val iconPrimary: Color = onSurface,
    val appBarBackground: Color = surface,
    val contentColor: Color = onSurface,
    val dividerSmallPrimary: Color = Color(0xFFE0E0E0),
    val dividerLargePrimary: Color = Color(0xFFBDBDBD),
) {
    // the selection controls take their colours from the tokens above
    fun checkmark() = onPrimary
    fun checkboxAccent() = primary
    /**
     * disabled itself defaults to textDisabled, so this follows textDisabled unless disabled is
     * passed separately.
     */
    fun disabledCheckbox() = disabled
    fun controlColor() = primary
    fun disabledControlColor() = disabled
    fun switchThumb() = onPrimary
    fun switchCheckedTrack() = primary
    /**
     * border is its own parameter, so changing textTertiary does not move this track colour.
     */
    fun switchUncheckedTrack() = border
    fun switchDisabledTrack() = borderDisabled
}

/**
 * Without a provider above it, a read gets a fresh default instance; providing a new value
 * recomposes the whole subtree below, not only the readers.
 */
val LocalLuaDesignColors = staticCompositionLocalOf { LuaDesignColors() }

/** The Material colour scheme of the same colours, for the Material components under BaseTheme. */
fun LuaDesignColors.asMaterialScheme(): ColorScheme = lightColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    secondary = secondary,
    background = background,
    onBackground = onSurface,
    surface = surface,
    onSurface = onSurface,
    onSurfaceVariant = onSurfaceVariant,
    outline = border,
    outlineVariant = dividerSmallPrimary,
    error = error,
)
