package design.icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/** The icons the design system names; a theme maps each to its drawable. */
enum class AppIcons {
    Back, Setting, Item;

    data class Icon(@DrawableRes val resId: Int)
}

val LocalAppIcons = staticCompositionLocalOf<ImmutableMap<AppIcons, AppIcons.Icon>> { persistentMapOf() }
