/*
 * Forwards AVSMBFolderAccount deletes, inserts, updates and listing to the SMB folder DAO of
 * MediaDatabase. Each call is locked on this instance, and the DAO's results are returned as they
 * are.
 */
package ms.dev.database.smbfolder

import ms.dev.database.MediaDatabase
import ms.dev.model.AVSMBFolderAccount
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SMBFolderRepositoryImpl @Inject constructor(
    private val mDatabase: MediaDatabase
) : SmbFolderDataSource {

    /**
     * Looked up from mDatabase on every access rather than kept in a field.
     */
    private val dao: SmbFolderDao
        get() = mDatabase.smbFolderDao()

    @Synchronized
    override fun deleteAll(): Int {
        return this.dao.deleteAll()
    }

    @Synchronized
    override fun deleteById(id: Long): Int {
        return this.dao.deleteById(id)
    }

    @Synchronized
    override fun insert(item: AVSMBFolderAccount) {
        this.dao.insert(item)
    }

    @Synchronized
    override fun update(item: AVSMBFolderAccount): Int {
        return this.dao.update(item)
    }

    @Synchronized
    override fun getAll(): List<AVSMBFolderAccount> {
        return this.dao.getAll()
    }

}
