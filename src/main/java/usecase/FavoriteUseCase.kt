package usecase

import app.ads.config.Result
import app.repository.AVImageAccountRepository
import io.reactivex.Observable
import javax.inject.Inject
import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount

/**
 * The favourites over the media records: each answer is one emission, and a failed read or write
 * is the stream's error. Removing a favourite clears its flag; the record (resume point, thumbnail)
 * stays.
 */
class FavoriteUseCase @Inject constructor(private val repository: AVImageAccountRepository) {

    /** The favourites, or with [favoritesOnly] false the records the user added (streams). */
    fun loadFavorites(favoritesOnly: Boolean): Observable<List<AVImageAccount>> = Observable.fromCallable {
        value(if (favoritesOnly) repository.getFavoriteAccounts() else repository.getRecentAccounts())
    }

    /** The favourite with this idx to play, queued with every favourite. */
    fun loadPlayItem(id: Long): Observable<Pair<AVMediaAccount, List<AVMediaAccount>>> = Observable.fromCallable {
        val account = toMediaAccount(value(repository.getAccountById(id)))
        val queue = value(repository.getFavoriteAccounts()).map { toMediaAccount(it) }
        Pair(account, queue)
    }

    /** Clears the favourite flag of the record with this idx and gives the record back. */
    fun remove(id: Long): Observable<AVImageAccount> = Observable.fromCallable {
        val account = value(repository.getAccountById(id))
        account.favorite = 0
        value(repository.isAccountDownloaded(account))
        account
    }

    /** Clears the favourite flag of every favourite. */
    fun removeAll(): Observable<Boolean> = Observable.fromCallable {
        value(repository.getFavoriteAccounts()).forEach {
            it.favorite = 0
            value(repository.isAccountDownloaded(it))
        }
        true
    }

    private fun <T> value(result: Result<T>): T = when (result) {
        is Result.Success -> result.value
        is Result.Failure -> throw result.cause ?: NoSuchElementException("no such record")
        else -> throw IllegalStateException(result.toString())
    }

    /** The record as the player takes it: a saved stream is played from its address. */
    private fun toMediaAccount(account: AVImageAccount) = AVMediaAccount().apply {
        idx = account.idx
        uuid = account.uuid
        name = account.name.ifEmpty { account.path }
        path = account.path
        type = account.type.toLong()
    }
}
