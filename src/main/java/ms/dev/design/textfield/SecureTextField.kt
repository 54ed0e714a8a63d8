package ms.dev.design.textfield

import android.content.res.Configuration
import app.design.buttons.ButtonTertiary
import app.theme.ActionBarLayout
import app.theme.LuaDesign as DesignTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import app.R as AppResources

/**
 * Holds its own remembered state so typed text survives recomposition in the preview.
 */
@Composable
fun showPreviewContent() {
    /**
     * Password
     */
    var password by remember { mutableStateOf("") }

    // Theme background makes the light and night previews show the theme's colors.
    val modifier = Modifier
        .background(DesignTheme.colors.background)

    Column(
        modifier = modifier,
    ) {

        val toggleModifier = Modifier
            .padding(DesignTheme.spacing.partSpacing)

        SecureTextField(
            value = password,
            label = "This is the label",
            supportingText = "This is the supporting text",
            modifier = toggleModifier,
            onValueChanged = { password = it }
        )
    }
}

/**
 * Use the [SecureTextField] overload taking [KeyboardActions] to show a toggleable password visibility option.
 *
 * @param value Text field value.
 * @param label The text to show as the label for the Text Field.
 * @param modifier [Modifier] to apply to this layout node.
 * @param supportingText The text to show as the supporting text for the Text Field.
 * @param placeholder    set placeholder text for empty state of TextField
 * @param enabled        enable text field
 * @param onGo  Action performed when the user presses the Go key.
 */
@Composable
fun SecureTextField(
    value: String,
    label: String?,
    supportingText: String?,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    enabled: Boolean = true,
    onValueChanged: (String) -> Unit,
    onGo: KeyboardActionScope.() -> Unit
) {

    // Unlike the overload below, this adds no masking, password semantics, password keyboard or
    // visibility toggle; it only wires the Go action.
    TextField(
        value = value,
        modifier = modifier,
        label = label,
        supportingText = supportingText,
        placeholder = placeholder,
        onValueChanged = onValueChanged,
        enabled = enabled,
        keyboardActions = KeyboardActions(
            onGo = onGo
        )
    )
}

/**
 * Password text field with a button that toggles the visibility of the value.
 *
 * @param value Text field value.
 * @param label The text to show as the label for the Text Field.
 * @param keyboardAction Keyboard actions of the Text Field.
 */
@Composable
fun SecureTextField(
    value: String,
    label: String?,
    supportingText: String?,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    enabled: Boolean = true,
    keyboardAction: KeyboardActions = KeyboardActions.Default,
    onValueChanged: (String) -> Unit

) {
    // Toggle state
    var passwordHidden by remember { mutableStateOf(true) }

    // Masking transformation used while the password is hidden
    val passwordVisual = remember {
        // Remembered once so every recomposition reuses the same transformation instance.
        PasswordVisualTransformation()
    }

    // get visual transformation based on state
    val visualTransformation = remember(passwordHidden) {
        // Recomputed only when passwordHidden flips; while hidden the value is masked, otherwise
        // shown as typed.
        when (passwordHidden) {
            true -> passwordVisual
            else -> VisualTransformation.None
        }
    }

    // A password keyboard with autocorrect and capitalization off, so input is neither altered nor
    // offered as suggestions.
    TextField(
        value = value,
        modifier = modifier.semantics {
            // Marks the node as a password for accessibility even while the value is shown.
            password()
        },
        label = label,
        supportingText = supportingText,
        onValueChanged = onValueChanged,
        placeholder = placeholder,
        enabled = enabled,
        leadingIcon = null,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password
        ),
        trailingIcon = {
            // Visibility toggle button
            val buttonModifier = Modifier.padding(DesignTheme.spacing.extraSmall)

            val description = when (passwordHidden) {
                // The label names the action a click performs: while hidden the button offers to
                // show, and while shown, to hide.
                true -> AppResources.string.btn_password_show
                false -> AppResources.string.btn_password_hide
            }

            ButtonTertiary(
                labelText = stringResource(description),
                modifier = buttonModifier,
                onClick = { passwordHidden = !passwordHidden }
            )
        },
        keyboardActions = keyboardAction,
        visualTransformation = visualTransformation

    )
}

/**
 * Two previews render the same content in the default and night UI modes.
 */
@Preview
@Composable
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun SecureTextFieldPreview() {
    ActionBarLayout(content = { showPreviewContent() })
}
