/*
 * Three button styles built from LuaDesign tokens, plus a preview that draws each of them in light
 * and dark mode. ButtonPrimary and ButtonSecondary wrap the Material3 filled and outlined buttons
 * with one shared corner shape, minimum size and padding. ButtonTertiary is a bare clickable Box
 * whose text colour follows its own pressed and hovered state. All three turn a null onClick into
 * a no-op, speak the label when no contentDescription is given, and apply the placeholder
 * modifier.
 */
package app.design.buttons

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ms.dev.design.placeholder.placeholder
import app.theme.LuaDesign
import app.theme.ActionBarLayout as LuaDesignTheme
import typography.ButtonTextStyle

/**
 * Filled button. Its colours switch between the primary and primaryDisabled token pairs by
 * enabled, and defaultMinSize keeps a short label from shrinking the button below the design's
 * minimum width and height.
 */
@Composable
fun ButtonPrimary(
    labelText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // One shape is passed to both placeholder and the button so their corners match.
    val shape = RoundedCornerShape(LuaDesign.dimensions.buttonCornerRadius)
    // A null onClick becomes a no-op, so the button still looks and acts enabled unless enabled is
    // false.
    Button(
        modifier = modifier
            .defaultMinSize(
                minWidth = LuaDesign.dimensions.buttonMinWidth,
                minHeight = LuaDesign.dimensions.buttonMinHeight,
            )
            .placeholder(shape),
        enabled = enabled,
        shape = shape,
        contentPadding = PaddingValues(
            vertical = LuaDesign.dimensions.buttonVerticalPadding,
            horizontal = LuaDesign.dimensions.buttonHorizontalPadding,
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = LuaDesign.colors.primary,
            contentColor = LuaDesign.colors.onPrimary,
            disabledContainerColor = LuaDesign.colors.primaryDisabled,
            disabledContentColor = LuaDesign.colors.onPrimaryDisabled,
        ),
        onClick = onClick ?: {},
    ) {
        Text(
            text = labelText,
            modifier = Modifier.semantics {
                // Falls back to the visible label, so omitting contentDescription reads the label
                // text aloud.
                this.contentDescription = contentDescription ?: labelText
            },
        )
    }
}

/**
 * Outlined twin of ButtonPrimary, with the same shape, minimum size and padding. Only the content
 * colours and the border differ.
 */
@Composable
fun ButtonSecondary(
    labelText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Same radius as ButtonPrimary, and passed to both placeholder and the button so that the
    // outline and the placeholder corners line up.
    val shape = RoundedCornerShape(LuaDesign.dimensions.buttonCornerRadius)
    // The border is built here because outlinedButtonColors takes no border colour. It is primary
    // when enabled and borderDisabled otherwise, at buttonBorderWidth.
    OutlinedButton(
        modifier = modifier
            .defaultMinSize(
                minWidth = LuaDesign.dimensions.buttonMinWidth,
                minHeight = LuaDesign.dimensions.buttonMinHeight,
            )
            .placeholder(shape),
        enabled = enabled,
        shape = shape,
        contentPadding = PaddingValues(
            vertical = LuaDesign.dimensions.buttonVerticalPadding,
            horizontal = LuaDesign.dimensions.buttonHorizontalPadding,
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = LuaDesign.colors.primary,
            disabledContentColor = LuaDesign.colors.textDisabled,
        ),
        border = BorderStroke(
            width = LuaDesign.dimensions.buttonBorderWidth,
            color = if (enabled) LuaDesign.colors.primary else LuaDesign.colors.borderDisabled,
        ),
        onClick = onClick ?: {},
    ) {
        Text(
            text = labelText,
            modifier = Modifier.semantics {
                // Only null falls back to the label; an empty string is kept as given and gives an
                // empty spoken description.
                this.contentDescription = contentDescription ?: labelText
            },
        )
    }
}

/**
 * Text-only button with no container. The Box, not the Text, takes clicks, the Button role and the
 * 48dp minimum height, so the touch target stays at least 48dp tall even for one short line.
 */
@Composable
fun ButtonTertiary(
    labelText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition and is shared with clickable; the
    // pressed and hovered states below only see interactions reported through this instance.
    val interactionSource = remember { MutableInteractionSource() }
    // Both states change only when clickable reports a press or hover through this shared source,
    // so they stay false while the button is disabled.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()

    // Text color follows the interaction state of the button
    val textColor = when {
        // Order matters: disabled wins over pressed, and pressed wins over hovered, so a disabled
        // button never shows interaction colors.
        !enabled -> LuaDesign.colors.textDisabled
        isPressed -> LuaDesign.colors.primaryPressed
        isHovered -> LuaDesign.colors.primaryHovered
        else -> LuaDesign.colors.primary
    }

    // mergeDescendants makes accessibility treat the Box and its Text as one Button node. Because
    // clickable comes before padding, the padded area also reacts to taps.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .heightIn(min = 48.dp)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick ?: {},
            )
            .padding(vertical = LuaDesign.dimensions.buttonVerticalPadding),
    ) {
        // Unlike the other two buttons, placeholder here wraps only the text and uses its default
        // shape rather than the button corner shape.
        Text(
            text = labelText,
            modifier = Modifier
                .semantics { this.contentDescription = contentDescription ?: labelText }
                .placeholder(),
            color = textColor,
            style = ButtonTextStyle,
        )
    }
}

/**
 * Renders the same content in light and night UI modes.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ButtonsPreview() {
    // Both @Preview entries render this same tree; only uiMode differs between the light and dark
    // versions.
    LuaDesignTheme {
        showPreviewContent()
    }
}

@Composable
internal fun showPreviewContent() {
    // Surface paints a background behind the rows, so each mode shows the buttons on its own
    // surface colour.
    Surface {
        Column {
            // One row per enabled state, so each button's enabled and disabled colors show side by
            // side.
            showButtonRow(enabled = true)
            showButtonRow(enabled = false)
        }
    }
}

@Composable
internal fun showButtonRow(enabled: Boolean) {
    // Buttons are centred on one vertical axis, because the tertiary Box and the two Material
    // buttons can differ in height.
    Row(
        horizontalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.buttonSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The previews pass an empty lambda rather than null; both end up as a no-op, so the drawn
        // state is the same.
        ButtonPrimary(
            labelText = "Primary",
            enabled = enabled,
            onClick = {},
        )
        ButtonSecondary(
            labelText = "Secondary",
            enabled = enabled,
            onClick = {},
        )
        ButtonTertiary(
            labelText = "Tertiary",
            enabled = enabled,
            onClick = {},
        )
    }
}
