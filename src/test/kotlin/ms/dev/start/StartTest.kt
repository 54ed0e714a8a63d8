/*
 * Checks that the launcher opens the main screen and that this screen fills its header and button
 * slots. It also defines startLauncher, which MainScreenTest.launch uses as well.
 */
package ms.dev.start

import android.content.Intent
import ms.dev.activity.InitComponent
import ms.dev.medialist.main.AVVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.R

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherGoesOnToTheMainScreenWithItsSlotsFilled() {
        val next = startLauncher()
        assertEquals(AVVideoActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(AVVideoActivity::class.java, next).setup()
        // One drain of the main looper so that committed fragment transactions have run before the
        // slots are read.
        ShadowLooper.idleMainLooper()
        val fragments = main.get().supportFragmentManager
        assertNotNull(fragments.findFragmentById(R.id.module_area_header))
        assertNotNull(fragments.findFragmentById(R.id.module_area_fab))
    }
}

/** Starts the launcher as the system does; the intent it opens the main screen with. */
fun startLauncher(): Intent? {
    val launcher = Robolectric.buildActivity(InitComponent::class.java).setup()
    // Up to 100 rounds about 20 ms apart, so a launcher that never moves on gives null after
    // roughly two seconds instead of hanging.
    for (i in 0 until 100) {
        ShadowLooper.idleMainLooper()
        shadowOf(launcher.get()).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}
