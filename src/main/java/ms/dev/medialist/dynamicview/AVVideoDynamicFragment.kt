/*
 * Hosts the folder grid in a ComposeView and connects it to a shared action helper, the delete
 * delegate and the hosting activity. onAttach requires the host to be an
 * ICommonControllerListener. onCreate builds the actions from the view model, the delegates and
 * that listener. The composed grid sends plays, menus and deletion results to the actions and
 * deletion progress to the delete delegate. sortMedia and updateItem let the host send intentions
 * to the same view model.
 */
package ms.dev.medialist.dynamicview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.ads.config.IndexedItem
import app.media.event.UiEvent
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ms.dev.medialist.delegate.MediaDelegate
import ms.dev.medialist.delegate.ViewDelegate
import ms.dev.medialist.dynamicview.view.MediaGridViewContainer
import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.medialist.listview.MediaListActions

/**
 * The videos of one folder as a grid of cards (arguments PATH, TITLE, MODE), in the saved sort
 * order.
 */
@AndroidEntryPoint
class AVVideoDynamicFragment : HiltAVVideoDynamicFragmentBase() {

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var mDeleteDelegate: MediaDelegate

    @Inject
    lateinit var mStorageDelegate: ViewDelegate

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not removal of the fragment.
     */
    private val viewModel: AVMediaListViewModel by viewModels()
    private var listener: ICommonControllerListener? = null
    private lateinit var actions: MediaListActions

    override fun getFragmentName(): String = "AVVideoDynamicFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an ICommonControllerListener fails the attach with
        // ClassCastException, so listener is already set whenever onCreate runs.
        listener = context as? ICommonControllerListener
            ?: throw ClassCastException("$context must implement ICommonControllerListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // actions is lateinit and built here, after onAttach has set listener and before
        // onCreateView hands its methods to the grid.
        actions = MediaListActions(this, viewModel, mDeleteDelegate, mStorageDelegate, listener) { showStateWarning() }
        actions.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed with the view tree's lifecycle, so it is rebuilt
            // whenever the fragment's view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Deletion progress is driven through the delete delegate, while completion,
                // failure and permission requests go back to the actions.
                MediaGridViewContainer(
                    viewModel = viewModel,
                    onPlayVideo = actions::playVideo,
                    onFileError = actions::showFileError,
                    onShowPlayModeMenu = actions::showPlayModeMenu,
                    onShowDeletionModeMenu = actions::showDeletionModeMenu,
                    onRefreshAds = {},
                    onShowProgressDialog = mDeleteDelegate::setPosition,
                    onUpdateProgressDialog = mDeleteDelegate::setMode,
                    onCancelProgressDialog = mDeleteDelegate::refresh,
                    onHideProgressDialog = mDeleteDelegate::start,
                    onDeleteCompleted = actions::deleteCompleted,
                    onDeleteFailure = actions::deleteFailed,
                    onShowSdcardDialog = actions::showSdcardDialog,
                    onRequestDeletingMediaPermission = actions::requestDeletePermission
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMediaPlayerFlag()
        // A missing TITLE argument sets an empty title.
        listener?.setTitle(arguments?.getString("TITLE").orEmpty())
        listener?.setMode(MENU_STATE)
        // Initialise is sent only on first creation; after recreation the view model from
        // viewModels() still holds its state, so the list is not initialised again.
        if (savedInstanceState == null) {
            viewModel.handleIntention(UiEvent.Initialise(true))
        }
    }

    override fun onDestroy() {
        actions.destroy()
        super.onDestroy()
    }

    /** Sorts the list by [order]; -1 reads the folder again in the saved order. */
    fun sortMedia(order: Int) = viewModel.handleIntention(UiEvent.SortingMedia(order))

    /** The player reports the account it played last (position, duration). */
    fun updateItem(account: IndexedItem) = viewModel.handleIntention(UiEvent.UpdateLastPlayedAccount(account))

    companion object {
        /** The toolbar menu group of the grid: it offers the list. */
        private const val MENU_STATE = 4
    }
}
