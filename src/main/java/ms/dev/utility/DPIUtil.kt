/*
 * Converts between dp and px using display density that is read once, when the process-wide
 * instance is built. Later calls reuse that density even if the display changes.
 */
package ms.dev.utility

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

class DPIUtil private constructor(context: Context) {

    companion object {
        @Volatile
        private var instance: DPIUtil? = null

        /**
         * The volatile field gives a lock-free fast path, and the re-check inside synchronized
         * stops two racing threads from each building an instance.
         */
        fun getInstance(context: Context): DPIUtil {
            if (instance != null) {
                return instance!!
            } else {
                return synchronized(this) {
                    instance ?: DPIUtil(context).also { instance = it }
                }
            }
        }
    }

    private var metrics: DisplayMetrics? = null

    init {
        // The application context is used so the long-lived singleton never keeps an Activity
        // reachable.
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
    }

    fun toPx(dp: Float): Float {
        return if (metrics != null) {
            // Example: at density 2.0, toPx(16f) gives 32f and toDp(32f) gives back 16f.
            dp * metrics!!.density
        } else {
            0f
        }
    }

    fun toDp(px: Float): Float {
        return if (metrics != null) {
            px / metrics!!.density
        } else {
            0f
        }
    }
}
