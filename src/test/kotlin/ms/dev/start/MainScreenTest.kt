/*
 * Drives the main screen under Robolectric through its menu, back key, sort calls, permission
 * chain, licence check and remote-config dialogs. Tests open the screen either directly with
 * start() or through the launcher with launch(); both record the controller in started so the
 * teardown can destroy it, and both call settle() before returning. Setup makes RxJava's single
 * scheduler run in line and clears the stored settings and licence state. Teardown removes that
 * hook and resets the two remote-config keys, so one test's values do not reach the next.
 * Assertions read the dialogs, toasts and started intents recorded by Robolectric's shadows.
 */
package ms.dev.start

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.R
import app.ads.config.PreferenceStore
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.utility.AppSettings2
import ms.dev.utility.DialogUtil
import org.cryse.widget.persistentsearch.PersistentSearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The main screen's jobs, from its start. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun licensedUntilTheCheckAnswers() {
        // The screen's background work runs in line, so each test sees all of its own answers.
        RxJavaPlugins.setSingleSchedulerHandler { Schedulers.trampoline() }
        // The settings store outlives a test's application: each test starts from empty settings.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit()
        // Initialised after the clear, so it loads from the emptied store; the licence test calls
        // it again partway through to reload what the first start stored.
        AppSettings2.initialize(RuntimeEnvironment.getApplication())
        // Resets the licence state and checked flag that DialogUtil holds, so every test starts
        // before any licence answer has arrived.
        DialogUtil.setLicenseState(0)
        DialogUtil.setLicenseChecked(false)
    }

    /**
     * Every controller built by start() or launch() in the current test, including both screens of
     * tests that start twice.
     */
    private val started = mutableListOf<ActivityController<AVVideoActivity>>()

    /**
     * Runs after each test: it destroys the screens that are still alive, removes the RxJava hook
     * set in setup and overwrites the remote-config defaults.
     */
    @After
    fun noRemoteValues() {
        // Stopped screens drop their pending licence answers.
        started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        RxJavaPlugins.reset()
        // Overwrites the update and rating entries that several tests set as defaults, so those
        // values do not carry into a later test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("app_update" to "", "app_rating" to ""))
    }

    /**
     * Builds the main screen without the launcher; setup() takes it through create, start and
     * resume, and the controller is returned so a test can reach the activity and call lifecycle
     * methods on it.
     */
    private fun start(): ActivityController<AVVideoActivity> {
        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup()
        started += main
        settle()
        return main
    }

    /** The program's start: the launcher, then the main screen that it opens. */
    private fun launch(): AVVideoActivity {
        // Runs the launcher until it starts its next screen; the intent it returns is handed to
        // the main screen so that screen starts with whatever the launcher put in it.
        val next = startLauncher()
        // The rating interval counts from the launcher's start.
        Thread.sleep(2)
        val main = Robolectric.buildActivity(AVVideoActivity::class.java, next).setup()
        started += main
        settle()
        return main.get()
    }

    /**
     * Alternates draining the main looper with short real sleeps, 20 rounds of about 10 ms, so
     * work that background threads post back to the main thread is run before the caller's
     * assertions.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * The text of a dialog's standard message view, or null when there is no dialog or no such
     * view; tests use it to tell dialogs apart by their message.
     */
    private fun message(dialog: Dialog?): String? = dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun toolbarMenuItemsReachTheirHandlers() {
        val main = start().get()

        // Each raw id is identified only by the effect asserted after it: a started settings
        // screen, a chooser wrapping a send intent, a dialog reading the app name plus " 1.0",
        // search entering edit mode, and the screen finishing.
        main.onOptionsItemSelected(RoboMenuItem(0x7f0901ae))
        assertEquals("ms.dev.preference.SettingsActivity", shadowOf(main).nextStartedActivity.component?.className)

        main.onOptionsItemSelected(RoboMenuItem(0x7f090209))
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.action)

        main.onOptionsItemSelected(RoboMenuItem(0x7f090202))
        assertEquals(main.getString(R.string.app_name) + " 1.0", message(ShadowDialog.getLatestDialog()))

        main.onOptionsItemSelected(RoboMenuItem(0x7f0901af))
        // Settled first, so any work the handler posts has run before isEditing is read.
        settle()
        assertTrue(main.findViewById<PersistentSearchView>(R.id.searchview)!!.isEditing)

        main.onOptionsItemSelected(RoboMenuItem(0x7f09020a))
        assertTrue(main.isFinishing)
    }

    @Test
    fun backTwiceOnTheFoldersExits() {
        val main = start().get()
        // The first press only shows the exit toast and keeps the screen open; the second press,
        // made while that toast is the latest one, finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.toast_backpressed_exit), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerSortChoiceIsSaved() {
        val main = start().get()
        // sortByLength stores order 2; sortMedia stores the number it is given, here 1, and each
        // call replaces the previous value.
        main.sortByLength()
        assertEquals(2, AppSettings2.sortingOrder)
        main.sortMedia(1)
        assertEquals(1, AppSettings2.sortingOrder)
    }

    @Test
    fun permissionChainAsksEachLinkInTurn() {
        val main = start()
        // Overlay first: its rationale dialog is up, nothing else asked yet.
        assertNotNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(main.get()).lastRequestedPermission)

        // Granting overlay drawing and calling onStart again moves the chain on to its next link,
        // the notification request.
        ShadowSettings.setCanDrawOverlays(true)
        main.get().onStart()
        settle()
        assertTrue(shadowOf(main.get()).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        // Storage: its rationale dialog comes first, then the system request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The chain is advanced by calling onStart again after each grant; this time the
        // rationale's positive button must be pressed before the video-media permission is
        // requested.
        main.get().onStart()
        settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(shadowOf(main.get()).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO))
    }

    @Test
    fun refusedLicenceGetsOneGracePassThenExpires() {
        // The first start records one run in ckRunning and is not yet restricted: that is the
        // grace pass.
        start()
        assertEquals(1, AppSettings2.ckRunning)
        assertFalse(DialogUtil.isRestricted())

        // Overlay drawing is granted so the overlay rationale does not appear and the latest
        // dialog is the licence one; AppSettings2 is initialised again to load the run count
        // stored by the first start.
        ShadowSettings.setCanDrawOverlays(true)
        AppSettings2.initialize(RuntimeEnvironment.getApplication())
        val second = start().get()
        assertTrue(DialogUtil.isRestricted())
        val expired = ShadowDialog.getLatestDialog()
        assertEquals(second.getString(R.string.application_contact_dev), message(expired))
        // Showing the expired dialog does not by itself finish the screen; its positive button
        // does, once the looper has settled.
        assertFalse(second.isFinishing)
        (expired as androidx.appcompat.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(second.isFinishing)
    }

    @Test
    fun remoteConfigUpdateValueAsksForTheUpdate() {
        ShadowSettings.setCanDrawOverlays(true)
        // Given as a default, the update entry reaches the screen without a fetch; interval 0
        // means no waiting, min_supported_version -1 keeps the update optional, and latest_version
        // 5 named 9.9 is expected to prompt.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("app_update" to
            """{"enable": true, "latest_version_name": "9.9", "reminder_interval": 0, "min_supported_version": -1, "latest_version": 5}"""))
        val main = start().get()
        assertEquals(main.getString(R.string.msg_update_available, "9.9"), message(ShadowDialog.getLatestDialog()))
    }

    @Test
    fun remoteConfigWithoutUpdateAsksNothing() {
        ShadowSettings.setCanDrawOverlays(true)
        // Differs from the test above only in latest_version 1 and name 1.0, so the version
        // numbers alone decide whether the prompt appears.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("app_update" to
            """{"enable": true, "latest_version_name": "1.0", "reminder_interval": 0, "min_supported_version": -1, "latest_version": 1}"""))
        val main = start().get()
        // Only the update message is ruled out; some other dialog may still be the latest one.
        assertFalse(message(ShadowDialog.getLatestDialog()) == main.getString(R.string.msg_update_available, "1.0"))
    }

    @Test
    fun ratingPromptShowsOnceItsIntervalHasPassed() {
        ShadowSettings.setCanDrawOverlays(true)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("app_rating" to
            """{"enable": true, "reminder_interval": 0, "animation": false}"""))
        val main = launch()
        // Counts every dialog shown so far whose MaterialDialog title is the rating title; the
        // count keeps growing across launches until ShadowDialog.reset().
        fun ratingPrompts() = ShadowDialog.getShownDialogs().count {
            (it as? MaterialDialog)?.titleView?.text?.toString() == main.getString(R.string.market_usage)
        }
        assertEquals(1, ratingPrompts())
        // After the reset the second count sees only dialogs from the second launch, which must
        // include no rating prompt even though the interval is 0.
        ShadowDialog.reset()
        launch()
        assertEquals(0, ratingPrompts())
    }

    @Test
    fun belowTheMinimumVersionTheUpdateCannotBeDismissed() {
        ShadowSettings.setCanDrawOverlays(true)
        // min_supported_version 5 with latest_version 9 puts the app below the minimum, unlike the
        // -1 used in the other update tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("app_update" to
            """{"enable": true, "latest_version_name": "2.5", "reminder_interval": 0, "min_supported_version": 5, "latest_version": 9}"""))
        val main = launch()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(main.getString(R.string.msg_update_available, "2.5"), message(dialog))
        // Below the minimum the dialog cannot be cancelled and its negative button is not visible.
        assertFalse(shadowOf(dialog).isCancelable)
        assertNotEquals(View.VISIBLE, dialog.getButton(Dialog.BUTTON_NEGATIVE).visibility)
    }
}
