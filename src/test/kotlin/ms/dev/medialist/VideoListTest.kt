/*
 * Robolectric tests of the folder screen's video list, each opening the Movies folder that
 * videos() fills with three files, then polling with waitUntil until the list shows what is
 * expected. The checks run from the rows on screen to the favourites database behind them: sorting
 * from the drawer, a tap handed to the host activity, the switch between list and grid fragments,
 * and the heart that sets or clears a record's favourite flag. PlayRecordingActivity stands in for
 * the host when a test needs to see what a tap asked to play.
 */
package ms.dev.medialist

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.R
import com.google.android.material.navigation.NavigationView
import ms.dev.database.MediaDatabase
import ms.dev.medialist.dynamicview.AVVideoDynamicFragment
import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.medialist.listview.AVVideoListFragment
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** The main screen that notes what it was asked to play (the player comes with its own issue). */
class PlayRecordingActivity : AVVideoActivity() {
    /**
     * Stays null until showAccountDetails runs, which is why the tap test polls for it rather than
     * reading it at once.
     */
    var played: AVMediaAccount? = null
    var playList: List<AVMediaAccount>? = null

    /**
     * Records first, then still calls super, so the screen goes on as it would without the
     * recording.
     */
    override fun showAccountDetails(account: AVMediaAccount, accountList: List<AVMediaAccount>?,
                                    subtitles: Map<String, AVMediaAccount>?, checkProtected: Boolean) {
        played = account
        playList = accountList
        super.showAccountDetails(account, accountList, subtitles, checkProtected)
    }
}

@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @get:Rule
    val compose = ComposeDispatcherRule()

    private lateinit var context: Application
    /**
     * The order the list is expected to show on first open. It is also the order the files are
     * added in setup.
     */
    private val names = listOf("a.mp4", "b.mkv", "c.mp4")

    @Before
    fun videos() {
        // Installed before the application is fetched and before any video is added.
        FakeMediaProvider.install()
        context = RuntimeEnvironment.getApplication()
        context.freshInstall()
        // The modification times put date order (b at 3,000,000, c at 2,000,000, a at 1,000,000)
        // apart from name order. Sorting by date, newest first, therefore gives b, c, a.
        context.addVideo("Movies", "a.mp4").setLastModified(1_000_000)
        context.addVideo("Movies", "b.mkv").setLastModified(3_000_000)
        context.addVideo("Movies", "c.mp4").setLastModified(2_000_000)
    }

    @Test
    fun aFolderShowsItsVideosSortedAsChosenAndReadsEachRow() {
        val activity = openFolder("Movies")
        assertTrue(activity.waitUntil { activity.videoTitles() == names })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("fragment_video_list") is AVVideoListFragment)

        // each row's details are read: one database row per video, keyed by its MediaStore id;
        // without the native thumbnailer the rows stay, with no thumbnail
        val images = MediaDatabase.getInstance(context).favoriteDao()
        // Sorted, because the rows may be read in any order. Exactly ids 1, 2 and 3 means one
        // record per video, with no duplicates.
        assertTrue(activity.waitUntil { images.getAll().map { it.uuid }.sorted() == listOf(1L, 2L, 3L) })

        // Goes through the drawer's own menu, so the date sort is chosen the same way a user picks
        // it.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_date, 0)
        assertTrue(activity.waitUntil { activity.videoTitles() == listOf("b.mkv", "c.mp4", "a.mp4") })
        // After the date choice, the stored sorting order is expected to be 1.
        assertEquals(1, AppSettings2.sortingOrder)
    }

    @Test
    fun aTapOnAVideoAsksTheHostToPlayIt() {
        // The cast holds because this test passes the recording class to openFolder.
        val activity = openFolder("Movies", PlayRecordingActivity::class.java) as PlayRecordingActivity
        assertTrue(activity.waitUntil { activity.videoTitles() == names })
        activity.click("b.mkv")
        assertTrue(activity.waitUntil { activity.played != null })
        assertEquals("b.mkv", activity.played!!.name)
        // The queue is the whole folder in displayed order, not just the tapped video.
        assertEquals(names, activity.playList!!.map { it.name })
    }

    @Test
    fun theMenuSwitchesBetweenListAndGrid() {
        val activity = openFolder("Movies")
        assertTrue(activity.waitUntil { activity.videoTitles() == names })
        // A RoboMenuItem carries only the id, so onOptionsItemSelected is called without any
        // inflated menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_grid))
        assertTrue(activity.waitUntil {
            // The grid lives in its own fragment tag. The titles are checked again so the test
            // knows the new fragment has loaded its rows.
            activity.supportFragmentManager.findFragmentByTag("fragment_video_dynamic") is AVVideoDynamicFragment &&
                activity.videoTitles() == names
        })
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_list))
        assertTrue(activity.waitUntil {
            // A missing fragment gives null, and == true treats that as not yet shown.
            activity.supportFragmentManager.findFragmentByTag("fragment_video_list")?.isVisible == true &&
                activity.videoTitles() == names
        })
    }

    @Test
    fun theHeartOnARowTogglesTheFavouriteFlag() {
        val activity = openFolder("Movies")
        val images = MediaDatabase.getInstance(context).favoriteDao()
        // Waits for all three records before looking up the id of a.mp4.
        assertTrue(activity.waitUntil { images.getAll().size == 3 })
        val id = images.getAll().first { it.name == "a.mp4" }.uuid

        activity.clickHeart("a.mp4")
        // If findByUuid returns null, the comparison is simply false, so the wait keeps polling.
        assertTrue(activity.waitUntil { images.findByUuid(id)?.favorite == 1 })
        activity.clickHeart("a.mp4")
        assertTrue(activity.waitUntil { images.findByUuid(id)?.favorite == 0 })
    }

    @Test
    fun filesMediaStoreDoesNotKnowShareNoFavourite() {
        // addVideo returns the video's File, and its parent is the Clips folder. d.mp4 and e.mp4
        // are written straight to disk beside it, so they never pass through addVideo.
        val clips = context.addVideo("Clips", "c.mp4").parentFile!!
        File(clips, "d.mp4").writeBytes(ByteArray(64) { 1 })
        File(clips, "e.mp4").writeBytes(ByteArray(64) { 1 })
        val activity = openFolder("Clips")
        assertTrue(activity.waitUntil { activity.videoTitles().size == 3 && activity.rowsRead() })
        activity.clickHeart("d.mp4")
        // The condition is never true, so waitUntil runs to its limit. Its result is ignored on
        // purpose.
        activity.waitUntil { false } // gives the toggle time to finish

        // A second open gives a fresh fragment and view model, so the state must come from what
        // was stored.
        val again = openFolder("Clips")
        assertTrue(again.waitUntil { again.videoTitles().size == 3 && again.rowsRead() })
        val fragment = again.supportFragmentManager.findFragmentById(R.id.module_area_center)!!
        // Reads the view model the fragment owns through the same provider and owner, rather than
        // reading the drawn row.
        val e = ViewModelProvider(fragment)[AVMediaListViewModel::class.java].viewStateFlow.value.items.first { it.title == "e.mp4" }
        // Marking d.mp4 must not leave e.mp4 showing the favourite-on icon.
        assertNotEquals(R.drawable._lua_mediaitem_favorite_on, e.favoriteRes)
    }
}
