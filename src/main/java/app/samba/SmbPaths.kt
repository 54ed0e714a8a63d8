package app.samba

import java.net.URLEncoder

/**
 * Builds the smb:// URLs that jcifs opens. A path is read relative to the configured server: a
 * full smb:// URL keeps only what follows its host, and "smb://" alone is the server's root.
 */
object SmbPaths {
    private const val PREFIX = "smb://"

    /** smb://[user:password@]address/path, the login URL-encoded; a guest has no login part. */
    @JvmStatic
    fun resolveUrl(config: SmbCredentials?, path: String?): String {
        val p = path ?: ""
        val rest = if (p.startsWith(PREFIX, true)) p.substring(PREFIX.length).substringAfter('/', "")
        else p.trimStart('/')
        val user = config?.username
        val login = if (user.isNullOrEmpty()) ""
        else encode(user) + ":" + encode(config.password ?: "") + "@"
        return PREFIX + login + (config?.address ?: "") + "/" + rest
    }

    @JvmStatic
    fun joinPath(parent: String, name: String): String =
        if (parent.endsWith("/")) parent + name else "$parent/$name"

    /** "clip.mp4" becomes "clip (1).mp4"; a name without an extension gets " (1)" at its end. */
    @JvmStatic
    fun alternateName(name: String): String {
        val dot = name.lastIndexOf('.')
        return if (dot <= 0) "$name (1)" else name.substring(0, dot) + " (1)" + name.substring(dot)
    }

    private fun encode(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
}
