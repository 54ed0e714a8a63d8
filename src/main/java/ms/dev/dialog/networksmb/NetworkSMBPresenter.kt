package ms.dev.dialog.networksmb

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import dispatcher.DispatcherProvider
import smbfolder.SmbFolderRepository

import ms.dev.model.AVSMBFolderAccount
import app.log.Logger

/**
 * Presenter for the SMB share creation and editing dialog.
 *
 * Performs the actual persistence - constructs an [AVSMBFolderAccount]
 * from the entered parameters and adds or updates it through the repository
 * based on whether an existing account is being edited.
 *
 * @property view the view callbacks for reporting confirm/cancel outcomes
 * @property smbFolderRepository repository for SMB account CRUD
 * @property dispatchers provides the dispatcher for repository operations
 */
class NetworkSMBPresenter @AssistedInject constructor(
    @Assisted private val view: SmbDialogContract.SmbDialogCallbacks,
    private val smbFolderRepository: SmbFolderRepository,
    private val dispatchers: DispatcherProvider
) : SmbDialogContract.SmbDialogViewModel() {

    companion object {
        private val TAG: String = NetworkSMBPresenter::class.java.simpleName
    }

    override fun onStart() {
        Logger.i(TAG, "start()")
    }

    override fun onStop() {
        Logger.i(TAG, "stop()")
    }

    override fun onPositiveButtonClicked(
        account: AVSMBFolderAccount?,
        address: String,
        displayName: String,
        userName: String,
        password: String,
        isGuest: Boolean
    ) {
        // Only the repository call runs on the io dispatcher; the view callbacks run after
        // withContext returns, back in the launching context.
        launch {
            // Only the address is checked. An empty name, username or password is stored as given.
            if (address.isNotEmpty()) {
                withContext(dispatchers.io) {
                    val insertAccount = AVSMBFolderAccount().apply {
                        this@apply.name = displayName
                        this@apply.address = address
                        this@apply.username = userName
                        this@apply.password = password
                        // Stored as an int: 1 for guest, 0 otherwise.
                        this@apply.guest = if (isGuest) 1 else 0
                        account?.let {
                            // Copying idx makes the update target the edited record; a new account
                            // keeps the default idx.
                            this@apply.idx = it.idx
                        }
                    }

                    if (account != null) {
                        smbFolderRepository.update(insertAccount)
                    } else {
                        smbFolderRepository.saveAccount(insertAccount)
                    }
                }
                // Called only after the add or update has returned.
                view.onCancel()
            } else {
                view.onConfirm()
            }
        }
    }
}
