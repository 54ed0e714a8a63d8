/*
 * Checks that deleting a listed video's file on disk, outside the provider, takes it off the
 * folder list. The test uses the same FakeMediaProvider, fresh install and dispatcher rule as the
 * other list tests. It waits until both rows are shown with their details read, deletes one file
 * directly, and waits for the list to drop it.
 */
package ms.dev.medialist

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileObserverTest {
    @get:Rule
    val compose = ComposeDispatcherRule()

    @Test
    fun aVideoDeletedOnDiskLeavesTheShownList() {
        FakeMediaProvider.install()
        val context = RuntimeEnvironment.getApplication()
        context.freshInstall()
        context.addVideo("Movies", "a.mp4")
        val b = context.addVideo("Movies", "b.mkv")

        val activity = openFolder("Movies")
        assertTrue(activity.waitUntil { activity.videoTitles() == listOf("a.mp4", "b.mkv") && activity.rowsRead() })

        // another app deletes the file; the folders' observer broadcasts, the list reads its folder again
        assertTrue(b.delete())
        assertTrue(activity.waitUntil { activity.videoTitles() == listOf("a.mp4") })
    }
}
