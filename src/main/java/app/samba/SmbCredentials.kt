package app.samba

/**
 * The server an SMB screen talks to: its address (host, or host:port), the login (both empty for a
 * guest) and the name it was saved under.
 */
class SmbCredentials {
    var address: String? = null
    var username: String? = null
    var password: String? = null
    var name: String? = null
}
