package ui.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Cached singleton instances for AlertDialog components
 */
internal object AlertDialogSingletons {

    /**
     * Shows both alert dialog previews.
     */
    val alertDialogLambda: @Composable () -> Unit = {
        showDefaultAlertDialog()
    }

    /**
     * Shows the warning dialog with the default button style.
     */
    val alertDialogWarningLambda: @Composable (PaddingValues) -> Unit = { scope ->
        showWarningDialog(scope)
    }

    /**
     * Shows the warning dialog with the tertiary button style.
     */
    val alertDialogTertiaryLambda: @Composable (PaddingValues) -> Unit = { scope ->
        showTertiaryWarningDialog(scope)
    }

    /**
     * scope is taken to match the (PaddingValues) signature of alertDialogWarningLambda.
     */
    @Composable
    private fun showWarningDialog(scope: PaddingValues) {
        // No style is passed, so alertDialog's default button style applies.
        alertDialog(
            onOkClick = { onWarningOkClick() },
            okButton = DialogButton(text = "OK"),
            content = "There is a some problem. Would you like to try again?",
            cancelButton = DialogButton(text = "Cancel"),
            title = "Warning"
        )
    }

    private fun onWarningOkClick() {
    }

    @Composable
    private fun showTertiaryWarningDialog(scope: PaddingValues) {
        // Same texts and buttons as showWarningDialog; only the button style differs, so edit both
        // together.
        alertDialog(
            onOkClick = { onTertiaryOkClick() },
            okButton = DialogButton(text = "OK"),
            content = "There is a some problem. Would you like to try again?",
            cancelButton = DialogButton(text = "Cancel"),
            style = ButtonStyle.Tertiary,
            title = "Warning"
        )
    }

    private fun onTertiaryOkClick() {
    }

    @Composable
    private fun showDefaultAlertDialog() {
        // Both previews are emitted in one composition, default first, then tertiary.
        PreviewAlertDialog()
        PreviewTertiaryAlertDialog()
    }
}
