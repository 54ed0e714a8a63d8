package ui.sectionheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import app.design.buttons.ButtonTertiary as DesignButton
import dividers.Divider as DesignDivider
import ms.dev.design.placeholder.placeholder
import app.theme.LuaDesign as DesignTheme
import app.theme.ActionBarLayout as PreviewTheme
import typography.BodyStyle
import typography.LargeHeadingStyle
import typography.SmallHeadingStyle

/**
 * - Section header layout with default paddings and guaranteed alignment between heading,
 *   subheading, supporting text, and action button.
 * - The heading is marked as a heading for accessibility.
 */
@Composable
fun SectionHeaderLayout(
    heading: String,
    headingStyle: TextStyle,
    modifier: Modifier,
    action: @Composable RowScope.() -> Unit,
    subheading: @Composable ColumnScope.() -> Unit
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(DesignTheme.colors.surface)
        .padding(
            start = DesignTheme.spacing.horizontalInset,
            top = DesignTheme.spacing.verticalInset,
            end = DesignTheme.spacing.horizontalInset,
            bottom = DesignTheme.spacing.verticalInset
        )
) {
    // CenterVertically only applies to action children that do not use alignByBaseline.
    // Baseline-aligned children follow the shared baseline instead.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the heading take all width the action leaves, so the action always sits
        // at the end of the row and a long heading wraps instead of pushing it out.
        // alignByBaseline here pairs with alignByBaseline on the button or supporting text, so
        // both share the first text baseline even when their styles differ in size.
        Text(
            text = heading,
            modifier = Modifier
                .weight(1f)
                .semantics { this.heading() }
                .alignByBaseline()
                .placeholder(),
            color = DesignTheme.colors.textPrimary,
            style = headingStyle
        )

        // Action slot
        action()
    }
    // This sits outside the Row so the subheading always starts on its own line under the heading.
    // A lambda that emits nothing adds no height and no gap.
    subheading()
}

/**
 * - Section header with an action button next to the heading.
 * - Heading, optional subheading, and button.
 */
@Composable
fun SectionHeaderBase(
    heading: String,
    headingStyle: TextStyle,
    modifier: Modifier,
    subheading: String? = null,
    button: String,
    action: (() -> Unit)? = null
) {
    // Compose layout
    SectionHeaderLayout(
        heading = heading,
        headingStyle = headingStyle,
        modifier = modifier,
        action = {
            // Button
            DesignButton(
                labelText = button,
                modifier = Modifier
                    .padding(start = DesignTheme.spacing.inlineGap)
                    .alignByBaseline(),
                onClick = action
            )
        },
        subheading = {
            // Subheading
            if (subheading != null) Text(
                text = subheading,
                modifier = Modifier
                    .padding(top = DesignTheme.spacing.lineGap)
                    .placeholder(),
                color = DesignTheme.colors.textTertiary,
                style = BodyStyle
            )
        }
    )
}

/**
 * - Section header without button.
 * - Heading, optional supporting text next to the heading, and optional subheading.
 */
@Composable
fun sectionHeaderCore(
    heading: String,
    headingStyle: TextStyle,
    modifier: Modifier,
    subheading: String? = null,
    text: String? = null
) {
    // Compose layout
    SectionHeaderLayout(
        heading = heading,
        headingStyle = headingStyle,
        modifier = modifier,
        action = {
            // Supporting text
            if (text != null) Text(
                text = text,
                modifier = Modifier
                    .padding(start = DesignTheme.spacing.inlineGap)
                    .alignByBaseline()
                    .placeholder(),
                color = DesignTheme.colors.textSecondary,
                style = BodyStyle
            )
        },
        subheading = {
            // Subheading
            if (subheading != null) Text(
                text = subheading,
                modifier = Modifier
                    .padding(top = DesignTheme.spacing.lineGap)
                    .placeholder(),
                color = DesignTheme.colors.textTertiary,
                style = BodyStyle
            )
        }
    )

}

/**
 * Small section header without button.
 *
 * @param heading Text at the top of the section heading composable.
 * @param modifier Modifier to be applied to the section heading composable.
 * @param text Optional supporting text shown next to the heading.
 *
 * Example usage:
 * ```kotlin
 * smallSectionHeader(heading = "Some Heading",
 *              modifier = Modifier,
 *             text = "Optional text"
 *            )
 * ```
 */
