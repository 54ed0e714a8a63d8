package ms.dev.medialist.listview

import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import app.R
import app.media.event.UiEvent
import controller.ICommonControllerListener
import ms.dev.medialist.MediaListBase
import ms.dev.medialist.delegate.MediaDelegate
import ms.dev.medialist.delegate.ViewDelegate
import ms.dev.model.AVMediaAccount

/**
 * What the list and the grid screens do with their view model's effects: play through the host,
 * the selection's action mode with its delete action, and the delete dialogs of the delegates.
 * Below Android 11 the files are deleted directly (an SD card file asks for the card's folder
 * first); from Android 11 on the system asks the user, then the app drops the rows.
 */
internal class MediaListActions(
    private val fragment: MediaListBase,
    private val viewModel: AVMediaListViewModel,
    private val deleteDelegate: MediaDelegate,
    private val storageDelegate: ViewDelegate,
    private val listener: ICommonControllerListener?,
    private val playerBusy: () -> Boolean,
) : ActionMode.Callback {

    private var actionMode: ActionMode? = null

    /** Called from the fragment's onCreate, before it is started. */
    fun attach() {
        deleteDelegate.attachTo(fragment,
            { viewModel.handleIntention(UiEvent.Stop) },
            { actionMode?.finish() })
        storageDelegate.attachTo(fragment) { viewModel.handleIntention(UiEvent.Resume) }
    }

    fun destroy() {
        actionMode?.finish()
        deleteDelegate.destroy()
        storageDelegate.destroy()
    }

    fun playVideo(account: AVMediaAccount, accounts: List<AVMediaAccount>, subtitles: Map<String, AVMediaAccount?>?, external: Boolean) =
        listener?.showAccountDetails(account, accounts, subtitles, external) ?: Unit

    fun showFileError() = fragment.showMessage(fragment.getString(R.string.file_not_found))

    fun showPlayModeMenu() {
        actionMode?.finish()
    }

    fun showDeletionModeMenu(selected: Int, total: Int) {
        val mode = actionMode
            ?: (fragment.activity as? AppCompatActivity)?.startSupportActionMode(this)
        actionMode = mode
        mode?.title = fragment.getString(R.string.selected_count, selected, total)
    }

    fun deleteCompleted() {
        actionMode?.finish()
        listener?.onListUpdated()
    }

    fun deleteFailed() = fragment.showMessage(fragment.getString(R.string.delete_failed))

    fun showSdcardDialog() = deleteDelegate.setResultCallback { storageDelegate.detach() }

    fun requestDeletePermission(uris: List<Uri>) = deleteDelegate.addUris(uris)

    /** Asks before deleting the selection; nothing is deleted while the player is busy. */
    private fun confirmDelete() {
        deleteDelegate.setOnDismiss {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                viewModel.handleIntention(UiEvent.SelectAll)
            } else {
                viewModel.handleIntention(UiEvent.Resume)
            }
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.delete)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != R.id.action_delete) return false
        if (!playerBusy()) confirmDelete()
        return true
    }

    /** Leaving the action mode leaves the selection. */
    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        viewModel.handleIntention(UiEvent.Reset)
    }
}
