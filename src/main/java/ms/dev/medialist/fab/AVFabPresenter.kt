/*
 * Loads the last-used account on demand and hands it to the view, keeping at most one subscription
 * alive. loadAccounts disposes any previous subscription, subscribes on the provider's event
 * scheduler and observes on its state scheduler. onStop disposes the current subscription; onStart
 * only logs.
 */
package ms.dev.medialist.fab

import android.content.Context
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import javax.inject.Inject
import ms.dev.model.AVMediaAccount
import app.log.Logger
import ms.dev.utility.RxDisposer

class AVFabPresenter @Inject constructor(private val mContext: Context
                                      , private val mView: FabContract.AccountSelectionListener
                                      , private val mResource: FabContract.FabContextProvider
                                      , private val mInteractor: FabContract.AccountProvider) : FabContract.FabPresenterBase() {
    private var disposable: Disposable? = null
    private val tag: String = AVFabPresenter::class.java.getSimpleName()

    override fun onStart() {
        Logger.i(tag, "start()")
    }

    override fun onStop() {
        Logger.i(tag, "stop()")
        RxDisposer.dispose(disposable)
    }

    override fun loadAccounts() {
        Logger.i(tag, "getRootFolders()")
        // Disposing first means a repeated tap cancels an unfinished lookup instead of delivering
        // two results.
        RxDisposer.dispose(disposable)
        val observable = mInteractor.observeAccount()
                .subscribeOn(mResource.observeEvents())
                .observeOn(mResource.observeState())

        val onNext = { account: AVMediaAccount ->
            Logger.i(tag, "onNext()")
            val lstAccount = ArrayList<AVMediaAccount>()
            lstAccount.add(account)
            mView.onAccountSelected(account, lstAccount)
        }

        // Errors are only logged; the view is not notified.
        val onError = { e: Throwable ->
            Logger.e(tag, "playLatest()", e)
        }

        // When no last account exists the stream completes empty, and the view is never called.
        disposable = observable.subscribe({ onNext.invoke(it) }, { onError.invoke(it) }, { Logger.i(tag, "onComplete()") } )
    }
}
