/*
 * Records media accounts in memory with a parallel list of their paths. Add and clear change both
 * lists under one lock, so the two keep equal length and order.
 */
package ms.dev.cache.globalmedia

import ms.dev.model.AVMediaAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class GlobalMediaCacheImpl @Inject constructor() : GlobalMediaCache {

    private val accounts = mutableListOf<AVMediaAccount>()

    private val pathList = mutableListOf<String>()

    @Synchronized
    override fun getAll(): List<AVMediaAccount> {
        return this.accounts.toList()
    }

    @Synchronized
    override fun add(item: AVMediaAccount): Boolean {
        this.accounts.add(item)
        // Duplicates are kept, so there is one path for each call to add.
        this.pathList.add(item.path)
        return true
    }

    @Synchronized
    override fun getPathList(): List<String> {
        return this.pathList.toList()
    }

    @Synchronized
    override fun clear(): Boolean {
        this.accounts.clear()
        this.pathList.clear()
        return true
    }
}
