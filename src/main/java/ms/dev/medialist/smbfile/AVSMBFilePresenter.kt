/*
 * Presenter that lists an SMB folder, fills the media repository with one entry per file plus a
 * parent-folder entry, and pushes the sorted entries to the view. restoreState builds the
 * credentials and initial path, and onStart or bindAccount then call load, which disposes any
 * earlier load and runs the loader on the observeEvents scheduler. The loader also receives
 * pendingFiles, which the load pipeline then reads as subtitle candidates. Results and failures
 * reach the view on the observeState scheduler through the three onLoad handlers, and onStop
 * disposes the running load.
 */
package ms.dev.medialist.smbfile

import android.os.Bundle
import app.ads.config.Result
import errors.EmptyResultException
import errors.RootFolderException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import jcifs.smb.SmbFile
import javax.inject.Inject
import media.repository.local.MediaRepository
import ms.dev.model.AVMediaAccount
import app.log.Logger
import ms.dev.utility.RxDisposer
import nativelib.mediaplayer.utils.MediaUtils
import app.samba.SmbCredentials
import samba.SmbUrls

class AVSMBFilePresenter @Inject
constructor(
	private val mView: SmbFileContract.SmbFileView,
	private val mResource: SmbFileContract.ListView,
	private val mInteractor: SmbFileContract.FileListLoader,
	private val mMediaRepository: MediaRepository
) : SmbFileContract.SmbFilePresenter() {

	// Both stay null until restoreState runs, and load passes them to the loader as they are.
	private var credentials: SmbCredentials? = null
	private var path: String? = null

	// Holds the one running load, so a new load or onStop can dispose it first.
	private var loadDisposable: Disposable? = null

	// The loader receives this list, and addSubtitleAccounts reads it afterwards.
	private val pendingFiles: ArrayList<SmbFile> = ArrayList()
	// Keyed by file name after MediaUtils.stripExtension, so "a.srt" and "a.ass" share one key and
	// the later file wins.
	private var subtitleAccounts: MutableMap<String, AVMediaAccount> = HashMap()

	override fun onStart() {
		Logger.i(TAG, "start()")

		load()
	}

	override fun onStop() {
		Logger.i(TAG, "stop()")

		RxDisposer.dispose(loadDisposable)
	}

	override fun bindAccount(account: AVMediaAccount) {
		// Network type 1 is a playable file, anything else is opened as a folder
		if (account.networkType == 1L) {
			// Marks the chosen file with the same values as the list built below, so it matches
			// its siblings.
			account.type = 1L
			account.username = credentials?.username ?: ""
			account.password = credentials?.password ?: ""
			account.uuid = -1L

			// The list sent to the view holds every stored playable entry, not just the chosen
			// one; if the repository result is not Success, nothing is shown.
			val accounts = mMediaRepository.allAccounts
			if (accounts is Result.Success) {
				val list = accounts.value
					.asSequence()
					.filter { it.networkType == 1L }
					.onEach {
						it.type = 1L
						it.username = credentials?.username ?: ""
						it.password = credentials?.password ?: ""
						it.uuid = -1L
					}
					.toList()
				mView.showFiles(account, list, subtitleAccounts, false)
			}

			return
		}

		// Folder (2) and parent (3) entries both navigate: the new path replaces the current one
		// and the folder is reloaded.
		path = account.videoContentPath

		load()
	}

	override fun restoreState(bundle: Bundle?) {
		// A null bundle or a missing key leaves that field null.
		credentials = SmbCredentials().apply {
			address = bundle?.getString("ADDRESS")
			username = bundle?.getString("USERNAME")
			password = bundle?.getString("PASSWORD")
			name = bundle?.getString("NAME")
		}

		resolvePath()
	}

	// Returns false only when the root check below matches; an exception is logged and still
	// returns true, so entries already added stay in the repository.
	private fun addMediaAccounts(files: List<SmbFile>): Boolean {
		try {
			val parent = SmbFile(path)

			val parentPath = parent.parent
			// The parent does not lie above the current path, so there is no level to go up to
			if (parentPath.startsWith("smb://", true)
				&& parentPath.startsWith(path!!, true)
			) {
				return false
			}

			// Entry that leads back to the parent folder
			val rootAccount = AVMediaAccount()
			rootAccount.path = parentPath!!
			rootAccount.videoContentPath = parentPath
			rootAccount.name = ""
			rootAccount.networkType = 3L
			mMediaRepository
				.addAccount(rootAccount)

			// Files become type 1 and everything else type 2, which bindAccount uses to choose
			// between showing and navigating.
			files.forEach { file ->
				if (file != null) {
					val account = AVMediaAccount()
					account.path = file.path
					account.videoContentPath = file.path
					account.name = file.name
					account.networkType =
						if (file.isFile) 1L
						else 2L
					mMediaRepository.addAccount(account)
				}
			}
		} catch (ex: Exception) {
			Logger.e(TAG, "addMediaAccount()", ex)
		}

		return true
	}

	// Repeats the root check from addMediaAccounts and replaces the map, so only the latest
	// folder's candidates remain.
	private fun addSubtitleAccounts(files: List<SmbFile>): Boolean {
		try {
			val parent = SmbFile(path)

			val parentPath = parent.parent
			if (parentPath.startsWith("smb://", true)
				&& parentPath.startsWith(path!!, true)
			) {
				return false
			}

			subtitleAccounts = HashMap()
			subtitleAccounts.clear()

			files.forEach { file ->
				val account = AVMediaAccount()
				account.path = file.path
				account.name = file.name

				subtitleAccounts[MediaUtils.stripExtension(file.name)] = account
			}
		} catch (ex: Exception) {
			Logger.e(TAG, "addSubtitleAccount()", ex)
		}

		return true
	}

	fun load() {
		Logger.i(TAG, "load()")

		RxDisposer.dispose(loadDisposable)
		mView.showLoading()

		// Within flatMap, it is the loader's file list; an empty list skips every step below and
		// reaches onLoadError as EmptyResultException.
		loadDisposable = mInteractor.loadFiles(credentials, path, pendingFiles)
			.flatMap {
				if (it.isEmpty()) throw EmptyResultException()

				// Clearing first leaves the repository holding only the folder now being listed.
				mMediaRepository.clearAccounts()

				addSubtitleAccounts(pendingFiles)

				// Throwing here sends the stream to onLoadError, where RootFolderException clears
				// the file list.
				if (!addMediaAccounts(it)) {
					throw RootFolderException()
				}

				val accounts = mMediaRepository.getSortedAccounts(DEFAULT_MODE)

				val list = if (accounts is Result.Success) {
					accounts.value.asSequence().toList()
				} else {
					null
				}

				// A failed sorted read emits nothing, so only onLoadComplete runs.
				if (list == null) Observable.empty()
				else Observable.just(list)
			}
			.subscribeOn(mResource.observeEvents())
			.observeOn(mResource.observeState())
			.subscribe(
				{ onLoadNext(it) },
				{ onLoadError(it) },
				{ onLoadComplete() }
			)
	}

	private fun resolvePath() {
		path = SmbUrls.buildPath(credentials)
	}

	private fun onLoadNext(accounts: List<AVMediaAccount>) {
		Logger.i(TAG, "onNext()")

		mView.showAccounts(accounts)
	}

	private fun onLoadError(ex: Throwable) {
		Logger.e(TAG, "load()", ex)

		// Any other error type skips both branches but still hides loading and shows the empty
		// state.
		when (ex) {
			is EmptyResultException -> {
				mView.refreshFiles()
			}
			is RootFolderException -> {
				mView.clearFiles()
			}
		}

		mView.hideLoading()
		mView.showEmptyState()
	}

	private fun onLoadComplete() {
		Logger.i(TAG, "onComplete()")

		mView.hideLoading()
		// Runs after every load that completes, including after onLoadNext has shown accounts.
		mView.showError(credentials?.name ?: "")
		mView.showEmptyState()
	}

	companion object {
		private val TAG = AVSMBFilePresenter::class.java.simpleName

		private const val DEFAULT_MODE = 0
	}
}
