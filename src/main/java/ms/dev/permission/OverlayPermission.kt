/*
 * Checks the draw-over-other-apps permission and, when it is missing, sends the user to the system
 * settings that grant it. requestOverlay picks one of two routes: a rationale dialog that leads to
 * the overlay settings screen, or an immediate overlay intent that falls back to the app details
 * screen if it cannot be started. Both routes call onNotGranted first and start activities with
 * request code 9000.
 */
package ms.dev.permission

import app.R
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import ms.dev.utility.DialogUtil
import app.log.Logger
import ms.dev.utility.OverlayHelper
import ms.dev.utility.VersionUtil

class OverlayPermission : Permission() {

    companion object {
        private val tag = OverlayPermission::class.java.simpleName
    }

    override fun isGranted(activity: Activity): Boolean {
        return VersionUtil.canDrawOverlays(activity);
    }

    override fun perform(
        activity: Activity,
        onGranted: () -> Unit,
        onNotGranted: () -> Unit,
        onError: ((String) -> Unit)?
    ) {
        requestOverlay(activity, onGranted, { launchOverlayIntent(onNotGranted, it) }, { launchOverlayWithRationale(onNotGranted, onError, it) }, onError)
    }

    private fun requestOverlay(
        activity: Activity,
        onGranted: () -> Unit,
        onRequired: (Activity) -> Unit,
        onDeferred: (Activity) -> Unit,
        onError: ((String) -> Unit)?
    ) {
        if (isGranted(activity)) {
            onGranted()
        } else {
            // The dialog route is taken when OverlayHelper says no overlay is required or already
            // reports the permission. Otherwise the error text is reported before the direct
            // intent is launched.
            if (!OverlayHelper.isOverlayRequired() || OverlayHelper.hasOverlayPermission(activity)) {
                onDeferred(activity)
            } else {
                onError?.invoke(activity.getString(R.string.no_have_permission_draw_over_other_apps))
                onRequired(activity)
            }
        }
    }

    private fun launchOverlayWithRationale(onNotGranted: () -> Unit, onError: ((String) -> Unit)?, activity: Activity) {
        onNotGranted()
        // The lambda given to the dialog opens the overlay settings for this package. A failure
        // there is logged and reported through onError with a mode-specific message.
        DialogUtil.showSystemAlertPermissionDialog(activity, {
            openOverlaySettings(activity, onError)
        }, null)
    }

    private fun launchOverlayIntent(onNotGranted: () -> Unit, activity: Activity) {
        onNotGranted()
        try {
            val intent = OverlayHelper.createOverlayIntent(activity, activity.packageName)
            activity.startActivityForResult(intent, 9000)
        } catch (e: Exception) {
            // Any exception from building or starting the overlay intent sends the user to this
            // app's details screen instead.
            openAppSettings(activity)
        }
    }

    private fun openOverlaySettings(activity: Activity, onError: ((String) -> Unit)? = null) {
        try {
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")), 9000)
        } catch (e: Exception) {
            Logger.logError(tag, "redirectToSystemAlertPermission()", e)
            onError?.invoke(getOverlayMessage(activity))
        }
    }

    private fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    private fun getOverlayMessage(activity: Activity): String {
        // Car UI mode gets the other-devices message, and every other mode gets the phone message.
        return if (isCarMode(activity)) {
            activity.getString(R.string.no_have_permission_draw_over_other_apps_other_devices)
        } else {
            activity.getString(R.string.no_have_permission_draw_over_other_apps_phone)
        }
    }

    private fun isCarMode(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }
}
