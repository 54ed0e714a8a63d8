/*
 * Passes AVImageAccount reads and writes straight to the favorites DAO of MediaDatabase, adding
 * only a lock on this instance so that calls made through it run one at a time. Results, including
 * nullable ones, come back from the DAO unchanged.
 */
package ms.dev.database.favorite

import ms.dev.database.MediaDatabase
import ms.dev.model.AVImageAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FavoriteRepositoryImpl @Inject constructor(
    private val mDatabase: MediaDatabase
) : ImageAccountDataSource {

    /**
     * This is a getter, not a stored field, so each access asks mDatabase for favoriteDao afresh.
     */
    private val dao: ImageAccountDao
        get() = mDatabase.favoriteDao()

    @Synchronized
    override fun deleteAll(): Int {
        return this.dao.deleteAll()
    }

    @Synchronized
    override fun deleteById(id: Long): Int {
        return this.dao.deleteById(id)
    }

    @Synchronized
    override fun findById(id: Long): AVImageAccount? {
        return this.dao.findById(id)
    }

    @Synchronized
    override fun insert(item: AVImageAccount) {
        this.dao.insert(item)
    }

    @Synchronized
    override fun findByUuid(id: Long): AVImageAccount? {
        return this.dao.findByUuid(id)
    }

    /**
     * No argument is passed, so the DAO alone decides what is selected.
     */
    @Synchronized
    override fun findByType(): List<AVImageAccount>? {
        return this.dao.findByType()
    }

    @Synchronized
    override fun getFavorites(): List<AVImageAccount>? {
        return this.dao.getFavorites()
    }

    @Synchronized
    override fun getAll(): List<AVImageAccount> {
        return this.dao.getAll()
    }

    @Synchronized
    override fun getMaxUuid(): Long? {
        return this.dao.getMaxUuid()
    }

    @Synchronized
    override fun update(item: AVImageAccount): Int {
        return this.dao.update(item)
    }
}
