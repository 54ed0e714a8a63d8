/*
 * Drives a subtitle-file picker by loading storage root accounts when started and then browsing
 * into whichever account the user selects. Loading runs in coroutines, with the use-case call
 * moved to the IO dispatcher and the result handed to the view. Each root load also records the
 * parent directories of the roots, so that stepping up out of a root returns to the root list. Any
 * failure is reported through view.onSearch using the exception message, or an empty string if it
 * has none.
 */
package ms.dev.dialog.choosesubtitle

import dispatcher.DispatcherProvider
import app.media.FileListUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ms.dev.model.AVMediaAccount
import app.log.Logger

class ChooseSubtitlePresenter @AssistedInject constructor(
    @Assisted private val view: ChooseSubtitleContract.ChooseSubtitleView,
    private val useCase: FileListUseCase,
    private val dispatchers: DispatcherProvider
) : ChooseSubtitleContract.ChooseSubtitleBase() {

    private var currentVideoPath:String? = null
    /**
     * Null until the first root load finishes, so any selection made before then is fetched as an
     * ordinary folder.
     */
    private var parentFolders:MutableSet<String>? = null

    private fun fetchFileList(account: AVMediaAccount?){
        Logger.info(TAG, "fetchFileList()")
        // Example: a root at /storage/emulated/0 puts /storage/emulated in parentFolders, so
        // selecting an account whose path is /storage/emulated shows the roots again.
        currentVideoPath = account?.videoContentPath
        // Going back up to a root folder's parent shows the root folders again
        if (parentFolders!=null && parentFolders!!.contains(currentVideoPath)){
            getRootFolders()
            return
        }

        launch {
            try {
                val accountList = withContext(dispatchers.io){ useCase.getFilteredAccounts(currentVideoPath) }
                // A null list falls back to the root folders instead of showing nothing.
                if (accountList == null) {
                    getRootFolders()
                }else{
                    view.onAccountsLoaded(accountList)
                }
            } catch (e: Exception) {
                view.onSearch(e.message?:"")
                Logger.error(TAG, "fetchFileList()", e)
            }
        }
    }

    private fun getRootFolders(){
        Logger.info(TAG, "getRootFolders()")
        launch {
            try {
                val rootFolders =  withContext(dispatchers.io){
                    useCase.getStorageAccounts().also {
                        // The set is replaced, not cleared, inside the IO block, so it is rebuilt
                        // before the roots reach the view.
                        parentFolders = mutableSetOf()
                        it.forEach { account->
                            File(account.path).parent?.let { parentFolder->
                                parentFolders?.add(parentFolder)
                            }
                        }
                    }
                }
                view.onAccountsLoaded(rootFolders)
            } catch (e: Exception) {
                Logger.error(TAG, "getRootFolders()", e)
                view.onSearch(e.message?:"")
            }
        }
    }

    override fun onStart() {
        Logger.info(TAG, "start()")
        getRootFolders()
    }

    override fun onStop() {
        Logger.info(TAG, "stop()")
    }
    override fun onAccountSelected(account: AVMediaAccount?) {
        Logger.info(TAG, "onFileClicked()")
        if (account!=null){
            // Accounts of network type 5 go to the view as the chosen subtitle, and other accounts
            // are browsed into. A null account does nothing.
            if (account.networkType == 5L){
                view.chooseSubtitle(account.path)
            }
            else{
                try {
                    fetchFileList(account)
                } catch (e: Exception) { Logger.error(TAG, "onFileClicked()", e)
                    view.onSearch(e.message?:"")
                }
            }
        }
    }

    companion object{
        private val TAG = ChooseSubtitlePresenter::class.java.simpleName
    }

}
