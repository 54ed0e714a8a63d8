package samba

import app.samba.SmbCredentials

object SmbUrls {
    /** The root of the server, where its shares are listed: smb://address/ (the login is added later). */
    @JvmStatic
    fun buildPath(credentials: SmbCredentials?): String = "smb://" + (credentials?.address ?: "") + "/"
}
