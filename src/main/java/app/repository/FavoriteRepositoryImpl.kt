package app.repository

import app.ads.config.Result
import ms.dev.database.favorite.ImageAccountDataSource
import ms.dev.model.AVImageAccount

/**
 * The media records (resume point, thumbnail, tracks, favourite) over the database. The names are
 * the callers': getAccountByIdOrNull looks up by uuid, isAccountSaved inserts or replaces,
 * isAccountDownloaded updates, isAccountFavorite deletes one row, hasAccounts deletes them all
 * and getAccountCount gives the highest uuid of the user-added rows (0 when there is none). A
 * missing row is a Failure; a thrown error is an Error.
 */
class FavoriteRepositoryImpl(private val favoriteDatabase: ImageAccountDataSource) : AVImageAccountRepository {

    override fun getAllAccounts(): Result<List<AVImageAccount>> = attempt { favoriteDatabase.getAll() }

    override fun getAccountById(accountId: Long): Result<AVImageAccount> = found { favoriteDatabase.findById(accountId) }

    override fun getAccountByIdOrNull(accountId: Long): Result<AVImageAccount> =
        found { favoriteDatabase.findByUuid(accountId) }

    override fun hasAccounts(): Result<Boolean> = attempt { favoriteDatabase.deleteAll() >= 0 }

    override fun isAccountFavorite(accountId: Long): Result<Boolean> = attempt { favoriteDatabase.deleteById(accountId) > 0 }

    override fun isAccountSaved(account: AVImageAccount): Result<Boolean> = attempt { favoriteDatabase.insert(account); true }

    override fun getFavoriteAccounts(): Result<List<AVImageAccount>> = attempt { favoriteDatabase.getFavorites().orEmpty() }

    override fun getRecentAccounts(): Result<List<AVImageAccount>> = attempt { favoriteDatabase.findByType().orEmpty() }

    override fun getAccountCount(): Result<Long> = attempt { favoriteDatabase.getMaxUuid() ?: 0L }

    override fun isAccountDownloaded(account: AVImageAccount): Result<Boolean> = attempt { favoriteDatabase.update(account) > 0 }

    private fun found(block: () -> AVImageAccount?): Result<AVImageAccount> = try {
        block()?.let { Result.Success(it) } ?: Result.Failure()
    } catch (e: Throwable) {
        Result.Error(e)
    }

    private fun <T> attempt(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: Throwable) {
        Result.Error(e)
    }
}
