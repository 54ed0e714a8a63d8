/*
 * Checks that the main screen lists each video folder with its count. Two videos are added to
 * Movies and one to Clips, and the test waits for a clickable row per folder whose texts include
 * its count, written as a number followed by videos.
 */
package ms.dev.medialist

import ms.dev.medialist.main.AVVideoActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FolderScreenTest {
    @get:Rule
    val compose = ComposeDispatcherRule()


    @Test
    fun foldersListTheVideoFoldersWithTheirCounts() {
        FakeMediaProvider.install()
        val context = RuntimeEnvironment.getApplication()
        context.freshInstall()
        context.addVideo("Movies", "a.mp4")
        context.addVideo("Movies", "b.mkv")
        context.addVideo("Clips", "c.mp4")
        val activity = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()

        assertTrue(activity.waitUntil {
            activity.row("Movies")?.texts()?.contains("2 videos") == true &&
                activity.row("Clips")?.texts()?.contains("1 videos") == true
        })
    }
}
