/*
 * Hosts the add-favorite floating button. A tap asks an injected presenter to load the last-used
 * account, which comes back through onAccountSelected and is handed to the host activity for
 * playback. FabModule binds this fragment as both the account listener and the scheduler provider
 * the presenter uses. onResume starts the presenter, while onPause, onStop and onDestroy each stop
 * it, and onDestroy also cancels it.
 */
package ms.dev.medialist.fab

import app.R
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.clans.fab.FloatingActionButton
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Objects
import javax.inject.Inject
import ms.dev.base.BaseFragment
import ms.dev.model.AVMediaAccount
import ms.dev.utility.DialogUtil

@AndroidEntryPoint
class AVFabFragment : HiltAVFabFragmentBase(), FabContract.AccountSelectionListener, FabContract.FabContextProvider {
    @Inject
    lateinit var mPresenter: FabContract.FabPresenterBase

    @Inject
    lateinit var mContext: Context
    private var listener: ICommonControllerListener? = null
    private var rootView: View? = null
    private var fabButton: FloatingActionButton? = null
    /**
     * Provider method that gives the presenter side the Hilt-injected context.
     */
    override fun getAppContext(): Context = mContext

    override fun getFragmentName(): String {
        return "AVFabFragment"
    }

    fun attachListener(context: Context) {
        try {
            listener = context as ICommonControllerListener

        } catch (e: ClassCastException) {
            // A host that does not implement ICommonControllerListener fails attachment
            // immediately.
            throw ClassCastException(activity.toString() + " must implement ICommonControllerListener")
        }
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_fab, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the AVFabPresenter binding, stopping disposes any pending account load before
        // cancel is called.
        mPresenter.onStop()
        mPresenter.cancel()
    }

    override fun onPause() {
        super.onPause()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFab()
    }

    fun initFab() {
        // The button is wired only when a host listener was captured in onAttach; otherwise taps
        // are not handled.
        if (listener != null) {
            val onClickListener = View.OnClickListener { view ->
                if (view.id == R.id.fab_add_favorite) this@AVFabFragment.onFabTapped()
            }
            // takeIf with nonNull leaves fabButton null when the view is absent, so the calls
            // below become no-ops.
            fabButton = rootView?.findViewById<FloatingActionButton>(R.id.fab_add_favorite).takeIf { Objects.nonNull(it) }
            // Hiding without animation first lets the show(true) posted 500 ms later animate the
            // button into view.
            fabButton?.hide(false)
            fabButton?.setOnClickListener(onClickListener)
            // show the button animated shortly after it was hidden
            fabButton?.postDelayed({ fabButton?.show(true) }, 500L)
        }
    }

    private fun onFabTapped() {
        // When dialog_check_progress returns false, no account load is started.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        mPresenter.loadAccounts()
    }

    /**
     * Receives the account plus a list holding that single account, and passes both to the host to
     * play.
     */
    override fun onAccountSelected(account: AVMediaAccount, lstAccount: ArrayList<AVMediaAccount>) {
        if (listener != null) {
            (listener!!.playAccount(account, lstAccount))
        }
    }

    /**
     * Results are delivered on the main thread so the host can touch UI, while the lookup itself
     * is subscribed on the single background scheduler.
     */
    override fun observeState(): Scheduler = AndroidSchedulers.mainThread()
    override fun observeEvents(): Scheduler = Schedulers.single()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }
}
