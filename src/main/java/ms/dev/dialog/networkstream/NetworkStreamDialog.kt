/*
 * Shows a location-entry dialog and passes what the user types to a presenter. The presenter
 * reports back through the callback methods, which forward to the NetworkStreamListener.
 * showDialog must run first. It creates the presenter and looks up the EditText and CheckBox that
 * submitStream later reads. All context access goes through a weak reference, so each step
 * silently does nothing once the context has been released.
 */
package ms.dev.dialog.networkstream

import android.app.Dialog
import android.content.Context
import app.R
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.rey.material.widget.CheckBox
import com.rey.material.widget.EditText
import listener.NetworkStreamListener
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.lang.ref.WeakReference

/**
 * A Dialog with an EditText for a network stream location and a CheckBox for saving it.
 * Pressing the positive button hands the entered location to the presenter obtained through
 * [StreamDialogFactory]; results are passed on to the [NetworkStreamListener].
 */

internal class NetworkStreamDialog(mContext: Context, listener: NetworkStreamListener?) : Dialog(mContext),
        StreamDialogContract.StreamDialogCallbacks {
    /**
     * Hilt entry point that lets this directly constructed class pull the presenter factory from
     * the application's singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DialogEntryPoint {
        val presenterFactory: StreamDialogFactory
    }

    /**
     * Held weakly so the dialog does not keep the context alive. Every use checks it, and a
     * cleared reference turns the call into a no-op.
     */
    private val contextRef: WeakReference<Context> = WeakReference(mContext)
    private var presenter: StreamDialogContract.StreamDialogViewModel? = null
    private var editText: EditText? = null
    private var checkBox: CheckBox? = null
    private val listener : NetworkStreamListener? = listener
    /**
     * Builds the presenter with this dialog as its callbacks. It returns false when the context is
     * gone, and showDialog then builds nothing.
     */
    private fun initPresenter(): Boolean {
        contextRef.get()?.let {
            presenter = EntryPointAccessors.fromApplication(
                    it, DialogEntryPoint::class.java)
                    .presenterFactory.create(this)
            return true
        }
        return false
    }
    private fun submitStream() {
        // Skips the presenter when the views were never found or the context is gone. The
        // checkbox's presence is passed separately, so the presenter can tell a missing checkbox
        // from an unchecked one.
        if (editText == null || contextRef.get() == null) return
        presenter?.onPositiveButtonClicked(editText?.text.toString(), checkBox!=null, checkBox?.isChecked?:false)
    }
    /**
     * The presenter calls this when the submitted text is empty. The invalid-location message is
     * shown through the listener, and only while the context is still alive.
     */
    override fun onConfirm() {
        contextRef.get()?.let {
            listener?.showMessage(it.getString(R.string.invalid_location))
        }
    }
    fun showDialog() {
        if(initPresenter()){
            contextRef.get()?.let{
                // A separate MaterialDialog is built and shown here; only its positive button
                // reaches the presenter, through submitStream.
                val dialog: MaterialDialog = MaterialDialog.Builder(it)
                        .title(R.string.open_location)
                        .customView(R.layout.dialog_open_location, true)
                        .positiveText(R.string.open)
                        .negativeText(R.string.cancel)
                        .backgroundColorAttr(R.attr.dlgBackground)
                        .widgetColorAttr(R.attr.accentColor)
                        .positiveColorAttr(R.attr.accentColor)
                        .negativeColorAttr(R.attr.accentColor)
                        .titleColorAttr(R.attr.mainTextColorPrimary)
                        .contentColorAttr(R.attr.mainTextColorSecondary)
                        .titleGravity(GravityEnum.START)
                        .buttonsGravity(GravityEnum.START)
                        .contentGravity(GravityEnum.START)
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onPositive(dialog: MaterialDialog) {
                                submitStream()
                            }
                        })
                        .build()
                // The views are looked up after build() so submitStream can read them when the
                // positive button is pressed. If the layout lacks either id, that field stays
                // null.
                val view= dialog.customView
                checkBox = view?.findViewById(R.id.cb_save_location)
                editText = view?.findViewById(R.id.et_uri_location)
                dialog.show()
            }
        }
    }

    /**
     * Forwarded from the presenter; see the presenter for when it is called.
     */
    override fun onCancel() {
        listener?.onCancel()
    }

    override fun onPathChanged(path:String){
        listener?.onPathChanged(path)
    }
}
