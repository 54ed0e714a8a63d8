/*
 * Turns incoming MediaEvent intentions into copies of a MediaFolderState holding a folder list,
 * plus one-off FolderAction events for the screen. Refresh subscribes to per-account media count
 * updates and then sends Initialised. Dismiss builds the list from observeFolders followed by a
 * repository fetch, and Retry watches the load status and sends Close. The Rx streams subscribe on
 * the io scheduler and deliver on main, so state is only written from the main scheduler. Each
 * stream is stored in its own holder and disposed before it is restarted and again in onCleared.
 */
package ms.dev.medialist.folder

import androidx.lifecycle.SavedStateHandle
import kotlinx.collections.immutable.toImmutableList
import app.folder.state.FolderAction
import app.folder.state.MediaEvent
import app.folder.state.MediaFolderState
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.SchedulerProvider
import app.ads.config.FolderAccount
import app.ads.config.Result
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ms.dev.base.BaseViewModel
import ms.dev.medialist.folder.view.FolderItem
import ms.dev.medialist.folder.view.MediaFolderAccountItemMapper
import app.log.Logger
import ms.dev.utility.RxDisposer
import folder.FolderRepository
import app.media2.DataSource

@HiltViewModel
internal class AVMediaFolderViewModel @Inject constructor(
    private val useCase: DataSource,
    private val folderRepository: FolderRepository,
    private val dispatchers: SchedulerProvider,
    private val savedState: SavedStateHandle,
    private val itemMapper: MediaFolderAccountItemMapper
) : BaseViewModel<MediaFolderState, FolderAction, MediaEvent>(
    MediaFolderState(
        items = emptyList(),
        hasLoading = true,
        shouldLoadAds = false,
        hasError = false
    )
) {

    /**
     * Read from the SavedStateHandle key "MODE" on every access, and 0 when the key is absent; the
     * same value feeds every use-case call and every mapped item.
     */
    private val mode: Int
        get() = savedState.get<Int>("MODE") ?: 0

    /**
     * Holds the folder-list stream started by startLoading.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Holds the load-status stream started by loadStatus, despite its name.
     */
    private var refreshDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Calls the repository synchronously on the caller's thread; any result other than
     * Result.Success is dropped, so onResult simply never runs.
     */
    private fun consumeFolders(onResult: (List<FolderAccount>) -> Unit) {
        (folderRepository.fetchFolders() as? Result.Success)?.apply {
            onResult.invoke(value)
        }
    }

    private fun consumeFolder(id: Long, onResult: (FolderAccount) -> Unit) {
        (folderRepository.fetchFolder(id) as? Result.Success)?.apply {
            onResult.invoke(value)
        }
    }

    private fun sendModeAction(path: String, name: String) {
        sendEvent(FolderAction.OpenFolder(mode, path, name))
    }

    /**
     * Stamps each item with a fresh System.nanoTime(), so a rebuilt item differs from its previous
     * copy even when the account is unchanged.
     */
    private fun updateFolderList() {
        consumeFolders { folderList ->
            val result = folderList.map { account -> itemMapper.createItem(mode, account, System.nanoTime()) }
                .toImmutableList()
            updateState(viewStateFlow.value.copy(items = result))
        }
    }

    private fun openFolderById(id: Long) {
        // A failed lookup does nothing, and a found account only goes to useCase.openFolder; the
        // view state is left untouched.
        consumeFolder(id) { account ->
            useCase.openFolder(account)
        }
    }

    /*
    * Event functions
    * */

    private fun initialize() {
        // Subscribes before Initialised is sent, so count updates triggered by the screen's
        // response are not missed.
        subscribeMediaCountUpdates()
        sendEvent(FolderAction.Initialised(mode = mode))
    }

    private fun startLoading() {
        Logger.info(TAG, "onLoad()")
        // Disposes the previous stream first, so a repeated Dismiss cannot leave two streams
        // writing items.
        RxDisposer.dispose(loadDisposable)
        updateState(viewStateFlow.value.copy(hasLoading = true))
        // Each observeFolders emission triggers a fresh fetchFolders on the io scheduler; a
        // non-Success fetch maps to an empty Observable, which skips that emission without ending
        // the stream.
        loadDisposable = useCase.observeFolders(mode = mode)
            .flatMap { cls ->
                val folders: Result<List<FolderAccount>> = folderRepository.fetchFolders()
                when (folders) {
                    is Result.Success -> {
                        // Sent from inside flatMap, so it fires before the matching list reaches
                        // updateState.
                        sendEvent(FolderAction.StartFileObserver(cls))
                        val result = folders.value.map { account ->
                            itemMapper.createItem(mode, account, -1)
                        }.toImmutableList()
                        Observable.just(result)
                    }
                    else -> Observable.empty()
                }
            }
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe(/* onNext = */ { folders ->
                Logger.info(TAG, "onNext()")
                // shouldLoadAds stays false until the source completes.
                updateState(viewStateFlow.value.copy(items = folders, hasLoading = false))
            }, /* onError = */ { throwable ->
                Logger.error(TAG, "onLoad()", throwable)
                updateState(viewStateFlow.value.copy(hasError = true, hasLoading = false, shouldLoadAds = false))
            }, /* onComplete = */ {
                Logger.info(TAG, "onComplete()")
                updateState(viewStateFlow.value.copy(hasLoading = false, shouldLoadAds = true))
            })
    }

    private fun loadStatus() {
        Logger.info(TAG, "load()")
        RxDisposer.dispose(refreshDisposable)
        updateState(viewStateFlow.value.copy(hasLoading = true))
        refreshDisposable = useCase.observeLoadStatus(mode)
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe(/* onNext = */ { _ ->
                Logger.info(TAG, "onNext()")
                // Every status emission sends Close; its value is ignored.
                sendEvent(FolderAction.Close)
            }, /* onError = */ { throwable ->
                Logger.error(TAG, "load()", throwable)
                updateState(viewStateFlow.value.copy(hasError = true, hasLoading = false, shouldLoadAds = false))
            }, /* onComplete = */ {
                Logger.info(TAG, "onComplete()")
                updateState(viewStateFlow.value.copy(hasLoading = false, shouldLoadAds = true))
            })
    }

    private fun subscribeMediaCountUpdates() {
        Logger.info(TAG, "subscribeMediaCountUpdate()")
        val disposable = useCase.observeMediaCountUpdates()
            .concatMap { account ->
                useCase.observeFolderCount(mode, account)
                    .flatMap { item -> Observable.just(itemMapper.createItem(mode, item, System.nanoTime())) }
                    .subscribeOn(dispatchers.io())
            }
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe(/* onNext = */ { folder ->
                Logger.info(TAG, "onNext()")
                updateFolderCount(folder)
            }, /* onError = */ { throwable ->
                Logger.error(TAG, "subscribeMediaCountUpdate()", throwable)
            }, /* onComplete = */ {
                Logger.info(TAG, "onComplete()")
            })
        // The composite owns this subscription until the next Refresh or onCleared disposes it.
        compositeDisposable.clear()
        compositeDisposable.add(disposable)
    }

    private fun updateFolderCount(folder: FolderItem) {
        // Replaces every item whose id matches and keeps the rest; with items [1, 2] and an update
        // for id 2, only the second item changes, and an id not in the list leaves the list
        // unchanged apart from being copied.
        val folders = viewStateFlow.value.items
            .map { item ->
                when (item.id == folder.id) {
                    true -> item.copy(
                        id = folder.id,
                        path = folder.path,
                        title = folder.title,
                        description = folder.description,
                        shouldReadFileCount = folder.shouldReadFileCount,
                        nanoTime = folder.nanoTime
                    )
                    else -> item
                }
            }
        updateState(viewStateFlow.value.copy(items = folders))
    }

    override fun handleIntention(intention: MediaEvent) = when (intention) {
        is MediaEvent.Refresh -> initialize()
        is MediaEvent.Dismiss -> startLoading()
        is MediaEvent.FetchMediaCount -> openFolderById(intention.id)
        is MediaEvent.ItemClicked -> sendModeAction(intention.path, intention.name)
        is MediaEvent.Retry -> loadStatus()
    }

    /**
     * Disposes the composite rather than clearing it, so nothing added to it after this is kept
     * alive.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.info(TAG, "onCleared()")
        RxDisposer.dispose(disposable = loadDisposable)
        RxDisposer.dispose(disposable = refreshDisposable)
        compositeDisposable.dispose()
    }

    companion object {

        private val TAG = AVMediaFolderViewModel::class.java.simpleName
    }
}
