package ms.net.stream

import android.net.Uri
import fi.iki.elonen.NanoHTTPD
import jcifs.smb.SmbFile

/**
 * The loopback HTTP server the player reads SMB files from: http://127.0.0.1:8380 followed by the
 * file's path serves the file handed to serve(), whole or as the byte range a Range header asks for.
 */
class StreamServer private constructor() : NanoHTTPD(HOST, PORT) {
    @Volatile
    private var file: SmbFile? = null
    @Volatile
    private var mimeType: String? = null

    /** Serves this file from now on (starting the server on first use); a null type is guessed from the name. */
    @Synchronized
    fun serve(file: SmbFile, mimeType: String?) {
        this.file = file
        this.mimeType = mimeType
        if (!isAlive) start(SOCKET_READ_TIMEOUT, true)
    }

    override fun serve(session: IHTTPSession): Response {
        val current = file
        if (current == null || session.uri != Uri.parse(current.url.toString()).path) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
        }
        return try {
            respond(current, session.headers["range"])
        } catch (e: Exception) {
            newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString())
        }
    }

    private fun respond(file: SmbFile, range: String?): Response {
        val length = file.length()
        val type = mimeType ?: getMimeTypeForFile(file.name)
        val bytes = range?.let { parseRange(it, length) }
        val response = when {
            range == null -> newFixedLengthResponse(Response.Status.OK, type, file.openInputStream(), length)
            bytes == null -> newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
                .apply { addHeader("Content-Range", "bytes */$length") }
            else -> {
                val stream = file.openInputStream()
                stream.skip(bytes.first)
                newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, type, stream, bytes.last - bytes.first + 1)
                    .apply { addHeader("Content-Range", "bytes ${bytes.first}-${bytes.last}/$length") }
            }
        }
        response.addHeader("Accept-Ranges", "bytes")
        return response
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val PORT = 8380

        private val server by lazy { StreamServer() }

        @JvmStatic
        fun getInstance(): StreamServer = server

        /**
         * "bytes=first-last", "bytes=first-" or "bytes=-suffix" within a file of this length, the
         * last byte clipped to the end; null when the range is malformed or starts past the end.
         */
        @JvmStatic
        fun parseRange(header: String, length: Long): LongRange? {
            val spec = header.trim().takeIf { it.startsWith("bytes=") }?.substring(6)?.trim() ?: return null
            val first = spec.substringBefore('-', "").trim()
            val last = spec.substringAfter('-', "").trim()
            if (spec.contains(',') || !spec.contains('-')) return null
            val range = when {
                first.isEmpty() -> (last.toLongOrNull() ?: return null).let { maxOf(0L, length - it) until length }
                last.isEmpty() -> (first.toLongOrNull() ?: return null) until length
                else -> (first.toLongOrNull() ?: return null)..minOf(last.toLongOrNull() ?: return null, length - 1)
            }
            return range.takeIf { !it.isEmpty() && it.first in 0 until length }
        }
    }
}
