/*
 * Answers display questions from a Context: pixel sizes of dimension resources, the full screen
 * size, the current rotation, and layout choices. The integer resource dialog_layout, read fresh
 * on each call, drives three parallel tables: a dialog scale, a list scale and a device class. All
 * three share the keys 1, 2 and 3 plus a default. getNavigationMode combines that device class
 * with the rotation to say where the navigation bar sits, and no method keeps state.
 */
package ms.dev.utility

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.DimenRes
import android.view.Surface
import app.R
import display.DeviceClass as DeviceType
import display.NavigationMode

class DisplayUtil private constructor() {
    companion object {
        private val tag: String = DisplayUtil::class.java.simpleName

        /**
         * Resource Dimension
         */
        @JvmStatic
        fun getPixelDimension(context: Context, @DimenRes dimenResId: Int): Int {
            // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero
            // size.
            return context.resources.getDimensionPixelSize(dimenResId)
        }

        /**
         * Screen Size
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @JvmStatic
        fun getScreenSize(context: Context): Point {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay

            var width = 0
            var height  = 0
            // Taken together, these tests admit every version from JELLY_BEAN_MR1 on; only older
            // versions use the resource metrics. getRealMetrics counts the areas under the system
            // bars, which the resource metrics leave out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val metrics = DisplayMetrics()
                display.getRealMetrics(metrics)
                width = metrics.widthPixels
                height = metrics.heightPixels
            }
            else {
                val metrics = context.resources.displayMetrics
                width = metrics.widthPixels
                height = metrics.heightPixels
            }
            return Point(width, height)
        }

        /**
         * Screen Rotation
         */
        @JvmStatic
        fun getScreenRotation(context: Context): Int {
            // With no window manager or no display, the rotation is reported as 0, the same value
            // as Surface.ROTATION_0.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            return windowManager?.defaultDisplay?.rotation ?: 0
        }

        /**
         * Layout Scale
         */
        @JvmStatic
        fun getLayoutScale(context: Context): Float {
            // Key 1 gives 0.50, 2 gives 0.45, 3 gives 0.70, and anything else gives 0.85. So a
            // value of 2 also means Tablet10Inch in getDeviceType and 0.35 in getListScale.
            return when(context.resources.getInteger(R.integer.dialog_layout)) {
                1 -> { 0.50F }
                2 -> { 0.45F }
                3 -> { 0.70F }
                else -> { 0.85F }
            }
        }

        /**
         * List Scale
         */
        @JvmStatic
        fun getListScale(context: Context): Float {
            // Uses the same keys as getLayoutScale but smaller fractions for keys 1 and 2 and the
            // default; key 3 stays at 0.70 in both.
            return when(context.resources.getInteger(R.integer.dialog_layout)) {
                1 -> { 0.40F }
                2 -> { 0.35F }
                3 -> { 0.70F }
                else -> { 0.5F }
            }
        }

        /**
         * Layout Type
         */
        @JvmStatic
        fun getDeviceType(context: Context): DeviceType {
            // Key 3 and the default count as phones in getNavigationMode; keys 1 and 2 are tablets
            // and always get bottom navigation.
            return when(context.resources.getInteger(R.integer.dialog_layout)) {
                1 -> { DeviceType.Tablet7Inch }
                2 -> { DeviceType.Tablet10Inch }
                3 -> { DeviceType.PhoneLDPI }
                else -> { DeviceType.Phone }
            }
        }

        /**
         * Navigation Mode: on a phone turned to landscape the navigation bar sits beside the
         * screen (right, or left when turned the other way); otherwise below it.
         */
        @JvmStatic
        fun getNavigationMode(context: Context): Int {
            val phone = getDeviceType(context).let { it == DeviceType.Phone || it == DeviceType.PhoneLDPI }
            return when {
                // For example, dialog_layout 3 with ROTATION_90 gives LANDSCAPE_NAVIGATION, while
                // a tablet at the same rotation gets BOTTOM_NAVIGATION. ROTATION_0 and
                // ROTATION_180 always fall to the default.
                phone && getScreenRotation(context) == Surface.ROTATION_90 -> NavigationMode.LANDSCAPE_NAVIGATION.value
                phone && getScreenRotation(context) == Surface.ROTATION_270 -> NavigationMode.SEASCAPE_NAVIGATION.value
                else -> NavigationMode.BOTTOM_NAVIGATION.value
            }
        }
    }
}
