/*
 * Gives composables read access to the design colors, dimensions and icons that BaseTheme provides
 * as composition locals, so each getter works only during composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import design.colors.LocalLuaDesignColors
import design.colors.LuaDesignColors
import design.dimensions.LocalLuaDesignDimensions
import design.dimensions.LuaDesignDimensions
import design.icons.AppIcons
import design.icons.LocalAppIcons
import kotlinx.collections.immutable.ImmutableMap

object LuaDesign {
    val colors: LuaDesignColors
        @Composable get() = LocalLuaDesignColors.current

    val dimensions: LuaDesignDimensions
        @Composable @ReadOnlyComposable get() = LocalLuaDesignDimensions.current

    val icons : ImmutableMap<AppIcons,AppIcons.Icon>
        @Composable get() = LocalAppIcons.current

    /** The dimensions, read by the kit's spacing callers. */
    val spacing: LuaDesignDimensions
        /**
         * Reads the same local as dimensions, so both return the same object.
         */
        @Composable get() = LocalLuaDesignDimensions.current
}
