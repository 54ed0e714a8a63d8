package ms.dev.utility

import android.os.ParcelFileDescriptor
import java.io.File

object FileDescriptorUtils {
    /**
     * The path of the file [descriptor] is open on, as the process's descriptor table names it;
     * null for a null descriptor or when the table cannot be read. The descriptor is closed.
     */
    @JvmStatic
    fun getFdPath2(descriptor: ParcelFileDescriptor?): String? {
        if (descriptor == null) return null
        return descriptor.use {
            try {
                File("/proc/self/fd/" + it.fd).canonicalPath
            } catch (e: Exception) {
                null
            }
        }
    }
}
