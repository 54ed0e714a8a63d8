/*
 * Runs the dialogs and the system request for deleting media from a fragment. attachTo must run
 * first: it stores the fragment and registers the launcher that reports the outcome of the system
 * delete prompt. Most methods do nothing while no fragment is stored. addUris sends every given
 * URI in one MediaStore delete request, and the confirmation and caution dialogs call back only on
 * OK. setPosition, setMode, start and refresh share one progress dialog, which destroy dismisses
 * along with the stored references.
 */
package ms.dev.medialist.delegate

import android.app.Activity
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.R
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nativelib.mediaplayer.utils.ErrorLog

class MediaDeleteDelegateImpl @Inject constructor() : MediaDelegate {

    /**
     * Set by attachTo and cleared by destroy; later calls reach its context and lifecycleScope
     * through it.
     */
    private var fragment: Fragment? = null

    /**
     * The one progress dialog shared by setPosition, setMode, start and refresh; null when none is
     * showing.
     */
    private var progressDialog: MaterialDialog? = null

    // Launcher for the system delete-confirmation request
    private var deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Shows a caution dialog with the SD card path text; only the positive button runs
     * onOkayClicked, and errors while building or showing it are logged, not thrown.
     */
    override fun setResultCallback(onOkayClicked: () -> Unit) {
        try {
            fragment?.let { f ->
                f.context?.let { fragContext ->
                    MaterialDialog.Builder(fragContext)
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onNegative(dialog: MaterialDialog) {}
                            override fun onPositive(dialog: MaterialDialog) {
                                onOkayClicked()
                            }
                        })
                        .title(R.string.Caution)
                        .content(fragContext.getString(R.string.sd_card_path))
                        .positiveText(R.string.ok).negativeText(R.string.cancel)
                        .backgroundColorAttr(R.attr.md_background_color)
                        .titleColorAttr(R.attr.md_content_color)
                        .positiveColorAttr(R.attr.md_content_color)
                        .negativeColorAttr(R.attr.md_content_color)
                        .buttonRippleColorAttr(R.attr.md_button_color)
                        .contentColorAttr(R.attr.md_secondary_content_color)
                        .show()
                }
            }
        } catch (e: Exception) {
            ErrorLog.log(TAG, "showSDCardPathDialog", e)
        }
    }

    override fun destroy() {
        fragment = null
        deleteRequestLauncher = null
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * A second call dismisses the dialog progressDialog held before replacing it.
     */
    override fun setPosition(position: Int) {
        try {
            fragment?.let { actFrag ->
                actFrag.context?.let { fragContext ->
                    progressDialog?.dismiss()
                    // position is passed as the bar maximum and the bar starts at zero, so
                    // setPosition(5) followed by five setMode(1) calls fills it.
                    progressDialog = MaterialDialog.Builder(fragContext)
                        .title(fragContext.getString(R.string.delete))
                        .content(fragContext.getString(R.string.please_wait))
                        .backgroundColorAttr(R.attr.md_background_color)
                        .titleColorAttr(R.attr.md_content_color)
                        .contentColorAttr(R.attr.md_secondary_content_color)
                        .widgetColorAttr(R.attr.md_content_color)
                        .progress(false, position)
                        .progressIndeterminateStyle(false)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .show()
                }
            }
        } catch (e: Exception) {
            ErrorLog.log(TAG, "showProgressDlg()", e)
        }
    }

    override fun refresh() {
        try {
            // Clearing the field afterwards makes later setMode or start calls find no dialog and
            // do nothing.
            progressDialog?.cancel()
            progressDialog = null
        } catch (e: Exception) {
            ErrorLog.log(TAG, "cancelProgressDlg()", e)
        }
    }

    override fun attachTo(
        fragment: Fragment,
        onOkayAction: () -> Unit,
        onCancelAction: () -> Unit
    ) {
        // Stored before registering so the dialog and request methods can use it.
        this.fragment = fragment

        // Initialize the launcher.
        deleteRequestLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            when (result.resultCode) {
                // Result codes other than OK and CANCELED trigger neither callback.
                Activity.RESULT_OK -> {
                    // The user approved the deletion
                    onOkayAction()
                }

                Activity.RESULT_CANCELED -> {
                    // User hit "No" on the system dialog
                    onCancelAction()
                }
            }
        }
    }

    /**
     * Shows the delete confirmation dialog; onOkayAction runs only when the positive button is
     * pressed, and errors are logged.
     */
    override fun setOnDismiss(onOkayAction: () -> Unit) {
        try {
            fragment?.let { f ->
                f.context?.let { fragContext ->
                    MaterialDialog.Builder(fragContext)
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onNegative(dialog: MaterialDialog) {}
                            override fun onPositive(dialog: MaterialDialog) {
                                onOkayAction()
                            }
                        })
                        .title(R.string.delete)
                        .content(fragContext.getString(R.string.confirm_delete))
                        .positiveText(R.string.ok).negativeText(R.string.cancel)
                        .backgroundColorAttr(R.attr.md_background_color)
                        .titleColorAttr(R.attr.md_content_color)
                        .positiveColorAttr(R.attr.md_content_color)
                        .negativeColorAttr(R.attr.md_content_color)
                        .buttonRippleColorAttr(R.attr.md_button_color)
                        .contentColorAttr(R.attr.md_secondary_content_color)
                        .show()
                }
            }
        } catch (e: Exception) {
            ErrorLog.log(TAG, "showDeleteDialog", e)
        }
    }

    /**
     * Below API 30 the whole call does nothing, so neither attachTo callback fires.
     */
    override fun addUris(uris: List<Uri>) {
        // MediaStore delete requests need Android 11+ (API 30)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Returns quietly when no fragment or context is available.
            val contentResolver = fragment?.context?.contentResolver ?: return

            // Pass the full list of URIs to the system
            val deleteRequest = MediaStore.createDeleteRequest(contentResolver, uris)

            try {
                val intentSenderRequest = IntentSenderRequest.Builder(
                    deleteRequest.intentSender
                ).build()

                // If attachTo never ran, the launcher is null and the request is dropped;
                // otherwise the user's answer arrives in the result block registered there.
                deleteRequestLauncher?.launch(intentSenderRequest)
            } catch (e: IntentSender.SendIntentException) {
                // Logged under a fixed tag rather than TAG.
                ErrorLog.log("DeleteDelegate", "Error launching delete request", e)
            }
        }
    }

    /**
     * mode is added to the current progress, so after setPosition(4) two setMode(1) calls leave
     * the bar at 2 of 4.
     */
    override fun setMode(mode: Int) {
        // Posted to the fragment's lifecycleScope, so it runs on the main thread and is cancelled
        // once that lifecycle is destroyed.
        fragment?.lifecycleScope?.launch {
            try {
                progressDialog?.incrementProgress(mode)
            } catch (e: Exception) {
                ErrorLog.log(TAG, "updateProgressDlg()", e)
            }
        }
    }


    override fun start() {
        // Waits 500 ms before filling and closing the bar; a setPosition during that wait replaces
        // the dialog, and that new one is the one closed.
        fragment?.lifecycleScope?.launch {
            delay(500)
            try {
                // Setting 100 fills the bar only when the maximum given to setPosition was 100 or
                // less.
                progressDialog?.setProgress(100)
                progressDialog?.dismiss()
                progressDialog = null
            } catch (e: Exception) {
                ErrorLog.log(TAG, "hideProgressDlg()", e)
            }
        }
    }

    companion object {
        /**
         * The class's simple name, used as the log tag for the dialog and progress errors.
         */
        private val TAG = MediaDeleteDelegateImpl::class.java.simpleName
    }
}
