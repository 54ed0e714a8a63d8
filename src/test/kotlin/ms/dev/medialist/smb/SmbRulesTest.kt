package ms.dev.medialist.smb

import app.samba.SmbCredentials
import app.samba.SmbPaths
import ms.net.stream.StreamServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import samba.SmbUrls

/** The rules under the network share jobs: smb:// URL building and the stream server's byte ranges. */
class SmbRulesTest {
    private val user = SmbCredentials().apply { address = "127.0.0.1"; username = "me@home"; password = "p:w/d" }
    private val guest = SmbCredentials().apply { address = "127.0.0.1"; username = ""; password = "" }

    @Test
    fun urlsAreResolvedOnTheConfiguredServerWithItsLogin() {
        assertEquals("smb://127.0.0.1/", SmbUrls.buildPath(user))
        assertEquals("smb://me%40home:p%3Aw%2Fd@127.0.0.1/", SmbPaths.resolveUrl(user, SmbUrls.buildPath(user)))
        assertEquals("smb://127.0.0.1/media/Clips/", SmbPaths.resolveUrl(guest, "smb://x:y@127.0.0.1/media/Clips/"))
        // "smb://", the parent of a server's root, is the root again
        assertEquals("smb://127.0.0.1/", SmbPaths.resolveUrl(guest, "smb://"))
        assertEquals("smb://127.0.0.1/media/a b.mp4", SmbPaths.resolveUrl(guest, "/media/a b.mp4"))
    }

    @Test
    fun pathsJoinAndTakenNamesGetAnAlternate() {
        assertEquals("smb://h/media/clip.mp4", SmbPaths.joinPath("smb://h/media/", "clip.mp4"))
        assertEquals("smb://h/media/clip.mp4", SmbPaths.joinPath("smb://h/media", "clip.mp4"))
        assertEquals("clip (1).mp4", SmbPaths.alternateName("clip.mp4"))
        assertEquals("notes (1)", SmbPaths.alternateName("notes"))
    }

    @Test
    fun rangesAreClippedToTheFileAndBadOnesRefused() {
        assertEquals(80L..95L, StreamServer.parseRange("bytes=80-95", 8192))
        assertEquals(8000L..8191L, StreamServer.parseRange("bytes=8000-", 8192))
        assertEquals(8000L..8191L, StreamServer.parseRange("bytes=8000-99999", 8192))
        assertEquals(8092L..8191L, StreamServer.parseRange("bytes=-100", 8192))
        assertNull(StreamServer.parseRange("bytes=8192-", 8192))
        assertNull(StreamServer.parseRange("bytes=95-80", 8192))
        assertNull(StreamServer.parseRange("bytes=0-1,5-6", 8192))
        assertNull(StreamServer.parseRange("items=0-1", 8192))
    }
}
