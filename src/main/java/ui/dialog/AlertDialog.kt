/*
 * Builds a themed alert dialog on top of the Material 3 AlertDialog, plus previews that render two
 * sample configurations. The internal AlertDialog entry point hands all of its arguments to
 * alertDialogContent inside ContextWrapperDialog. alertDialogContent picks the confirm button's
 * start spacing from the two button types, then fills the Material 3 slots through small private
 * helpers for buttons, title and body. Spacing and corner radius come from LuaDesign through
 * composable getters, so they are read during composition rather than fixed once.
 */
package ui.dialog

import app.design.buttons.ButtonPrimary
import app.design.buttons.ButtonSecondary
import app.design.buttons.ButtonTertiary
import app.theme.ActionBarLayout
import app.theme.LuaDesign
import typography.TextHeadingSecondaryBold
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog as Material3AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.tooling.preview.Preview
import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES

/**
 * Used when neither button is Tertiary: the theme's horizontal spacing reduced by a fixed 8.dp.
 */
private val horizontalButtonNotTertiarySpacing: Dp
    @Composable get() = LuaDesign.dimensions.horizontalSpacing - 8.dp

/**
 * Used when either button is Tertiary: the theme's horizontal spacing, without any reduction.
 */
private val horizontalButtonTertiarySpacing: Dp
    @Composable get() = LuaDesign.dimensions.horizontalSpacing

private val cornerRadius: Dp
    @Composable get() = LuaDesign.dimensions.cornerRadius


/**
 * The affirmative action and description are required. Without a dismissAction the dismiss button
 * is left out, and without text the title is left out. Both button types are Primary and Secondary
 * unless given.
 */
@Composable
internal fun AlertDialog(
    onDismissRequest: () -> Unit,
    affirmativeAction: AlertDialogAction,
    description: String,
    modifier: Modifier = Modifier,
    dismissAction: AlertDialogAction? = null,
    affirmativeType: AlertDialogButtonType = AlertDialogButtonType.Primary,
    dismissType: AlertDialogButtonType = AlertDialogButtonType.Secondary,
    text: String? = null,
    properties: DialogProperties = DialogProperties()
) {
    ContextWrapperDialog {
        // Named arguments are passed in a different order from the signature, so each one must
        // stay matched by name.
        alertDialogContent(
            affirmativeType = affirmativeType,
            dismissType = dismissType,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            dismissAction = dismissAction,
            text = text,
            properties = properties,
            affirmativeAction = affirmativeAction,
            description = description
        )
    }
}

/**
 * M3 version of alert dialog
 *
 * @param text Shown as the title when not null
 */
@Composable
private fun alertDialogContent(
    affirmativeType: AlertDialogButtonType,
    dismissType: AlertDialogButtonType,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    dismissAction: AlertDialogAction?,
    text: String?,
    properties: DialogProperties,
    affirmativeAction: AlertDialogAction,
    description: String
) {
    // If the theme's horizontal spacing is 24.dp, a Primary+Secondary pair gives 16.dp, while
    // Tertiary on either side gives the full 24.dp.
    val horizontalButtonSpacing =
        if (affirmativeType != AlertDialogButtonType.Tertiary &&
            dismissType != AlertDialogButtonType.Tertiary
        ) horizontalButtonNotTertiarySpacing
        else horizontalButtonTertiarySpacing

    // The parameter named text fills the Material 3 title slot, while description fills that
    // dialog's own text slot. Title and body both take the theme's content color.
    Material3AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            alertDialogButton(
                type = affirmativeType,
                action = affirmativeAction,
                horizontalButtonSpacing = horizontalButtonSpacing
            )
        },
        modifier = modifier,
        dismissButton = dismissAction?.let { action ->
            {
                // Unlike the confirm button, the dismiss button gets no start padding, so the
                // computed spacing only offsets the confirm button.
                alertDialogButtonText(dismissType, action)
            }
        },
        title = text?.let {
            {
                // Mapping a null text to a null lambda leaves the title slot empty rather than
                // showing a blank heading.
                alertDialogTitle(it)
            }
        },
        text = {
            alertDialogText(description)
        },
        shape = RoundedCornerShape(cornerRadius),
        titleContentColor = LuaDesign.colors.contentColor,
        textContentColor = LuaDesign.colors.contentColor,
        properties = properties
    )
}

