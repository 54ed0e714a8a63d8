/*
 * Serves an SMB file to the player through a local HTTP stream server and, when the streamed
 * file's base name matches the current file, copies a second SMB file into app storage.
 * runSmbStreamDemon is the entry point: on the IO dispatcher and while holding PlayerConfig.lock,
 * it calls serveOverHttp. That method's link callback reports the link and then runs
 * downloadIfMatching, which writes a timestamp-named copy through downloadToCache and reports its
 * path. Each step builds its own jcifs BaseContext from the system properties with NTLM
 * credentials. Errors are logged and swallowed, so on failure the callbacks are simply not called.
 */
package nativelib.mediaplayer.smb

import android.content.Context
import android.net.Uri
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ms.net.stream.StreamServer
import app.log.Logger as ErrorLog
import nativelib.mediaplayer.utils.MediaUtils
import nativelib.mediaplayer.utils.PlayerConfig
import app.samba.SambaUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SmbClient : Any() {
    /**
     * Log tag used by every error this class logs.
     */
    private val tag: String

    init {
        this.tag = SmbClient::class.java.simpleName
    }

    /**
     * Returns filesDir/<yyyyMMddHHmmss>.<extension> after the copy, or an empty string as the
     * failure value; a name whose extension comes back empty is rejected before any download.
     */
    private fun downloadToCache(context: Context, smbFile: SmbFile): String {
        try {
            val string = ""
            val filesDir: File? = context.filesDir
            if (filesDir == null) {
                return string
            } else {
                val fileName: String = smbFile.name
                val extension: String = MediaUtils.getFileExtension(fileName)
                if (extension.isEmpty()) {
                    return string
                } else {
                    // Locale.US keeps the digits ASCII, and the local time zone decides the stamp,
                    // so the name changes once per second.
                    val timeMillis = System.currentTimeMillis()
                    val simpleDateFormat: SimpleDateFormat =
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    var time = simpleDateFormat.format(Date(timeMillis))
                    val SB: StringBuilder = StringBuilder()
                    SB.append(filesDir.path)
                    SB.append("/")
                    SB.append(time)
                    SB.append(".")
                    SB.append(extension)
                    val localPath: String = SB.toString()
                    // The path is returned only if this call returns without throwing; any
                    // Throwable from it falls to the catch below and yields "".
                    SambaUtil.downloadToFile(localPath, smbFile)
                    time = localPath
                    return time
                }
            }
        } catch (exception: Throwable) {
            return ""
        }
    }

    // Hands the SMB file to the local stream server and reports its loopback URL.
    private fun serveOverHttp(
        username: String,
        password: String,
        url: String,
        callback: (String) -> Unit
    ) {
        try {
            // A URL with no path serves nothing, and the callback is never called.
            var path: String? = Uri.parse(url).path
            if (path != null) {
                // Re-encoding through Uri.fromFile percent-encodes characters such as spaces so
                // the path is valid inside the HTTP link.
                path = Uri.fromFile(File(path)).encodedPath
                val link: String = Uri.parse("http://127.0.0.1:8380" + path).toString()
                // The credentials carry an empty domain; a guest (no user name) logs on anonymously.
                val auth: NtlmPasswordAuthenticator =
                    if (username.isEmpty()) NtlmPasswordAuthenticator() else NtlmPasswordAuthenticator("", username, password)
                val streamServer: StreamServer = StreamServer.getInstance()
                val context =
                    BaseContext(PropertyConfiguration(System.getProperties()))
                        .withCredentials(auth)
                // serve runs before the callback, so the link is reported only after serving
                // returned without an exception.
                streamServer.serve(SmbFile(url, context), null)
                callback(link)
            }
        } catch (e: Exception) {
            ErrorLog.logError(tag, e)
        }
    }

    // Downloads the remote file only when its base name matches the local one.
    private fun downloadIfMatching(
        context: Context,
        username: String,
        password: String,
        fileName: String,
        downloadURL: String?,
        matchFileName: String?,
        callback: (String) -> Unit
    ) {
        // A null download URL or match name skips the whole step silently.
        if (downloadURL != null && matchFileName != null) {
            try {
                val auth: NtlmPasswordAuthenticator =
                    if (username.isEmpty()) NtlmPasswordAuthenticator() else NtlmPasswordAuthenticator("", username, password)
                val strippedLocal: String = MediaUtils.stripExtension(fileName)
                val strippedRemote: String = MediaUtils.stripExtension(matchFileName)
                // The two names are compared after MediaUtils.stripExtension and ignoring case, so
                // names that differ only in letter case still count as a match.
                if (strippedLocal.equals(strippedRemote, ignoreCase = true)) {
                    val context1 =
                        BaseContext(PropertyConfiguration(System.getProperties()))
                            .withCredentials(auth)
                    val path: String =
                        SmbFile(downloadURL, context1).use { downloadToCache(context, it) }
                    // An empty path is downloadToCache's failure value, so downloadCallback is not
                    // called.
                    if (path.length > 0) {
                        callback(path)
                    }
                }
            } catch (e: Exception) {
                ErrorLog.logError(tag, e)
            }
        }
    }

    /**
     * Returns null without doing any work when username, password or currentFileName is null;
     * otherwise it suspends until serving and any download finish, then returns Unit.
     */
    suspend fun runSmbStreamDemon(
        context: Context,
        username: String?,
        password: String?,
        url: String,
        currentFileName: String?,
        streamUrl: String?,
        streamFileName: String?,
        callback: (String) -> Unit,
        downloadCallback: (String) -> Unit
    ): Unit? {
        if (username == null) {
            return null
        } else {
            if (password != null) {
                if (currentFileName != null) {
                    return withContext(Dispatchers.IO) {
                        // The whole serve-and-download sequence runs under PlayerConfig.lock,
                        // blocking an IO thread and excluding any other code that holds the same
                        // lock.
                        synchronized(PlayerConfig.lock) {
                                try {
                                    serveOverHttp(username, password, url) { link ->
                                        callback(link)
                                        // The download is nested in the link callback, so it
                                        // starts only after the link was produced and
                                        // callback(link) returned.
                                        downloadIfMatching(context, username, password,
                                            currentFileName,
                                            streamUrl,
                                            streamFileName) { downloadedPath ->
                                            downloadCallback(downloadedPath)
                                        }
                                    }
                                } catch (e: Exception) {
                                    ErrorLog.logError(tag, e)
                                }
                        }

                        Unit
                    }
                }
            }

            return null
        }
    }
}
