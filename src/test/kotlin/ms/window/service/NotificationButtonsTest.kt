/*
 * Sends the player notification's action broadcasts to a service started through PlayerWindowRobot
 * and checks the effect of each one on the player. Play toggles playback, forward and backward
 * move the position, and exit removes the window and stops the service. Saved items are forgotten
 * after each test.
 */
package ms.window.service

import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The buttons of the player's notification reach the window. */
@RunWith(RobolectricTestRunner::class)
class NotificationButtonsTest {
    private val robot = PlayerWindowRobot()

    @After
    fun forget() = robot.forgetSavedItems()

    private fun press(button: String) {
        // The action name is built from the button word, and the broadcast is limited to the app's
        // own package.
        robot.app.sendBroadcast(Intent("ms.dev.luaplayer.notification.$button").setPackage(robot.app.packageName))
        robot.idle(50)
    }

    @Test
    fun playPauseForwardBackwardAndClose() {
        val video = robot.video("noted.mp4", 51)
        val service = robot.playFromMainScreen(video, listOf(video))
        assertTrue(shadowOf(service).lastForegroundNotification != null)

        press("play")
        assertFalse(service.player.isPlaying())
        press("play")
        assertTrue(service.player.isPlaying())

        val before = service.player.getCurrentPosition()
        press("forward")
        // Forward moves the position by about 30 s; the 200 ms margin allows for playback running
        // during the idle.
        assertTrue(service.player.getCurrentPosition() - before in 30_000..30_200)
        press("backward")
        // Backward undoes the step, landing within 200 ms of the earlier position.
        assertTrue(service.player.getCurrentPosition() - before in 0..200)

        press("exit")
        robot.idle(100)
        assertFalse(robot.windowViews(service).contains(service.controller.frame))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
