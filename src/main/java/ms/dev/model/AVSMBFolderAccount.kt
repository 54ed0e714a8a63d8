/*
 * A Room entity with one row per saved SMB server. The FD_ columns are the stored fields, and the
 * plain-named properties read and write them one to one. idx overrides IndexedItem's, so code that
 * handles indexed items addresses the row by its primary key.
 */
package ms.dev.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import annotations.DatabaseEntity
import app.ads.config.IndexedItem

/**
 * 네트워크 폴더 계정: a saved SMB server with its credentials. FD_GUEST is 1 for a guest login.
 */
@Entity(tableName = "AVSMBFolderAccount")
@DatabaseEntity
data class AVSMBFolderAccount(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var FD_IDX: Long = 0L,
    @ColumnInfo
    var FD_NAME: String = "",
    @ColumnInfo
    var FD_PATH: String = "",
    @ColumnInfo
    var FD_COUNT: Int = 0,
    @ColumnInfo
    var FD_ADDRESS: String = "",
    @ColumnInfo
    var FD_DOMAIN: String = "",
    @ColumnInfo
    var FD_USERNAME: String = "",
    @ColumnInfo
    var FD_PASSWORD: String = "",
    @ColumnInfo
    var FD_GUEST: Int = 0
) : IndexedItem() {

    override var idx: Long
        get() = FD_IDX
        set(value) { FD_IDX = value }
    var name: String
        get() = FD_NAME
        set(value) { FD_NAME = value }
    var path: String
        get() = FD_PATH
        set(value) { FD_PATH = value }
    var count: Int
        get() = FD_COUNT
        set(value) { FD_COUNT = value }
    var address: String
        get() = FD_ADDRESS
        set(value) { FD_ADDRESS = value }
    var domain: String
        get() = FD_DOMAIN
        set(value) { FD_DOMAIN = value }
    var username: String
        get() = FD_USERNAME
        set(value) { FD_USERNAME = value }
    var password: String
        get() = FD_PASSWORD
        set(value) { FD_PASSWORD = value }
    var guest: Int
        get() = FD_GUEST
        set(value) { FD_GUEST = value }
}
