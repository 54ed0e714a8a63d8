/*
 * Gathers preview content for the bottom sheet as composable lambdas. Each public value wraps a
 * private composable, so callers can pass ready-made drag handle, switch, checkbox or menu content
 * without reaching the private functions.
 */
package ms.dev.design.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object BottomActionSheetComposables {
    val dividerPreviewLambda: @Composable () -> Unit = { composeDividerPreview() }
    val switchPreviewLambda: @Composable () -> Unit = { composeSwitchPreview() }
    val checkboxPreviewLambda: @Composable () -> Unit = { composeCheckboxPreview() }
    /**
     * Has a BottomSheetScope receiver because composeChooseMenuPreview is an extension on that
     * scope and must be called inside it.
     */
    val chooseMenuPreviewLambda: @Composable BottomSheetScope.() -> Unit =
        { composeChooseMenuPreview() }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeDividerPreview() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun BottomSheetScope.composeChooseMenuPreview() {
        // The four items show the default style next to Disabled and Destructive, and their click
        // handlers do nothing.
        BottomSheetItem(
            label = "Choose me one",
            onClick = ::onChooseMeOne
        )
        BottomSheetItem(
            label = "Choose me two",
            onClick = ::onChooseMeTwo
        )
        BottomSheetItem(
            label = "Choose me three",
            style = SheetActionStyle.Disabled,
            onClick = ::onChooseMeThree
        )
        BottomSheetItem(
            label = "Choose me four",
            style = SheetActionStyle.Destructive,
            onClick = ::onChooseMeFour
        )
    }

    private fun onChooseMeOne() {}

    private fun onChooseMeTwo() {}


    private fun onChooseMeThree() {}
    private fun onChooseMeFour() {}

    @Composable
    private fun composeSwitchPreview() {
        PreviewContent(hideText = false)
    }

    @Composable
    private fun composeCheckboxPreview() {
        // A null onCheckedChange leaves the checkbox shown as checked but not toggleable.
        Surface { Checkbox(checked = true, onCheckedChange = null) }
    }
}
