package ms.dev.preference

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.R
import app.ads.config.PreferenceStore
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.larswerkman.holocolorpicker.ColorPicker
import com.rey.material.widget.CheckBox
import de.keyboardsurfer.android.widget.crouton.Crouton
import java.util.Locale
import java.util.concurrent.TimeUnit
import media.repository.local.MediaRepository
import ms.dev.activity.AVMainPresenter
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The settings screen, opened as a user opens it: from the main screen's settings item. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() {
        Locale.setDefault(Locale.US)
        // Messages queue up across screens; a test's screens are never destroyed.
        Crouton.cancelAllCroutons()
    }

    private fun openSettings(main: Activity = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()):
            ActivityController<SettingsActivity> {
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        return settings
    }

    private fun fragment(settings: ActivityController<SettingsActivity>) =
        settings.get().supportFragmentManager.findFragmentByTag(SettingsFragment.logTag) as SettingsFragment

    /** Opens the list of [key] and taps its entry at [index]. */
    private fun pick(settings: ActivityController<SettingsActivity>, key: String, index: Int) {
        fragment(settings).findPreference<ListPreference>(key)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(index)
        ShadowLooper.idleMainLooper()
    }

    /** Taps the entry at [index] of a theme list. */
    private fun choose(index: Int) {
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).listView!!
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        ShadowLooper.idleMainLooper()
    }

    private fun click(settings: ActivityController<SettingsActivity>, key: String) {
        fragment(settings).findPreference<Preference>(key)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Leaves with back and returns the screen it went to. */
    private fun back(settings: ActivityController<SettingsActivity>): Intent {
        settings.get().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        return shadowOf(settings.get()).nextStartedActivity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether [activity] shows [text] within ten seconds (messages wait for those before them). */
    private fun shows(activity: Activity, text: String): Boolean {
        for (i in 0 until 100) {
            if (texts(activity.window.decorView).contains(text)) return true
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return false
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun settingsOpenFromTheMainScreen() {
        AppSettings2.playLoop = 1
        val settings = openSettings()
        val loop = fragment(settings).findPreference<ListPreference>("key_play_loop")!!
        assertEquals(settings.get().getString(R.string.pref_play_loop_next), loop.summary)
        assertEquals(settings.get().getString(R.string.pref_category_theme), settings.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title)
    }

    @Test
    fun playbackKeysAreSavedAndReadBackAfterARestart() {
        val settings = openSettings()
        pick(settings, "key_play_loop", 2)
        pick(settings, "key_play_starting_point", 1)
        pick(settings, "key_fast_forward", 4)
        pick(settings, "key_decoder", 1)
        pick(settings, "key_decoder_network", 1)
        pick(settings, "key_global_speedcontrol", 1)
        back(settings)
        val saved = listOf(2, 1, 60000, 1, 1, 1)
        fun read() = with(AppSettings2) {
            listOf(playLoop, playStartPoint, fastForward, decoderType, networkDecoderType, globalSpeedControlEnabled)
        }
        assertEquals(saved, read())

        with(AppSettings2) { playLoop = 0; playStartPoint = 0; fastForward = 0; decoderType = 0; networkDecoderType = 0; globalSpeedControlEnabled = 0 }
        AppSettings2.initialize(RuntimeEnvironment.getApplication())
        assertEquals(saved, read())
    }

    @Test
    fun theChosenLanguageAppliesToTheScreens() {
        val settings = openSettings()
        pick(settings, "key_language", 4)
        val main = Robolectric.buildActivity(AVVideoActivity::class.java, back(settings)).setup().get()
        assertEquals("fr", AppSettings2.language)
        assertEquals("fr", main.resources.configuration.locales[0].language)

        val again = openSettings(main)
        assertEquals("fr", again.get().resources.configuration.locales[0].language)
        assertEquals("Français", fragment(again).findPreference<ListPreference>("key_language")!!.summary)
        pick(again, "key_language", 0)
        back(again)
    }

    @Test
    fun anAllowedThemeAppliesAfterRestartAndAPremiumOneIsRefused() {
        AppSettings2.theme = AppSettings2.Theme.THEME1
        val settings = openSettings()
        settings.get().findViewById<View>(R.id.fab_1)!!.performClick()
        choose(2)

        assertEquals(AppSettings2.Theme.THEME3, AppSettings2.theme)
        assertEquals(2, PreferenceStore.getInstance(settings.get()).preferences.getInt("theme", -1))
        val restart = shadowOf(settings.get()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, restart.component?.className)
        val restarted = Robolectric.buildActivity(SettingsActivity::class.java, restart).setup().get()
        val primary = TypedValue().also { restarted.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        assertEquals(restarted.getColor(R.color.theme_color3), primary.data)

        restarted.findViewById<View>(R.id.fab_1)!!.performClick()
        choose(7)
        assertEquals(AppSettings2.Theme.THEME3, AppSettings2.theme)
        assertNull(shadowOf(restarted).nextStartedActivity)
        assertTrue(shows(restarted, restarted.getString(R.string.premium_not_available_message)))
    }

    @Test
    fun theSubtitleStyleIsChosenAndStored() {
        val settings = openSettings()
        click(settings, "key_text_setting")
        val style = ShadowDialog.getLatestDialog() as MaterialDialog
        val view = style.customView!!
        view.findViewById<CheckBox>(R.id.proportionSizeCheckBox)!!.isChecked = false
        view.findViewById<CheckBox>(R.id.showAsapCheckBox)!!.isChecked = true
        view.findViewById<CheckBox>(R.id.bgColorCheckBox)!!.isChecked = true
        view.findViewById<CheckBox>(R.id.alignTopCheckBox)!!.isChecked = true
        view.findViewById<SeekBar>(R.id.sizeSeekBar)!!.progress = 4

        view.findViewById<View>(R.id.color_button)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val wheel = picker.findViewById<ColorPicker>(R.id.picker)!!
        wheel.color = Color.RED
        val fontColor = wheel.color
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        style.getActionButton(DialogAction.POSITIVE).performClick()
        back(settings)

        fun read() = with(AppSettings2) {
            listOf(subtitleUseRelativeSize, subtitleBold, subtitleBorder, subtitleShadow, subtitleBorderSize, subtitleFontColor)
        }
        val chosen = listOf(0, 1, 1, 1, 4, fontColor)
        assertEquals(chosen, read())
        with(AppSettings2) { subtitleBold = 0; subtitleBorderSize = 0; subtitleFontColor = 0 }
        AppSettings2.initialize(RuntimeEnvironment.getApplication())
        assertEquals(chosen, read())
    }

    @Test
    fun helpPagesShowTheirAssets() {
        val settings = openSettings()
        for ((key, page) in listOf("key_help_product_info" to "index.html",
                "key_help_opensource_info" to "opensource.html", "key_help_newfeature_info" to "newfeature.html")) {
            click(settings, key)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val web = find(dialog.window!!.decorView, WebView::class.java)!!
            assertEquals("file:///android_asset/$page", shadowOf(web).lastLoadedUrl)
            assertTrue(settings.get().assets.open(page).bufferedReader().readText().contains("<body>"))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun clearDataEmptiesPositionsAndHistory() {
        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()
        val presenter = (main as ms.dev.activity.AVActivity).presenter as AVMainPresenter
        val media = AVMainPresenter::class.java.getDeclaredField("mediaRepository")
            .apply { isAccessible = true }.get(presenter) as MediaRepository
        val watched = AVMediaAccount().apply { uuid = 7; curPosition = 5000 }
        media.addAccount(watched)
        presenter.loadAccounts(watched, null, null)
        presenter.selectAccount(watched, null, null)

        val settings = openSettings(main)
        click(settings, "key_storage_clear_data")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val progress = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(progress.isShowing)
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (!progress.isShowing) break
            Thread.sleep(20)
        }
        assertFalse(progress.isShowing)
        assertEquals(progress, ShadowDialog.getLatestDialog())
        assertEquals(listOf(0), (media.allAccounts as app.ads.config.Result.Success).value.map { it.curPosition })
        assertNull(media.selected)
        assertNull(media.current)
    }

    @Test
    fun backReturnsToTheMainScreenWithTheSettingsSaved() {
        val settings = openSettings()
        pick(settings, "key_play_loop", 0)
        val next = back(settings)
        assertEquals(AVVideoActivity::class.java.name, next.component?.className)
        assertTrue(settings.get().isFinishing)
        assertEquals(0, PreferenceStore.getInstance(settings.get()).preferences.getInt("play_loop", -1))

        val again = openSettings()
        pick(again, "key_play_loop", 1)
        find(again.get().findViewById<View>(R.id.toolbar)!!, ImageButton::class.java)!!.performClick()
        assertEquals(AVVideoActivity::class.java.name, shadowOf(again.get()).nextStartedActivity.component?.className)
        assertEquals(1, AppSettings2.playLoop)
    }

    @Test
    fun onlyTheFirstWindowThemesCanBePickedWithoutPremium() {
        val settings = openSettings().get()
        settings.findViewById<View>(R.id.fab_2)!!.performClick()
        choose(3)
        assertEquals(3, AppSettings2.windowTheme)
        assertTrue(shows(settings, settings.getString(R.string.theme_change_success_message)))

        settings.findViewById<View>(R.id.fab_2)!!.performClick()
        choose(9)
        assertEquals(3, AppSettings2.windowTheme)
        assertEquals(3, PreferenceStore.getInstance(settings).preferences.getInt("theme_window", -1))
        assertTrue(shows(settings, settings.getString(R.string.premium_not_available_message)))
    }

    @Test
    fun aSkipStepOutsideTheListReadsAndSavesAsThirtySeconds() {
        AppSettings2.fastForward = 7000
        val settings = openSettings()
        val step = fragment(settings).findPreference<ListPreference>("key_fast_forward")!!
        assertEquals(settings.get().getString(R.string.pref_ff_30), step.summary)
        back(settings)
        assertEquals(30000, AppSettings2.fastForward)
    }
}
