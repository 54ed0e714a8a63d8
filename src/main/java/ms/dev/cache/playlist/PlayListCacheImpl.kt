/*
 * Holds the playlist in memory under the instance lock. getAll returns a copy and setAll stores a
 * copy, so callers and the cache never change each other's lists.
 */
package ms.dev.cache.playlist

import ms.dev.model.AVMediaAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PlayListCacheImpl @Inject constructor() : PlaylistCache {

    private var accounts = mutableListOf<AVMediaAccount>()
    @Synchronized
    override fun getAll(): List<AVMediaAccount> {
       return accounts.toList()
    }

    @Synchronized
    override fun getById(id: Long): AVMediaAccount? {
        // Looks up by idx, while getByIndex looks up by uuid; either returns the first match or
        // null.
        return this.accounts.firstOrNull {
            it.idx == id
        }
    }

    @Synchronized
    override fun add(item: AVMediaAccount): Boolean {
        this.accounts.add(item)
        return true
    }

    @Synchronized
    override fun getByIndex(id: Long): AVMediaAccount? {
        return this.accounts.firstOrNull {
            it.uuid == id
        }
    }

    @Synchronized
    override fun setAll(items: List<AVMediaAccount>) {
        this.accounts = items.toMutableList()
    }

    @Synchronized
    override fun clear(): Boolean {
        this.accounts.clear()
        return true
    }
}