@Composable
fun smallSectionHeader(
    heading: String,
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    // The small header passes a null subheading, so it can only ever show the heading and the
    // optional supporting text.
    sectionHeaderCore(
        heading = heading,
        modifier = modifier,
        headingStyle = SmallHeadingStyle,
        subheading = null,
        text = text
    )
}

/**
 * Small section header with button.
 *
 * @param heading Text at the top of the section heading composable.
 * @param modifier Modifier to be applied to the section heading composable.
 * @param button Button text associated with the button action in the section header.
 * @param action Action associated with the button in the section header.
 *
 * Example usage:
 * ```kotlin
 * smallSectionHeaderWithButton(heading = "Some Heading",
 *              modifier = Modifier,
 *             button = "Button Text"
 *            )
 * ```
 */
@Composable
fun smallSectionHeaderWithButton(
    heading: String,
    modifier: Modifier = Modifier,
    button: String,
    action: (() -> Unit)? = null
) {
    // The small header with a button never shows a subheading either, so the Column holds just the
    // single Row.
    SectionHeaderBase(
        modifier = modifier,
        heading = heading,
        headingStyle = SmallHeadingStyle,
        subheading = null,
        button = button,
        action = action
    )
}

/**
 * Large section header with button on the right side.
 *
 * @param heading Text at the top of the section heading composable.
 * @param modifier Modifier to be applied to the section heading composable.
 * @param subheading Optional second line for the section heading.
 * @param button Button text associated with the button action in the section header.
 * @param action Action associated with the button in the section header.
 *
 * Example usage:
 * ```kotlin
 * largeSectionHeaderWithButton(heading = "Some Heading",
 *              modifier = Modifier,
 *             subheading = "Subheading",
 *             button = "Button Text",
 *            )
 * ```
 */
@Composable
fun largeSectionHeaderWithButton(
    heading: String,
    modifier: Modifier = Modifier,
    subheading: String? = null,
    button: String,
    action: (() -> Unit)? = null
) {
    // This differs from the small variant only in the heading style and in passing the subheading
    // through.
    SectionHeaderBase(
        modifier = modifier,
        heading = heading,
        headingStyle = LargeHeadingStyle,
        subheading = subheading,
        button = button,
        action = action
    )
}

/**
 * Large section header without button.
 *
 * @param heading Text at the top of the section heading composable.
 * @param modifier Modifier to be applied to the section heading composable.
 * @param subheading Optional second line for the section heading.
 * @param text Optional supporting text shown next to the heading.
 *
 * Example usage:
 * ```kotlin
 * sectionHeader(heading = "Some Heading",
 *              modifier = Modifier,
 *             subheading = "Optional subheading"
 *            )
 * ```
 */
@Composable
fun sectionHeader(
    heading: String,
    modifier: Modifier = Modifier,
    subheading: String? = null,
    text: String? = null
) {
    // Passing null for both subheading and text gives a header with only the heading, padded by
    // the same insets as the other variants.
    sectionHeaderCore(
        modifier = modifier,
        heading = heading,
        headingStyle = LargeHeadingStyle,
        subheading = subheading,
        text = text
    )
}

@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = 32)
@Composable
fun sectionHeaderPreview() {
    // Both headers are stacked with a divider so the button and no-button variants can be compared
    // at the same width and insets.
    PreviewTheme(
        content = {
            sectionHeader(
                heading = "SectionHeader",
                subheading = "Subheading",
                text = "Supporting Text"
            )
            DesignDivider()

            largeSectionHeaderWithButton(
                heading = "SectionHeader",
                subheading = "Subheading",
                button = "Button"
            )
        }
    )
}

@Composable
fun smallSectionHeaderPreview() {
    // The first call has no supporting text, so its action slot is empty and the heading fills the
    // whole row.
    smallSectionHeader(
        heading = "SectionHeaderSmall"
    )
    DesignDivider()
    // Here "Button" is passed as text, so it renders as supporting text in the action slot, not as
    // a DesignButton.
    smallSectionHeader(
        heading = "SectionHeaderSmall",
        text = "Button"
    )
}

@Composable
fun largeSectionHeaderPreview() {
    sectionHeader(
        heading = "SectionHeader",
        subheading = "Subheading"
    )
    DesignDivider()
    // As above, "Button" is plain supporting text beside the heading, shown together with the
    // subheading line.
    sectionHeader(
        heading = "SectionHeader",
        subheading = "Subheading",
        text = "Button"
    )
}
