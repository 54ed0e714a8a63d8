/*
 * Deletes the contents of the app's private data directory apart from the native library folders,
 * and offers two small helpers for file checks and SQL strings.
 */
package ms.dev.utility

import android.content.Context
import java.io.File
import timber.log.Timber

class AppDataCleaner @javax.inject.Inject constructor(private val mContext: Context) {
    companion object {
        private val TAG = AppDataCleaner::class.java.simpleName
    }

    /**
     * Deletes depth-first: children go before their directory. all() stops at the first child that
     * fails, leaving later siblings and the parent in place. Null or missing paths return false.
     */
    private fun deleteRecursively(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory != null && fileOrDirectory.isFile) return fileOrDirectory.delete()
        if (fileOrDirectory == null || !fileOrDirectory.isDirectory) return false

        val children = fileOrDirectory.list() ?: return false
        return children.all { child -> deleteRecursively(File(fileOrDirectory, child)) } && fileOrDirectory.delete()
    }


    fun isFileNonEmpty(path: String): Boolean {
        try {
            val file = File(path)
            if (file.isFile && file.exists() && file.length() != 0L) return true
        } catch (ignored: Exception) {
        }
        return false
    }

    fun clearAppDataExceptLibs(): Boolean {
        // The data directory is taken as the parent of cacheDir. Entries named lib or libs are
        // skipped, deletion results are not checked, and the method returns true in every case.
        val dataDir = mContext.cacheDir.parent ?: ""

        val fileOrDirectory = File(dataDir)
        if (fileOrDirectory.exists()) {
            val children = fileOrDirectory.list() ?: return true

            children.forEach { elt ->
                if (elt != "lib" && elt != "libs") {
                    deleteRecursively(File(fileOrDirectory, elt))
                    Timber.tag(TAG)
                        .i("**************** File /data/data/APP_PACKAGE/" + elt + " DELETED *******************")
                }
            }
        }
        return true
    }

    /**
     * Doubles each single quote, so it's becomes it''s.
     */
    fun escapeSql(path: String) = path.replace("'", "''")
}
