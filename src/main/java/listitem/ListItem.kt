/*
 * Builds a design-system list row in Compose. The generic ListItem places optional leading
 * content, a weighted main content box and trailing content in a FlowRow. The overload fills those
 * slots with an optional drawable icon and passes the label and description to
 * stackedLabelDescriptionText. Both rows go through two Modifier extensions: one adds click
 * handling only when onClick is given, the other sets full width, a minimum height and padding.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package listitem

import app.theme.ActionBarLayout
import app.theme.LuaDesign
import app.theme.text.TextStyles
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.Color
import androidx.annotation.DrawableRes

/**
 * Minimum row height applied by listItemPadding; rows still grow when their content is taller.
 */
val minHeight: Dp = 80.dp

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    role: Role? = null,
    label: String? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: @Composable RowScope.() -> Unit = ListItemLambdas.emptyLeadingContent,
    content: @Composable () -> Unit
) {
    // Padding comes last so the background and the clickable area also cover the padded region.
    // semantics(true) merges the children so accessibility services treat the row as one node.
    val clickableModifier = modifier
        .background(LuaDesign.colors.surface)
        .listItemClickable(onClick, enabled, role, label)
        .semantics(true) {}
        .listItemPadding()

    // FlowRow moves children onto a new line when they no longer fit the width, rather than
    // squeezing them.
    FlowRow(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(
            LuaDesign.dimensions.verticalSpacing,
            Alignment.CenterVertically
        )
    ) {
        // The leading box is emitted only when leadingContent is non-null. Its minimum width of
        // startPadding keeps content aligned across rows whose icons differ in width.
        leadingContent?.let {
            Box(
                modifier = Modifier
                    .sizeIn(minWidth = LuaDesign.dimensions.startPadding)
                    .align(verticalAlignment), contentAlignment = Alignment.Center
            ) {
                // Runs the RowScope lambda with the FlowRow scope as receiver, so the caller's
                // content can use row modifiers.
                it(this@FlowRow)
            }
        }

        // weight(1f) takes whatever width is left on the line. The 80dp minimum makes the trailing
        // content wrap to a new line when less than that remains.
        Box(
            modifier = Modifier.align(verticalAlignment).widthIn(min = 80.dp).weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }


        // This box is always emitted, even when trailingContent draws nothing.
        Box(modifier = Modifier.align(verticalAlignment), contentAlignment = Alignment.CenterStart) {
            trailingContent(this@FlowRow)
        }
    }
}

/**
 * Convenience row: a null icon gives no leading slot at all, and description may be null.
 */
@Composable
fun ListItem(
    @DrawableRes icon: Int?,
    label: String,
    description: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    role: Role? = null,
    labelStyle: TextStyle = TextStyles.getBodyStyle(),
    descriptionStyle: TextStyle = TextStyles.getBodyStyle(),
    color: Color = LuaDesign.colors.secondaryText,
    trailingContent: @Composable RowScope.() -> Unit = ListItemLambdas.emptyTrailingContent
) {
    ListItem(
        modifier = modifier, onClick = onClick, enabled = enabled, role = role,
        leadingContent =
            if (icon != null) {
                {
                    // The icon has no content description, so screen readers read only the merged
                    // text.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null
                    )
                }
            } else null,
        trailingContent = trailingContent,
    ) {
        stackedLabelDescriptionText(
            label = label,
            description = description,
            labelStyle = labelStyle,
            descriptionStyle = descriptionStyle,
            color = color
        )
    }
}

/**
 * Renders the preview in both light and dark UI modes.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ListItemPreview() {
    ActionBarLayout.Layout(content = ListItemLambdas.spacerContent)
}

@Composable
private fun PreviewContent() {
    Surface(content = ListItemLambdas.labelsContent)
}

/**
 * Returns the receiver unchanged when onClick is null, so enabled, role and label have effect only
 * when a click handler is given.
 */
fun Modifier.listItemClickable(
    onClick: (() -> Unit)?,
    enabled: Boolean,
    role: Role?,
    label: String?
): Modifier = onClick?.let {
    this.clickable(
        enabled = enabled,
        onClickLabel = label,
        role = role
    ) { onClick() }
} ?: this

/**
 * Padding is applied after heightIn, so the 80dp minimum includes the vertical padding.
 */
@Composable
fun Modifier.listItemPadding(): Modifier = this.fillMaxWidth()
    .heightIn(min = minHeight)
    .padding(
        horizontal = LuaDesign.dimensions.horizontalPadding,
        vertical = LuaDesign.dimensions.verticalPadding
    )
