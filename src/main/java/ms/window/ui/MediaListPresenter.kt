/*
 * Feeds the playlist panel's list from two use-case streams. Each onStart subscribes to both:
 * every account they emit is turned into a list item on the background scheduler and handed to the
 * view on the foreground scheduler. The view and the resource, which supplies both schedulers,
 * come in through assisted injection, while the use case comes from the graph. All subscriptions
 * share one CompositeDisposable. Each onStart adds two more to it, and onStop disposes of every
 * one of them.
 */
package ms.window.ui

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import event.AccountEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.ads.config.IndexedItem
import ms.dev.medialist.business.usecases.media.MediaAccountUseCase
import ms.dev.model.AVMediaAccount
import app.log.Logger

class MediaListPresenter @AssistedInject constructor(
    @Assisted mView: MediaListContract.MediaListView,
    @Assisted mResource: MediaListContract.ListResource,
    mUseCase: MediaAccountUseCase
) : MediaListContract.BasePresenter() {

    private val view: MediaListContract.MediaListView
    private val resource: MediaListContract.ListResource
    private val useCase: MediaAccountUseCase

    /**
     * clear() in onStop disposes of what it holds but keeps the container usable, so a later
     * onStart can add new subscriptions to it.
     */
    private val disposables: CompositeDisposable
    companion object {
        private val TAG = MediaListPresenter::class.java.simpleName
    }

    init {
        view = mView
        resource = mResource
        useCase = mUseCase
        disposables = CompositeDisposable()
    }

    override fun bindView(item: IndexedItem) {
        view.updateItem(item)
    }

    override fun onStart() {
        Logger.i(TAG, "start()")
        subscribeToInitialUpdate()
        subscribeToMetaUpdate()
    }

    override fun onStop() {
        Logger.i(TAG, "stop()")
        disposables.clear()
    }

    /**
     * Acts on the account's idx alone; the position i plays no part.
     */
    override suspend fun loadAccount(i: Int, account: AVMediaAccount) {
        useCase.resetAccount(account.idx)
    }

    /**
     * Like loadAccount, this keys on account.idx and ignores i.
     */
    override suspend fun refreshAccount(i: Int, account: AVMediaAccount) {
        useCase.removeAccount(account.idx)
    }

    private fun subscribeToInitialUpdate() {
        Logger.i(TAG, "subscribeToInitialUpdate()")
        // concatMap finishes one account's save before starting the next, so updates reach the
        // view in the order observeAccounts emitted the accounts. After an error the stream ends
        // and stays ended until the next onStart.
        disposables.add(
            useCase.observeAccounts()
                .concatMap { account ->
                    useCase.saveAccount(account)
                        .flatMap { item -> Observable.just(item) }
                        .subscribeOn(resource.backgroundScheduler())
                }
                .subscribeOn(resource.backgroundScheduler())
                .observeOn(resource.foregroundScheduler())
                .subscribe({ item ->
                    Logger.i(TAG, "onNext()")
                    view.updateItem(item)
                }, { error ->
                    Logger.e(TAG, "subscribeToInitialUpdate()", error)
                }, {
                    Logger.i(TAG, "onComplete()")
                })
        )
    }

    private fun subscribeToMetaUpdate() {
        Logger.i(TAG, "subscribeToMetaUpdate()")
        // Same pipeline shape as the initial update, but its items are events that are filtered
        // before they reach the view.
        disposables.add(
            useCase.loadDefaultAccount()
                .concatMap { account ->
                    useCase.createAccountResult(account)
                        .flatMap { item -> Observable.just(item) }
                        .subscribeOn(resource.backgroundScheduler())
                }
                .subscribeOn(resource.backgroundScheduler())
                .observeOn(resource.foregroundScheduler())
                .subscribe({ item ->
                    Logger.i(TAG, "onNext()")
                    // Only AccountChanged events whose account uuid is not -1 update the view;
                    // other events, and accounts with uuid -1, are logged and dropped. Both casts
                    // require data to be an AVMediaAccount that is also an IndexedItem.
                    if (item is AccountEvent.AccountChanged && (item.data as AVMediaAccount).uuid != -1L) {
                        view.updateItem(item.data as IndexedItem)
                    }
                }, { error ->
                    Logger.e(TAG, "subscribeToMetaUpdate()", error)
                }, {
                    Logger.i(TAG, "onComplete()")
                })
        )
    }
}
