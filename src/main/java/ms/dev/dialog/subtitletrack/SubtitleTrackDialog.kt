/*
 * Runs a track pick in three calls. show stores the caller's callback and feeds the tracks to a
 * new presenter, which answers with onTracksLoaded; that method builds and shows the list dialog.
 * A tapped row goes back to the presenter, which answers with onTrackSelected carrying the
 * player's track index rather than the row position.
 */
package ms.dev.dialog.subtitletrack

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.R
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.lang.ref.WeakReference

/**
 * Lists the subtitle or audio tracks of the playing item over the player window; the picked
 * track's index goes to the caller.
 */
class SubtitleTrackDialog(mContext: Context) : SubtitleTrackDialogContract.SubtitleTrackCallbacks {

    /**
     * The entry point lets this class, which Hilt does not construct, fetch the presenter factory
     * from the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SubtitleTrackDialogEntryPoint {
        fun trackPresenterFactory(): SubtitleTrackDialogFactory
    }

    /**
     * Only a weak reference to the application context is kept; once it is cleared, show and
     * onTracksLoaded return without doing anything.
     */
    private val contextRef = WeakReference(mContext.applicationContext)
    private var presenter: SubtitleTrackDialogContract.SubtitleTrackDialogViewModel? = null
    private var onSelected: ((Int) -> Unit)? = null
    private var dialog: Dialog? = null

    /** The dialog over other apps needs the overlay window type, as the player window has. */
    private val windowType: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

    fun show(tracks: Map<Int, String>?, onSelected: (Int) -> Unit) {
        val context = contextRef.get() ?: return
        this.onSelected = onSelected
        presenter = EntryPointAccessors.fromApplication(context, SubtitleTrackDialogEntryPoint::class.java)
            .trackPresenterFactory()
            .create(this)
        presenter?.setTracks(tracks)
    }

    override fun onTracksLoaded(tracksList: List<String>?) {
        val context = contextRef.get() ?: return
        if (tracksList.isNullOrEmpty()) {
            Toast.makeText(context, R.string.no_tracks, Toast.LENGTH_SHORT).show()
            return
        }
        // The click callback's which is the row position, which the presenter maps back to a track
        // index before answering.
        dialog = MaterialDialog.Builder(context)
            .title(R.string.title_select_track)
            .items(tracksList)
            .itemsCallback { _, _, which, _ -> presenter?.setSelectedTrack(which) }
            .backgroundColor(ContextCompat.getColor(context, R.color.bg_blue_dark))
            .itemsColor(ContextCompat.getColor(context, R.color.text_dialog_color))
            .build()
        // The overlay window type is set before show(), as the dialog has only the application
        // context and no activity window to attach to.
        dialog?.window?.setType(windowType)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    /**
     * The caller's callback runs first, then the dialog is dismissed.
     */
    override fun onTrackSelected(index: Int) {
        onSelected?.invoke(index)
        dialog?.dismiss()
    }
}
