/*
 * Puts GlobalMediaCache behind the repository interface: getAccounts maps each cached account
 * through copy(), and the other calls pass straight through to the cache.
 */
package media.repository.global

import javax.inject.Inject
import ms.dev.cache.globalmedia.GlobalMediaCache
import ms.dev.model.AVMediaAccount

class GlobalMediaRepositoryImpl @Inject constructor(
    private val mCache: GlobalMediaCache
) : GlobalMediaRepository {
    override fun getAccounts(): List<AVMediaAccount> = mCache.getAll().map { it.copy() }
    override fun clear(): Boolean = mCache.clear()
    override fun insert(item: AVMediaAccount): Boolean {
        // Sets idx to the cache's count before adding, so an empty cache gives idx 0.
        item.idx = mCache.getAll().size.toLong()
        return mCache.add(item)
    }
    override fun getPathList(): List<String> = mCache.getPathList()
}
