/*
 * Shows a dialog holding a color wheel, preset to a starting color, and passes the chosen color as
 * an Int to a callback when the positive button is pressed. The init block inflates the layout,
 * finds the picker and wires both buttons. The companion helpers read the picker's color at click
 * time, so the callback gets the color the user last moved to, not the initial one.
 */
package ms.dev.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.R
import com.larswerkman.holocolorpicker.ColorPicker
import java.lang.ref.WeakReference

class ColorPickerDialog(
    context: Context,
    callback: (Int) -> Unit,
    initialColor: Int
) : AlertDialog(context) {

    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var picker: ColorPicker? = null

    init {
        // Setup runs only while the referenced context is still reachable; otherwise the dialog
        // gets no view and no buttons.
        val activeContext = contextRef.get()
        if (activeContext != null) {
            val inflater = LayoutInflater.from(activeContext)
            val pickerView = inflater.inflate(
                R.layout.layout_color_picker,
                null
            )
            if (pickerView != null) {
                // The as? cast leaves picker null when the id is missing or the view is not a
                // ColorPicker.
                picker = pickerView.findViewById<View>(R.id.picker) as? ColorPicker
                picker?.color = initialColor
                setView(pickerView)
            }
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                activeContext.getString(R.string.select)
            ) { dialog: DialogInterface?, which: Int ->
                notifySelected(
                    callback,
                    this,
                    dialog,
                    which
                )
            }
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                activeContext.getString(R.string.cancel)
            ) { dialog: DialogInterface?, which: Int -> ignoreClick(dialog, which) }
        }
    }

    companion object {
        private fun notifySelected(
            callback: (Int) -> Unit,
            colorDialog: ColorPickerDialog,
            dialog: DialogInterface?,
            which: Int
        ) {
            // With no picker the callback still fires, receiving 0.
            val selectedColor = if (colorDialog.picker != null) {
                colorDialog.picker!!.color
            } else {
                0
            }

            // Notificamos al llamador el color seleccionado
            callback.invoke(selectedColor)
        }

        /**
         * Runs no action of its own; AlertDialog dismisses itself after any button press.
         */
        private fun ignoreClick(dialog: DialogInterface?, which: Int) {
        }
    }
}
