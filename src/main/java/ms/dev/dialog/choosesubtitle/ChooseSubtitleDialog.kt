/*
 * Lets the user pick a subtitle source from a list of media accounts, shown as an overlay dialog
 * built on the application context. attach obtains a presenter through a Hilt entry point, stores
 * the MediaWindow and starts the presenter. onAccountsLoaded then builds an icon list adapter and
 * shows the list. A tap hands the matching account to the presenter and closes the dialog.
 * chooseSubtitle forwards a path to the MediaWindow, and onSearch shows a message as a long toast.
 */
package ms.dev.dialog.choosesubtitle

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.lang.ref.WeakReference
import app.R
import ms.dev.analytics.CrashLogger
import ms.dev.model.AVMediaAccount
import ms.window.ui.MediaWindow

class ChooseSubtitleDialog(mContext: Context) : ChooseSubtitleContract.ChooseSubtitleView {

    companion object {
        private fun noOp(){}

        /**
         * which is the tapped row. It indexes accounts directly because buildAdapter adds items in
         * the same order as the list. If accounts is null, the presenter receives null.
         */
        private fun onAccountSelected(dialog: ChooseSubtitleDialog, di: DialogInterface, which: Int){
            val account = dialog.accounts?.get(which)
            dialog.presenter?.onAccountSelected(account)
            dialog.dialog?.dismiss()
        }

        /**
         * Runs once the dialog is shown. It clears the FLAG_NOT_FOCUSABLE set before show, then
         * updateViewLayout pushes the changed attributes to the already added window, so the
         * window becomes focusable only after it is on screen.
         */
        private fun adjustWindowLayout(dialog: ChooseSubtitleDialog, context: Context, di: DialogInterface){
            dialog.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            wm?.updateViewLayout(dialog.dialog?.window?.decorView, dialog.dialog?.window?.attributes)
        }
    }

    /**
     * Holds the application context, so the dialog built from it is not tied to an activity
     * window; windowType supplies the overlay type it is given.
     */
    private val contextRef = WeakReference(mContext.applicationContext)

    private var adapter: ListAdapter? = null
    private var accounts:List<AVMediaAccount>? = null
    private var dialog: Dialog? = null

    private var selector: MediaWindow? = null
    private var presenter: ChooseSubtitleContract.ChooseSubtitleBase? = null

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ChooseSubtitleDialogEntryPoint{
        fun presenterFactory(): ChooseSubtitleFactory
    }

    /**
     * Returns false and leaves presenter unset when the context is no longer reachable; attach
     * then skips storing selector and calling onStart.
     */
    private fun attachPresenter(): Boolean{
        return contextRef.get()?.let { context->
            presenter = EntryPointAccessors.fromApplication(context, ChooseSubtitleDialogEntryPoint::class.java)
                .presenterFactory()
                .create(this)
            true
        } ?: false
    }

    /**
     * Recomputed on each read: TYPE_APPLICATION_OVERLAY from API level O onward, TYPE_SYSTEM_ALERT
     * below it.
     */
    private val windowType: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

    private fun buildAdapter(accounts:List<AVMediaAccount>){
        contextRef.get()?.let {context->
            this.accounts = accounts
            val items = ArrayList<SubtitleItem>(accounts.size)
            // networkType values 6 and 5 each get their own icon; any other value gets the
            // remaining icon.
            accounts.forEach {account->
                items.add(when(account.networkType){
                    6L-> SubtitleItem(account.name, R.drawable.ic_icon_opensub)
                    5L-> SubtitleItem(account.name, R.drawable.ic_icon_community)
                    else-> SubtitleItem(account.name, R.drawable.ic_icon_hackerbros)
                })
            }
            adapter = SubtitleAdapter(context, items)
        }
    }

    private fun showAccountDialog(){
        contextRef.get()?.let { context->
            val builder = com.afollestad.materialdialogs.MaterialDialog.Builder(context)
            builder.title(R.string.title_select_subtitle)
            // adapter was set by buildAdapter just before this call, from the same context
            // reference.
            builder.adapter(adapter!!) { di, _, which, _ -> onAccountSelected(this, di, which) }
            builder.backgroundColor(ContextCompat.getColor(context,R.color.bg_blue_dark))
            builder.itemsColor(ContextCompat.getColor(context,R.color.text_dialog_color))
            dialog = builder.build()
            dialog?.window?.setType(windowType)
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setOnShowListener { di -> adjustWindowLayout(this, context, di) }
            // Set before show so the window is first added non-focusable; adjustWindowLayout
            // removes the flag afterwards.
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog?.show()
        }
    }

    /**
     * A null list builds and shows nothing.
     */
    override fun onAccountsLoaded(list: List<AVMediaAccount>?) {
        list?.let {
            buildAdapter(it)
            showAccountDialog()
        }
    }

    /**
     * Has no effect until attach has stored a MediaWindow.
     */
    override fun chooseSubtitle(path: String) {
        selector?.loadSubtitle(path)
    }

    fun attach(mediaWindow: MediaWindow?){
        if (attachPresenter()) {
            selector = mediaWindow
            presenter?.onStart()
        }
    }

    class SubtitleItem(private val fileName: String, private var iconRes: Int) {

        fun getFileName(): String {
            return fileName
        }

        fun getIconRes(): Int {
            return iconRes
        }

        fun setIconRes(iconRes: Int) {
            this.iconRes = iconRes
        }

        override fun toString(): String {
            return fileName
        }
    }

    class SubtitleAdapter(private val itemContext: Context, private val items: List<SubtitleItem>) :
        ArrayAdapter<SubtitleItem>(itemContext, R.layout.list_dialog_item, R.id.dialog_list_item, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // super.getView fills dialog_list_item with the item's toString, which is the file
            // name. This override adds the icon as a left drawable and allows the text to wrap.
            val convertViewLocal = super.getView(position, convertView, parent)
            val value = convertViewLocal.findViewById<TextView>(R.id.dialog_list_item)!!
            value.setCompoundDrawablesWithIntrinsicBounds(items[position].getIconRes(), 0, 0, 0)
            // Converts 10 dp to pixels, rounded to nearest: at density 2.0, 10 × 2.0 + 0.5 = 20.5,
            // which gives 20 px; at 1.5 it gives 15.5, which gives 15 px.
            val size = (10 * itemContext.resources.displayMetrics.density + 0.5f).toInt()
            value.setCompoundDrawablePadding(size)
            value.setSingleLine(false)
            return convertViewLocal
        }
    }

    /**
     * Any exception from creating or showing the toast goes to CrashLogger instead of propagating.
     */
    override fun onSearch(message: String) {
        runCatching {
            val toast= Toast.makeText(contextRef.get(),message, Toast.LENGTH_LONG)
            toast?.show()
        }.onFailure {error->
            CrashLogger.recordException(error)
        }
    }
}
