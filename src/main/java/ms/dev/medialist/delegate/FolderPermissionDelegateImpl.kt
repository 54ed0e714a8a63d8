/*
 * Lets a fragment have the user pick a folder with the system document-tree picker and keep
 * lasting read and write access to it. attachTo registers the result launcher and must run before
 * detach, which opens the picker with no starting location. destroy drops both stored references.
 * When a folder is chosen, the permission is persisted, the tree URI string is saved to app
 * settings and the attachTo callback runs.
 */
package ms.dev.medialist.delegate

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ms.dev.utility.AppSettings2

class FolderPermissionDelegateImpl @Inject constructor() : ViewDelegate {

    private var fragment: Fragment? = null

    private var folderPickerLauncher: ActivityResultLauncher<Uri?>? = null

    override fun attachTo(
        fragment: Fragment,
        onPermissionGranted: () -> Unit
    ) {
        this.fragment = fragment

        // registerForActivityResult must be called before the fragment is started, so attachTo
        // belongs in fragment setup.
        folderPickerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree()
        ) { uri ->
            onFolderPicked(fragment, onPermissionGranted, uri)
        }
    }

    override fun detach() {
        folderPickerLauncher?.launch(null)
    }

    override fun destroy() {
        fragment = null
        folderPickerLauncher = null
    }

    private fun onFolderPicked(
        fragment: Fragment,
        onPermissionGranted: () -> Unit,
        uri: Uri?
    ) {
        // A null URI means the picker was closed without a choice, so nothing is saved and the
        // callback is skipped.
        if (uri != null) {
            // If the fragment is no longer attached and has no context, the picked folder is
            // silently ignored.
            fragment.context?.let { context ->
                // 1. Get the System ContentResolver
                val resolver = context.contentResolver

                // 2. Take the persistent permission to read AND write
                val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                resolver.takePersistableUriPermission(uri, takeFlags)

                // 3. Save the URI string for later use
                AppSettings2.saveTreeUri(context, uri.toString())

                onPermissionGranted()
            }
        }
    }

}
