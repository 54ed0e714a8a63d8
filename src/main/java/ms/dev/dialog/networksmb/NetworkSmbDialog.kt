package ms.dev.dialog.networksmb

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import app.R
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.rey.material.widget.CheckBox
import com.rey.material.widget.EditText

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.lang.ref.WeakReference

import listener.SmbDialogListener

import ms.dev.model.AVSMBFolderAccount

/**
 * Modal dialog for adding or editing an SMB network share connection.
 *
 * Presents fields for the server address, username, password, display name,
 * and a guest-access checkbox that hides credential inputs when toggled.
 * On positive action, the form values are forwarded to [NetworkSMBPresenter]
 * for validation and persistence.
 *
 * @property listener callback for confirm/cancel and error events, or `null`
 * @property account existing SMB account to pre-fill for editing, or `null` for new
 */
class NetworkSmbDialog(
    mContext: Context,
    private val listener: SmbDialogListener?,
    private val account: AVSMBFolderAccount?
) : Dialog(mContext), SmbDialogContract.SmbDialogCallbacks {
    private var presenter: SmbDialogContract.SmbDialogViewModel? = null
    private var addressField: EditText? = null
    private var usernameField: EditText? = null
    private var passwordField: EditText? = null
    private var nameField: EditText? = null
    private var guestCheckBox: CheckBox? = null
    private var authFieldsTop: LinearLayout? = null
    private var authFieldsBottom: LinearLayout? = null
    /**
     * Held weakly so the dialog does not keep the context alive; each use re-reads it and skips
     * its work if the context has been collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(mContext)

    /**
     * Hilt entry point for [SmbDialogFactory] which creates the presenter
     * with assisted injection of this dialog as the view callbacks.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SmbDialogEntryPoint {
        /** Returns the factory for creating [SmbDialogContract.SmbDialogViewModel] instances. */
        fun factory(): SmbDialogFactory
    }

    /**
     * Resolves the [SmbDialogFactory] from Hilt and creates the presenter instance.
     *
     * @return _true_ if the presenter was created successfully, _false_ if the context is no longer available
     */
    private fun initPresenter(): Boolean {
        // With no context there is no presenter, and showDialog then shows nothing.
        val context: Context? = contextRef.get()
        if (context != null) {
            // The factory receives this dialog as the presenter's callbacks, so onConfirm and
            // onCancel come back here.
            presenter = EntryPointAccessors.fromApplication(
                context,
                SmbDialogEntryPoint::class.java
            )
                .factory()
                .create(this)

            return true
        }

        return false
    }

    /**
     * Toggles visibility of the username/password fields based on the guest checkbox state.
     * Clears the text fields when entering guest mode.
     */
    private fun onGuestToggled(view: View) {
        // A missing checkbox counts as unchecked, so the credential rows stay visible.
        val guestChecked: Boolean = guestCheckBox?.isChecked == true
        if (guestChecked) {
            authFieldsTop?.visibility = View.GONE
            authFieldsBottom?.visibility = View.GONE
            // Cleared so a guest submission sends empty credentials, not the values typed before
            // toggling.
            usernameField?.setText("")
            passwordField?.setText("")
        } else {
            authFieldsTop?.visibility = View.VISIBLE
            authFieldsBottom?.visibility = View.VISIBLE
        }
    }

    private fun populateFields() {
        if (account != null) {
            addressField?.setText(account.address)
            usernameField?.setText(account.username)
            passwordField?.setText(account.password)
            nameField?.setText(account.name)
            // Any nonzero stored guest value is shown as checked.
            guestCheckBox?.setChecked(account.guest != 0)
        }
    }

    /**
     * The checkbox and layout rows are not required here; a missing checkbox is submitted as
     * non-guest.
     */
    private fun areFieldsReady(): Boolean {
        return addressField != null &&
                usernameField != null &&
                passwordField != null &&
                nameField != null
    }

    private fun submitAccount() {
        // If the field lookup failed or no presenter exists, the positive click does nothing.
        if (areFieldsReady() && presenter != null) {
            presenter?.onPositiveButtonClicked(
                account,
                addressField?.text.toString(),
                nameField?.text.toString(),
                usernameField?.text.toString(),
                passwordField?.text.toString(),
                guestCheckBox?.isChecked == true
            )
        }
    }

    /**
     * The presenter calls this when the address is empty; it reports the empty-address error
     * through the listener.
     */
    override fun onConfirm() {
        val context: Context? = contextRef.get()
        if (context != null) {
            listener?.showError(context.getString(R.string.lb_error_address_empty))
        }
    }

    /**
     * Creates, configures, and displays the SMB share form dialog.
     *
     * Initializes the presenter via Hilt, binds all form fields with
     * Material color theme resources, wires the guest-mode toggle, and populates
     * fields when editing an existing account.
     */
    fun showDialog() {
        // The presenter must exist before the form is built, since the positive callback submits
        // through it.
        if (initPresenter()) {
            val context: Context? = contextRef.get()
            if (context != null) {
                val materialDialog: MaterialDialog = MaterialDialog.Builder(context)
                    .title(R.string.lb_network_smb)
                    .customView(R.layout.dialog_networksmb, true)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .iconAttr(R.attr.theme_layoutBackground)
                    .titleColorAttr(R.attr.colorAccent)
                    .positiveColorAttr(R.attr.colorAccent)
                    .negativeColorAttr(R.attr.colorAccent)
                    .backgroundColorAttr(R.attr.theme_textColorPrimary)
                    .contentColorAttr(R.attr.listItemTitleColor)
                    .titleGravity(GravityEnum.START)
                    .contentGravity(GravityEnum.START)
                    .buttonsGravity(GravityEnum.START)
                    .callback(object : MaterialDialog.ButtonCallback() {
                        override fun onPositive(dialog: MaterialDialog) {
                            submitAccount()
                        }
                    })
                    .build()

                val view: View? = materialDialog.customView
                // Safe casts leave a field null instead of throwing when the view is missing or of
                // another type.
                guestCheckBox = view?.findViewById<View>(R.id.dialog_networksmb_guest) as? CheckBox
                guestCheckBox?.setOnClickListener { onGuestToggled(it) }
                if (view != null) {
                    addressField = view.findViewById<View>(R.id.dialog_networksmb_address) as? EditText
                    usernameField = view.findViewById<View>(R.id.dialog_networksmb_username) as? EditText
                    passwordField = view.findViewById<View>(R.id.dialog_networksmb_pwd) as? EditText
                    nameField = view.findViewById<View>(R.id.dialog_networksmb_name) as? EditText
                    authFieldsTop = view.findViewById<View>(R.id.dialog_networksmb_auth_top) as? LinearLayout
                    authFieldsBottom = view.findViewById<View>(R.id.dialog_networksmb_auth_bottom) as? LinearLayout
                }
                // Runs after the lookups so the fields it fills are bound; a null view leaves
                // every field null and nothing is filled.
                populateFields()
                materialDialog.show()
            }
        }
    }

    /**
     * The presenter also calls this once an account has been saved.
     */
    override fun onCancel() {
        listener?.onCancel()
    }
}
