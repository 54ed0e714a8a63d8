package ui.dialog

import androidx.compose.runtime.Composable

/** A dialog button: its label, its content description and what a tap does. */
data class AlertDialogAction(
    val text: String,
    val secondaryText: String? = null,
    val onClick: () -> Unit = {},
)

/** Which kit button (app.design.buttons) draws a dialog button. */
enum class AlertDialogButtonType { Primary, Secondary, Tertiary }

typealias DialogButton = AlertDialogAction

typealias ButtonStyle = AlertDialogButtonType

/** An alert dialog whose OK button runs [onOkClick]; the OK button is drawn in [style]. */
@Composable
internal fun alertDialog(
    onOkClick: () -> Unit,
    okButton: DialogButton,
    content: String,
    cancelButton: DialogButton? = null,
    style: ButtonStyle = ButtonStyle.Primary,
    title: String? = null,
    onDismissRequest: () -> Unit = {},
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    affirmativeAction = okButton.copy(onClick = onOkClick),
    description = content,
    dismissAction = cancelButton,
    affirmativeType = style,
    text = title,
)
