/*
 * Shows a floating network button that asks the host activity to open the network view, passing
 * null. The host is captured as an ICommonControllerListener in onAttach, the layout is stored in
 * onCreateView, and the click handler is set in onViewCreated, which must run after the layout has
 * been stored.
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
import ms.dev.base.BaseFragment

class AVFabNetworkFragment : BaseFragment() {
    private val logTag: String = AVFabFavoriteFragment::class.java.getSimpleName()
    private var listener: ICommonControllerListener? = null
    private var rootView: View? = null

    override fun getFragmentName(): String {
        return "AVFabNetworkFragment"
    }

    fun getItemCount(): Int {
        // Returns zero until a host listener has been captured; after that it returns the host's
        // count.
        return if (listener != null) listener!!.getItemCount() else 0
    }

    fun initFab() {
        // The cast requires the stored layout to contain fab_network as a FloatingActionButton.
        val fabNetwork = rootView?.findViewById<View>(R.id.fab_network) as FloatingActionButton
        fabNetwork.setOnClickListener { view ->
            if (view.getId() == R.id.fab_network) {
                onNetworkFabAction()
            }
        }
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_fab_network, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFab()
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

    private fun onNetworkFabAction() {
        // A tap does nothing when no listener has been captured.
        if (listener != null) {
            listener!!.openNetwork(null)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }
}
