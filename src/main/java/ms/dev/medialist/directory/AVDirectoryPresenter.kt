/*
 * Drives a directory-browsing view whose first screen lists storage accounts as root entries.
 * Opening an entry either lists its contents through the use case or, for entries with networkType
 * 5, passes the entry and its matching siblings straight to the view's detail screen. Loading runs
 * in launched coroutines on the io dispatcher, and the view is updated after withContext returns.
 * getRootFolders fills folderPaths, and fetchFileList reads it, so a root parent is only
 * recognized after onStart has loaded the roots at least once.
 */
package ms.dev.medialist.directory

import app.ads.config.IndexedItem
import dispatcher.DispatcherProvider
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ms.dev.model.AVMediaAccount
import app.log.Logger
import app.media.FileListUseCase

class AVDirectoryPresenter @Inject constructor(
    private val mView: DirectoryContract.DirectoryView,
    private val mUseCase: FileListUseCase,
    private val mDispatchers: DispatcherProvider
) : DirectoryContract.DirectoryPresenter() {

    /**
     * Set from the opened entry's videoContentPath on each fetch, and null when the entry or that
     * path is null.
     */
    private var currentPath: String? = null

    // Parent folders of the root entries; opening one of them goes back to the root list.
    private var folderPaths: MutableSet<String>? = null

    companion object {
        private val TAG = AVDirectoryPresenter::class.java.simpleName
    }


    private fun fetchFileList(avDav: AVMediaAccount?) {
        Logger.info(TAG, "fetchFileList()")
        currentPath = avDav?.videoContentPath
        // Example: a root entry at /storage/a/b records /storage/a, so opening an entry whose
        // videoContentPath is /storage/a reloads the root list instead of listing it.
        if (folderPaths != null && folderPaths!!.contains(currentPath)) {
            getRootFolders()
        } else {
            mView.showLoading()
            launch {
                try {
                    val subtitles = withContext(mDispatchers.io) { mUseCase.getAccounts(currentPath) }
                    // A null listing from the use case falls back to the root list.
                    if (subtitles == null) getRootFolders()
                    else {
                        mView.setAccounts(subtitles)
                        mView.setTitle(avDav?.path)
                        mView.hideLoading()
                        mView.showEmpty()
                    }
                } catch (e: Exception) {
                    mView.hideLoading()
                    mView.showError2(e.message ?: "")
                    Logger.error(TAG, "fetchFileList()", e)
                }
            }
        }

    }

    private fun getRootFolders() {
        Logger.info(TAG, "getRootFolders()")
        mView.showLoading()
        launch {
            try {
                val rootFolders = withContext(mDispatchers.io) {
                    mUseCase.getStorageAccounts().also { avDavs ->
                        folderPaths = mutableSetOf()
                        for (av in avDavs) {
                            // An entry whose path has no parent, such as "/", adds nothing.
                            File(av.path).parent?.let { folderPaths?.add(it) }
                        }
                    }
                }
                mView.setAccounts(rootFolders)
                mView.setTitle("")
                mView.hideLoading()
            } catch (e: Exception) {
                Logger.error(TAG, "getRootFolders()", e)
                mView.hideLoading()
                mView.showError2(e.message ?: "")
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

    override fun showAccounts(avDav: AVMediaAccount?, list: List<IndexedItem?>?) {
        Logger.info(TAG, "onFileClicked()")
        if (avDav == null) return
        // These entries never reach the use case. The type and uuid of the entry and of each
        // sibling are overwritten, and siblings that are not AVMediaAccount or have another
        // networkType are dropped.
        if (avDav.networkType == 5L) {
            avDav.type = 1L
            avDav.uuid = -1L
            val items: MutableList<AVMediaAccount?> = ArrayList()
            list?.forEach {
                (it as? AVMediaAccount)?.let { file ->
                    if (file.networkType == 5L) {
                        file.type = 1L
                        file.uuid = -1L
                        items += file
                    }
                }
            }
            mView.showAccountDetails(avDav, items, null, false)
            return
        }
        // Errors inside fetchFileList's coroutine are handled there, so this catch only sees
        // exceptions thrown before launch.
        try {
            fetchFileList(avDav)
        } catch (e: Exception) {
            Logger.error(TAG, "onFileClicked()", e)
            mView.showError2(e.message ?: "")
            mView.hideLoading()
        }
    }
}
