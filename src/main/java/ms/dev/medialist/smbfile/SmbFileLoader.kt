/*
 * Wraps a blocking SMB media listing in an RxJava Observable, and logs any failure and turns it
 * into an empty list.
 */
package ms.dev.medialist.smbfile

import app.samba.SambaUtil
import app.samba.SmbCredentials
import io.reactivex.Observable
import java.util.Collections
import javax.inject.Inject
import jcifs.smb.SmbFile
import app.log.Logger

class SmbFileLoader @Inject constructor() : SmbFileContract.FileListLoader {

    override fun loadFiles(
            smbConfig: SmbCredentials?,
            filePath: String?,
            filter: ArrayList<SmbFile>?
    ): Observable<List<SmbFile>> {
        // fromCallable defers the listing until subscription, runs it on the subscriber's
        // scheduler, and emits one list.
        return Observable.fromCallable {
            fetchFiles(smbConfig, filePath, filter)
        }
    }

    companion object {
        private val TAG = SmbFileLoader::class.java.simpleName
        private fun fetchFiles(
                smbConfig: SmbCredentials?,
                filePath: String?,
                filter: ArrayList<SmbFile>?
        ): List<SmbFile> {

            // Both a null result and any exception give an empty list, so callers cannot tell an
            // empty share from a failure.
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
