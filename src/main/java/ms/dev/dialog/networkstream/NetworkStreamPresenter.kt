/*
 * Takes the text submitted from the network stream dialog and validates it, saving it when asked,
 * before calling back into the view. Empty text only triggers onConfirm. When the checkbox exists
 * and is ticked, a new account record is built and saved on the IO dispatcher. After that, the
 * view receives onCancel (if ticked) and then onPathChanged. The view is supplied through assisted
 * injection, while the repository and dispatchers are injected.
 */
package ms.dev.dialog.networkstream

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dispatcher.DispatcherProvider
import app.ads.config.Result
import app.repository.AVImageAccountRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ms.dev.model.AVImageAccount
import ms.dev.utility.CounterUtil
import app.log.Logger
import nativelib.mediaplayer.utils.MediaUtils

/**
 * Handles the network stream dialog: optionally saves the entered location as an
 * [AVImageAccount], then reports the location back to the view.
 */
internal class NetworkStreamPresenter @AssistedInject constructor(
        @Assisted private val view: StreamDialogContract.StreamDialogCallbacks,
        private val repository: AVImageAccountRepository,
        private val dispatchers: DispatcherProvider) : StreamDialogContract.StreamDialogViewModel() {

    override fun onStart() {
        Logger.i(TAG,"start()")
    }

    override fun onStop() {
        Logger.i(TAG,"stop()")
    }

    override fun onPositiveButtonClicked(streamText: String, hasCheckBox: Boolean, isChecked: Boolean) {
        // launch is called without a receiver, so it runs on the coroutine scope the base view
        // model provides.
        launch {
            if (streamText.isEmpty()) view.onConfirm()
            else {
                // The location is stored only when the save checkbox exists and is checked
                if (hasCheckBox && isChecked) {
                    // The count is read on the IO dispatcher. Any non-Success result counts as 0,
                    // so a failed read passes 0 to CounterUtil.nextValue.
                    val maxValue = when(val result =withContext(dispatchers.io){repository.accountCount}) {
                        is Result.Success ->{result.value}
                        else -> { 0L}
                    }
                    val newAccount = AVImageAccount()
                    newAccount.curPosition = 0
                    newAccount.duration = 0
                    newAccount.path = streamText
                    newAccount.uuid = CounterUtil.nextValue(maxValue)
                    newAccount.type = 1
                    newAccount.favorite = 1
                    // Text MediaUtils reports as unplayable is stored as a video content path with
                    // content type 1. Any other text is stored as the name with content type 0.
                    if (MediaUtils.isUnplayable(streamText)) {
                        newAccount.videoContentPath = streamText
                        newAccount.videoContentType = 1
                    } else {
                        newAccount.name = streamText
                        newAccount.videoContentType = 0
                    }
                    // The save also runs on the IO dispatcher and finishes before the view
                    // callbacks below.
                    withContext(dispatchers.io){repository.isAccountSaved(newAccount)}
                }
                // Checked: onCancel, then onPathChanged. Unchecked: only onPathChanged.
                if (isChecked) view.onCancel()
                view.onPathChanged(streamText)
            }
        }
    }
    companion object {
        private val TAG = NetworkStreamPresenter::class.java.simpleName
    }
}
