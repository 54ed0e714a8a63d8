/*
 * Calls the directory presenter's showAccounts directly, with a use case that returns nothing and
 * an IO dispatcher set to Unconfined. With Unconfined, the presenter's coroutine starts on the
 * calling thread. The stub view records only showAccountDetails. The entries start with uuid 5 and
 * type 0, so the checks show that the presenter overwrote both fields on the queued files.
 */
package ms.dev.medialist.directory

import app.media.FileListUseCase
import dispatcher.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import ms.dev.model.AVMediaAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The presenter's rule for a file row: it plays with its sibling files, as type 1 with no uuid. */
@RunWith(RobolectricTestRunner::class)
class DirectoryRulesTest {

    /**
     * Only showAccountDetails records anything. Every other view callback is a no-op, because this
     * test reads only what is played.
     */
    private class View : DirectoryContract.DirectoryView {
        var played: Pair<AVMediaAccount, List<AVMediaAccount>?>? = null
        override fun setAccounts(data: List<AVMediaAccount>?) {}
        override fun setTitle(title: String?) {}
        override fun setTitle2(title: String?) {}
        override fun setCount(count: Int) {}
        override fun showLoading() {}
        override fun showAccountDetails(account: AVMediaAccount, data: List<AVMediaAccount>?,
                                        downloadState: Map<String, AVMediaAccount>?, showCounters: Boolean) {
            played = account to data
        }
        override fun hideLoading() {}
        override fun showError2(error: String) {}
        override fun showEmpty() {}
    }

    /**
     * uuid 5 and type 0 are set so that the later -1 and 1 can only come from the presenter.
     */
    private fun entry(name: String, type: Long) = AVMediaAccount().apply {
        this.name = name; path = "/storage/$name"; networkType = type; uuid = 5L; this.type = 0L
    }

    @Test
    fun aFileRowPlaysWithItsSiblingFilesOnly() {
        val view = View()
        val useCase = object : FileListUseCase {
            override fun getStorageAccounts() = emptyList<AVMediaAccount>()
            override fun getAccounts(path: String?) = null
            override fun getFilteredAccounts(path: String?) = null
        }
        val presenter = AVDirectoryPresenter(view, useCase, object : DispatcherProvider {
            override fun getIo() = Dispatchers.Unconfined
        })
        val parent = entry("", 7L)
        val folder = entry("Movies", 6L)
        val first = entry("a.mp4", 5L)
        val second = entry("b.mkv", 5L)

        // Hands over the tapped row together with the full listing, which includes the parent row
        // and a folder.
        presenter.showAccounts(second, listOf(parent, folder, first, second))

        val (played, queue) = view.played!!
        // assertSame proves the very object passed in is played, not an equal copy.
        assertSame(second, played)
        // The parent (type 7) and the folder (type 6) are dropped, and the files keep their
        // listing order.
        assertEquals(listOf(first, second), queue)
        assertEquals(listOf(1L, 1L), queue!!.map { it.type })
        assertEquals(listOf(-1L, -1L), queue.map { it.uuid })
    }
}
