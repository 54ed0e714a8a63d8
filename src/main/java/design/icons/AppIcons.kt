package design.icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.staticCompositionLocalOf
import app.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/** The icons the design system names; a theme maps each to its drawable. */
enum class AppIcons(@DrawableRes private val resId: Int) {
    Back(R.drawable.kit_ic_arrow_back),
    Setting(R.drawable.ic_settings_white),
    Item(R.drawable.item_blank),
    Cancel(R.drawable.ic_close_white_24dp),
    Critical(R.drawable.ic_info_outline_white_24dp);

    /** The drawable the kit draws for this icon. */
    @DrawableRes
    fun iconRes(): Int = resId

    data class Icon(@DrawableRes val resId: Int)
}

val LocalAppIcons = staticCompositionLocalOf<ImmutableMap<AppIcons, AppIcons.Icon>> { persistentMapOf() }
