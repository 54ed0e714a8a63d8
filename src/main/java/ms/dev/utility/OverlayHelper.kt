package ms.dev.utility

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings

/**
 * MIUI keeps its own switch for drawing over other apps, beside Android's: there both must be on,
 * and MIUI's permission editor is where the user turns it on.
 */
object OverlayHelper {

    /** True on MIUI, whose own overlay switch must be on too. */
    @JvmStatic
    fun isOverlayRequired(): Boolean =
        Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) && !systemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED || Settings.canDrawOverlays(context)
    }

    /** MIUI's permission editor for [packageName]. */
    @JvmStatic
    fun createOverlayIntent(activity: Activity, packageName: String): Intent =
        Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", packageName)

    private fun systemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }
}
