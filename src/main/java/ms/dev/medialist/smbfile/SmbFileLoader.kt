package ms.dev.medialist.smbfile

import app.samba.SambaUtil
import app.samba.SmbCredentials
import io.reactivex.B_2
import java.util.Collections
import javax.inject.Inject
import jcifs.smb.P_2
import app.log.Logger

class SmbFileLoader @Inject constructor() : SmbFileContract.FileListLoader {

    /**
     * Null credentials, path and filter are passed on to SambaUtil unchecked.
     */
    override fun loadFiles(
            smbConfig: SmbCredentials?,
            filePath: String?,
            filter: ArrayList<P_2>?
    ): B_2<List<P_2>> {
        return B_2.K2 {
            fetchFiles(smbConfig, filePath, filter)
        }
    }

    companion object {
        private val TAG = SmbFileLoader::class.java.simpleName
        /**
         * This never throws: an exception is logged, and both a failure and a null result become
         * an empty list.
         */
        private fun fetchFiles(
                smbConfig: SmbCredentials?,
                filePath: String?,
                filter: ArrayList<P_2>?
        ): List<P_2> {

            try {
                return SambaUtil.listMediaFiles(
                        smbConfig,
                        filePath,
                        filter
                ) ?: Collections.emptyList()

            } catch (e: Exception) {
                Logger.error(TAG, "getLoadSMBFileObservable()", e)
            }
            return Collections.emptyList()
        }

    }

}
