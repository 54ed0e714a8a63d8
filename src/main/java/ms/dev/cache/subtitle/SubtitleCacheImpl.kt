/*
 * Keeps a String-keyed map of media accounts; setAll swaps in a copy and getAll returns a copy,
 * both under the instance lock.
 */
package ms.dev.cache.subtitle

import ms.dev.model.AVMediaAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SubtitleCacheImpl @Inject constructor(): SubtitleCache {

    private var itemMap: MutableMap<String, AVMediaAccount> = hashMapOf()
    @Synchronized
    override fun getAll(): Map<String, AVMediaAccount> {
       return this.itemMap.toMap()
    }

    @Synchronized
    override fun setAll(items: Map<String, AVMediaAccount>) {
        this.itemMap = items.toMutableMap()
    }
}
