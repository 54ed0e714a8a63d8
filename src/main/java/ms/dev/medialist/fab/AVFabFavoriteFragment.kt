/*
 * Shows one floating button that asks the user to confirm removing a favorite and, on a yes,
 * forwards the removal to the host activity. The host is captured as an ICommonControllerListener
 * in onAttach. The layout is stored in onCreateView and the button is wired in onViewCreated, so
 * the click path depends on both steps having run in that order.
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
import com.afollestad.materialdialogs.MaterialDialog
import com.github.clans.fab.FloatingActionButton
import controller.ICommonControllerListener
import ms.dev.base.BaseFragment
import app.log.Logger

class AVFabFavoriteFragment : BaseFragment() {
    private val logTag: String = AVFabFavoriteFragment::class.java.getSimpleName()
    private var listener: ICommonControllerListener? = null
    private var rootView: View? = null

    override fun getFragmentName(): String {
        return "AVFabFavoriteFragment"
    }

    private fun getItemCount(): Int {
        // Returns zero until a host listener has been captured; after that it returns the host's
        // own count.
        return if (listener != null) listener!!.getItemCount() else 0
    }

    fun initFab() {
        // rootView is set here only because onViewCreated runs after onCreateView has stored the
        // inflated layout.
        val fabFavorite = rootView!!.findViewById<FloatingActionButton>(R.id.fab_favorite)
        fabFavorite?.setOnClickListener { view ->
            if (view.getId() == R.id.fab_favorite) {
                showRemoveFavoriteDialog()
            }
        }
    }

    fun attachListener(context: Context) {
        try {
            // If the host does not implement the interface, a ClassCastException naming the
            // activity is thrown, so attaching fails at once rather than on a later tap.
            listener = context as ICommonControllerListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ICommonControllerListener")
        }
    }

    private fun showRemoveFavoriteDialog() {
        try {
            val activity: Activity? = activity
            // A detached fragment has no activity for the dialog builder, so nothing is shown.
            if (activity == null) return
            MaterialDialog.Builder(activity).callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog) {
                    // Only the positive button triggers removal; the negative button just
                    // dismisses the dialog.
                    listener?.removeFavorite()
                }
            }).title(R.string.delete).content(getString(R.string.dialog_message_remove_favorite)).positiveText(R.string.yes_upper).negativeText(R.string.no).iconAttr(R.attr.splashBackground).titleColorAttr(R.attr.splashContent).positiveColorAttr(R.attr.splashContent).negativeColorAttr(R.attr.splashContent).backgroundColorAttr(R.attr.splashNotify).contentColorAttr(R.attr.splashOK).show()
        } catch (ex: Exception) {
            // Any failure while building or showing the dialog is logged and swallowed.
            Logger.e(logTag, "callRemoveFavorite", ex)
        }
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_fab_favorite, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFab()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }
}
