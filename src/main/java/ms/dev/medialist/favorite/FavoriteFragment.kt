/*
 * Shows the favourites list in a ComposeView and turns its callbacks into intentions for a
 * fragment-scoped view model. Playback is the exception and goes to the host activity. The host
 * must implement ICommonControllerListener, which onAttach checks. onViewCreated sets the title
 * and sends the first intention only on a fresh start.
 */
package ms.dev.medialist.favorite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.R
import app.favorite.mvi.ListEvent
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import ms.dev.medialist.favorite.view.FavoriteViewContainer

/**
 * The favourites (the drawer's "most played"): a tap plays one with the others queued, the row's
 * delete button removes it, and the host's remove button clears them all through [refresh].
 */
@AndroidEntryPoint
class FavoriteFragment : FavoriteFragmentBase() {

    private val viewModel: FavoriteViewModel by viewModels()
    private var listener: ICommonControllerListener? = null

    override fun getFragmentName(): String = "FavoriteFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without ICommonControllerListener throws ClassCastException, so
        // listener is non-null after a successful attach.
        listener = context as? ICommonControllerListener
            ?: throw ClassCastException("$context must implement ICommonControllerListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FavoriteViewContainer(
                    viewModel = viewModel,
                    onPlayVideo = { account, accounts -> listener?.playAccount(account, ArrayList(accounts)) },
                    onItemClick = { viewModel.handleIntention(ListEvent.ItemClicked(it)) },
                    onDeleteClick = { viewModel.handleIntention(ListEvent.RemoveClicked(it)) },
                    onRefreshAds = {},
                    onShowError = { showMessage(getString(R.string.give_up_msg)) }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMediaPlayerFlag()
        listener?.setTitle(getString(R.string.nav_sort_top_tracks))
        if (savedInstanceState == null) {
            // A recreated fragment skips this, as its view model from viewModels() outlives the
            // configuration change and keeps its state.
            viewModel.handleIntention(ListEvent.Back)
        }
    }

    /** Clears every favourite; the list then shows its empty state. */
    fun refresh() = viewModel.handleIntention(ListEvent.Refresh)
}
