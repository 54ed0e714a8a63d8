/*
 * Tests the floating window where playback goes off the plain path: a file that has vanished, a
 * second play request reaching the running service, a seek that would pass the end, and moving and
 * resizing the window. Every test starts playback through PlayerWindowRobot and drives the window
 * by button id or by touch events fed to its listeners. Saved items are forgotten after each test.
 * The drag helper imitates a finger on the title bar, and the final test checks that the dragged
 * position is kept across maximising and across a new play.
 */
package ms.window.service

import android.view.MotionEvent
import android.view.View
import app.R
import java.io.File
import ms.dev.utility.AppSettings2
import ms.dev.utility.SystemBarUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the window's jobs rest on: failures, takeovers, seek limits and the window's bounds. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    private val robot = PlayerWindowRobot()

    @After
    fun forget() = robot.forgetSavedItems()

    @Test
    fun aFileThatIsGoneShowsTheCodesMessageAndTheWindowCloses() {
        val gone = robot.video("gone.mp4", 61)
        // The file is deleted after its video entry is made, so the service is given a path with
        // nothing behind it.
        File(gone.path).delete()
        val service = robot.playFromMainScreen(gone, listOf(gone))
        robot.idle(300)

        assertEquals(robot.app.getString(R.string.toast_cant_play), ShadowToast.getTextOfLatestToast())
        assertFalse(robot.windowViews(service).contains(service.controller.frame))
    }

    @Test
    fun anotherTapWhileTheWindowPlaysTakesOver() {
        val first = robot.video("first.mp4", 62, idx = 0)
        val second = robot.video("second.mp4", 63, idx = 1)
        val service = robot.playFromMainScreen(first, listOf(first, second))

        // The second request goes through the main screen, and deliverNextCommand hands the queued
        // command to the service that is already running.
        robot.mainScreen!!.playAccount(second, arrayListOf(first, second))
        robot.deliverNextCommand(service)
        robot.settle()
        assertEquals("second.mp4", service.getCurrentAccount()!!.name)
        assertTrue(service.player.isPlaying())
    }

    @Test
    fun aForwardStepPastTheEndIsSkipped() {
        val video = robot.video("short.mp4", 64, durationMs = 40_000)
        val service = robot.playFromMainScreen(video, listOf(video))
        robot.idle(15_000)
        val before = service.player.getCurrentPosition()
        // At about 15 s into a 40 s video, a 30 s step would land near 45 s, past the end, so the
        // position moves by less than 100 ms.
        robot.click(service, R.id.btn_ff)
        assertTrue(service.player.getCurrentPosition() - before < 100)
    }

    /** A finger on the title bar moves [dy] down (what the title bar's touch listener gets). */
    private fun drag(view: View, dy: Float) {
        val touch = shadowOf(view).onTouchListener
        // Down at (10, 10), a move to 10 + dy and an up at that point, at event times 0, 10 and 20
        // ms, fed straight to the title bar's touch listener.
        touch.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        touch.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 10f + dy, 0))
        touch.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, 10f + dy, 0))
        robot.idle(20)
    }

    @Test
    fun theWindowMovesMaximisesRestoresAndKeepsItsBounds() {
        val video = robot.video("bounds.mp4", 65)
        val service = robot.playFromMainScreen(video, listOf(video))
        val params = service.controller.layoutParams!!
        val width = params.width
        val height = params.height

        drag(service.controller.titleView1!!, 50f)
        // The new y is both on the window params and stored in AppSettings2.dimensionY; a 50-pixel
        // drag ends at y 50.
        assertEquals(params.y, AppSettings2.dimensionY)
        assertEquals(50, params.y)

        robot.click(service, R.id.btn_maximize)
        assertTrue(service.controller.isMaximized)
        // When maximised, the window sits above y 0 by the system bar offset.
        assertEquals(-SystemBarUtil.systemBarOffset, params.y)
        robot.click(service, R.id.btn_maximize)
        assertFalse(service.controller.isMaximized)
        // Restoring brings back the width, height and dragged y from before maximising.
        assertEquals(listOf(width, height, 50), listOf(params.width, params.height, params.y))

        robot.click(service, R.id.btn_close)
        robot.idle(1_100)
        val again = robot.playFromMainScreen(video, listOf(video))
        // A new play of the same video places the window at the stored y of 50.
        assertEquals(50, again.controller.layoutParams!!.y)
    }
}
