/*
 * Keeps FolderAccount entries in memory; every method locks the instance, and getFolders hands out
 * a copy that later changes don't touch.
 */
package ms.dev.cache.folder

import app.ads.config.FolderAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FolderCacheImpl @Inject constructor() : FolderCache {

    private val items = mutableListOf<FolderAccount>()
    @Synchronized
    override fun getFolders(): List<FolderAccount> {
        return items.toList()
    }

    @Synchronized
    override fun getById(id: Long): FolderAccount? {
       // The first match on index wins, and the result is null when no entry has that index.
       return items.firstOrNull { it.index == id }
    }

    @Synchronized
    override fun add(item: FolderAccount): Boolean {
        this.items.add(item)
        return true
    }

    @Synchronized
    override fun clear(): Boolean {
        this.items.clear()
        return true
    }
}
