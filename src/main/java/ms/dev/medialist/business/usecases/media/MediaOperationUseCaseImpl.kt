/*
 * Implements the media account use case on top of a local repository and two helper classes,
 * exposing results as RxJava observables or suspend functions. List queries replace or rescan the
 * stored accounts, then read them back sorted. Delete and URI operations read every stored
 * account, then work on the ones whose idx is in the given ids. Three publish subjects form an
 * in-memory event bus: the suspend methods look an account up by id and push it into a subject,
 * and the observable getters hand out that same subject. Subscribers only see pushes made after
 * they subscribe.
 */
package ms.dev.medialist.business.usecases.media

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import app.ads.config.IndexedItem
import app.ads.config.Result
import dispatcher.DispatcherProvider
import exception.CancelledException
import errors.NoAccountsException
import event.AccountEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.withContext
import ms.dev.medialist.helper.MediaAccountHelper
import ms.dev.medialist.helper.MediaDeleteHelper
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import app.log.Logger
import media.repository.local.MediaRepository

class MediaOperationUseCaseImpl @Inject constructor(
    private val mDeleteHelper: MediaDeleteHelper,
    private val mReadHelper: MediaAccountHelper,
    private val mMediaRepository: MediaRepository,
    private val mDispatcherProvider: DispatcherProvider,
) : MediaAccountUseCase {
    /**
     * Emitted to by resetAccount and exposed through observeAccounts.
     */
    private val selectedAccounts = PublishSubject.create<AVMediaAccount>()
    /**
     * Emitted to by removeAccount and exposed through loadDefaultAccount.
     */
    private val accountSubject = PublishSubject.create<AVMediaAccount>()
    /**
     * Emitted to by markAccountSeen and exposed through createEmptyAccount.
     */
    private val removedAccounts = PublishSubject.create<AVMediaAccount>()

    /**
     * One try wraps the whole loop, so an exception while adding one account stops the remaining
     * ones. It is logged rather than rethrown, so callers go on to read whatever was stored.
     */
    private fun addMediaAccounts(accounts: List<AVMediaAccount>?) {
        try {
            accounts?.forEach {
                mMediaRepository.addAccount(it)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "addMediaAccount()", e)
        }
    }

    /**
     * Shared lookup for the subject-publishing methods. It fetches on the IO dispatcher and runs
     * block only on Result.Success, so a missing or failed lookup emits nothing and raises no
     * error.
     */
    private suspend fun forRequest(id: Long, block: (AVMediaAccount) -> Unit) {
        val result = withContext(mDispatcherProvider.io) {
            mMediaRepository.getAccountById(id)
        }
        if (result is Result.Success) block(result.value)
    }

    override fun loadDefaultAccount(): Observable<AVMediaAccount> = accountSubject

    override fun createAccountResult(account: AVMediaAccount): Observable<AccountEvent<AVMediaAccount>> =
        mReadHelper.updateImageAccount(account)

    override fun filterAccounts(accounts: List<AVMediaAccount>?): Observable<List<AVMediaAccount>> =
        Observable.fromCallable {
            try {
                // A null or empty list leaves the repository untouched and yields an empty list.
                if (accounts.isNullOrEmpty()) return@fromCallable emptyList()
                // Replace the stored accounts with the given ones
                mMediaRepository.clearAccounts()
                addMediaAccounts(accounts)
                // Reads back with sort order 0, not the saved setting used by searchAccounts.
                val result = mMediaRepository.getSortedAccounts(0)
                if (result is Result.Success) {
                    result.value.toMutableList()
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                Logger.error(TAG, "getMediaAccountObservable()", e)
                emptyList()
            }
        }

    /**
     * Only callable on Android 11 (API level 30) or later.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun loadUris(ids: List<Long>?): Observable<List<Uri>> =
        Observable.create { emitter ->
            val result = mMediaRepository.getAllAccounts()
            if (result is Result.Success) {
                val files = mDeleteHelper.getMediaUris(result.value, ids)
                // Finding no URIs for the ids, including a null ids list if the helper returns
                // none, is reported as NoAccountsException. A repository failure is reported as a
                // plain Exception, so subscribers can tell the two apart.
                if (files.isNullOrEmpty()) {
                    emitter.onError(NoAccountsException())
                } else {
                    emitter.onNext(files)
                    emitter.onComplete()
                }
            } else {
                emitter.onError(Exception("Can't find accounts from media repository"))
            }
        }

    /**
     * Unlike getAccountById, this calls the repository without switching to the IO dispatcher, so
     * it runs on the caller's context.
     */
    override suspend fun getAllAccounts(): List<AVMediaAccount> {
        return when (val result = mMediaRepository.getAllAccounts()) {
            is Result.Success -> result.value
            else -> emptyList()
        }
    }

    override fun searchAccounts(
        query: String?,
        sort: Int,
        depth: Int,
    ): Observable<List<AVMediaAccount>> = Observable.fromCallable {
        // The store is cleared before the optional scan. A null query skips scanDirectory and goes
        // straight to the sorted read.
        mMediaRepository.clearAccounts()
        query?.let {
            mReadHelper.scanDirectory(it, depth)
        }
        // -1 means use the saved order. For example, sort = -1 uses AppSettings2.sortingOrder,
        // while sort = 2 uses 2.
        val order = if (sort != -1) sort else AppSettings2.sortingOrder
        val result = mMediaRepository.getSortedAccounts(order)
        if (result is Result.Success) {
            result.value.toMutableList()
        } else {
            emptyList<AVMediaAccount>()
        }
    }

    override suspend fun getAccountById(id: Long): AVMediaAccount? {
        val result = withContext(mDispatcherProvider.io) {
            mMediaRepository.getAccountById(id)
        }
        return if (result is Result.Success)
            result.value
        else
            null
    }

    override suspend fun removeAccount(id: Long) = forRequest(id) {
        accountSubject.onNext(it)
    }

    override suspend fun resetAccount(id: Long) = forRequest(id) {
        selectedAccounts.onNext(it)
    }

    /**
     * Ids with no matching account are skipped silently, and a null ids list completes without
     * emitting anything.
     */
    override fun deleteAccounts(ids: List<Long>?): Observable<IndexedItem> = Observable.create { emitter ->
        val result = mMediaRepository.getAllAccounts()
        if (result is Result.Success) {
            ids?.forEach { id ->
                result.value.find { it.idx == id }?.let { account ->
                    mDeleteHelper.deleteWithCompletion(account) {
                        emitter.onNext(account)
                    }
                }
            }
            // Completion is signalled once the ids loop has finished.
            emitter.onComplete()
        } else {
            emitter.onError(Exception("Can't find accounts from media repository"))
        }
    }

    override fun createEmptyAccount(): Observable<AVMediaAccount> = removedAccounts

    override fun updateAccount(account: AVMediaAccount): Observable<AVMediaAccount?> =
        mReadHelper.loadSubtitles(account)

    override fun deleteAccountsWithFiles(ids: List<Long>?): Observable<IndexedItem> =
        Observable.create { emitter ->
            val result = mMediaRepository.getAllAccounts()
            if (result is Result.Success) {
                // Set by either failure callback. It stops later ids from being processed and
                // suppresses onComplete, so the stream ends with only the one error.
                var isCancelled = false
                ids?.forEach { id ->
                    if (!isCancelled && !emitter.isDisposed) {
                        result.value.find { it.idx == id }?.let { account ->
                            mDeleteHelper.deleteWithCallbacks(
                                item = account,
                                onSuccess = {
                                    emitter.onNext(account)
                                },
                                onFailure = {
                                    isCancelled = true
                                    emitter.onError(Exception())
                                },
                                onRequireSDCard = {
                                    isCancelled = true
                                    emitter.onError(CancelledException())
                                },
                            )
                        }
                    }
                }
                // if no errors and/or canceled then complete
                if (!isCancelled) {
                    emitter.onComplete()
                }
            } else {
                emitter.onError(Exception("Can't find accounts from media repository"))
            }
        }

    override suspend fun getAccountByUuid(uuid: Long): AVMediaAccount? {
        val result = withContext(mDispatcherProvider.io) {
            mMediaRepository.getAccountByUuid(uuid)
        }
        return if (result is Result.Success)
            result.value
        else
            null
    }

    override fun getAccountObservable(id: Long): Observable<AVMediaAccount?> =
        mReadHelper.toggleFavoriteById(id)

    override fun splitAccount(account: AVMediaAccount): Observable<Pair<AVMediaAccount, List<AVMediaAccount>>?> =
        mReadHelper.getMediaPair(account)

    override fun saveAccount(account: AVMediaAccount): Observable<AVMediaAccount> =
        mReadHelper.saveMediaAccount(account)

    override suspend fun markAccountSeen(id: Long) = forRequest(id) {
        removedAccounts.onNext(it)
    }

    override fun observeAccounts(): Observable<AVMediaAccount> = selectedAccounts
    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = MediaOperationUseCaseImpl::class.java.simpleName
    }
}
