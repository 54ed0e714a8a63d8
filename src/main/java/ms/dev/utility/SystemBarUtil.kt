package ms.dev.utility

import android.content.res.Resources

/** Sizes of the system bars, read from the platform's own dimensions. */
object SystemBarUtil {
    private fun dimension(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The navigation bar's thickness, which a maximized window leaves free. */
    @JvmStatic
    val systemBarSize: Int
        get() = dimension("navigation_bar_height")

    /** The status bar's height, which a maximized window moves up over. */
    @JvmStatic
    val systemBarOffset: Int
        get() = AppSettings2.statusBarHeight.takeIf { it > 0 } ?: dimension("status_bar_height")
}
