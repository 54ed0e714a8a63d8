/*
 * Launches RecordingMainActivity, moves it to the folder, favourites or network screen, taps that
 * screen's floating button, and reads what the activity recorded. Those records are played
 * accounts or the count of favourites removed. Every step is followed by idle(), which drains the
 * main looper thirty times with short sleeps so the button's work has landed before the checks.
 */
package ms.dev.medialist.fab

import android.view.View
import app.R
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ms.dev.database.MediaDatabase
import ms.dev.medialist.RecordingMainActivity
import ms.dev.model.AVImageAccount
import ms.dev.utility.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The floating buttons of the folder, favourites and network screens. */
@RunWith(RobolectricTestRunner::class)
class FloatingButtonsTest {

    private fun idle() {
        for (i in 0 until 30) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun launch(): RecordingMainActivity {
        // setup() takes the activity through create, start and resume; idle then lets startup work
        // finish.
        val main = Robolectric.buildActivity(RecordingMainActivity::class.java).setup().get()
        idle()
        return main
    }

    @Test
    fun resumeButtonPlaysTheLastPlayedRecord() {
        val app = RuntimeEnvironment.getApplication()
        // The record and the stored last uuid must both exist before launch, so the resume button
        // has something to find.
        MediaDatabase.getInstance(app).favoriteDao()
            .insert(AVImageAccount(FD_UUID = 77, FD_NAME = "clip.mp4", FD_PATH = "/sdcard/Movies/clip.mp4"))
        AppSettings2.lastUuid = 77
        AppSettings2.saveLastUuid(app)
        // Runs after the settings writes and before launch, so this start is the one it prepares.
        RecordingMainActivity.firstStart(app)

        val main = launch()
        main.findViewById<View>(R.id.fab_add_favorite)!!.performClick()
        idle()

        // single() fails unless exactly one play was requested.
        val (account, queue) = main.played.single()
        assertEquals("/sdcard/Movies/clip.mp4", account.path)
        assertEquals(77L, account.uuid)
        // The queue holds only the resumed record.
        assertEquals(listOf(account), queue)
    }

    @Test
    fun removeButtonAsksFirst() {
        val main = launch()
        // Switches to the favourites screen, where fab_favorite is the remove button.
        main.sortByTopTracks()
        idle()
        main.findViewById<View>(R.id.fab_favorite)!!.performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        // The dialog is shown, but nothing has been removed before it is confirmed.
        assertEquals(0, main.favouritesRemoved)

        confirm.getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        assertEquals(1, main.favouritesRemoved)
    }

    @Test
    fun networkButtonOpensTheStreamFormAndItsAddressPlays() {
        val main = launch()
        // Brings up the screen whose fab_network opens the stream form.
        main.onTouchSelected()
        idle()
        main.findViewById<View>(R.id.fab_network)!!.performClick()
        idle()
        val form = ShadowDialog.getLatestDialog() as MaterialDialog
        val address = "rtsp://camera.example/stream"
        (form.customView!!.findViewById<View>(R.id.et_uri_location) as com.rey.material.widget.EditText).setText(address)
        form.getActionButton(DialogAction.POSITIVE).performClick()
        idle()

        // Exactly one play is expected, with the typed address as its path.
        assertEquals(listOf(address), main.played.map { it.first.path })
    }
}
