package ms.dev.utility

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The storage volumes the file browser starts from.
 */
object StorageUtils {

    /**
     * The root folder of each mounted volume: the primary shared storage first, then every volume
     * that holds an app-specific files folder (SD cards, USB drives), in the system's order.
     */
    @JvmStatic
    fun getStorageDirectories(context: Context): Set<String> {
        val roots = LinkedHashSet<String>()
        roots += Environment.getExternalStorageDirectory().absolutePath
        context.getExternalFilesDirs(null).filterNotNull().forEach { dir ->
            // <volume>/Android/data/<package>/files: the volume is what precedes /Android/data.
            val path = dir.absolutePath
            val end = path.indexOf(File.separator + "Android" + File.separator + "data")
            if (end > 0) {
                roots += path.substring(0, end)
            }
        }
        return roots
    }
}
