/*
 * Builds one Room database holding the SMB folder and image account tables, created on the first
 * getInstance call and then shared, with one DAO per table.
 */
package ms.dev.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ms.dev.database.favorite.ImageAccountDao
import ms.dev.database.smbfolder.SmbFolderDao
import ms.dev.model.AVImageAccount
import ms.dev.model.AVSMBFolderAccount

@Database(
    entities = [AVSMBFolderAccount::class, AVImageAccount::class],
    version = 1
)
abstract class MediaDatabase: RoomDatabase() {
    abstract fun smbFolderDao(): SmbFolderDao
    abstract fun favoriteDao(): ImageAccountDao

    companion object {
        private const val DATABASE_NAME = "media_player.db"

        @Volatile
        private var INSTANCE: MediaDatabase? = null

        private fun buildDatabase(context: Context): MediaDatabase {
            // Uses the application context so the shared instance keeps no Activity, and allows
            // DAO queries on the main thread.
            return Room.databaseBuilder(
                context.applicationContext,
                MediaDatabase::class.java,
                DATABASE_NAME
            ).allowMainThreadQueries().build()
        }

        @JvmStatic
        fun getInstance(context: Context): MediaDatabase {
            // The unlocked check returns an existing instance at once; the check inside the lock
            // stops two threads that both saw null from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }
    }
}
