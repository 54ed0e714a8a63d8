/*
 * Maps URIs that have no scheme or a "file" scheme and a path containing '/' to a File on that
 * path, leaving out asset URIs; all others return null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.mapping

import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import coil.util.firstPathSegment
import coil.util.isAssetUri
import java.io.File

class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        // The !! cannot fail, because isLocalFile rejects a null path through its contains('/')
        // test.
        return data.takeIf(::isLocalFile)
            ?.let { File(it.path!!) }
    }

    private fun isLocalFile(data: Uri): Boolean {
        return !isAssetUri(data)
            && (data.scheme == null || data.scheme == "file")
            && (data.path ?: "").contains('/')
            && data.firstPathSegment != null
    }
}
