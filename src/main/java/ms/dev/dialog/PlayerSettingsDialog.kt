/*
 * Edits subtitle appearance settings in a Material dialog: four check boxes, two colors and a size
 * slider. They are preloaded from AppSettings2 and written back only when the positive button is
 * pressed. showSettings builds and shows a separate MaterialDialog, not this Dialog itself, then
 * looks up its views and keeps them in fields. Each color control opens a ColorPickerDialog whose
 * callback updates a pending color field and the control's background. saveSettings then copies
 * the check box states as 1 or 0, the pending colors and the slider progress into AppSettings2.
 */
package ms.dev.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import app.R
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.rey.material.widget.CheckBox
import java.lang.ref.WeakReference
import ms.dev.utility.AppSettings2

class PlayerSettingsDialog(mContext: Context) : Dialog(mContext) {

    /**
     * Held weakly so this object does not keep the context alive; showSettings does nothing once
     * the context has been collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(mContext)

    /**
     * Mapping used by showSettings and saveSettings: first is subtitleUseRelativeSize, second is
     * subtitleBold, third is subtitleBorder and fourth is subtitleShadow.
     */
    private var firstCheckBox: CheckBox? = null
    private var secondCheckBox: CheckBox? = null
    private var thirdCheckBox: CheckBox? = null
    private var fourthCheckBox: CheckBox? = null

    /**
     * firstColorView goes with subtitleFontColor, secondColorButton with subtitleBorderColor, and
     * seekBar with subtitleBorderSize.
     */
    private var firstColorView: LinearLayout? = null
    private var secondColorButton: Button? = null
    private var seekBar: SeekBar? = null

    /**
     * Pending colors change as soon as a picker's Select is pressed, but reach AppSettings2 only
     * in saveSettings, so cancelling keeps the stored colors.
     */
    private var firstColor: Int = 0
    private var secondColor: Int = 0

