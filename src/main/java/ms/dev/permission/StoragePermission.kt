/*
 * Checks media access and requests it in a way that depends on the Android version. Below API 33
 * (TIRAMISU) it asks for WRITE_EXTERNAL_STORAGE directly with request code 9001. From API 33 on,
 * it first shows a rationale dialog whose action requests READ_MEDIA_VIDEO and READ_MEDIA_AUDIO
 * with code 9002. Both routes call onNotGranted first, so the chain stops until the user answers.
 */
package ms.dev.permission

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import ms.dev.utility.DialogUtil
import ms.dev.utility.VersionUtil

class StoragePermission : Permission() {

    override fun isGranted(activity: Activity): Boolean {
        return VersionUtil.hasMediaPermissions(activity)
    }

    override fun perform(
        activity: Activity,
        onGranted: () -> Unit,
        onNotGranted: () -> Unit,
        onError: ((String) -> Unit)?
    ) {
        requestStorage(activity, onGranted, { requestPermissionsLegacy(onNotGranted, activity, it) }, { requestWithRationale(onNotGranted, activity, it) })
    }

    private fun requestStorage(
        activity: Activity,
        onGranted: () -> Unit,
        onLegacy: (Array<String>) -> Unit,
        onRationale: (Array<String>) -> Unit
    ) {
        if (isGranted(activity)) {
            onGranted()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onLegacy(arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onRationale(arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO))
        }
    }

    private fun requestPermissionsLegacy(onNotGranted: () -> Unit, activity: Activity, permits: Array<String>) {
        onNotGranted.invoke()
        ActivityCompat.requestPermissions(activity, permits, 9001)
    }

    private fun requestWithRationale(onNotGranted: () -> Unit, activity: Activity, permits: Array<String>) {
        onNotGranted.invoke()
        // The permission request happens only through the dialog's lambda. Results reach the
        // activity's permission callback under code 9002, kept apart from the 9001 of the legacy
        // path.
        DialogUtil.showExternalStoragePermissionDialog(activity, {
            requestPermissionsRetry(activity, permits)
        }, null)
    }

    private fun requestPermissionsRetry(activity: Activity, ss: Array<String>) {
        ActivityCompat.requestPermissions(activity, ss, 9002)
    }
}
