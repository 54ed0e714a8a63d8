package ms.dev.preference

import android.content.Intent
import androidx.preference.ListPreference
import app.R
import ms.dev.medialist.main.AVVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The settings screen, opened as a user opens it: from the main screen's settings item. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun openSettings(): ActivityController<SettingsActivity> {
        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings)
        val intent: Intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        return settings
    }

    private fun fragment(settings: ActivityController<SettingsActivity>) =
        settings.get().supportFragmentManager.findFragmentByTag(SettingsFragment.logTag) as SettingsFragment

    @Test
    fun settingsOpenFromTheMainScreen() {
        val settings = openSettings()
        val loop = fragment(settings).findPreference<ListPreference>("key_play_loop")
        assertNotNull(loop)
        assertNotNull(loop!!.summary)
    }
}
