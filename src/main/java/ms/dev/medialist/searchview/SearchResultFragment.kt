/*
 * Shows the header search's hits in a Compose list, driven by the same view model type as the
 * folder list. onAttach requires the host listener, which plays a tapped result together with the
 * whole result list and its subtitles; a missing file only shows a message. onViewCreated titles
 * the screen and sends Search once, on first creation.
 */
package ms.dev.medialist.searchview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.R
import app.media.event.UiEvent
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.medialist.searchview.view.MediaSearchListViewContainer

/**
 * The videos the header's search found (argument MODE); the view model reads them from the
 * holder the host filled. A tapped result plays through the host.
 */
@AndroidEntryPoint
class SearchResultFragment : HiltFragmentBase() {

    /**
     * Scoped to this fragment; unlike the folder list, it is started with Search rather than
     * Initialise.
     */
    private val viewModel: AVMediaListViewModel by viewModels()
    private var listener: ICommonControllerListener? = null

    override fun getFragmentName(): String = "SearchResultFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails attachment with ClassCastException when the host lacks the listener.
        listener = context as? ICommonControllerListener
            ?: throw ClassCastException("$context must implement ICommonControllerListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MediaSearchListViewContainer(
                    viewModel = viewModel,
                    onPlayVideo = { account, accounts, subtitles, external ->
                        listener?.showAccountDetails(account, accounts, subtitles, external)
                    },
                    onFileError = { showMessage(getString(R.string.file_not_found)) },
                    onRefreshAds = {}
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMediaPlayerFlag()
        listener?.setTitle(getString(R.string.title_activity_search))
        // Skipped after a recreation, when the view model still holds the results.
        if (savedInstanceState == null) {
            viewModel.handleIntention(UiEvent.Search)
        }
    }
}
