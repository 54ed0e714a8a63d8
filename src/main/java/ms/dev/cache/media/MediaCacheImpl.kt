/*
 * Caches the current media list in memory, along with a selected account and a playing account.
 * Every method locks the instance, so a setAll that replaces the list can't race a lookup or
 * removal. Readers get copies, and setAll stores its own copy, so outside lists and the cache
 * never share changes.
 */
package ms.dev.cache.media

import ms.dev.model.AVMediaAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MediaCacheImpl @Inject constructor() : MediaCache {

    private var accounts = mutableListOf<AVMediaAccount>()

    private var selectedAccount: AVMediaAccount? = null

    private var playingAccount: AVMediaAccount? = null

    @Synchronized
    override fun getAll(): List<AVMediaAccount> {
        return this.accounts.toList()
    }

    @Synchronized
    override fun getById(id: Long): AVMediaAccount? {
        // Matches on idx, while getByIndex matches on uuid.
        return this.accounts.firstOrNull { it.idx == id }
    }

    @Synchronized
    override fun add(item: AVMediaAccount): Boolean {
        this.accounts.add(item)
        return true
    }

    @Synchronized
    override fun getByIndex(id: Long): AVMediaAccount? {
        return this.accounts.firstOrNull { it.uuid == id }
    }

    @Synchronized
    override fun setAll(items: List<AVMediaAccount>) {
        this.accounts = items.toMutableList()
    }

    @Synchronized
    override fun setCurrent(account: AVMediaAccount?) {
        this.selectedAccount = account
    }

    @Synchronized
    override fun getCurrent(): AVMediaAccount? {
        return this.selectedAccount
    }

    @Synchronized
    override fun setLast(account: AVMediaAccount?) {
        this.playingAccount = account
    }

    @Synchronized
    override fun getLast(): AVMediaAccount? {
        return this.playingAccount
    }

    @Synchronized
    override fun clear(): Boolean {
        // Only the list is emptied; the selected and playing accounts keep their values.
        this.accounts.clear()
        return true
    }

    @Synchronized
    override fun removeById(id: Long): Boolean {
        // Drops every entry with that idx and returns true only if at least one was removed.
        return this.accounts.removeAll { it.idx == id }
    }

    @Synchronized
    override fun contains(id: Long): Boolean = this.accounts.any { it.idx == id }
}
