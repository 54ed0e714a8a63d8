/*
 * Base of a chain of permission checks. Each link's perform decides whether its permission is
 * held. checkPermission moves on to next only when perform calls onGranted, stops when it calls
 * onNotGranted, and shows onError text as a delayed toast.
 */
package ms.dev.permission

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import ms.dev.analytics.CrashLogger

abstract class Permission {

    /**
     * Set by chain; null marks the last link.
     */
    protected var next: Permission? = null

    abstract fun isGranted(activity: Activity): Boolean

    fun checkPermission(activity: Activity) {
        perform(activity, { continueChain(activity) }, { noOp() }, { showToastFor(activity, it) })
    }

    protected abstract fun perform(
        activity: Activity,
        onGranted: () -> Unit,
        onNotGranted: () -> Unit,
        onError: ((String) -> Unit)? = null
    )

    private fun continueChain(activity: Activity) {
        next?.checkPermission(activity)
    }

    private fun noOp() {

    }

    private fun showToastFor(activity: Activity, s: String) {
        showToast(activity, s)
    }

    private fun showToast(activity: Activity, s: String?) {
        s?.let {
            val context = activity.getApplicationContext()
            val handler = Handler(Looper.getMainLooper())
            // Posted to the main looper 200 ms later with the application context, so the toast is
            // always created on the main thread. Failures while making it go to CrashLogger.
            handler.postDelayed({ makeToast(context, it) }, 200L)
        }
    }

    private fun makeToast(context: Context, s: String) {
        try {
            Toast.makeText(context, s, Toast.LENGTH_LONG)?.let {
                it.show()
            }
        } catch (error: Throwable) {
            CrashLogger.recordException(error)
        }
    }

    /**
     * Returns the argument, so a.chain(b).chain(c) sets a.next to b and b.next to c and yields c;
     * keep a reference to a to start the chain.
     */
    fun chain(permission: Permission): Permission {
        this.next = permission
        return permission
    }

    fun isGrantedChain(activity: Activity): Boolean {
        if (isGranted(activity)) {
            // True only when this link and every later one are granted. The last link returns true
            // once its own check passes.
            return next?.isGrantedChain(activity) ?: true
        }
        return false
    }
}
