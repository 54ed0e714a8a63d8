/*
 * Plays videos in the floating-window service through PlayerWindowRobot, either from a given queue
 * with playFromMainScreen or by tapping a row in a list from openMovies. Tests then press the
 * window's buttons by id and read the service's player, controller and current item. Positions are
 * checked within small margins because playback keeps running while the robot idles. Two tests
 * read saved positions back through a favourites repository built from ProvidersModule on the
 * app's database. Saved items are forgotten after each test, and the Compose dispatcher rule runs
 * around each one.
 */
package ms.window.service

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.R
import app.ads.config.Result
import app.di.modules.ProvidersModule
import ms.dev.database.favorite.FavoriteRepositoryImpl
import ms.dev.medialist.ComposeDispatcherRule
import ms.dev.utility.AppSettings2
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An item tapped in a list plays in the floating window, driven through the window's controls. */
@RunWith(RobolectricTestRunner::class)
class PlayFromListTest {
    private val robot = PlayerWindowRobot()

    @get:Rule
    val compose = ComposeDispatcherRule()

    @After
    fun forget() = robot.forgetSavedItems()
    /**
     * Built as fields, so each test gets its own pair from its own robot; first comes before
     * second in every queue below.
     */
    private val first = robot.video("first.mp4", 11, idx = 0)
    private val second = robot.video("second.mp4", 12, idx = 1)

    @Test
    fun aTappedVideoPlaysInTheFloatingWindow() {
        val service = robot.playFromMainScreen(first, listOf(first, second))

        val frame = service.controller.frame
        assertTrue(robot.windowViews(service).contains(frame))
        val params = frame.layoutParams as WindowManager.LayoutParams
        // The window is added as an application overlay, the window type used for drawing over
        // other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        assertEquals(PlayerState.PLAYING, PlayerConfig.state)
        assertEquals("first.mp4", robot.text(service, R.id.title_text))
        assertTrue(service.player.isPlaying())

        val start = service.player.getCurrentPosition()
        // After about 3 s of idle and the next timer tick, the label shows the position in seconds
        // against the 1-minute length; for example, 3,050 ms reads "00:03 / 01:00".
        robot.idle(3_000)
        robot.waitForTimer()
        val now = service.player.getCurrentPosition()
        assertTrue(now >= start + 3_000)
        assertEquals(String.format("00:%02d / 01:00", now / 1000), robot.text(service, R.id.time_text))
    }

    @Test
    fun pauseResumeSeekAndSpeed() {
        val service = robot.playFromMainScreen(first, listOf(first, second))

        robot.click(service, R.id.btn_play)
        assertFalse(service.player.isPlaying())
        robot.click(service, R.id.btn_play)
        assertTrue(service.player.isPlaying())

        // The seek step is the fast-forward setting (30 s by default).
        assertEquals(30_000, AppSettings2.fastForward)
        val before = service.player.getCurrentPosition()
        robot.click(service, R.id.btn_ff)
        // A 30 s step, with 100 ms allowed for playback during the click.
        assertTrue(service.player.getCurrentPosition() - before in 30_000..30_100)
        robot.click(service, R.id.btn_rew)
        assertTrue(service.player.getCurrentPosition() - before in 0..200)

        robot.click(service, R.id.btn_speed)
        assertEquals(View.VISIBLE, service.controller.speedView2!!.visibility)
        robot.click(service, R.id.btn_speed_up)
        // One step up from 1.0 shows x1.1 and stores 1.1 on the current item as speedDelta.
        assertEquals("x1.1", robot.text(service, R.id.speed_text))
        assertEquals(1.1f, service.getCurrentAccount()!!.speedDelta, 0.01f)
        // the top speed is applied too, so one step down from it gives 1.9
        repeat(9) { robot.click(service, R.id.btn_speed_up) }
        // Nine more steps from 1.1 reach 2.0 (1.1 + 9 × 0.1).
        assertEquals("x2.0", robot.text(service, R.id.speed_text))
        robot.click(service, R.id.btn_speed_down)
        assertEquals("x1.9", robot.text(service, R.id.speed_text))
    }

    @Test
    fun nextAndPreviousInTheQueue() {
        val service = robot.playFromMainScreen(first, listOf(first, second))

        robot.idle(1_000)
        robot.click(service, R.id.btn_next)
        // Settled so the switch has finished before the item's name and the window's title are
        // read.
        robot.settle()
        assertEquals("second.mp4", service.getCurrentAccount()!!.name)
        assertEquals("second.mp4", robot.text(service, R.id.title_text))

        // Past 4 s, previous starts the item again.
        robot.idle(5_000)
        robot.click(service, R.id.btn_prev)
        assertTrue(service.player.getCurrentPosition() < 1_000)
        assertEquals("second.mp4", service.getCurrentAccount()!!.name)

        // Now the position is under a second, so previous goes back to the item before instead of
        // restarting this one.
        robot.click(service, R.id.btn_prev)
        robot.settle()
        assertEquals("first.mp4", service.getCurrentAccount()!!.name)
    }

    @Test
    fun theLoopModeDecidesWhatFollowsTheEnd() {
        val service = robot.playFromMainScreen(first, listOf(first, second))

        // Each 61 s idle runs past the end of the 1-minute item. With mode 1 the second item
        // follows, with mode 2 second is still current and playing, and with mode 0 playback stops
        // with the popup list shown.
        AppSettings2.playLoop = 1
        robot.idle(61_000)
        robot.settle()
        assertEquals("second.mp4", service.getCurrentAccount()!!.name)

        AppSettings2.playLoop = 2
        robot.idle(61_000)
        robot.settle()
        assertEquals("second.mp4", service.getCurrentAccount()!!.name)
        assertTrue(service.player.isPlaying())

        AppSettings2.playLoop = 0
        robot.idle(61_000)
        robot.settle()
        assertEquals(View.VISIBLE, service.controller.popupListView!!.visibility)
    }

