/*
 * Shows a list preference's choices in a single-choice dialog built with
 * MaterialAlertDialogBuilder instead of the stock preference dialog. A tap on the preference opens
 * the dialog with the stored value preselected. Tapping an entry asks the change listener and, if
 * it agrees, saves that entry. The dialog then closes without an OK button. Cancel only closes it.
 */
package ms.dev.preference

import app.R

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialListPreference : ListPreference {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * indexOf gives -1 when value is null or not among entryValues, and the dialog then preselects
     * nothing. For example, entryValues ["a","b","c"] with value "b" gives 1.
     */
    private fun findCurrentValueIndex(): Int {
        return entryValues.indexOf(value)
    }

    private fun showAppCompatDialog() {
        val preference = this
        val dialog: Dialog = AlertDialog.Builder(context)
            .setTitle(dialogTitle)
            .setSingleChoiceItems(
                entries, findCurrentValueIndex()
            ) { dialog, which -> handleAppCompatEntryClick(preference, dialog, which) }
            .setNegativeButton(
                context.getString(R.string.cancel)
            ) { dialog, which -> handleAppCompatCancelClick(dialog, which) }
            .create()
        dialog.show()
    }

    private fun handleAppCompatEntryClick(
        preference: MaterialListPreference,
        dialog: DialogInterface,
        which: Int
    ) {
        // callChangeListener lets the listener veto the new value, which is passed as the String
        // of entryValues[which]. On a veto nothing is stored, but the dialog is still dismissed
        // below.
        if (preference.callChangeListener(preference.entryValues[which].toString())) {
            preference.setValueIndex(which)
        }
        dialog.dismiss()
    }

    private fun handleAppCompatCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Selecting an item commits it at once, so the dialog has a Cancel button only and no confirm
     * button.
     */
    private fun showMaterialDialog() {
        val preference = this
        val dialog: Dialog = MaterialAlertDialogBuilder(context)
            .setTitle(dialogTitle)
            .setSingleChoiceItems(
                entries, findCurrentValueIndex()
            ) { dialog, which -> handleMaterialEntryClick(preference, dialog, which) }
            .setNegativeButton(
                context.getString(R.string.cancel)
            ) { dialog, which -> handleMaterialCancelClick(dialog, which) }
            .create()
        dialog.show()
    }

    private fun handleMaterialEntryClick(
        preference: MaterialListPreference,
        dialog: DialogInterface,
        which: Int
    ) {
        // The value is stored only if the change listener returns true. The dialog closes either
        // way, so a rejected choice leaves the old value in place.
        if (preference.callChangeListener(preference.entryValues[which].toString())) {
            preference.setValueIndex(which)
        }
        dialog.dismiss()
    }

    private fun handleMaterialCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Overriding onClick skips the DialogPreference route that would open the library's own list
     * dialog.
     */
    override fun onClick() {
        showMaterialDialog()
    }
}
