/*
 * Checks the notification permission and, when it is missing, reports not-granted and asks the
 * system for POST_NOTIFICATIONS.
 */
package ms.dev.permission

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import ms.dev.utility.VersionUtil

class NotificationPermission : Permission() {

    override fun isGranted(activity: Activity): Boolean {
        return VersionUtil.hasNotificationPermission(activity)
    }

    override fun perform(
        activity: Activity,
        onGranted: () -> Unit,
        onNotGranted: () -> Unit,
        onError: ((String) -> Unit)?
    ) {
        // The lambda runs only when the permission is missing, and it receives a one-element array
        // holding POST_NOTIFICATIONS.
        requestNotification(activity, onGranted) {
            launchNotificationRequest(onNotGranted, activity, it)
        }
    }

    private fun requestNotification(
        activity: Activity,
        onGranted: () -> Unit,
        callback: (Array<String>) -> Unit
    ) {
        if (isGranted(activity)) {
            onGranted()
        } else {
            callback.invoke(arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS))
        }
    }


    private fun launchNotificationRequest(onNotGranted: () -> Unit, activity: Activity, permits: Array<String>) {
        // onNotGranted runs before the request, so the chain stops here. The user's answer arrives
        // later in the activity's permission result with request code 9003.
        onNotGranted()
        ActivityCompat.requestPermissions(activity, permits, 9003)
    }
}
