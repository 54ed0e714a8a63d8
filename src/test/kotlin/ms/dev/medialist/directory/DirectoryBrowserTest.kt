/*
 * Drives the file browser through its RecyclerView: rows are read from each bound view holder's
 * tag, and taps are performClick followed by draining the main looper. The test walks from the
 * storage roots into the root, into Movies, plays a file, goes back up through the parent row, and
 * then leaves with Back. The row types it expects (6 for a folder, 5 for a file) match the entries
 * DirectoryRulesTest builds.
 */
package ms.dev.medialist.directory

import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import app.R
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.medialist.tapMenuItem
import ms.dev.model.AVMediaAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The file browser, from the folder screen's toolbar menu: storage roots, into a folder and back up, a file row. */
@RunWith(RobolectricTestRunner::class)
class DirectoryBrowserTest {

    /**
     * Thirty passes, each with a short sleep, give work done off the main thread time to post its
     * results back before the next check.
     */
    private fun idle() {
        for (i in 0 until 30) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Every adapter position must have a bound view holder, or !! throws. The list must therefore
     * be short enough to lay out in full.
     */
    private fun rows(list: RecyclerView): List<AVMediaAccount> =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.tag as AVMediaAccount }

    private fun tap(list: RecyclerView, name: String) {
        // indexOfFirst gives -1 for a missing name. No view holder exists at -1, so the next line
        // fails the test.
        val position = rows(list).indexOfFirst { it.name == name }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun browsesFromTheStorageRootsIntoAFolderAndBack() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "Movies").mkdirs()
        File(root, "Movies/clip.mp4").writeBytes(ByteArray(16))
        // The PDF should not appear: the Movies listing later holds only the parent row and
        // clip.mp4.
        File(root, "Movies/notes.pdf").writeBytes(ByteArray(16))

        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()
        main.tapMenuItem(R.id.menu_swipe_mode)
        idle()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(rows(list).any { it.path == root.absolutePath })

        tap(list, root.name)
        // Inside a folder, the first row is the one leading back up.
        assertEquals(7L, rows(list)[0].networkType)
        assertTrue(rows(list).any { it.name == "Movies" && it.networkType == 6L })

        tap(list, "Movies")
        assertEquals(listOf("", "clip.mp4"), rows(list).map { it.name })
        assertEquals(5L, rows(list)[1].networkType)
        // A file goes to the host to play; the list stays.
        tap(list, "clip.mp4")
        // Playing hands the file to the host, and the browser's rows stay as they were.
        assertEquals(listOf("", "clip.mp4"), rows(list).map { it.name })

        // The parent entry (no name) goes back up.
        tap(list, "")
        assertTrue(rows(list).any { it.name == "Movies" })

        // Back leaves the browser for the folders.
        main.onBackPressed()
        idle()
        // == true also counts a missing fragment as not shown.
        assertTrue(main.supportFragmentManager.findFragmentByTag("fragment_folder")?.isVisible == true)
    }
}