    fun showSettings() {
        val activeContext = contextRef.get()
        if (activeContext != null) {
            val materialDialog = MaterialDialog.Builder(activeContext)
                .title(R.string.title_settings_subtitle_title)
                .customView(R.layout.layout_settings_subtitle, true)
                .positiveText(R.string.action_accept)
                .negativeText(R.string.action_cancel)
                .backgroundColorAttr(R.attr.drawableWindowBackground)
                .titleColorAttr(R.attr.colorButtonNormal)
                .positiveColorAttr(R.attr.colorButtonNormal)
                .negativeColorAttr(R.attr.colorButtonNormal)
                .dividerColorAttr(R.attr.textColorPrimary)
                .titleGravity(GravityEnum.START)
                .contentGravity(GravityEnum.START)
                .buttonsGravity(GravityEnum.START)
                .callback(object : MaterialDialog.ButtonCallback() {
                    // Only the positive button saves; the negative button or a dismissal leaves
                    // AppSettings2 unchanged.
                    override fun onPositive(dialog: MaterialDialog) {
                        onSaveClicked(this@PlayerSettingsDialog)
                    }
                })
                .build()

            // customView is the inflated layout_settings_subtitle. Each lookup below yields null
            // if its view is absent, and every later use of these fields checks for null first.
            val dialogView = materialDialog.customView

            secondCheckBox = if (dialogView != null)
                dialogView.findViewById(R.id.showAsapCheckBox) as CheckBox?
            else
                null
            secondCheckBox = if (secondCheckBox != null) secondCheckBox else null

            thirdCheckBox = if (dialogView != null)
                dialogView.findViewById(R.id.bgColorCheckBox) as CheckBox?
            else
                null
            thirdCheckBox = if (thirdCheckBox != null) thirdCheckBox else null

            fourthCheckBox = if (dialogView != null)
                dialogView.findViewById(R.id.alignTopCheckBox) as CheckBox?
            else
                null
            fourthCheckBox = if (fourthCheckBox != null) fourthCheckBox else null

            firstCheckBox = if (dialogView != null)
                dialogView.findViewById(R.id.proportionSizeCheckBox) as CheckBox?
            else
                null
            firstCheckBox = if (firstCheckBox != null) firstCheckBox else null

            firstColorView = if (dialogView != null)
                dialogView.findViewById(R.id.color_button) as LinearLayout?
            else
                null
            firstColorView = if (firstColorView != null) firstColorView else null

            secondColorButton = if (dialogView != null)
                dialogView.findViewById(R.id.color_button1) as Button?
            else
                null
            secondColorButton = if (secondColorButton != null) secondColorButton else null

            seekBar = if (dialogView != null)
                dialogView.findViewById(R.id.sizeSeekBar) as SeekBar?
            else
                null
            seekBar = if (seekBar != null) seekBar else null

            // Progress is set before the change listener is attached further down, so this initial
            // value is not reported to it.
            if (seekBar != null) {
                seekBar!!.progress = AppSettings2.subtitleBorderSize
            }

            firstColor = AppSettings2.subtitleFontColor
            firstColorView?.setBackgroundColor(firstColor)

            secondColor = AppSettings2.subtitleBorderColor
            secondColorButton?.setBackgroundColor(secondColor)

            // The listeners capture activeContext, so each picker is built on the same context as
            // this dialog.
            firstColorView?.setOnClickListener { view -> openFirstColorPicker(activeContext, this, view) }
            secondColorButton?.setOnClickListener { view -> openSecondColorPicker(activeContext, this, view) }

            // Stored flags are ints and only exactly 1 checks a box; a stored 2, for example,
            // shows unchecked and is saved back as 0 unless the user ticks it.
            firstCheckBox?.setChecked(AppSettings2.subtitleUseRelativeSize == 1)
            secondCheckBox?.setChecked(AppSettings2.subtitleBold == 1)
            thirdCheckBox?.setChecked(AppSettings2.subtitleBorder == 1)
            fourthCheckBox?.setChecked(AppSettings2.subtitleShadow == 1)

            seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val sbValue = getSeekBar(this@PlayerSettingsDialog)
                    if (sbValue != null) {
                        sbValue.getProgress()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

            materialDialog.show()
        }
    }

    companion object {
        /**
         * Opens a picker preset to the pending font color. On Select the callback stores the new
         * color and repaints firstColorView, leaving AppSettings2 untouched until save.
         */
        private fun openFirstColorPicker(
            mContext: Context,
            dialog: PlayerSettingsDialog,
            view: View
        ) {
            val colorPickerDialog = ColorPickerDialog(
                mContext,
                { i ->
                    dialog.firstColor = i
                    if (dialog.firstColorView != null) {
                        dialog.firstColorView!!.setBackgroundColor(i)
                    }
                },
                dialog.firstColor
            )
            colorPickerDialog.show()
        }

        /**
         * Same flow as openFirstColorPicker, but for the pending border color and
         * secondColorButton.
         */
        private fun openSecondColorPicker(
            mContext: Context,
            dialog: PlayerSettingsDialog,
            view: View
        ) {
            val colorPickerDialog = ColorPickerDialog(
                mContext,
                { i ->
                    dialog.secondColor = i
                    if (dialog.secondColorButton != null) {
                        dialog.secondColorButton!!.setBackgroundColor(i)
                    }
                },
                dialog.secondColor
            )
            colorPickerDialog.show()
        }

        private fun onSaveClicked(dialog: PlayerSettingsDialog) {
            dialog.saveSettings()
        }

        private fun getSeekBar(dialog: PlayerSettingsDialog): SeekBar? {
            return dialog.seekBar
        }
    }

    /**
     * A missing check box is stored as 0 and a missing seek bar as size 0. For example, if
     * sizeSeekBar is absent, a stored border size of 7 becomes 0 on save.
     */
    private fun saveSettings() {
        AppSettings2.subtitleUseRelativeSize = if (firstCheckBox != null && firstCheckBox!!.isChecked)
            1
        else
            0

        AppSettings2.subtitleBold = if (secondCheckBox != null && secondCheckBox!!.isChecked) 1 else 0
        AppSettings2.subtitleBorder = if (thirdCheckBox != null && thirdCheckBox!!.isChecked) 1 else 0
        AppSettings2.subtitleShadow = if (fourthCheckBox != null && fourthCheckBox!!.isChecked) 1 else 0

        // Colors are written even if no picker was opened; in that case they are the values loaded
        // in showSettings.
        AppSettings2.subtitleFontColor = firstColor
        AppSettings2.subtitleBorderColor = secondColor
        AppSettings2.subtitleBorderSize = if (seekBar != null) seekBar!!.progress else 0
    }
}
