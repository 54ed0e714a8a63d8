/*
 * Sets up the app theme: Material colors come from the given design colors and text styles come
 * from the app typography. Colors, dimensions and icons are then provided as composition locals
 * around the content.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.functions.ComposableContent
import app.ui.theme.AppTypography
import design.colors.LocalLuaDesignColors
import design.colors.LuaDesignColors
import design.colors.asMaterialScheme
import design.dimensions.LocalLuaDesignDimensions
import design.dimensions.LuaDesignDimensions
import design.icons.AppIcons
import design.icons.LocalAppIcons
import kotlinx.collections.immutable.ImmutableMap

@Composable
fun BaseTheme(
    luaDesignColors : LuaDesignColors,
    luaDesignDimensions : LuaDesignDimensions,
    luaDesignIcons : ImmutableMap<AppIcons, AppIcons.Icon>,
    content : ComposableContent
) {
    MaterialTheme(
        colorScheme = luaDesignColors.asMaterialScheme(),
        typography = AppTypography.getTypography()
    ) {
        // These locals are provided inside MaterialTheme, so the content can read both the
        // Material scheme and the design locals, for example through LuaDesign.
        CompositionLocalProvider(LocalLuaDesignColors provides luaDesignColors,LocalLuaDesignDimensions provides luaDesignDimensions,
            LocalAppIcons provides luaDesignIcons) {
            content()
        }
    }
}
