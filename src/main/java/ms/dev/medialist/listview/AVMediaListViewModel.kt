/*
 * Turns UI events into use-case calls and keeps the media list state (items, selected ids,
 * loading, error and ads flags) up to date, while sending one-off PlaybackAction events for
 * dialogs, navigation and playback. Each account the use case returns goes through the mapper and
 * becomes an AVMediaItem. Rx handlers observe on the scheduler from mDispatchers.main(), so state
 * reads and writes happen there. initialise opens three long-lived streams that swap matching
 * items by id, and sortMedia or search replace the whole list. Each single-shot request keeps its
 * own Disposable, and a new request drops the previous one of its kind. onCleared disposes
 * everything.
 */
package ms.dev.medialist.listview

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.media.event.MediaViewState
import app.media.event.PlaybackAction
import app.media.event.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.SchedulerProvider
import event.AccountEvent
import exception.CancelledException
import exception.FileAccessException
import app.ads.config.IndexedItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import ms.dev.base.BaseViewModel
import ms.dev.medialist.business.usecases.media.MediaAccountUseCase
import ms.dev.medialist.helper.MediaAccountHolder
import ms.dev.medialist.listview.view.AVMediaItem
import ms.dev.medialist.listview.view.AVMediaItemMapper
import ms.dev.model.AVMediaAccount
import ms.dev.utility.DialogUtil
import app.log.Logger
import ms.dev.utility.RxDisposer
import nativelib.mediaplayer.utils.PlayerConfig

/**
 * SavedStateHandle supplies the MODE and PATH entries read by sortMedia; the initial state has no
 * items and no selection.
 */
