/*
 * Presenter for the saved SMB folder list: it loads accounts, refreshes them after a connection
 * check, and deletes single accounts. Each operation keeps its own disposable and disposes the
 * previous one before it starts, so the three can run at the same time but not twice each. Work
 * runs on the observeEvents scheduler and results return on observeState, where handlers update
 * the view. onStop disposes all three.
 */
package ms.dev.medialist.smbfolder

import app.ads.config.Result
import smbfolder.SmbFolderRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ms.dev.model.AVSMBFolderAccount
import app.log.Logger
import ms.dev.utility.RxDisposer

class AVSMBFolderPresenter @Inject
constructor(
	private val mView: SmbFolderContracts.FolderView,
	private val mResource: SmbFolderContracts.AppContextHolder,
	private val mInteractor: SmbFolderContracts.AccountRepository,
	private val mRepository: SmbFolderRepository
) : SmbFolderContracts.FolderPresenter() {

	private val tag = AVSMBFolderPresenter::class.java.simpleName

	private var loadDisposable: Disposable? = null
	private var searchDisposable: Disposable? = null
	private var deleteDisposable: Disposable? = null

	override fun onStart() {
		Logger.i(tag, "start()")

		load()
	}

	override fun onStop() {
		Logger.i(tag, "stop()")

		RxDisposer.dispose(loadDisposable)
		RxDisposer.dispose(searchDisposable)
		RxDisposer.dispose(deleteDisposable)
	}

	// The index is not used by the delete itself; it is passed through to removeAccount once the
	// interactor emits the deleted account.
	override fun deleteAccountAt(index: Int, account: AVSMBFolderAccount) {
		Logger.i(tag, "delete()")

		RxDisposer.dispose(deleteDisposable)
		mView.showLoading()

		deleteDisposable = mInteractor.deleteAccount(account)
			.subscribeOn(mResource.observeEvents())
			.observeOn(mResource.observeState())
			.subscribe(
				{ onDeleteNext(index, it) },
				{ onDeleteError(it) },
				{ onDeleteComplete() }
			)
	}

	override fun refresh() {
		Logger.i(tag, "search()")

		RxDisposer.dispose(searchDisposable)
		mView.showLoading()
		mView.hideEmptyState()

		// The connection result reaches fetchFolders, which then reads the folder repository.
		searchDisposable = mInteractor.checkConnection()
			.flatMap { fetchFolders(it) }
			.subscribeOn(mResource.observeEvents())
			.observeOn(mResource.observeState())
			.subscribe(
				{ onSearchNext(it) },
				{ onSearchError(it) },
				{ onSearchComplete() }
			)
	}

	fun load() {
		Logger.i(tag, "load()")

		RxDisposer.dispose(loadDisposable)
		mView.showLoading()

		loadDisposable = mInteractor.accounts
			.subscribeOn(mResource.observeEvents())
			.observeOn(mResource.observeState())
			.subscribe(
				{ onLoadNext(it) },
				{ onLoadError(it) },
				{ onLoadComplete() }
			)
	}

	// isEnabled is not read; the result depends only on the repository. An empty list and a failed
	// read both emit nothing, so only onSearchComplete runs.
	private fun fetchFolders(isEnabled: Boolean): ObservableSource<List<AVSMBFolderAccount>> {
		val accounts = mRepository.accounts
		if (accounts is Result.Success) {
			val list = accounts.value as Collection<*>
			return if (list.isEmpty())
				Observable.empty()
			else
				Observable.just(list.toList()) as ObservableSource<List<AVSMBFolderAccount>>
		}

		return Observable.empty()
	}

	private fun onSearchNext(accounts: List<AVSMBFolderAccount>) {
		Logger.i(tag, "onNext()")

		mView.showAccounts(accounts)
	}

	private fun onSearchError(ex: Throwable) {
		Logger.e(tag, "search()", ex)

		mView.hideLoading()
		mView.showEmptyState()
	}

	private fun onSearchComplete() {
		Logger.i(tag, "onComplete()")

		mView.hideLoading()
		mView.showEmptyState()
	}

	private fun onLoadNext(accounts: List<AVSMBFolderAccount>) {
		Logger.i(tag, "onNext()")

		mView.showAccounts(accounts)
	}

	// Unlike the search and delete error paths, this one leaves the empty state unchanged.
	private fun onLoadError(ex: Throwable) {
		Logger.e(tag, "load()", ex)

		mView.hideLoading()
	}

	private fun onLoadComplete() {
		Logger.i(tag, "onComplete()")

		mView.hideLoading()
		mView.showEmptyState()
	}

	// Reports one removed account by position; the list is not reloaded.
	private fun onDeleteNext(index: Int, account: AVSMBFolderAccount) {
		Logger.i(tag, "onNext()")

		mView.removeAccount(index, account)
	}

	private fun onDeleteError(ex: Throwable) {
		Logger.e(tag, "delete()", ex)

		mView.hideLoading()
		mView.showError()
		mView.showEmptyState()
	}

	private fun onDeleteComplete() {
		Logger.i(tag, "onComplete()")

		mView.hideLoading()
		mView.showEmptyState()
	}
}
