/*
 * Builds a single-line, outlined text input in Compose, with an optional label above the box and
 * optional supporting text below it. The first TextField overload turns a drawable id into a
 * leading icon and adds a clear button, then passes everything to the second overload. The second
 * overload wraps BasicTextField in a decoration box that stacks Label, the outlined Material
 * decoration and SupportingText. One interactionSource and one color set are shared throughout, so
 * the border, icons and cursor follow the focus, error and enabled state together. Gaining focus
 * scrolls the field into view, and the previews show three variants bound to one shared text
 * state.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package ms.dev.design.textfield

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dividers.Divider as Separator
import design.icons.AppIcons
import kotlinx.coroutines.launch
import app.theme.LuaDesign as AppDesign
import app.theme.ActionBarLayout as AppTheme
import typography.TextBody as BodyText
import typography.captionTextStyle

/**
 * Minimum height shared by the whole field and by the outlined box inside the decoration, so an
 * empty field keeps this height.
 */
private val TextFieldMinHeight = 48.dp

@Stable
private val textPaddingHorizontal: Dp
    @Composable get() = AppDesign.dimensions.paddingHorizontal

@Stable
private val textPaddingVertical: Dp
    @Composable get() = AppDesign.dimensions.paddingVertical

@Composable
fun TextField(
    value: String,
    label: String?,
    onValueChanged: (String) -> Unit,
    onClearValue: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    accessibilityText: String? = null,
    supportingText: String? = null,
    @DrawableRes leadingIconRes: Int? = null,
    leadingIconContentDescription: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Reads from the same interactionSource that is handed down to BasicTextField, so this value
    // follows the real focus of the inner field.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // When no drawable id is given, the icon slot stays null rather than holding an empty lambda,
    // so the decoration reserves no leading space.
    val leadingIcon: (@Composable () -> Unit)? = if (leadingIconRes != null) {
        {
            Icon(
                painter = painterResource(leadingIconRes),
                contentDescription = leadingIconContentDescription,
                modifier = Modifier.size(AppDesign.dimensions.iconSize)
            )
        }
    } else {
        null
    }

    // The clear button is only offered while the field has focus and holds text
    val trailingIcon: (@Composable () -> Unit)? = if (value.isNotEmpty() && isFocused) {
        {
            // Clicking only calls onClearValue; the field's text changes only once the caller
            // updates value, which also hides this button because value becomes empty.
            IconButton(
                onClick = onClearValue,
                modifier = Modifier.size(AppDesign.dimensions.iconSize)
            ) {
                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
            }
        }
    } else {
        null
    }

    // Delegates to the lambda-based overload; onClearValue does not go further than the trailing
    // icon built above.
    TextField(
        value = value,
        modifier = modifier,
        accessibilityText = accessibilityText,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        interactionSource = interactionSource,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onValueChanged = onValueChanged
    )
}

/**
 * Lower-level variant that takes ready-made icon slots. The caller owns value and must feed each
 * onValueChanged result back, or typing has no visible effect.
 */
@Composable
fun TextField(
    value: String,
    modifier: Modifier = Modifier,
    accessibilityText: String? = null,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChanged: (String) -> Unit,
) {
    // Remembered so the same requester that the modifier chain attaches is the one asked to scroll
    // when focus arrives.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView suspends, so it needs a scope tied to this composition; the scope's coroutines
    // are cancelled when the field leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Each state (unfocused, focused, error, disabled) gets its own text, placeholder, border and
    // icon colors; the same object is passed to both DecorationBox and Container so they agree.
    val colors = OutlinedTextFieldDefaults.colors(
        unfocusedTextColor = AppDesign.colors.primary,
        unfocusedPlaceholderColor = AppDesign.colors.secondary,
        unfocusedBorderColor = AppDesign.colors.border,
        unfocusedLeadingIconColor = AppDesign.colors.primary,
        unfocusedTrailingIconColor = AppDesign.colors.primary,
        focusedTextColor = AppDesign.colors.primary,
        focusedPlaceholderColor = AppDesign.colors.secondary,
        focusedBorderColor = AppDesign.colors.borderFocused,
        focusedLeadingIconColor = AppDesign.colors.primary,
        focusedTrailingIconColor = AppDesign.colors.primary,
        errorTextColor = AppDesign.colors.primary,
        errorPlaceholderColor = AppDesign.colors.secondary,
        errorBorderColor = AppDesign.colors.error,
        errorLeadingIconColor = AppDesign.colors.error,
        errorTrailingIconColor = AppDesign.colors.error,
        disabledTextColor = AppDesign.colors.disabled,
        disabledPlaceholderColor = AppDesign.colors.disabled,
        disabledBorderColor = AppDesign.colors.borderDisabled,
        disabledLeadingIconColor = AppDesign.colors.disabled,
        disabledTrailingIconColor = AppDesign.colors.disabled,
    )
    val textStyle = LocalTextStyle.current
    // An enabled field keeps the inherited style's color if it is specified, falling back to
    // primary; for example an inherited Color.Unspecified becomes AppDesign.colors.primary. A
    // disabled field always uses the disabled color.
    val textColor = if (enabled) {
        textStyle.color.takeOrElse { AppDesign.colors.primary }
    } else {
        AppDesign.colors.disabled
    }
    // Merging overrides only the color and keeps the other attributes of the inherited text style.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    BasicTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            .semantics {
                // An error is announced only when there is also supporting text to use as its
                // message; isError with no supporting text adds no error semantics.
                if (isError && supportingText != null) {
                    this.error(supportingText)
                }
                if (accessibilityText != null) {
                    // When given, this string replaces the text that accessibility services read
                    // for the field.
                    text = AnnotatedString(accessibilityText)
                }
            }
            .onFocusEvent { focusState ->
                if (focusState.isFocused) coroutineScope.launch {
                    bringIntoViewRequester.bringIntoView()
                }
            }
            .defaultMinSize(minHeight = TextFieldMinHeight),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor(isError).value),
        decorationBox = { innerTextField ->
            Column {
                // The label is drawn by this decoration above the outlined box, and DecorationBox
                // gets label = null, so the Material floating label is never used.
                label?.let { Label(it) }

                // propagateMinConstraints passes the 48dp minimum on to DecorationBox, so the
                // outline itself, and not only the Box, reaches that height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = TextFieldMinHeight),
                    propagateMinConstraints = true
                ) {
                    // The placeholder lambda is always supplied but renders nothing when
                    // placeholder is null; DecorationBox decides from value when to show it.
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = value,
                        innerTextField = innerTextField,
                        enabled = enabled,
                        singleLine = true,
                        visualTransformation = visualTransformation,
                        interactionSource = interactionSource,
                        isError = isError,
                        label = null,
                        placeholder = {
                            placeholder?.let { BodyText(it) }
                        },
                        leadingIcon = leadingIcon,
                        trailingIcon = trailingIcon,
                        colors = colors,
                        contentPadding = PaddingValues(textPaddingHorizontal, textPaddingVertical),
                        container = {
                            OutlinedTextFieldDefaults.Container(
                                enabled = enabled,
                                isError = isError,
                                interactionSource = interactionSource,
                                colors = colors,
                                shape = RoundedCornerShape(AppDesign.dimensions.cornerRadius)
                            )
                        }
                    )
                }

                // Drawn below the outlined box only when supporting text exists, so a field
                // without it has no bottom spacing from this row.
                supportingText?.let {
                    SupportingText(
                        supportingText = it,
                        isError = isError,
                        enabled = enabled,
                        // The error is already announced through the field's own semantics
                        modifier = if (isError) Modifier.clearAndSetSemantics { } else Modifier
                    )
                }
            }
        }
    )
}

