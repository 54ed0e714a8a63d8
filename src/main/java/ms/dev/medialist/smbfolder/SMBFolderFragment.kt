/*
 * Shows the saved SMB server accounts in a RecyclerView and acts as the view that
 * SmbFolderContracts.FolderPresenter drives through the FolderView callbacks. The host activity
 * must implement ICommonControllerListener: onAttach casts the context to it, and title, status,
 * mode and account clicks are passed to it. Presenter work follows the lifecycle: onResume starts
 * it, onPause and onStop stop it, and onDestroy stops it and then cancels it. View callbacks need
 * the binding from onCreateView and the adapter from onViewCreated to exist first. The first time
 * the list is shown empty, the presenter is asked to refresh once.
 */
package ms.dev.medialist.smbfolder

import app.R
import listener.FolderFragmentCallbacks
import controller.ICommonControllerListener
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.databinding.ListLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ms.dev.medialist.adapter.SmbFolderAdapter
import ms.dev.medialist.layout.WrapContentLinearLayoutManager
import ms.dev.model.AVSMBFolderAccount
import ms.dev.utility.FeatureFlags
import ms.dev.utility.VersionUtil

@AndroidEntryPoint
class SMBFolderFragment : HiltInjectedFragment(), SmbFolderContracts.FolderView,
    SmbFolderContracts.AppContextHolder, FolderFragmentCallbacks {
    /**
     * Assigned in onCreateView; any callback that touches progress or emptyText before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ListLoadingBinding

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var mPresenter: SmbFolderContracts.FolderPresenter
    /**
     * Stays null until setupRecyclerView runs in onViewCreated, so account updates that arrive
     * earlier are dropped by the safe calls.
     */
    private var adapter: SmbFolderAdapter? = null
    /**
     * Set in onAttach(Context); before that, title, status, mode and click forwarding do nothing.
     */
    private var listener: ICommonControllerListener? = null
    /**
     * Flips to true on the first showEmptyState call and is never reset, so at most one refresh is
     * started per fragment instance.
     */
    private var scanDone = false

    override fun getAppContext(): Context = mContext

    override fun getFragmentName(): String = "AVSMBFolderFragment"

    /**
     * Schedulers.single() is one shared background thread; state is delivered on the main thread,
     * the only thread where the progress and emptyText views may be changed.
     */
    override fun observeEvents() = Schedulers.single()
    override fun observeState(): Scheduler = AndroidSchedulers.mainThread()

    override fun showAccounts(accounts: MutableList<AVSMBFolderAccount>) {
        this.adapter?.setAccounts(accounts)
    }

    /**
     * The "%s" format passes the please_wait text through unchanged.
     */
    override fun showError() = showMessage(String.format("%s", getString(R.string.please_wait)))

    override fun hideLoading() {
        mBinding.progress.visibility = View.INVISIBLE
        mBinding.progress.stop()
    }

    override fun showLoading() {
        mBinding.progress.visibility = View.VISIBLE
        mBinding.progress.start()
    }

    override fun showStatus(status: String?) {
        // A null status is sent to the host as an empty string.
        listener?.showStatus(status ?: "")
    }

    override fun showTitle(title: String?) {
        listener?.showTitle(title ?: "")
    }

    fun isProgressVisible() = mBinding.progress.visibility == View.VISIBLE

    override fun setMode(mode: Int) {
        listener?.setMode(mode)
    }

    override fun removeAccount(position: Int, model: AVSMBFolderAccount?) {
        adapter?.removeAccount(position)
    }

    override fun showEmptyState() {
        // With 3 items the empty text is hidden; with 0 items (or no adapter yet) it is shown.
        if ((adapter?.itemCount ?: 0) > 0) mBinding.emptyText.visibility = View.INVISIBLE
        else mBinding.emptyText.visibility = View.VISIBLE
        if (!FeatureFlags.isEnabled()) listener?.onEmptyStateShown()
        // The first list shown empty (nothing saved yet) starts a search for the servers of the
        // local network, once for this screen.
        if (!scanDone) {
            scanDone = true
            // The refresh starts only if the very first check finds no items; if that check sees 2
            // accounts, no refresh follows even when the list is emptied later.
            if (adapterItemCount == 0) mPresenter.refresh()
        }
    }

    override fun hideEmptyState() {
        mBinding.emptyText.visibility = View.INVISIBLE
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    fun resetAdapter() {
        adapter?.refresh()
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only this overload sets the listener; the Activity overload above just calls super.
        attachListener(context)
    }

    fun startPresenter() {
        mPresenter.onStart()
    }

    fun stopPresenter() {
        mPresenter.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ListLoadingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMediaPlayerFlag()
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onStop()
        // Stop runs before cancel so the presenter is halted before its work is cancelled.
        mPresenter.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which calls onStart again.
        mPresenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    override fun onAccountClick(model: AVSMBFolderAccount?) {
        model?.let {
            try {
                // Non-guest accounts without credentials go to the editor first
                if (it.guest == 0 && (it.username == "" || it.password == "")) listener?.onAccountEdit(it)
                else listener?.onAccountSelected(it)
            } catch (e: Exception) {
                // Any exception thrown by the listener calls is shown to the user as the
                // invalid_password message.
                showMessage(String.format("%s", getString(R.string.invalid_password)))
            }
        }
    }

    override fun onAccountEdit(model: AVSMBFolderAccount?) {
        model?.let { listener?.onAccountEdit(it) }
    }

    override fun onItemClick(position: Int) {
        // A click hands the account at that position to the presenter for deletion; positions at
        // or past the item count are ignored, so with 3 items position 3 does nothing.
        if (adapterItemCount != 0 && adapterItemCount > position) adapter?.getAccount(position)?.let { mPresenter.deleteAccountAt(position, it) }
    }
    private val adapterItemCount: Int get() {
        adapter?.let { return it.itemCount }
        return 0
    }

    fun attachListener(context: Context) {
        try {
            // A host that does not implement the interface fails at attach with a message naming
            // the activity.
            this.listener = context as ICommonControllerListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ICommonControllerListener")
        }
    }

    fun setupRecyclerView() {
        // The adapter gets this fragment, which implements FolderFragmentCallbacks, so row clicks
        // and edits come back to onAccountClick, onAccountEdit and onItemClick.
        adapter = SmbFolderAdapter(this)
        val recyclerView = mBinding.recyclerView
        recyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
        recyclerView.itemAnimator = DefaultItemAnimator()
        VersionUtil.applyPaddingInsets(recyclerView, false, true, true, true)
        recyclerView.adapter = adapter
        // Title, status and mode are pushed to the host once the list is set up.
        showTitle(this.getString(R.string.menu_smb))
        showStatus("")
        setMode(6)
    }

    companion object {
        private val TAG = SMBFolderFragment::class.java.simpleName
        fun create(): SMBFolderFragment {
            return SMBFolderFragment()
        }
    }
}
