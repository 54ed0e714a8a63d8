/*
 * Exercises three in-memory caches through their repositories, without Android: the media list,
 * the global media list with its path list, and the folder list. Each test builds a fresh
 * repository over a new cache, so no state carries from one test to the next. Results are
 * unwrapped by casting to Result.Success, so a Failure fails the test with a ClassCastException.
 */
package ms.dev.cache

import app.ads.config.FolderAccount
import app.ads.config.Result
import folder.FolderRepositoryImpl
import media.repository.global.GlobalMediaRepositoryImpl
import media.repository.local.MediaRepositoryImpl
import ms.dev.cache.folder.FolderCacheImpl
import ms.dev.cache.globalmedia.GlobalMediaCacheImpl
import ms.dev.cache.media.MediaCacheImpl
import ms.dev.model.AVMediaAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CacheRulesTest {

    @Test
    fun mediaListAddsClearsAndKeepsSelectedApartFromPlaying() {
        val repository = MediaRepositoryImpl(MediaCacheImpl())
        repository.addAccount(AVMediaAccount(FD_NAME = "b.mp4", FD_UUID = 11))
        repository.addAccount(AVMediaAccount(FD_NAME = "a.mp4", FD_UUID = 10))
        val all = (repository.getAllAccounts() as Result.Success).value
        // Rows keep insertion order and are numbered by position, not by FD_UUID: b.mp4, added
        // first with uuid 11, gets idx 0, and a.mp4 gets idx 1.
        assertEquals(listOf("b.mp4" to 0L, "a.mp4" to 1L), all.map { it.name to it.idx })
        assertEquals("a.mp4", (repository.getAccountByUuid(10) as Result.Success).value.name)
        // Sort code 0 orders by name, so a.mp4 comes first although it was added second.
        assertEquals(listOf("a.mp4", "b.mp4"),
            (repository.getSortedAccounts(0) as Result.Success).value.map { it.name })

        val selected = all[0]
        val playing = all[1]
        repository.setSelected(selected)
        repository.setCurrent(playing)
        // assertSame shows the selected and the playing entries are held apart, each as the very
        // object handed in.
        assertSame(selected, repository.getSelected())
        assertSame(playing, repository.getCurrent())

        // removeByUuid(0) removes b.mp4, matching its idx 0 rather than its FD_UUID 11, and
        // reports true.
        assertTrue((repository.removeByUuid(0) as Result.Success).value)
        assertEquals(listOf("a.mp4"), (repository.getAllAccounts() as Result.Success).value.map { it.name })
        repository.clearAccounts()
        assertTrue((repository.getAllAccounts() as Result.Success).value.isEmpty())
    }

    @Test
    fun globalMediaKeepsPathsBesideTheirMediaUntilCleared() {
        val repository = GlobalMediaRepositoryImpl(GlobalMediaCacheImpl())
        repository.insert(AVMediaAccount(FD_PATH = "/m/one.mkv"))
        repository.insert(AVMediaAccount(FD_PATH = "/m/two.mkv"))
        assertEquals(listOf("/m/one.mkv", "/m/two.mkv"), repository.getPathList())
        // The entries are numbered 0 and 1 in insertion order, and the path list follows the same
        // order.
        assertEquals(listOf(0L, 1L), repository.getAccounts().map { it.idx })
        repository.clear()
        assertTrue(repository.getAccounts().isEmpty() && repository.getPathList().isEmpty())
    }

    @Test
    fun folderIsFoundByItsIndex() {
        val repository = FolderRepositoryImpl(FolderCacheImpl())
        repository.insert(FolderAccount(index = 3, name = "Movies", path = "/m"))
        assertEquals("/m", (repository.fetchFolder(3) as Result.Success).value.path)
        // An index with no folder gives Failure rather than a Success holding null.
        assertTrue(repository.fetchFolder(4) is Result.Failure)
        repository.clear()
        // After clear, fetchFolders still succeeds, with an empty list.
        assertNull((repository.fetchFolders() as Result.Success).value.firstOrNull())
    }
}
