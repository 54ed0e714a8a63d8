package ms.dev.medialist.folder

import android.content.Context
import android.os.Bundle
import android.os.FileObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.R
import app.folder.state.MediaEvent
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ms.dev.fileobserver.RecursiveFileObserver
import ms.dev.medialist.folder.view.MediaFolderViewContainer

/**
 * The video (MODE 0) or audio (MODE 1) folders MediaStore knows, each with its file count. On
 * start the view model refreshes MediaStore's media types, then lists the folders; a tapped folder
 * opens its list through the host.
 */
@AndroidEntryPoint
class FolderFragment : FolderFragmentBase() {

    @Inject
    lateinit var mContext: Context

    private val viewModel: AVMediaFolderViewModel by viewModels()
    private var listener: ICommonControllerListener? = null

    override fun getFragmentName(): String = "FolderFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ICommonControllerListener
            ?: throw ClassCastException("$context must implement ICommonControllerListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MediaFolderViewContainer(
                    viewModel = viewModel,
                    onInitialised = { viewModel.handleIntention(MediaEvent.Retry) },
                    onOpenFolder = { mode, path, name -> listener?.openVideoList(mode, path, name, 0L) },
                    onScanFinished = { viewModel.handleIntention(MediaEvent.Dismiss) },
                    onRefreshAds = {},
                    onStartFileObserver = { paths -> startFileObservers(paths) }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMediaPlayerFlag()
        listener?.setTitle(getString(R.string.app_name))
        listener?.setMode(MENU_STATE)
        if (savedInstanceState == null) {
            viewModel.handleIntention(MediaEvent.Refresh)
        }
    }

    /** Reads the folders again, e.g. after files changed on disk. */
    fun refresh() = viewModel.handleIntention(MediaEvent.Dismiss)

    /**
     * Watches each storage root once; a removed or moved media file then reaches the main screen
     * as the observer's ACTION_MSG_OBS broadcast. The default mask reports moves (e.g. to the
     * trash); deletions are watched as well.
     */
    private fun startFileObservers(paths: Set<String>) {
        synchronized(observers) {
            paths.filterNot { observers.containsKey(it) }.forEach { path ->
                val observer = RecursiveFileObserver(mContext, path, RecursiveFileObserver.defaultMask or FileObserver.DELETE)
                observers[path] = observer
                observer.startWatching()
            }
        }
    }

    companion object {
        /** The toolbar menu group of this screen: the video/audio switch. */
        private const val MENU_STATE = 5

        /** The observers outlive the screen, so the lists opened from it are kept up to date. */
        private val observers = HashMap<String, RecursiveFileObserver>()
    }
}
