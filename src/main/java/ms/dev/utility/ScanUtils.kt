package ms.dev.utility

import android.content.Context
import android.os.Environment
import java.io.File

object ScanUtils {

    /**
     * The roots of the storage volumes the app can read: the primary external storage and the
     * volume of each of the app's external files folders (…/Android/data/<package>/files).
     */
    @JvmStatic
    fun getAvailablePaths(context: Context): Set<String> {
        val paths = linkedSetOf(Environment.getExternalStorageDirectory().path)
        context.getExternalFilesDirs(null).filterNotNull().forEach { dir ->
            val marker = dir.path.indexOf("/Android/data/")
            paths.add(if (marker > 0) dir.path.substring(0, marker) else dir.path)
        }
        return paths.filter { File(it).isDirectory }.toSet()
    }
}
