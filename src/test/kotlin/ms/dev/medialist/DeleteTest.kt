/*
 * Tests deleting videos from a folder's list on the main screen, under Robolectric, with
 * FakeMediaProvider installed and ComposeDispatcherRule letting Compose run in every test. The
 * first test picks two of three videos, confirms Delete, answers the system delete request, and
 * then checks the files, provider rows, database rows and list. It also checks that the Delete
 * action goes away. The second test drives the SD card fallback: it confirms the dialog on screen,
 * answers the folder picker with a tree URI, and checks that the URI is stored in settings and its
 * permission persisted.
 */
package ms.dev.medialist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import app.R
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ms.dev.database.MediaDatabase
import ms.dev.medialist.listview.AVVideoListFragment
import ms.dev.utility.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeleteTest {
    /**
     * Renews Compose's UI dispatcher before each test; without it, only the first test in the JVM
     * would recompose.
     */
    @get:Rule
    val compose = ComposeDispatcherRule()

    /**
     * Searches the whole window depth first for a shown menu item view with this id; null means
     * the toolbar or action mode does not offer it right now.
     */
    private fun Activity.actionItem(id: Int): View? {
        fun find(v: View): View? = when {
            v is ActionMenuItemView && v.itemData.itemId == id && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView)
    }

    @Test
    fun selectedVideosAreDeletedWithTheirMediaStoreAndDatabaseRows() {
        val media = FakeMediaProvider.install()
        val context = RuntimeEnvironment.getApplication()
        context.freshInstall()
        val a = context.addVideo("Movies", "a.mp4")
        val b = context.addVideo("Movies", "b.mkv")
        val c = context.addVideo("Movies", "c.mp4")
        val images = MediaDatabase.getInstance(context).favoriteDao()

        val activity = openFolder("Movies")
        // rowsRead waits until every row's details are read, so any later change to the list comes
        // from the delete alone.
        assertTrue(activity.waitUntil { activity.videoTitles().size == 3 && activity.rowsRead() })

        // a long press starts the selection, a tap on another row's selection icon adds it; the
        // action mode counts them and offers Delete
        activity.longClick("a.mp4")
        assertTrue(activity.waitUntil { activity.actionItem(R.id.action_delete) != null })
        activity.clickHeart("b.mkv")
        // Waiting again after the second pick lets the action mode update before Delete is tapped.
        assertTrue(activity.waitUntil { activity.actionItem(R.id.action_delete) != null })
        activity.actionItem(R.id.action_delete)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        confirm.getActionButton(DialogAction.POSITIVE).performClick()

        // Android 11 and later: the system asks the user; the test answers yes
        assertTrue(activity.waitUntil { shadowOf(activity).lastIntentSenderRequest != null })
        assertEquals(1, media.deleteRequests)
        // The result is answered with the request's own code and RESULT_OK, standing for the
        // user's consent.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)

        assertTrue(activity.waitUntil { activity.videoTitles() == listOf("c.mp4") })
        assertFalse(a.exists())
        assertFalse(b.exists())
        assertTrue(c.exists())
        assertEquals(1, media.count())
        // Of the three files, only c.mp4 is left on disk, in the provider and in the favourite
        // table; the rows for a.mp4 and b.mp4 are gone from each.
        assertEquals(listOf("c.mp4"), images.getAll().map { it.name })
        // Once the delete finishes, the Delete action is no longer shown.
        assertTrue(activity.waitUntil { activity.actionItem(R.id.action_delete) == null })
    }

    @Test
    fun theSdCardFallbackAsksForTheCardsFolderAndKeepsItsPermission() {
        FakeMediaProvider.install()
        val context = RuntimeEnvironment.getApplication()
        context.freshInstall()
        context.addVideo("Movies", "a.mp4")
        val activity = openFolder("Movies")
        assertTrue(activity.waitUntil { activity.videoTitles() == listOf("a.mp4") })
        // The list fragment is found by the tag it is added under.
        val list = activity.supportFragmentManager.findFragmentByTag("fragment_video_list") as AVVideoListFragment

        // what the list does when a file on the SD card cannot be deleted directly
        list.mDeleteDelegate.setResultCallback { list.mStorageDelegate.detach() }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // After the result callback is set and the dialog is confirmed, the next activity started
        // for a result must be the system folder picker.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)

        val card = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(card))
        // The picked tree is stored in AppSettings2.treeUri as a string and kept as the only
        // persisted URI permission.
        assertEquals(card.toString(), AppSettings2.treeUri)
        assertEquals(card, context.contentResolver.persistedUriPermissions.single().uri)
    }
}
