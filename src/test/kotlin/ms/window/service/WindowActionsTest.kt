/*
 * Plays the first of a two-item list from the main screen and drives the window's favourite menu
 * and playlist popup. Favourite menu rows 0, 1 and 2 are checked in turn: adding writes the item,
 * with its resume point, to the shared database; renaming through the dialog's text field changes
 * the title and the account's name; sharing starts a chooser carrying the path. The playlist test
 * lays out the window frame by hand so the list creates its rows, then taps the second row.
 */
package ms.window.service

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ads.config.Result
import app.di.modules.ProvidersModule
import ms.dev.database.favorite.FavoriteRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the window's favourite menu and playlist do with the playing item. */
@RunWith(RobolectricTestRunner::class)
class WindowActionsTest {
    private val robot = PlayerWindowRobot()

    @After
    fun forget() = robot.forgetSavedItems()
    private val first = robot.video("first.mp4", 21, idx = 0)
    private val second = robot.video("second.mp4", 22, idx = 1)

    private fun pickMenuRow(service: AVMediaService, row: Int) {
        val rows = service.openMenu!!.contentView as ViewGroup
        rows.getChildAt(row).performClick()
        robot.idle(50)
    }

    @Test
    fun addToFavouritesRenameAndShare() {
        val service = robot.playFromMainScreen(first, listOf(first, second))
        // Moves the main looper's clock 5 s, so the resume point stored below is at least 5 000
        // ms.
        robot.idle(5_000)

        robot.click(service, R.id.btn_favorite)
        pickMenuRow(service, 0)
        // Waits for the background save before the toast and the database are read.
        robot.settle()
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast())
        // A separate repository over the same process-wide database sees what the service saved.
        val favourites = ProvidersModule().let { it.provideFavoriteRepository(FavoriteRepositoryImpl(it.provideDatabase(robot.app))) }
        // single throws if no row, or more than one, has this path.
        val added = (favourites.getFavoriteAccounts() as Result.Success).value.single { it.path == first.path }
        assertEquals(1, added.favorite)
        assertTrue(added.curPosition >= 5_000)

        robot.click(service, R.id.btn_favorite)
        pickMenuRow(service, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = findEditText(dialog.window!!.decorView)
        input.setText("Holiday")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        robot.idle(50)
        assertEquals("Holiday", robot.text(service, R.id.title_text))
        assertEquals("Holiday", service.getCurrentAccount()!!.name)

        robot.click(service, R.id.btn_favorite)
        pickMenuRow(service, 2)
        // The share row starts a chooser through the application, which nextStartedActivity
        // returns.
        val chooser = shadowOf(robot.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(first.path, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun findEditText(view: View): EditText {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // A branch without an EditText throws and runCatching swallows it, so the loop
                // goes on; since runCatching is inline, a found view returns from findEditText
                // itself.
                runCatching { return findEditText(view.getChildAt(i)) }
            }
        }
        throw NoSuchElementException()
    }

    @Test
    fun thePlaylistOpensAndPlaysAnotherItem() {
        val service = robot.playFromMainScreen(first, listOf(first, second))

        robot.click(service, R.id.btn_playlist)
        robot.settle()
        assertEquals(View.VISIBLE, service.controller.popupListView!!.visibility)
        val frame = service.controller.frame
        // A RecyclerView creates row views only when laid out; without this measure and layout
        // childCount would be 0.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        frame.layout(0, 0, 1080, 720)
        val list = service.controller.recyclerView as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        // Both rows fit in 720 px, so both are created.
        assertEquals(2, list.childCount)

        // Child 1 is the row of second.mp4; tapping it should switch the window to that item and
        // keep it playing.
        list.getChildAt(1).performClick()
        robot.settle()
        assertEquals("second.mp4", service.getCurrentAccount()!!.name)
        assertTrue(service.player.isPlaying())
    }
}
