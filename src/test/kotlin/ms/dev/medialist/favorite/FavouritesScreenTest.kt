/*
 * Drives the favourites fragment through SemanticsScreen, which reads and taps the Compose rows as
 * a user would. The first test runs RecordingMainActivity through listing, play, one removal and
 * clear-all. The second test starts the real AVVideoActivity from the launcher intent and lets
 * PlayerWindowRobot run the player service that a row tap starts. It then checks that Next and
 * Previous step through the favourites in their stored order. DispatcherRule runs before each
 * test, so Compose recomposes in both.
 */
package ms.dev.medialist.favorite

import android.view.View
import app.R
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.TimeUnit
import ms.dev.database.MediaDatabase
import ms.dev.medialist.SemanticsScreen
import ms.dev.medialist.RecordingMainActivity
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.model.AVImageAccount
import ms.dev.start.startLauncher
import ms.window.service.PlayerWindowRobot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The drawer's "most played": the favourites listed, one played (Next/Previous follow them), one removed, all cleared. */
@RunWith(RobolectricTestRunner::class)
class FavouritesScreenTest {

    @get:Rule
    val compose = SemanticsScreen.DispatcherRule()

    /**
     * Twenty passes of 50 ms each advance the looper clock by a second, so delayed posts also run.
     */
    private fun idle() {
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun listPlayRemoveAndClearAll() {
        val app = RuntimeEnvironment.getApplication()
        val records = MediaDatabase.getInstance(app).favoriteDao()
        // Cleared first, so the screen shows exactly the two records inserted below.
        records.deleteAll()
        listOf("a.mp4", "b.mp4").forEachIndexed { i, name ->
            records.insert(AVImageAccount(FD_UUID = 20L + i, FD_NAME = name, FD_PATH = "/sdcard/$name", FD_FAVORITE = 1))
        }

        val main = Robolectric.buildActivity(RecordingMainActivity::class.java).setup().get()
        idle()
        // Opens the favourites screen, whose fragment is then looked up by its tag.
        main.sortByTopTracks()
        idle()
        val favourites = main.supportFragmentManager.findFragmentByTag("fragment_favorite")!!
        val screen = SemanticsScreen(favourites.requireView())
        screen.idle()
        // first() takes the first text a row shows, which is its title.
        assertEquals(listOf("a.mp4", "b.mp4"), screen.rows().map { it.first() })

        screen.tapRow("b.mp4")
        screen.idle()
        // The queue is both favourites in list order, whichever row was tapped.
        val (played, queue) = main.played.single()
        assertEquals("/sdcard/b.mp4", played.path)
        assertEquals(listOf("/sdcard/a.mp4", "/sdcard/b.mp4"), queue!!.map { it.path })

        // Finds the child of a.mp4's row whose content description matches. Tapping it removes
        // that single favourite.
        screen.tapButton("a.mp4", main.getString(R.string.item_icon_description))
        screen.idle()
        assertEquals(listOf("b.mp4"), screen.rows().map { it.first() })

        main.findViewById<View>(R.id.fab_favorite)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        screen.idle()
        assertTrue(screen.rows().isEmpty())
        // Checks the database as well as the screen: no flagged records remain.
        assertTrue(records.getFavorites().orEmpty().isEmpty())
    }

    @Test
    fun nextAndPreviousInThePlayerFollowTheFavourites() {
        val robot = PlayerWindowRobot()
        val records = MediaDatabase.getInstance(robot.app).favoriteDao()
        records.deleteAll()
        // Each record reuses the uuid and path the robot gave its video, so the player and the
        // database point at the same files. The insertion order ep1, ep3, mv is the queue order.
        listOf("ep1.mp4", "ep3.mkv", "mv.mp4").forEachIndexed { i, name ->
            val video = robot.video(name, 30L + i)
            records.insert(AVImageAccount(FD_UUID = video.uuid, FD_NAME = name, FD_PATH = video.path, FD_FAVORITE = 1))
        }

        // The plain activity is used here, so a tap takes the real path into the player service.
        val main = Robolectric.buildActivity(AVVideoActivity::class.java, startLauncher()).setup().get()
        idle()
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_top_tracks, 0)
        idle()
        val screen = SemanticsScreen(main.supportFragmentManager.findFragmentByTag("fragment_favorite")!!.requireView())
        screen.idle()
        // The middle row is tapped so both Next and Previous have a neighbour.
        screen.tapRow("ep3.mkv")
        screen.idle()
        val service = robot.runStartedService()

        robot.click(service, R.id.btn_next)
        robot.settle()
        // Next from ep3.mkv lands on mv.mp4, and Previous returns to ep3.mkv, following the
        // favourites' order.
        assertEquals("mv.mp4", service.getCurrentAccount()!!.name)
        robot.click(service, R.id.btn_prev)
        robot.settle()
        assertEquals("ep3.mkv", service.getCurrentAccount()!!.name)
        robot.forgetSavedItems()
    }
}
