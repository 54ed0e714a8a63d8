/*
 * Shows a list of media accounts in a RecyclerView and acts as the view in a presenter pair. The
 * injected presenter starts once the view exists, then pushes accounts, loading, empty and error
 * states back through the DirectoryView methods. Titles and count are forwarded to the host
 * activity, which must implement ICommonControllerListener. Adapter clicks go back to the
 * presenter with the adapter's current items.
 */
package ms.dev.medialist.directory

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.EntryType
import controller.AccountClickListener
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListLoadingBinding
import javax.inject.Inject
import listener.EventHandler
import app.R
import ms.dev.medialist.adapter.MediaAdapter
import ms.dev.medialist.layout.WrapContentLinearLayoutManager
import ms.dev.model.AVMediaAccount
import ms.dev.utility.FeatureFlags
import ms.dev.utility.VersionUtil
import app.log.Logger as ErrorLog

@AndroidEntryPoint
class AVDirectoryFragment : HiltDirectoryFragment(), DirectoryContract.DirectoryView, AccountClickListener, EventHandler {
    @Inject
    lateinit var mContext: Context
    @Inject
    lateinit var mPresenter: DirectoryContract.DirectoryPresenter
    /**
     * Set in attachListener and null until the fragment is attached, so every forwarding call
     * before then is silently dropped.
     */
    private var listener: ICommonControllerListener? = null
    private var adapter: MediaAdapter? = null
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ListLoadingBinding
    
    companion object {
        private val TAG = AVDirectoryFragment::class.java.simpleName

        fun newInstance(): AVDirectoryFragment {
            return AVDirectoryFragment()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ListLoadingBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    
    override fun getScreenName(): String = "AVDirectoryFragment"
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        resetMediaPlayerFlag()
        
        setupViews()
        
        // Runs after setupViews, so the binding and titles exist before the presenter can push
        // data.
        mPresenter.onStart()
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The cast here makes attachment fail at once if the host lacks ICommonControllerListener.
        attachListener(context)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    fun attachListener(context: Context) {
        try {
            listener = context as ICommonControllerListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ICommonControllerListener")
        }
    }
    
    private fun setupViews() {
        setTitle2(getString(R.string.airplay_cast_recording))
        setTitle("")
        setCount(7)
        
        applyRecyclerViewStyle()
    }
    
    private fun applyRecyclerViewStyle() {
        val recyclerView = mBinding.recyclerView
        
        VersionUtil.applyPaddingInsets(recyclerView, false, true, true, true)
    }
    
    /**
     * Called from setAccounts on every update, so each new list gets a fresh adapter and the
     * previous one is dropped.
     */
    private fun setupRecyclerView() {
        adapter = MediaAdapter(this, EntryType.DIRECTORY)
        // Must precede attaching the adapter below, because RecyclerView refuses a stable-id
        // change once it observes the adapter.
        adapter?.setHasStableIds(true)
        
        val recyclerView = mBinding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter

        // Refresh the visible items once scrolling has stopped
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.refresh()
                }
            }
        })
    }
    
    override fun setAccounts(accounts: List<AVMediaAccount>?) {
        val recyclerView = mBinding.recyclerView

        setupRecyclerView()
        
        adapter?.setItems(accounts)
    }

    override fun hideLoading() {
        // INVISIBLE keeps the spinner's space reserved, and isProgressVisible reads this same
        // visibility value.
        mBinding.progress.visibility = View.INVISIBLE
        mBinding.progress.stop()
    }

    override fun showLoading() {
        mBinding.progress.visibility = View.VISIBLE
        mBinding.progress.start()
    }

    override fun showEmpty() {
        // The empty text shows when setAccounts has not yet created an adapter or the adapter
        // holds zero items; itemCount 3 hides it, itemCount 0 shows it.
        if (adapter != null && (adapter?.itemCount ?: 0) > 0) {
            mBinding.emptyText.visibility = View.INVISIBLE
        } else {
            mBinding.emptyText.visibility = View.VISIBLE
        }
        
        if (!FeatureFlags.isEnabled()) {
            listener?.onListUpdated()
        }
    }

    override fun setTitle(title: String?) {
        // Null titles become empty strings, so the host never receives null.
        listener?.setTitle(title ?: "")
    }

    override fun setTitle2(title: String?) {
        listener?.setSubtitle(title ?: "")
    }

    fun isProgressVisible(): Boolean {
        return mBinding.progress.visibility == View.VISIBLE
    }
    
    override fun setCount(count: Int) {
        listener?.setCount(count)
    }
    
    override fun showAccountDetails(account: AVMediaAccount, accounts: List<AVMediaAccount>?, 
                                   profileUrlMap: Map<String, AVMediaAccount>?, checkProtected: Boolean) {
        listener?.showAccountDetails(account, accounts, profileUrlMap, checkProtected)
    }
    
    /**
     * Before the first setAccounts, adapter is null and the presenter receives a null list.
     */
    override fun onAccountClick(account: AVMediaAccount?) {
        mPresenter.showAccounts(account, adapter?.getItems())
    }
    
    fun refresh() {
        adapter?.refresh()
    }
    
    /**
     * onStop reaches the presenter from onPause, onStop and onDestroy, so a normal teardown calls
     * it three times, and cancel follows only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onStop()
        mPresenter.cancel()
    }
    
    override fun onPause() {
        super.onPause()
        mPresenter.onStop()
    }
    
    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    /**
     * Always displays the fixed invalid_url string, and any exception from the lookup or display
     * is logged rather than thrown.
     */
    override fun showError2(message: String) {
        try {
            showMessage(mContext.getString(R.string.invalid_url))
        } catch (e: Exception) {
            ErrorLog.error(TAG, "showError()", e)
        }
    }

    fun refreshEmptyState() {
        showEmpty()
    }
}
