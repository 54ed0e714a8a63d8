package ms.dev.utility

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.log.Logger
import java.io.File

class ExternalFileUtil private constructor() {
    companion object {
        private val tag: String = ExternalFileUtil::class.java.simpleName
        private const val DATA_PREFIX = "/Android/data"

        /**
         * Resolve the file path of the given content Uri.
         *
         * @param context The context to use for the search.
         * @param contentUri The Uri to the file.
         * @return Extracted file path.
         */
        @JvmStatic
        fun getFilePath(context: Context, contentUri: Uri) : String? {
            // Attempts run in order: the descriptor path, then the data-column query. A
            // SecurityException tries the /Android/data rebuild instead, and any other failure
            // ends at the query.
            try {
                // File Descriptor
                val fileDescriptorPath = FileDescriptorUtils.getFdPath2(context.contentResolver.openFileDescriptor(contentUri, "r"))
                val file = File(fileDescriptorPath)
                // The descriptor path is only returned when it is non-empty and names an existing
                // file.
                if (!fileDescriptorPath.isNullOrEmpty() && file.exists()) {
                    Logger.i(this.tag, "getFilePathFromUri(): FileDescriptor")
                    return fileDescriptorPath
                }
                else {
                    Logger.i(this.tag, "getFilePathFromUri(): FileDescriptor Failed")
                    return getFilePathFromQuery(context, contentUri)
                }
            }
            catch (e: SecurityException) {
                // DATA_PREFIX
                return getFilePathFromDataPrefix(contentUri, context)
            }
            catch (e: Throwable) {
                Logger.i(this.tag, "getFilePathFromUri(): Failed")
            }

            // Query
            return getFilePathFromQuery(context, contentUri)
        }

        /**
         * Data Path
         * Joins the storage part of the external cache path with the data part of the uri path.
         */
        private fun getFilePathFromDataPrefix(uri: Uri, context: Context): String? {
            try {
                val uriPath = uri.path
                val cachePath = context.externalCacheDir?.path
                if (uriPath != null && cachePath != null && uriPath.contains(DATA_PREFIX)) {
                    Logger.i(this.tag, "getFilePathFromUri(): DATA_PREFIX")
                    return buildDataPath(uriPath, cachePath)
                }
                else {
                    Logger.i(this.tag, "getFilePathFromUri(): Non DATA_PREFIX")
                    return getFilePathFromQuery(context, uri)
                }
            }
            catch (e: Throwable) {
                Logger.i(this.tag, "getFilePathFromUri(): DATA_PREFIX Failed")
            }
            return getFilePathFromQuery(context, uri)
        }

        /**
         * Example: uri path "/x/Android/data/pkg/v.mp4" with cache path
         * "/storage/emulated/0/Android/data/app/cache" gives
         * "/storage/emulated/0/Android/data/pkg/v.mp4".
         */
        private fun buildDataPath(uriPath: String, cachePath: String): String {
            // Part after /Android/data
            val uriData = uriPath.split(DATA_PREFIX.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // If nothing follows the prefix, trailing empty parts are dropped and index 1 is out
            // of range; the caller's catch then moves on to the query. With the prefix appearing
            // twice, only the part before the second one is kept.
            val externalPath = uriData[1]

            // Data Folder
            val cacheData = cachePath.split(DATA_PREFIX.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Data Storage Path + Folder
            return cacheData[0] + DATA_PREFIX + externalPath
        }

        /**
         * Return the path stored in the data column for the given uri.
         *
         * @param context The context to use for the search.
         * @param uri The Uri to the file.
         * @return The path of the associated uri content.
         */
        private fun getFilePathFromQuery(context: Context, uri: Uri) : String? {
            // Every failure falls back to uri.path: no cursor, no rows, a null column value, or a
            // thrown error such as a missing data column.
            try {
                // Cursor
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor == null) {
                    return uri.path
                }
                // use closes the cursor on every return path.
                cursor.use { cursor ->
                    val index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()

                    if (cursor.count > 0) {
                        return cursor.getString(index) ?: uri.path
                    }
                    else {
                        return uri.path
                    }
                }
            }
            catch (e: Exception) {
                return uri.path
            }
        }
    }
}