/**
 * Caption-styled title with top padding of twice spacingSmall and bottom padding of one
 * spacingSmall, separating it from the box below.
 */
@Composable
fun Label(label: String) {
    Text(
        text = label,
        style = captionTextStyle,
        modifier = Modifier.padding(
            top = AppDesign.dimensions.spacingSmall * 2,
            bottom = AppDesign.dimensions.spacingSmall
        )
    )
}

/**
 * Helper or error line under the field; the padding mirrors Label, with one spacingSmall above and
 * two below.
 */
@Composable
fun SupportingText(
    supportingText: String,
    isError: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(
            top = AppDesign.dimensions.spacingSmall,
            bottom = AppDesign.dimensions.spacingSmall * 2
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The critical icon appears only in the error state and has an empty content description.
        if (isError) {
            Image(
                painter = painterResource(AppIcons.Critical.iconRes()),
                contentDescription = "",
                modifier = Modifier.padding(AppDesign.dimensions.spacing)
            )
        }
        val textStyle = captionTextStyle
        // Error takes precedence over disabled: isError = true with enabled = false still gives
        // errorText; only an enabled, non-error field gets secondary.
        val labelColor: Color =
            when {
                isError -> AppDesign.colors.errorText
                !enabled -> AppDesign.colors.disabled
                else -> AppDesign.colors.secondary
            }

        Text(text = supportingText, color = labelColor, style = textStyle)
    }
}

/**
 * All three fields read and write the same text state, so typing in one updates all of them, and
 * the clear button in any field empties all three.
 */
@Composable
internal fun PreviewContent() {
    var text by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .background(AppDesign.colors.background)
            .padding(AppDesign.dimensions.screenPadding)
    ) {
        // Variant with no label, so the column starts directly with the outlined box.
        TextField(
            value = text,
            label = null,
            onValueChanged = { text = it },
            onClearValue = { text = "" },
            placeholder = "This is the placeholder",
            supportingText = "This is the supporting text"
        )
        Separator()
        // 2
        TextField(
            value = text,
            label = "This is the label",
            onValueChanged = { text = it },
            onClearValue = { text = "" },
            placeholder = "This is the placeholder",
            supportingText = "This is the supporting text"
        )
        // 3
        Separator()
        // Error variant; its supporting text shows the critical icon and is announced through the
        // field's error semantics.
        TextField(
            value = text,
            label = "This is the label with error",
            onValueChanged = { text = it },
            onClearValue = { text = "" },
            placeholder = "This is the placeholder",
            supportingText = "This is the supporting text",
            isError = true
        )
    }

}

/**
 * Renders the same content twice, in the default mode and in night mode, inside AppTheme so
 * AppDesign values resolve.
 */
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TextFieldPreview() {
    AppTheme {
        PreviewContent()
    }
}

/**
 * Wraps the chosen color in rememberUpdatedState; the caller reads .value at once, so the brush
 * follows isError on each recomposition.
 */
@Composable
private fun cursorColor(isError: Boolean): State<Color> =
    rememberUpdatedState(
        if (isError) AppDesign.colors.error
        else AppDesign.colors.primary
    )
