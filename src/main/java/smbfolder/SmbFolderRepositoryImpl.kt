/*
 * Each call runs one SmbFolderDataSource operation inside attempt, which wraps the return in
 * Result.Success or any Throwable in Result.Error.
 */
package smbfolder

import app.ads.config.Result
import ms.dev.database.smbfolder.SmbFolderDataSource
import ms.dev.model.AVSMBFolderAccount

/**
 * Reads and writes the saved servers through the database; a thrown error comes back as
 * Result.Error.
 */
class SmbFolderRepositoryImpl(private val database: SmbFolderDataSource) : SmbFolderRepository {

    override fun getAccounts(): Result<List<AVSMBFolderAccount>> = attempt { database.getAll() }

    override fun saveAccount(account: AVSMBFolderAccount): Result<Boolean> =
        attempt { database.insert(account); true }

    /**
     * True only when the database reports a count above zero, so an unknown account gives
     * Success(false), not an error.
     */
    override fun update(account: AVSMBFolderAccount): Result<Boolean> = attempt { database.update(account) > 0 }

    override fun deleteAccount(idx: Long): Result<Boolean> = attempt { database.deleteById(idx) > 0 }

    /**
     * Clears every saved server; any count of zero or more answers Success(true).
     */
    override fun hasFolders(): Result<Boolean> = attempt { database.deleteAll() >= 0 }

    private fun <T> attempt(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: Throwable) {
        Result.Error(e)
    }
}
