/*
 * Wipes stored app data when a Refresh event arrives and reports progress and outcome as a
 * sequence of Destination events. A Dismiss event updates the state to Action.Click instead. The
 * wipe runs on the IO dispatcher and chains several repository steps with &&, so the first step
 * that fails stops the ones after it. A step fails only when its repository returns a
 * Result.Failure or throws. Any other result counts as done.
 */
package ms.dev.preference

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatcher.DispatcherProvider
import app.repository.AVImageAccountRepository
import file.FileRepository
import folder.FolderRepository
import media.repository.global.GlobalMediaRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.repository.local.MediaRepository
import ms.dev.base.BaseViewModel
import app.log.Logger
import app.ads.config.Result
import model.route.Action
import model.route.Destination
import model.route.Event
import smbfolder.SmbFolderRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val mFavoriteRepository: AVImageAccountRepository,
    private val mSMBFolderRepository: SmbFolderRepository,
    private val mFileRepository: FileRepository,
    private val mMediaRepository: MediaRepository,
    private val mFolderRepository: FolderRepository,
    private val mGlobalMediaRepository: GlobalMediaRepository,
    mDispatchers: DispatcherProvider
) : BaseViewModel<Action, Destination, Event>(Action.LongPress) {

    /**
     * The dispatcher provider.
     */
    private val dispatchers: DispatcherProvider

    /**
     * Clears all data.
     *
     * @return true, if successful
     */
    private suspend fun clearAllData(): Boolean {
        return try {
            // Suspends for one second before touching any repository, so a wipe always takes at
            // least that long.
            delay(1000)
            // Order matters because && stops at the first false. If checkSmbFoldersCleared fails,
            // media, folders and global media are left untouched.
            checkFileCleared() && checkFavoritesCleared() && checkSmbFoldersCleared()
                    && checkMediaCleared() && checkFolderCleared() && clearGlobalMedia()
        } catch (e: Throwable) {
            // Any Throwable from the delay or a repository is logged under SettingsFragment's tag
            // and turned into false, so a Search event follows.
            Logger.logError(SettingsFragment.logTag, "clearAllData()", e)
            false
        }
    }

    private fun checkFavoritesCleared() : Boolean {
        val result = mFavoriteRepository.hasAccounts()
        // Only the Failure type is checked, so a success result carrying either true or false lets
        // the chain go on.
        if (result is Result.Failure<Boolean>) {
            logFailure(result)
            return false
        }
        return true
    }

    private fun checkFileCleared() : Boolean {
        val result = mFileRepository.hasFiles()
        if (result is Result.Failure<Boolean>) {
            logFailure(result)
            return false
        }
        return true
    }

    private fun checkFolderCleared() : Boolean {
        val result = mFolderRepository.clear()
        if (result is Result.Failure<Boolean>) {
            logFailure(result)
            return false
        }
        return true
    }

    private fun clearGlobalMedia(): Boolean {
        // Always reports success. An exception thrown by clear reaches the catch in clearAllData
        // instead.
        mGlobalMediaRepository.clear()
        return true
    }

    private fun checkMediaCleared(): Boolean {
        // Playback positions and history are cleared, each with a null argument, before hasMedia
        // is asked. Only hasMedia's result decides the outcome.
        mMediaRepository.clearPlaybackPositions(null)
        mMediaRepository.clearHistory(null)
        return when (val result = mMediaRepository.hasMedia()) {
            is Result.Failure<Boolean> -> {
                logFailure(result)
                false
            }

            else -> {
                true
            }
        }
    }

    private fun checkSmbFoldersCleared() : Boolean {
        val result = mSMBFolderRepository.hasFolders()
        if (result is Result.Failure<Boolean>) {
            logFailure(result)
            return false
        }
        return true
    }

    private fun logFailure(result: Result.Failure<Boolean>) {
        // Only the Error subtype of Failure is logged. Other failures still make their step return
        // false, but without a log entry.
        if (result is Result.Error<*>) {
            Logger.logError(TAG, result.error)
        }
    }

    /**
     * Clears all data in the background and sends events for the progress and the result.
     */
    private fun wipeOutData() {
        try {
            // launch returns at once, so the surrounding catch sees only errors raised while
            // starting the coroutine. Errors inside it are handled by clearAllData.
            viewModelScope.launch {
                // Observers receive Settings2 before the wipe, then Home once it ends, then
                // Profile on success or Search on failure. A failed folder clear, for instance,
                // yields Settings2, Home, Search.
                this@SettingsViewModel.sendEvent(Destination.Settings2)
                val result: Boolean = withContext(dispatchers.io) { clearAllData() }

                this@SettingsViewModel.sendEvent(Destination.Home)

                //redirect by result
                if (result) {
                    this@SettingsViewModel.sendEvent(Destination.Profile)
                } else {
                    this@SettingsViewModel.sendEvent(Destination.Search)
                }
            }
        } catch (e: Exception) {
            // Sends the same Home-then-Search pair as a failed wipe, so observers see one failure
            // sequence whatever the cause.
            this@SettingsViewModel.sendEvent(Destination.Home)
            this@SettingsViewModel.sendEvent(Destination.Search)
            Logger.logError(TAG, "wipeOutData()", e)
        }
    }

    /**
     * Only these two event types lead to work here.
     */
    override fun handleIntention(intention: Event) {
        when(intention) {
            is Event.Refresh -> wipeOutData()
            is Event.Dismiss -> updateState(Action.Click)
        }
    }

    /**
     * TAG is used by logFailure and wipeOutData, while clearAllData logs under SettingsFragment's
     * tag.
     */
    companion object {
        /**
         * The log tag.
         */
        private val TAG: String = SettingsViewModel::class.java.simpleName
    }

    /**
     * Instantiates a new settings view model.
     *
     * @param mFavoriteRepository    the m favorite repository
     * @param mSMBFolderRepository   the m SMB folder repository
     * @param mFileRepository        the m file repository
     * @param mMediaRepository       the m media repository
     * @param mFolderRepository      the m folder repository
     * @param mGlobalMediaRepository the m global media repository
     * @param mDispatchers           the dispatchers
     */
    init {
        // dispatchers has no initializer, so it is set here, before wipeOutData can use
        // dispatchers.io.
        this.dispatchers = mDispatchers
    }
}
