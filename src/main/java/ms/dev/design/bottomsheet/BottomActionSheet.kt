@file:OptIn(ExperimentalMaterial3Api::class)

package ms.dev.design.bottomsheet

import app.theme.ActionBarLayout
import app.theme.LuaDesign
import typography.TextBody
import typography.TextHeadingSecondaryBold

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet as MaterialModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

/**
 * A reusable bottom action sheet for the app.
 *
 * This composable wraps [ModalBottomSheet] and provides a consistent structure for
 * title/description rendering and a scoped content area for action items.
 *
 * The sheet automatically closes itself when any item created with [BottomSheetItem]
 * is clicked, ensuring a consistent dismissal behavior across the product.
 *
 * ### Basic usage
 *
 * ```kotlin
 * if (showSheet) {
 *     BottomActionSheet(
 *         onDismissRequest = { showSheet = false },
 *         title = "Options",
 *         description = "Choose an action",
 *         content = {
 *             BottomSheetItem(
 *                 label = "Edit",
 *                 icon = R.drawable.ic_edit,
 *                 onClick = { editItem() }
 *             )
 *
 *             BottomSheetItem(
 *                 label = "Delete",
 *                 style = SheetActionStyle.Destructive,
 *                 onClick = { deleteItem() }
 *             )
 *         }
 *     )
 * }
 * ```
 *
 * ### Placement notes
 *
 * The sheet content is horizontally centered. Logic inside the content lambda should not
 * manually manipulate padding or alignment for centering; the layout handles that.
 * The action list scrolls vertically when it does not fit.
 *
 * @param onDismissRequest Called when the sheet requests dismissal (outside tap, swipe, etc.).
 * @param title Optional title displayed at the top.
 * @param modifier Optional layout modifier for the sheet.
 * @param alignment Horizontal alignment of the title and description.
 * @param description Optional body text displayed under the title.
 * @param sheetState The state object used to control the sheet visibility.
 * @param content A scoped composable block where items are added via [BottomSheetItem].
 *
 * @see BottomSheetItem
 * @see SheetActionStyle
 */
@Composable
public fun BottomActionSheet(
    onDismissRequest: () -> Unit,
    title: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    description: String? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable @UiComposable BottomSheetScope.() -> Unit,
): Unit = ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    sheetState = sheetState,
    modifier = modifier,
) {
    // Header: title and description.
    if (title != null || description != null) {
        // The header is emitted only when a title or a description is present. With both null, the
        // actions start at the top of the sheet.
        Column(
            modifier = Modifier
                .padding(horizontal = containerPaddings)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = alignment,
        ) {
            if (title != null) TextHeadingSecondaryBold(title)
            if (description != null) {
                // This gap is emitted only with a description, so a lone title has no extra 4dp
                // under it.
                Spacer(Modifier.height(paragraphPadding))
                TextBody(description)
            }
            // When the header is shown, 16dp always separates it from the actions, whatever it
            // contains.
            Spacer(Modifier.height(containerPadding))
        }
    }
    // Actions: scrollable list followed by the navigation bar inset.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each item gets this sheetState and this Column's scope, so items are laid out in this
        // scrolling, centered column.
        BottomActionSheetScopeInstance(sheetState, this).content()
        Spacer(modifier = Modifier.height(actionContainerVerticalPadding))
        // This sits inside the scroll, so the last item can scroll above the navigation bar
        // instead of staying under it.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/** Minimum height of an action row. */
private val ItemMinHeight: Dp = 56.dp

/**
 * Creates a clickable action row.
 *
 * Notes:
 * - Content is vertically centered.
 * - Optional leading icon is rendered with small padding.
 * - Tapping closes the sheet, then triggers [onClick].
 * - Items with [SheetActionStyle.Disabled] do not react to taps.
 */
@Suppress("unused")
@Composable
public fun BottomSheetScope.BottomSheetItem(
    label: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    style: SheetActionStyle = SheetActionStyle.Default,
    onClick: () -> Unit,
) {
    // The scope belongs to this item's composition. If the item leaves composition while
    // awaitResolution() is pending, the launched job is cancelled and onClick is skipped.
    val coroutineScope = rememberCoroutineScope()
    // clickable comes before sizeIn and padding, so the whole row, padding included, is the touch
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = style != SheetActionStyle.Disabled,
                role = Role.Button,
                onClick = {
                    coroutineScope.launch {
                        // The click handler suspends on awaitResolution() before calling onClick,
                        // so onClick never runs until that call returns, and never runs if the
                        // coroutine is cancelled first.
                        awaitResolution()
                        onClick()
                    }
                },
            )
            .sizeIn(minHeight = ItemMinHeight)
            .padding(horizontal = containerPadding, vertical = actionItemVerticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(end = LuaDesign.dimensions.iconSpacing),
            )
        }
        // This when is used as an expression without else, so any new SheetActionStyle needs its
        // own branch here or the code will not compile.
        val color = when (style) {
            // Unspecified gives no colour override, so TextBody keeps whatever colour it picks by
            // default.
            SheetActionStyle.Default -> Color.Unspecified
            SheetActionStyle.Destructive -> LuaDesign.colors.destructive
            SheetActionStyle.Disabled -> LuaDesign.colors.disabled
        }
        TextBody(label, color = color)
    }
}

