/*
 * Shows the list of SMB media accounts and passes clicks, messages and file results to the host
 * activity through its ICommonControllerListener. The lifecycle sets things up in order: onAttach
 * stores the listener, onCreateView inflates the binding, and onViewCreated restores the presenter
 * state and starts the presenter. The presenter then calls back into the loading, account and
 * empty-state methods. The presenter's work runs on a single background thread, and its results
 * are observed on the main thread.
 */
package ms.dev.medialist.smbfile

import android.annotation.TargetApi
import app.R
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.databinding.ListLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import controller.AccountClickListener
import controller.ICommonControllerListener
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ms.dev.medialist.adapter.AccountAdapter
import ms.dev.medialist.layout.WrapContentLinearLayoutManager
import ms.dev.model.AVMediaAccount
import ms.dev.utility.FeatureFlags
import ms.dev.utility.VersionUtil

@AndroidEntryPoint
class SmbFileFragment : SmbFileHiltFragmentBase(), SmbFileContract.SmbFileView,
        SmbFileContract.ListView, AccountClickListener {

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var presenter: SmbFileContract.SmbFilePresenter

    /**
     * Stays null until onAttach, so any forwarding call made before then is dropped without error.
     */
    private var listener: ICommonControllerListener? = null

    override fun getFragmentName(): String {
        return "AVSMBFileFragment"
    }

    private var adapter: AccountAdapter? = null
    /**
     * Assigned in onCreateView, so the loading and empty-state methods throw if they are called
     * before the view exists.
     */
    private lateinit var binding: ListLoadingBinding

    private fun showWelcome() {
        val msg = getString(R.string.welcome_message_img)
        showMessageText(msg)
        showStatus(1)
    }

    private fun setupRecyclerView() {
        // A new adapter is built each time accounts arrive, so any earlier adapter state is
        // replaced rather than updated.
        adapter = AccountAdapter(this)
        binding.recyclerView.apply {
            val manager = WrapContentLinearLayoutManager(activity)
            layoutManager = manager
            itemAnimator = DefaultItemAnimator()
            VersionUtil.applyPaddingInsets(this, false, true, true, true)
            // The qualified name is needed because inside apply a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SmbFileFragment.adapter
        }
    }

    // Scheduler on which results are observed
    override fun observeState(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun showAccounts(accounts: List<AVMediaAccount>) {
        setupRecyclerView()
        adapter?.setAccounts(accounts)
    }

    override fun showError(message: String?) {
        listener?.showError(message ?: "")
    }

    override fun hideLoading() {
        binding.progress.visibility = View.INVISIBLE
        binding.progress.stop()
    }

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.progress.start()
    }

    /**
     * Visibility stands in for the loading state, so this is true only between showLoading and
     * hideLoading.
     */
    fun isLoading(): Boolean {
        return binding.progress.visibility == View.VISIBLE
    }

    override fun showEmptyState() {
        // The empty text is shown when there are no accounts and also when no adapter exists yet,
        // because showAccounts has not run.
        adapter?.let {
            if (it.getAccountCount() > 0) {
                binding.emptyText.visibility = View.INVISIBLE
            } else {
                binding.emptyText.visibility = View.VISIBLE
            }

        } ?: run {
            binding.emptyText.visibility = View.VISIBLE
        }

        // The host is told that the list changed only while the feature flag is off.
        if (!FeatureFlags.isEnabled()) {
            listener?.onListUpdated()
        }
    }

    fun attachListener(context: Context) {
        try {
            // A host that does not implement the interface fails the attach with a clearer
            // message.
            listener = context as ICommonControllerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ICommonControllerListener")
        }
    }

    fun showStatus(status: Int) {
        listener?.showStatus(status)
    }

    fun refreshList() {
        adapter?.refresh()
    }

    override fun showFiles(
        account: AVMediaAccount,
        list: List<AVMediaAccount>?,
        map: Map<String, AVMediaAccount>?,
        flag: Boolean
    ) {
        listener?.showFiles(account, list, map, flag)
    }

    fun refreshEmptyState() {
        showEmptyState()
    }

    fun showMessageText(message: String?) {
        listener?.showMessageText(message ?: "")
    }

    override fun provideContext(): Context {
        return mContext
    }

    /**
     * Null clicks are ignored, and a real account is handed to the presenter to load.
     */
    override fun onAccountClick(account: AVMediaAccount?) {
        account?.also {
            presenter.bindAccount(it)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Together with onPause and onStop, this means presenter.onStop can run several times per
     * teardown, so it must tolerate repeated calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onStop()
        presenter.cancel()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The welcome text is shown first, then the arguments are restored before onStart, so the
        // presenter starts with its saved state.
        showWelcome()
        presenter.restoreState(arguments)
        presenter.onStart()
    }

    override fun clearFiles() {
        listener?.clearFiles()
    }

    // Scheduler on which the work runs
    override fun observeEvents(): Scheduler {
        // All work shares one background thread, so loads run one after another.
        return Schedulers.single()
    }

    override fun refreshFiles() {
        // Formatting with "%s" returns the resource string unchanged.
        val message = String.format("%s", getString(R.string.refresh_account))
        showMessage(message)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    companion object {
        private val TAG = SmbFileFragment::class.java.simpleName

        /**
         * No arguments are set, so restoreState receives null unless the caller adds a Bundle.
         */
        fun createFragment(): SmbFileFragment {
            return SmbFileFragment()
        }
    }
}
