/*
 * Drives the network stream form from the main screen under Robolectric. openStreamForm starts
 * AVVideoActivity, calls onTouchSelected, clicks the network button and returns the latest dialog.
 * One test saves an address and finds it among the favourites in the database; the other confirms
 * an empty form and expects the invalid location toast.
 */
package ms.dev.dialog.networkstream

import app.R
import app.ads.config.Result
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.rey.material.widget.CheckBox
import ms.dev.database.MediaDatabase
import ms.dev.medialist.main.AVVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The network button of the network screen opens the stream form; its address is saved and opened. */
@RunWith(RobolectricTestRunner::class)
class NetworkStreamTest {

    private fun openStreamForm(): MaterialDialog {
        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()
        main.onTouchSelected()
        // Each idle runs what the previous step posted, so the button exists before the click and
        // the dialog is shown before it is fetched.
        ShadowLooper.idleMainLooper()
        main.findViewById<android.view.View>(R.id.fab_network)!!.performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /**
     * Gives work started by the confirm click up to fifty main-looper turns, with 10 ms sleeps
     * between them, about half a second in all.
     */
    private fun idle() {
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun savedAddressBecomesAFavourite() {
        val form = openStreamForm()
        val view = form.customView!!
        val address = "http://media.example/live.m3u8"
        (view.findViewById<android.view.View>(R.id.et_uri_location) as com.rey.material.widget.EditText).setText(address)
        // Ticking the save box is the case under test.
        view.findViewById<CheckBox>(R.id.cb_save_location)!!.isChecked = true
        form.getActionButton(DialogAction.POSITIVE).performClick()
        idle()

        val favourites = MediaDatabase.getInstance(RuntimeEnvironment.getApplication()).favoriteDao()
        // Other favourites may exist, so the row is picked by path; single fails if the address
        // was stored twice.
        val saved = favourites.getFavorites().orEmpty().single { it.path == address }
        assertEquals(address, saved.videoContentPath)
        assertEquals(1, saved.favorite)
        // The test checks only that the uuid is at least 1000000000.
        assertTrue(saved.uuid >= 1000000000L)
    }

    @Test
    fun emptyAddressIsRefused() {
        val form = openStreamForm()
        // Nothing is typed, so confirming an empty address must raise the invalid_location toast.
        form.getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_location), ShadowToast.getTextOfLatestToast())
    }
}