@HiltViewModel
class AVMediaListViewModel @Inject constructor(
    private val mUseCase: MediaAccountUseCase,
    private val mDispatchers: SchedulerProvider,
    private val mState: SavedStateHandle,
    private val mMapper: AVMediaItemMapper,
    private val mSearchResultHolder: MediaAccountHolder
) : BaseViewModel<MediaViewState, PlaybackAction, UiEvent>(
    MediaViewState(emptyList(), emptySet(), false, true, false)
) {
    /**
     * Shared by search and sortMedia, so whichever starts later disposes the earlier one and only
     * the latest list request can overwrite items.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Shared by deleteMedia, requestDeletingMediaUri and deleteWithoutFileSystem; starting any of
     * them cancels whichever delete request is still running.
     */
    private var deleteDisposable: Disposable? = null
    private var favoriteDisposable: Disposable? = null
    private var playDisposable: Disposable? = null
    /**
     * Set from the Initialise event before the streams start, so every later elapsedNano call
     * follows it.
     */
    var nanoTimeEnabled = true

    companion object {
        private val TAG = AVMediaListViewModel::class.java.simpleName
    }

    /**
     * Holds the three streams opened by initialise; clear() disposes them but leaves the container
     * reusable for the next initialise.
     */
    private val disposables = CompositeDisposable()

    /**
     * Keeps list order and swaps only the entry with the same id: ids [1,2,3] with a new item 2
     * give [1,new,3]; a new item 9 leaves the list as it was, because nothing is appended.
     */
    private fun replaceItem(newItem: AVMediaItem) {
        val currentItems = viewStateFlow.value.items

        val updatedItems = currentItems.map { item ->
            if (item.id == newItem.id) {
                newItem
            } else {
                item
            }
        }

        updateState(viewStateFlow.value.copy(items = updatedItems))
    }

    /**
     * Works on a copy so the set held by the current state is never mutated: {4} toggling 4 gives
     * {}, toggling 5 gives {4,5}.
     */
    private fun toggleSelection(id: Long) {
        val currentSelection = viewStateFlow.value.selectedItemIds.toMutableSet()
        if (currentSelection.contains(id)) {
            currentSelection.remove(id)
        } else {
            currentSelection.add(id)
        }
        updateState(viewStateFlow.value.copy(selectedItemIds = currentSelection))
    }

    private fun clearSelection() {
        updateState(viewStateFlow.value.copy(selectedItemIds = emptySet()))
    }

    /**
     * Snapshot of the selection at call time, deleted together with its files.
     */
    private fun deleteSelectedMedia() {
        deleteMedia(viewStateFlow.value.selectedItemIds.toList())
    }

    /**
     * Snapshot of the selection, removed through deleteAccounts only.
     */
    private fun deleteSelected() {
        deleteWithoutFileSystem(viewStateFlow.value.selectedItemIds.toList())
    }

    /**
     * Snapshot of the selection, whose URIs are sent to the UI for a permission request.
     */
    private fun requestDeletingSelectedUris() {
        requestDeletingMediaUri(viewStateFlow.value.selectedItemIds.toList())
    }

    private fun getMode(): Int {
        // Falls back to 0 when MODE was never stored.
        return mState.get<Int>("MODE") ?: 0
    }

    private fun getPath(): String? {
        // May be null; sortMedia passes it to searchAccounts unchanged.
        return mState.get<String>("PATH")
    }

    // Timestamp handed to the mapper; -1 when timing is disabled.
    private fun elapsedNano(): Long = if (nanoTimeEnabled) System.nanoTime() else -1L

    private fun currentAccounts(): List<AVMediaAccount> {
        // A null from the holder becomes an empty list, so filterAccounts always gets a list.
        return mSearchResultHolder.getAccounts() ?: emptyList()
    }

    /**
     * Saves the account, then maps whatever saveAccount emits, with the work subscribed on the io
     * scheduler.
     */
    private fun loadMediaByAccount(item: AVMediaAccount): Observable<AVMediaItem> {
        return mUseCase.saveAccount(item).flatMap {
            mapAccountToItem(it)
        }.subscribeOn(mDispatchers.io())
    }

    private fun mapAccountToItem(item: AVMediaAccount): Observable<AVMediaItem> {
        // The timestamp is taken when the item is mapped, not when the account was emitted.
        val mediaItem: AVMediaItem = mMapper(item, elapsedNano())
        return Observable.just(mediaItem)
    }

    private fun subscribeToInitialUpdate() {
        Logger.i(TAG, "subscribeToInitialUpdate()")
        // concatMap finishes each account's save-and-map before the next one starts, so updates
        // arrive in source order.
        disposables.add(mUseCase.observeAccounts().concatMap {
            loadMediaByAccount(it)
        }.subscribeOn(mDispatchers.io())
            .observeOn(mDispatchers.main()).subscribe({
                onViewItemNext(it)
            }, {
                onViewItemError(it)
            }, {
                onViewItemComplete()
            })
        )
    }

    private fun onViewItemComplete() {
        Logger.i(TAG, "onComplete()")
    }

    /**
     * An error ends this stream; nothing resubscribes until initialise runs again.
     */
    private fun onViewItemError(throwable: Throwable) {
        Logger.error(TAG, "onError()", throwable)
    }

    /**
     * Only refreshes an item already in the list; ids not present are dropped by replaceItem.
     */
    private fun onViewItemNext(newItem: AVMediaItem) {
        Logger.i(TAG, "onNext()")
        replaceItem(newItem)
    }

    private fun subscribeToMetaUpdate() {
        Logger.i(TAG, "subscribeToMetaUpdate()")
        // Each account from loadDefaultAccount goes through createAccountResult and mapMetaResult
        // in order.
        disposables.add(mUseCase.loadDefaultAccount().concatMap {
            loadMetadataFor(it)
        }.subscribeOn(mDispatchers.io())
            .observeOn(mDispatchers.main()).subscribe({
                onMetaViewNext(it)
            }, {
                onMetaViewError(it)
            }, {
                onMetaComplete()
            })
        )
    }

    private fun onMetaComplete() {
        Logger.i(TAG, "onComplete()")
    }

    /**
     * Any error, including a non-AccountChanged event from mapMetaResult, ends the meta stream.
     */
    private fun onMetaViewError(throwable: Throwable) {
        Logger.error(TAG, "onError()", throwable)
    }

    private fun onMetaViewNext(newItem: AVMediaItem) {
        Logger.i(TAG, "onNext()")
        replaceItem(newItem)
    }

    private fun loadMetadataFor(item: AVMediaAccount): Observable<AVMediaItem> {
        return mUseCase.createAccountResult(item).flatMap {
            mapMetaResult(it)
        }.subscribeOn(mDispatchers.io())
    }

    /**
     * Used by onFavorite; always stamps -1, whatever nanoTimeEnabled says.
     */
    private fun onMetaAccountNext(newItem: AVMediaAccount) {
        Logger.i(TAG, "onNext()")
        replaceItem(mMapper(newItem, -1))
    }

    private fun onMetaError(throwable: Throwable) {
        Logger.error(TAG, "onError()", throwable)
    }

    /**
     * Only AccountChanged is mapped; any other event becomes an Observable.error, which concatMap
     * passes on and which ends the whole meta stream.
     */
    private fun mapMetaResult(result: AccountEvent<AVMediaAccount>): Observable<AVMediaItem> {
        return if (result is AccountEvent.AccountChanged) {
            val mediaItem: AVMediaItem = mMapper(result.data as AVMediaAccount, elapsedNano())
            Observable.just(mediaItem)
        } else {
            Observable.error(IllegalArgumentException("Error on subscribeToMetaUpdate()"))
        }
    }

    private fun subscribeToSubtitleUpdate() {
        Logger.i(TAG, "subscribeToSubtitleUpdate()")
        // Same shape as the other two streams: accounts from createEmptyAccount are passed through
        // updateAccount and mapped in order.
        disposables.add(mUseCase.createEmptyAccount().concatMap {
            loadSubtitleFor(it)
        }.subscribeOn(mDispatchers.io())
            .observeOn(mDispatchers.main()).subscribe({
                onSubtitleNext(it)
            }, {
                onSubtitleError(it)
            }, {
                onSubtitleComplete()
            })
        )
    }

    private fun onSubtitleComplete() {
        Logger.i(TAG, "onComplete()")
    }

    /**
     * Logged only; no state flag changes for this stream.
     */
    private fun onSubtitleError(throwable: Throwable) {
        Logger.error(TAG, "onError()", throwable)
    }

    /**
     * Like the other stream handlers, this can only replace an item whose id is already listed.
     */
    private fun onSubtitleNext(newItem: AVMediaItem) {
        Logger.i(TAG, "onNext()")
        replaceItem(newItem)
    }

    /**
     * The updated account is mapped with the current elapsedNano value.
     */
    private fun loadSubtitleFor(item: AVMediaAccount): Observable<AVMediaItem> {
        return mUseCase.updateAccount(item).flatMap {
            mapUpdatedAccount(it)
        }.subscribeOn(mDispatchers.io())
    }

    private fun mapUpdatedAccount(updatedAccount: AVMediaAccount): Observable<AVMediaItem> {
        val mediaItem: AVMediaItem = mMapper(updatedAccount, elapsedNano())
        return Observable.just(mediaItem)
    }

    // While a selection is active a click toggles the item, otherwise it starts playback.
    private fun onItemClick(id: Long) {
        viewModelScope.launch {
            // The lookup comes first, so an unknown id ignores the click entirely, even when a
            // selection is active.
            val account = mUseCase.getAccountById(id)
            val item = account ?: return@launch
            if (viewStateFlow.value.selectedItemIds.isNotEmpty()) {
                toggleSelection(id)
            } else if (canPlayOnNetwork()) {
                playVideo(item)
            }
        }
    }

    private fun onItemLongClick(id: Long) {
        // A long click always toggles, so it is how a selection starts.
        toggleSelection(id)
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the view model is cleared first.
     */
    fun bindSubtitle(id: Long) {
        viewModelScope.launch {
            mUseCase.markAccountSeen(id)
        }
    }

    fun loadInitial(id: Long) {
        // Runs in viewModelScope; the list state is not touched here.
        viewModelScope.launch {
            mUseCase.resetAccount(id)
        }
    }

    override fun handleIntention(intention: UiEvent) {
        when (intention) {
            is UiEvent.Initialise -> {
                // Set before initialise so the new streams' mapper timestamps follow the flag.
                nanoTimeEnabled = intention.isTimerToRefresh
                initialise()
                // -1 is passed straight through to searchAccounts as the sort mode for the first
                // load.
                sortMedia(-1)
            }
            is UiEvent.Search -> {
                // Restarts the three streams before filtering, just as Initialise does.
                initialise()
                search()
            }
            is UiEvent.ReadBasicInfo -> {
                loadInitial(intention.id)
            }
            is UiEvent.ReadMetadata -> {
                loadMetadata(intention.id)
            }
            is UiEvent.ReadSubtitleInfo -> {
                bindSubtitle(intention.id)
            }
            is UiEvent.FavoriteClicked -> {
                onFavorite(intention.id)
            }
            is UiEvent.ItemClicked -> {
                onItemClick(intention.id)
            }
            is UiEvent.ItemLongClicked -> {
                onItemLongClick(intention.id)
            }
            is UiEvent.Pause -> {
                clearSelection()
            }
            is UiEvent.SortingMedia -> {
                sortMedia(intention.order)
            }
            is UiEvent.Stop -> {
                // Removes the selected ids through deleteAccounts, the path without a
                // file-deletion step.
                deleteSelected()
            }
            is UiEvent.Reset -> {
                clearSelection()
            }
            is UiEvent.SelectAll -> {
                // Only asks the UI for permission on the selected items' URIs; nothing is removed
                // yet.
                requestDeletingSelectedUris()
            }
            is UiEvent.Resume -> {
                // Runs the path that deletes the selected accounts together with their files.
                deleteSelectedMedia()
            }
            is UiEvent.UpdateLastPlayedAccount -> {
                // Non-AVMediaAccount values are ignored inside replaceItemFromAccount.
                replaceItemFromAccount(intention.account)
            }
            is UiEvent.ScrollStateChanged -> {
                // Mirrors the scroll state into the PlayerConfig.playRequested flag.
                setPlayRequested(intention.isScrolling)
            }
            is UiEvent.ClearSelection -> {
                clearNativeFlag()
            }
        }
    }

    fun loadMetadata(id: Long) {
        viewModelScope.launch {
            // Runs in viewModelScope; the visible list is not updated here.
            mUseCase.removeAccount(id)
        }
    }

    /**
     * Unlike replaceItem, finds the index first and skips the state update when the id is absent;
     * the item is mapped with -1.
     */
    private fun replaceItemFromAccount(account: IndexedItem) {
        if (account is AVMediaAccount) {
            val items = viewStateFlow.value.items.toMutableList()
            val index = items.indexOfFirst { it.id == account.idx }
            if (index >= 0) {
                items[index] = mMapper(account, -1L)
                updateState(viewStateFlow.value.copy(items = items.toImmutableList()))
            }
        }
    }

    private fun clearNativeFlag() {
        // PlayerConfig.playRequested is a static flag, shared beyond this view model.
        PlayerConfig.playRequested = false
    }

    private fun setPlayRequested(enabled: Boolean) {
        PlayerConfig.playRequested = enabled
    }

    fun canPlayOnNetwork(): Boolean {
        // The flag is raised before the check and stays raised whatever the check returns.
        PlayerConfig.playRequested = true
        return DialogUtil.dialog_check_progress()
    }

    fun playVideo(account: AVMediaAccount) {
        Logger.i(TAG, "playVideo()")
        // A second tap disposes the first request, so only the latest playback request can send
        // PlayVideo.
        RxDisposer.dispose(playDisposable)
        playDisposable = mUseCase.splitAccount(account)
            .subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
                onPlayNext(it)
            }, {
                onPlayError(it)
            }, {
                onPlayComplete()
            })
    }

    private fun onPlayNext(result: Pair<AVMediaAccount, List<AVMediaAccount>>) {
        Logger.i(TAG, "onNext()")
        // Sends the chosen account first and the list from the pair second; the last two arguments
        // are fixed null and false.
        sendEvent(PlaybackAction.PlayVideo(result.first, result.second, null, false))
    }

    private fun onPlayError(throwable: Throwable) {
        Logger.error(TAG, "onError()", throwable)
        // Only a FileAccessException sends Back; any other error is just logged.
        if (throwable is FileAccessException) {
            sendEvent(PlaybackAction.Back)
        }
    }

    private fun onPlayComplete() {
        Logger.i(TAG, "onComplete()")
    }

    fun onFavorite(id: Long) {
        Logger.i(TAG, "onFavorite()")
        // Only the latest favorite request is kept; each emission refreshes the item through
        // onMetaAccountNext.
        RxDisposer.dispose(favoriteDisposable)
        favoriteDisposable = mUseCase.getAccountObservable(id)
            .subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
                onMetaAccountNext(it)
            }, {
                onMetaError(it)
            }, {
                onMetaComplete()
            })
    }

    fun search() {
        Logger.i(TAG, "onSearch()")
        RxDisposer.dispose(searchDisposable)
        // Loading is raised before subscribing; onSearchError or onSearchComplete lowers it.
        updateState(viewStateFlow.value.copy(hasLoading = true))
        searchDisposable = mUseCase.filterAccounts(
            currentAccounts()
        ).subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
            onSearchNext(it)
        }, {
            onSearchError(it)
        }, {
            onSearchComplete()
        })
    }

    private fun onSearchNext(data: List<AVMediaAccount>?) {
        Logger.i(TAG, "onNext()")
        if (data != null) {
            // A null or empty result leaves items and hasLoading as they were; onSearchComplete
            // lowers loading afterwards.
            if (data.isNotEmpty()) {
                val mediaList = data.map { mMapper(it, -1) }
                updateState(
                    viewStateFlow.value.copy(
                        items = mediaList.toImmutableList(),
                        selectedItemIds = emptySet(),
                        hasLoading = false
                    )
                )
            }
        }
    }

    private fun onSearchError(throwable: Throwable) {
        Logger.error(TAG, "onSearch()", throwable)
        // Stops ads and marks the error; items already shown are kept.
        updateState(viewStateFlow.value.copy(hasError = true, hasLoading = false, shouldLoadAds = false))
    }

    private fun onSearchComplete() {
        Logger.i(TAG, "onComplete()")
        // Clears the selection again and allows ads once the search finishes normally.
        updateState(viewStateFlow.value.copy(hasLoading = false, selectedItemIds = emptySet(), shouldLoadAds = true))
    }

    private fun initialise() {
        Logger.i(TAG, "initialise()")
        // Disposes the previous streams first, so calling initialise repeatedly never runs
        // duplicate subscriptions.
        disposables.clear()
        subscribeToInitialUpdate()
        subscribeToMetaUpdate()
        subscribeToSubtitleUpdate()
    }

    fun sortMedia(sortMode: Int) {
        Logger.i(TAG, "onSortMedia()")
        RxDisposer.dispose(searchDisposable)
        // Like search, raises loading first and relies on onSortError or onSortComplete to lower
        // it.
        updateState(viewStateFlow.value.copy(hasLoading = true))
        searchDisposable = mUseCase.searchAccounts(
            getPath(),
            sortMode,
            getMode()
        ).subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
            onSortAccounts(it)
        }, {
            onSortError(it)
        }, {
            onSortComplete()
        })
    }

    private fun onSortAccounts(accounts: List<AVMediaAccount>?) {
        Logger.i(TAG, "onNext()")
        // The same guard as onSearchNext: a null or empty list changes nothing.
        if (accounts != null && accounts.isNotEmpty()) {
            val mediaList = accounts.map { mMapper(it, -1) }
            updateState(
                viewStateFlow.value.copy(
                    items = mediaList.toImmutableList(),
                    selectedItemIds = emptySet(),
                    hasLoading = false
                )
            )
        }
    }

    private fun onSortError(throwable: Throwable) {
        Logger.error(TAG, "onSortMedia()", throwable)
        // The same error handling as onSearchError: items stay, ads stop.
        updateState(viewStateFlow.value.copy(hasError = true, hasLoading = false, shouldLoadAds = false))
    }

    private fun onSortComplete() {
        Logger.i(TAG, "onComplete()")
        updateState(viewStateFlow.value.copy(hasLoading = false, selectedItemIds = emptySet(), shouldLoadAds = true))
    }

    fun deleteMedia(selectedItems: List<Long>?) {
        Logger.i(TAG, "deleteMedia()")
        RxDisposer.dispose(deleteDisposable)
        // The dialog is opened with 100 before the request starts.
        sendEvent(PlaybackAction.ShowProgressDialog(100))
        // A null list is passed on unchanged to deleteAccountsWithFiles.
        deleteDisposable = mUseCase.deleteAccountsWithFiles(selectedItems)
            .subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
                onDeleteMediaNext(selectedItems, it)
            }, {
                onDeleteMediaError(it)
            }, {
                onDeleteMediaComplete()
            })
    }

    private fun onDeleteMediaNext(
        selectedItems: List<Long>?,
        item: IndexedItem
    ) {
        Logger.i(TAG, "onNext()")
        removeItem(item.idx)
        // Integer division per deleted item: 3 selected ids give 33 for each, and a null list
        // gives 100.
        val progress = 100 / (selectedItems?.size ?: 1)
        sendEvent(
            PlaybackAction.UpdateProgressDialog(progress)
        )
    }

    private fun removeItem(idx: Long) {
        // Drops every item with that id and keeps the order of the rest.
        val newItems = viewStateFlow.value.items.filter { it.id != idx }
        updateState(viewStateFlow.value.copy(items = newItems))
    }

    private fun onDeleteMediaError(throwable: Throwable) {
        // A CancelledException (the SD card's folder has to be picked) is handled as a
        // storage-access request. It sends Dismiss instead of Close and is not logged as an error.
        if (throwable is CancelledException) {
            Logger.i(TAG, "SDCard Request")
            sendEvent(PlaybackAction.Cancel)
            sendEvent(PlaybackAction.Dismiss)
        } else {
            Logger.error(TAG, "onError()", throwable)
            sendEvent(PlaybackAction.Cancel)
            sendEvent(PlaybackAction.Close)
        }
    }

    private fun onDeleteMediaComplete() {
        Logger.i(TAG, "onComplete()")
        // Cancel comes before DeleteCompleted, the same order the error paths use before Dismiss
        // or Close.
        sendEvent(PlaybackAction.Cancel)
        sendEvent(PlaybackAction.DeleteCompleted)
    }

    fun requestDeletingMediaUri(selectedItems: List<Long>?) {
        Logger.i(TAG, "requestDeletingMediaUri()")
        // Disposes any running delete, because the request shares deleteDisposable even though it
        // shows no progress dialog.
        RxDisposer.dispose(deleteDisposable)
        deleteDisposable = mUseCase.loadUris(selectedItems)
            .subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
                onDeleteRequestNext(it)
            }, {
                onDeleteUrisError(it)
            }, {
                onDeleteUrisComplete()
            })
    }

    private fun onDeleteRequestNext(uris: List<Uri>) {
        Logger.i(TAG, "onNext()")
        // Each emitted URI list becomes its own permission request to the UI.
        sendEvent(PlaybackAction.RequestDeletingMediaPermission(uris))
    }

    private fun onDeleteUrisError(throwable: Throwable) {
        Logger.error(TAG, "onError()", throwable)
        // No progress dialog was opened on this path, so only Close is sent.
        sendEvent(PlaybackAction.Close)
    }

    private fun onDeleteUrisComplete() {
        Logger.i(TAG, "onComplete()")
    }

    /**
     * The same flow as deleteMedia, but using deleteAccounts, which has no file-deletion step.
     */
    fun deleteWithoutFileSystem(selectedItems: List<Long>?) {
        Logger.i(TAG, "deleteWithoutFileSystem()")
        RxDisposer.dispose(deleteDisposable)
        sendEvent(PlaybackAction.ShowProgressDialog(100))
        deleteDisposable = mUseCase.deleteAccounts(selectedItems)
            .subscribeOn(mDispatchers.io()).observeOn(mDispatchers.main()).subscribe({
                onDeleteWithoutFsNext(selectedItems, it)
            }, {
                onDeleteWithoutFsError(it)
            }, {
                onDeleteWithoutFsComplete()
            })
    }

    private fun onDeleteWithoutFsNext(
        selectedItems: List<Long>?,
        item: IndexedItem
    ) {
        Logger.i(TAG, "onNext()")
        removeItem(item.idx)
        // The same per-item step as onDeleteMediaNext: 100 divided by the selection size, or 100
        // when the list is null.
        val progress = 100 / (selectedItems?.size ?: 1)
        sendEvent(
            PlaybackAction.UpdateProgressDialog(progress)
        )
    }

    private fun onDeleteWithoutFsError(throwable: Throwable) {
        // Unlike onDeleteMediaError, no exception type is singled out; every error cancels and
        // closes.
        Logger.error(TAG, "onError()", throwable)
        sendEvent(PlaybackAction.Cancel)
        sendEvent(PlaybackAction.Close)
    }

    /**
     * The same closing events as onDeleteMediaComplete.
     */
    private fun onDeleteWithoutFsComplete() {
        Logger.i(TAG, "onComplete()")
        sendEvent(PlaybackAction.Cancel)
        sendEvent(PlaybackAction.DeleteCompleted)
    }

    override fun onCleared() {
        super.onCleared()

        Logger.i(TAG, "onCleared()")

        // The four single-request disposables are disposed one by one, because they are kept
        // outside the composite.
        RxDisposer.dispose(searchDisposable)
        RxDisposer.dispose(deleteDisposable)
        RxDisposer.dispose(favoriteDisposable)
        RxDisposer.dispose(playDisposable)

        disposables.clear()

        // Refresh is sent after all subscriptions are gone.
        sendEvent(PlaybackAction.Refresh)
    }
}
