/*
 * Resolves a theme color attribute to a color int, returning defaultColor when the theme does not
 * define it, and always recycles the TypedArray.
 */
package ms.dev.utility

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import javax.inject.Inject

class ThemeColorResolver @Inject constructor() {

  @ColorInt
  fun resolveColor(
    context: Context,
    @AttrRes attr: Int,
    defaultColor: Int,
  ): Int {
    val a = context.theme.obtainStyledAttributes(intArrayOf(attr))
    return try {
      a.getColor(0, defaultColor)
    } finally {
      a.recycle()
    }
  }
}
