/*
 * Serves folders from FolderCache and wraps reads and clears in Result; insert returns the cache's
 * own flag.
 */
package folder

import app.ads.config.FolderAccount
import app.ads.config.Result
import ms.dev.cache.folder.FolderCache

class FolderRepositoryImpl(private val cache: FolderCache) : FolderRepository {

    override fun fetchFolders(): Result<List<FolderAccount>> = Result.Success(cache.getFolders().toList())

    /** An unknown id gives a Failure. */
    override fun fetchFolder(id: Long): Result<FolderAccount> =
        cache.getById(id)?.let { Result.Success(it) } ?: Result.Failure()

    override fun insert(folder: FolderAccount): Boolean = cache.add(folder)

    /**
     * A false from the cache still comes back as Success, carrying false.
     */
    override fun clear(): Result<Boolean> = Result.Success(cache.clear())
}