    @Test
    fun shuffleRotateLockAndClose() {
        val service = robot.playFromMainScreen(first, listOf(first, second))

        robot.click(service, R.id.btn_shuffle)
        val shuffle = service.controller.shuffleButton as ImageView
        // The shuffle button's image is checked by the resource it was created from, the checked
        // icon.
        assertEquals(R.drawable.ic_shuffle_checked, shadowOf(shuffle.drawable).createdFromResId)

        robot.click(service, R.id.btn_rotate)
        assertEquals(View.VISIBLE, service.controller.rotateView!!.visibility)
        robot.click(service, R.id.btn_rotate_right)
        // Rotating right asks for sensor landscape through the window's layout params.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, service.controller.layoutParams!!.screenOrientation)

        robot.click(service, R.id.btn_lock)
        assertTrue(service.controller.isLocked)
        // While locked, a tap on play leaves playback running; tapping the lock view then unlocks.
        robot.click(service, R.id.btn_play)
        assertTrue(service.player.isPlaying())
        robot.click(service, R.id.lock_view)
        assertFalse(service.controller.isLocked)

        robot.idle(1_000)
        robot.click(service, R.id.btn_close)
        // The close is checked after 1.1 s of idle: the window is gone, the player state is NONE
        // and the service has stopped itself.
        robot.idle(1_100)
        assertFalse(robot.windowViews(service).contains(service.controller.frame))
        assertEquals(PlayerState.NONE, PlayerConfig.state)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun closingSavesThePositionAndTheNextPlayResumesThere() {
        // With playStartPoint set to 1, the later play of the same item is expected to resume from
        // the position saved on close.
        AppSettings2.playStartPoint = 1
        val service = robot.playFromMainScreen(first, listOf(first, second))
        robot.idle(10_000)
        val stoppedAt = service.player.getCurrentPosition()
        robot.click(service, R.id.btn_close)
        robot.idle(1_100)

        // A repository built straight from ProvidersModule reads what the service wrote to the
        // database.
        val favourites = ProvidersModule().let { it.provideFavoriteRepository(FavoriteRepositoryImpl(it.provideDatabase(robot.app))) }
        val saved = (favourites.getAccountByIdOrNull(first.uuid) as Result.Success).value
        // The saved value may be up to 100 ms past stoppedAt, since playback continues until the
        // close.
        assertTrue("saved at ${saved.curPosition}", saved.curPosition.toLong() in stoppedAt..stoppedAt + 100)

        // A fresh video object for the same file, with the same number, played alone; the resume
        // is judged by position only.
        val again = robot.playFromMainScreen(robot.video("first.mp4", 11), listOf(first))
        assertTrue("resumed at ${again.player.getCurrentPosition()}", again.player.getCurrentPosition() >= stoppedAt)
    }

    /**
     * Names mapped to lengths in milliseconds, 120 s, 40 s and 25 s, which openMovies lists in the
     * folder.
     */
    private val movies = mapOf("alpha.mp4" to 120_000L, "beta.mp4" to 40_000L, "gamma.mp4" to 25_000L)

    @Test
    fun nextPreviousAndPlayNextGoOnFromAVideoTappedInAFolder() {
        val service = robot.tap(robot.openMovies(movies), "beta.mp4")
        robot.idle(1_000)
        robot.click(service, R.id.btn_next)
        robot.settle()
        assertEquals("gamma.mp4", service.getCurrentAccount()!!.name)
        robot.click(service, R.id.btn_prev)
        robot.settle()
        assertEquals("beta.mp4", service.getCurrentAccount()!!.name)

        AppSettings2.playLoop = 1
        // beta is 40 s long, so a 41 s idle passes its end; with loop mode 1, gamma follows and
        // plays.
        robot.idle(41_000)
        robot.settle()
        assertEquals("gamma.mp4", service.getCurrentAccount()!!.name)
        assertTrue(service.player.isPlaying())
    }

    @Test
    fun switchingItemsSavesThePositionOfTheItemThatPlayed() {
        val service = robot.tap(robot.openMovies(movies), "alpha.mp4")
        val alpha = service.getCurrentAccount()!!.uuid
        robot.idle(10_000)
        val leftAt = service.player.getCurrentPosition()
        robot.click(service, R.id.btn_next)
        robot.settle()
        val beta = service.getCurrentAccount()!!.uuid

        val favourites = ProvidersModule().let { it.provideFavoriteRepository(FavoriteRepositoryImpl(it.provideDatabase(robot.app))) }
        fun saved(uuid: Long) = (favourites.getAccountByIdOrNull(uuid) as Result.Success).value.curPosition.toLong()
        // Moving to the next item saves alpha's position close to where it was left, while beta,
        // just started, has 0 saved.
        assertTrue("alpha saved at ${saved(alpha)}", saved(alpha) in leftAt..leftAt + 100)
        assertEquals(0L, saved(beta))
    }

    @Test
    fun aRowPlaysAgainAfterTheWindowWasClosed() {
        val main = robot.openMovies(movies)
        val service = robot.tap(main, "alpha.mp4")
        robot.idle(1_000)
        robot.click(service, R.id.btn_close)
        robot.idle(1_100)

        // The same list screen is tapped again after the close, and a new service plays the row
        // from the start.
        val again = robot.tap(main, "alpha.mp4")
        assertEquals("alpha.mp4", again.getCurrentAccount()!!.name)
        assertTrue(again.player.isPlaying())
    }
}