/**
 * Show action button based on [AlertDialogButtonType]
 */
@Composable
private fun alertDialogButton(
    type: AlertDialogButtonType,
    action: AlertDialogAction,
    horizontalButtonSpacing: Dp
) {
    // Every branch uses action.text as the label, secondaryText as the content description and
    // onClick as the handler, padded by the spacing chosen in alertDialogContent. Only the button
    // style changes.
    when (type) {
        AlertDialogButtonType.Primary ->
            ButtonPrimary(
                labelText = action.text,
                modifier = Modifier.padding(start = horizontalButtonSpacing),
                contentDescription = action.secondaryText,
                onClick = action.onClick
            )

        AlertDialogButtonType.Secondary ->
            ButtonSecondary(
                labelText = action.text,
                modifier = Modifier.padding(start = horizontalButtonSpacing),
                contentDescription = action.secondaryText,
                onClick = action.onClick
            )

        AlertDialogButtonType.Tertiary ->
            ButtonTertiary(
                labelText = action.text,
                modifier = Modifier.padding(start = horizontalButtonSpacing),
                contentDescription = action.secondaryText,
                onClick = action.onClick
            )
    }
}

/**
 * Show dismiss button based on [AlertDialogButtonType]
 */
@Composable
private fun alertDialogButtonText(
    type: AlertDialogButtonType,
    action: AlertDialogAction
) {
    // Mirrors alertDialogButton but adds no modifier, so the dismiss button keeps its default
    // layout.
    when (type) {
        AlertDialogButtonType.Primary -> ButtonPrimary(
            labelText = action.text,
            contentDescription = action.secondaryText,
            onClick = action.onClick
        )

        AlertDialogButtonType.Secondary -> ButtonSecondary(
            labelText = action.text,
            contentDescription = action.secondaryText,
            onClick = action.onClick
        )

        AlertDialogButtonType.Tertiary -> ButtonTertiary(
            labelText = action.text,
            contentDescription = action.secondaryText,
            onClick = action.onClick
        )
    }
}

/**
 * Show title of alert dialog
 */
@Composable
private fun alertDialogTitle(text: String) {
    // The title uses the design system's bold secondary heading style instead of the Material 3
    // default.
    TextHeadingSecondaryBold(text = text)
}

/**
 * Show body of alert dialog
 */
@Composable
private fun alertDialogText(text: String) {
    // The body is plain Material 3 Text, so it takes its color from textContentColor set on the
    // dialog.
    Text(text = text)
}

/**
 * Example of alert dialog
 */
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
internal fun AlertDialogPreview() {
    // Shows both sample dialogs in one layout. The two @Preview annotations render them in the
    // default and night UI modes.
    ActionBarLayout {
        PreviewAlertDialog()
        PreviewTertiaryAlertDialog()
    }
}

/**
 * Example of primary+secondary alert dialog
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
internal fun PreviewAlertDialog() {
    // The content lambda ignores the Scaffold padding, which the lint suppression above allows.
    Scaffold {
        AlertDialog(
            onDismissRequest = {},
            affirmativeAction = AlertDialogAction(text = "Confirm", secondaryText = "", onClick = {}),
            description = "Description",
            dismissAction = AlertDialogAction(text = "Cancel", secondaryText = "", onClick = {}),
            text = "Title"
        )
    }
}

/**
 * Example of tertiary+secondary alert dialog
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
internal fun PreviewTertiaryAlertDialog() {
    Scaffold {
        // With a Tertiary affirmative type, the confirm button here gets the full horizontal
        // spacing instead of the reduced value.
        AlertDialog(
            onDismissRequest = {},
            affirmativeAction = AlertDialogAction(text = "Confirm", secondaryText = "", onClick = {}),
            description = "Description",
            dismissAction = AlertDialogAction(text = "Cancel", secondaryText = "", onClick = {}),
            affirmativeType = AlertDialogButtonType.Tertiary,
            text = "Title"
        )
    }
}
