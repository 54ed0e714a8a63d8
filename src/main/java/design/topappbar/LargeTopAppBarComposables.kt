/*
 * Supplies fixed composable lambdas for the actions and content slots, and the content lambda
 * ignores its padding.
 */
package design.topappbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LargeTopAppBarComposables {
	val actionsSlot: @Composable () -> Unit = {
		showLargePreviewContent()
	}

	val contentSlot: @Composable (PaddingValues) -> Unit = {
		Text(text = "Content")
	}
}
