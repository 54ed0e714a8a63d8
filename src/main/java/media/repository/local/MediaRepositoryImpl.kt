/*
 * Serves media accounts from MediaCache wrapped in Result, where reads return copy() of cached
 * items and a missing match gives Loading rather than Failure. Updates and sorts rebuild the whole
 * list and write it back with setAll, so the new order and contents stay in the cache for later
 * calls. The cache also keeps two single-account slots, reached through setSelected/getSelected
 * (the cache's current) and setCurrent/getCurrent (the cache's last), and clearHistory resets
 * them.
 */
package media.repository.local

import app.ads.config.Result
import javax.inject.Inject
import ms.dev.cache.media.MediaCache
import ms.dev.model.AVMediaAccount
import ms.dev.utility.LocaleUtil
import java.util.Locale

class MediaRepositoryImpl @Inject constructor(private val mCache: MediaCache) : MediaRepository {
    override fun getAllAccounts(): Result<List<AVMediaAccount>> = Result.Success(mCache.getAll().map { it.copy() })
    override fun clearAccounts(): Result<Boolean> = Result.Success(mCache.clear())
    /**
     * Looks the id up as given, with no normalizing; a null from the cache becomes Loading.
     */
    override fun getAccountById(uuid: Long): Result<AVMediaAccount> = mCache.getById(uuid)?.copy()?.let { Result.Success(it) }
        ?: Result.Loading()

    override fun addAccount(item: AVMediaAccount): Result<Boolean> {
        // idx is the list size before the add; for example, three cached items give the new item
        // idx 3.
        item.idx = mCache.getAll().size.toLong()
        return Result.Success(mCache.add(item))
    }

    /**
     * Unlike getAccountById, this normalizes the id first and passes it to getByIndex. Anything
     * thrown on the way becomes Failure instead of escaping.
     */
    override fun getAccountByUuid(uuid: Long): Result<AVMediaAccount> = try {
        val verified = LocaleUtil.normalizeNumber(uuid)
        mCache.getByIndex(verified)?.copy()?.let { Result.Success(it) }
            ?: Result.Loading()
    } catch (e: Throwable) { Result.Failure(e) }
    override fun addAll(items: List<AVMediaAccount>): Result<Boolean> {
        mCache.setAll(items)
        return Result.Success(true)
    }
    override fun setSelected(account: AVMediaAccount?) = mCache.setCurrent(account)
    override fun getSelected(): AVMediaAccount? = mCache.getCurrent()

    override fun setCurrent(account: AVMediaAccount?) = mCache.setLast(account)
    override fun getCurrent(): AVMediaAccount? = mCache.getLast()
    override fun removeByUuid(uuid: Long): Result<Boolean> = Result.Success(mCache.removeById(uuid))
    /**
     * Matches on the normalized uuid. A negative value or no match gives Loading and leaves the
     * cache untouched. A match replaces the item at the same position, keeping the idx its row
     * is found by.
     */
    override fun updateByUuid(item: AVMediaAccount): Result<Boolean> {
        val normalizedInput = LocaleUtil.normalizeNumber(item.uuid)
        val snackData = mCache.getAll()
        val index = snackData.indexOfFirst { it.uuid == normalizedInput }
        return if (normalizedInput >= 0L && index >= 0) {
            // Removing and then inserting at the same index keeps every other item in its place.
            val mutSnack = snackData.toMutableList()
            mutSnack.removeAt(index)
            mutSnack.add(index, item.copy().also { it.idx = snackData[index].idx })
            mCache.setAll(mutSnack)
            Result.Success(true)
        } else {
            Result.Loading()
        }
    }

    /**
     * The codes are the main menu's sort choices: 0 name, 1 date (newest first), 2 length (longest
     * first), 3 resolution (largest first), 4/5 size ascending/descending. Locale.US keeps
     * lowercasing independent of the device locale. Any other code sorts by name ascending. The
     * result is written back to the cache.
     */
    override fun getSortedAccounts(sortType: Int): Result<List<AVMediaAccount>> {
        val snackData = mCache.getAll().toMutableList()
        val sortedList = when (sortType) {
            0 -> snackData.sortedBy { it.name.lowercase(Locale.US) }
            1 -> snackData.sortedByDescending { it.date }
            2 -> snackData.sortedByDescending { it.duration }
            // Multiplies as Long so that a large frame, such as 50000 by 50000, cannot overflow
            // Int.
            3 -> snackData.sortedByDescending { it.width.toLong() * it.height }
            4 -> snackData.sortedBy { it.size }
            5 -> snackData.sortedByDescending { it.size }
            else -> snackData.sortedBy { it.name.lowercase(Locale.US) }
        }
        mCache.setAll(sortedList)
        return Result.Success(sortedList)
    }

    override fun updateByIdx(item: AVMediaAccount): Result<Boolean> {
        val snackData = mCache.getAll()
        // Matches on idx as given, with no normalizing, and stores the item itself rather than a
        // copy.
        val index = snackData.indexOfFirst { it.idx == item.idx }
        return if (item.idx >= 0L && index >= 0) {
            val mutSnack = snackData.toMutableList()
            mutSnack.removeAt(index)
            mutSnack.add(index, item)
            mCache.setAll(mutSnack)
            Result.Success(true)
        } else {
            Result.Loading()
        }
    }

    override fun clearPlaybackPositions(uuid: Long?): Result<Boolean> {
        // Sets curPosition on the objects getAll returns, with no setAll afterwards; a null uuid
        // resets every item.
        mCache.getAll().filter { uuid == null || it.uuid == uuid }.forEach { it.curPosition = 0 }
        return Result.Success(true)
    }

    override fun clearHistory(uuid: Long?): Result<Boolean> {
        // A null uuid clears both slots; otherwise each slot is cleared only when it holds that
        // uuid.
        if (uuid == null || mCache.getCurrent()?.uuid == uuid) mCache.setCurrent(null)
        if (uuid == null || mCache.getLast()?.uuid == uuid) mCache.setLast(null)
        return Result.Success(true)
    }

    /**
     * Always Success; an empty cache gives false rather than Loading.
     */
    override fun hasMedia(): Result<Boolean> = Result.Success(mCache.getAll().isNotEmpty())
}
