/*
 * Drives the favorites list screen: handleIntention routes each ListEvent to a private action that
 * runs one FavoriteUseCase call on the io dispatcher and handles the results on the main
 * dispatcher. Results become FavoriteState copies through updateState, or one-off PlayAction
 * events through sendEvent. Each action kind keeps its own Disposable, which is released before a
 * new call of that kind starts and again in onCleared.
 */
package ms.dev.medialist.favorite

import kotlinx.collections.immutable.toImmutableList
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AppDispatchers
import app.favorite.mvi.FavoriteState
import app.favorite.mvi.ListEvent
import app.favorite.mvi.PlayAction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.ads.config.IndexedItem
import ms.dev.base.BaseViewModel
import ms.dev.medialist.favorite.view.FavoriteAccountItemMapper
import ms.dev.model.AVImageAccount
import app.log.Logger
import ms.dev.utility.RxDisposer
import usecase.FavoriteUseCase

/**
 * The state starts with hasLoading true, no items and no ads, so the screen shows loading until a
 * load finishes. In this class, only ListEvent.Back calls loadAccounts.
 */
@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val useCase: FavoriteUseCase,
    private val dispatchers: AppDispatchers,
    private val itemMapper: FavoriteAccountItemMapper
) : BaseViewModel<FavoriteState, PlayAction, ListEvent>(
    FavoriteState(
        items = emptyList(),
        hasError = false,
        hasLoading = true,
        shouldLoadAds = false
    )
) {

    companion object {
        private val TAG = FavoriteViewModel::class.java.simpleName
    }

    /**
     * There is one handle per action kind. Requests of different kinds can overlap, but a repeat
     * of the same kind replaces the earlier handle.
     */
    private var loadSubscription: Disposable? = null
    private var removeSubscription: Disposable? = null
    private var removeAllSubscription: Disposable? = null
    private var playSubscription: Disposable? = null

    private fun loadAccounts() {
        Logger.i(TAG, "onLoad()")

        // Any earlier load is released before the new one starts, so only the latest load's
        // callbacks are tracked.
        RxDisposer.dispose(loadSubscription)

        updateState(viewStateFlow.value.copy(hasLoading = true))

        // The mapping happens inside flatMap, upstream of observeOn. Building the AVFavoriteItem
        // rows, including the mapper's file lookups, therefore runs on the io scheduler.
        loadSubscription = useCase.loadFavorites(true)
            .flatMap { accounts ->
                Observable.just(
                    accounts.map { itemMapper.map(it) }.toImmutableList()
                )
            }
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe(
                { items ->
                    Logger.i(TAG, "onNext()")

                    // Each emission replaces the whole list and clears a previous error. The copy
                    // is taken from the current value, so shouldLoadAds keeps whatever it held.
                    updateState(
                        viewStateFlow.value.copy(
                            items = items,
                            hasError = false,
                            hasLoading = false
                        )
                    )
                },
                { e ->
                    Logger.error(TAG, "onLoad()", e)

                    // On failure the old items stay but ads are turned off. Rx never completes
                    // after an error, so shouldLoadAds stays false until a later load completes.
                    updateState(
                        viewStateFlow.value.copy(
                            hasError = true,
                            hasLoading = false,
                            shouldLoadAds = false
                        )
                    )
                },
                {
                    Logger.i(TAG, "onComplete()")

                    // Ads are enabled only once the stream completes, not on each emission.
                    updateState(
                        viewStateFlow.value.copy(
                            hasLoading = false,
                            shouldLoadAds = true
                        )
                    )
                })
    }

    private fun play(id: Long) {
        Logger.i(TAG, "play()")

        RxDisposer.dispose(playSubscription)

        // The result is a pair whose first and second values go to PlayMedia in that order.
        playSubscription = useCase.loadPlayItem(id)
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe({ result ->
                Logger.i(TAG, "onNext()")

                sendEvent(PlayAction.PlayMedia(result.first, result.second))
            }, { e ->
                Logger.error(TAG, "onPlay()", e)

                // A play failure is reported only as a Dismiss event, with no state change.
                sendEvent(PlayAction.Dismiss)
            }, {
                Logger.i(TAG, "onComplete()")
            })
    }

    private fun removeAll() {
        Logger.i(TAG, "removeAll()")

        RxDisposer.dispose(removeAllSubscription)

        // ListEvent.Refresh reaches this method through handleIntention. Loading is shown until
        // the removal stream emits, fails or completes.
        updateState(viewStateFlow.value.copy(hasLoading = true))

        removeAllSubscription = useCase.removeAll()
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe({
                Logger.i(TAG, "onNext()")

                // Any emission empties the shown list locally, and no reload from the use case
                // follows.
                updateState(
                    viewStateFlow.value.copy(
                        items = emptyList(),
                        hasError = false,
                        hasLoading = false
                    )
                )
            }, { e ->
                Logger.error(TAG, "onRemoveAll()", e)

                // A failed removal keeps the current items and leaves hasError false. The failure
                // surfaces only through the Dismiss event below.
                updateState(
                    viewStateFlow.value.copy(
                        hasError = false,
                        hasLoading = false
                    )
                )

                sendEvent(PlayAction.Dismiss)
            }, {
                Logger.i(TAG, "onComplete()")

                updateState(
                    viewStateFlow.value.copy(
                        hasLoading = false,
                        shouldLoadAds = true
                    )
                )
            })
    }

    private fun remove(id: Long) {
        Logger.i(TAG, "remove()")

        RxDisposer.dispose(removeSubscription)

        // The emitted account's idx decides which row is dropped, not the id that was requested.
        removeSubscription = useCase.remove(id)
            .subscribeOn(dispatchers.io())
            .observeOn(dispatchers.main())
            .subscribe({ account ->
                Logger.i(TAG, "onNext()")

                removeItemById(account.idx)
            }, { e ->
                Logger.error(TAG, "onRemove()", e)

                sendEvent(PlayAction.Dismiss)
            }, {
                Logger.i(TAG, "onComplete()")
            })
    }

    /**
     * This applies a last-played update in place. Only AVImageAccount values are mapped, and other
     * IndexedItem kinds are ignored. Rows are matched by id and keep their position: updating id 7
     * in rows [3, 7, 9] rewrites only the middle row. With no matching id, the list content stays
     * the same but the state is still reissued.
     */
    private fun updateAccountItem(item: IndexedItem) {
        when (item) {
            is AVImageAccount -> {
                val updated = itemMapper.map(item)

                val items = viewStateFlow.value.items.map { current ->
                    if (current.id == updated.id) {
                        current.copy(
                            id = updated.id,
                            title = updated.title,
                            description = updated.description,
                            imagePath = updated.imagePath
                        )
                    } else {
                        current
                    }
                }

                updateState(viewStateFlow.value.copy(items = items))
            }

            else -> return
        }
    }

    /**
     * Every row with this id is dropped. An unknown id leaves the list content unchanged.
     */
    private fun removeItemById(id: Long) {
        val items = viewStateFlow.value.items.filterNot { it.id == id }
        updateState(viewStateFlow.value.copy(items = items))
    }

    /**
     * Back reloads the list, ItemClicked plays, RemoveClicked removes one row, Refresh calls
     * removeAll, and ScrollStateChanged does nothing.
     */
    override fun handleIntention(intention: ListEvent) {
        when (intention) {
            is ListEvent.UpdateLastPlayedAccount -> {
                updateAccountItem(intention.accountValue)
            }

            is ListEvent.Back -> {
                loadAccounts()
            }

            is ListEvent.ItemClicked -> {
                play(intention.itemIdValue)
            }

            is ListEvent.RemoveClicked -> {
                remove(intention.itemIdValue)
            }

            is ListEvent.Refresh -> {
                removeAll()
            }

            is ListEvent.ScrollStateChanged -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()

        Logger.i(TAG, "onCleared()")

        // All four handles are released when the ViewModel is cleared, so pending requests are no
        // longer tracked.
        RxDisposer.dispose(loadSubscription)
        RxDisposer.dispose(removeSubscription)
        RxDisposer.dispose(removeAllSubscription)
        RxDisposer.dispose(playSubscription)
    }
}