/**
 * Preview of the bottom sheet in light and dark mode.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
public fun BottomSheetPreview() {
    ActionBarLayout {
        PreviewContent(hideText = false)
    }
}

/**
 * Material modal bottom sheet with rounded top corners.
 */
@Composable
public fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
): Unit = MaterialModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    shape = RoundedCornerShape(
        topStart = cornerRadius,
        topEnd = cornerRadius,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    ),
    dragHandle = dragHandle,
    content = content,
)

/**
 * This getter reads the theme on each access, so the corner radius follows the current LuaDesign
 * dimensions.
 */
private val cornerRadius: Dp
    @Composable
    @ReadOnlyComposable
    get() = LuaDesign.dimensions.cornerRadius

/**
 * With hideText set to true, title and description are both null, so the header column is skipped
 * entirely.
 */
@Composable
public fun PreviewContent(
    hideText: Boolean,
): Unit = BottomActionSheet(
    onDismissRequest = { },
    content = {
        BottomSheetItem(label = "Edit", onClick = { })
        BottomSheetItem(label = "Delete", style = SheetActionStyle.Destructive, onClick = { })
    },
    title = if (hideText) null else "This is a title",
    description = if (hideText) null else "This a description",
)

/**
 * Horizontal padding used for the header region (title/description).
 */
public val containerPaddings: Dp
    /**
     * This value equals containerPadding, but only the header uses it. Changing one does not move
     * the other.
     */
    @Composable
    @ReadOnlyComposable
    get() = 16.dp

/**
 * Spacing below the action list.
 */
private val actionContainerVerticalPadding: Dp
    /**
     * This 8dp gap comes before the navigation bar inset, not after it.
     */
    @Composable
    @ReadOnlyComposable
    get() = 8.dp

/**
 * Spacing between the title and the description.
 */
public val paragraphPadding: Dp
    @Composable
    @ReadOnlyComposable
    get() = 4.dp

/**
 * Spacing below the header and horizontal padding inside action rows.
 */
public val containerPadding: Dp
    /**
     * The same value pads action rows horizontally and spaces the header from the actions.
     */
    @Composable
    @ReadOnlyComposable
    get() = 16.dp

/** Vertical padding inside action rows. */
public val actionItemVerticalPadding: Dp
    /**
     * Because padding follows sizeIn, it counts inside the 56dp minimum. 56 - 2 × 16 leaves 24dp
     * of content height before the row grows.
     */
    @Composable
    @ReadOnlyComposable
    get() = 16.dp
