/*
 * Keeps composable lambdas as fields of an object, so each one is created once, when the object
 * initializes, and reused by every caller.
 */
package app.design.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object SwitchComposableSingletons {
	val switchPreviewComposable: @Composable () -> Unit = { switchPreview() }

	val switchLayoutComposable: @Composable () -> Unit = { switchLayout() }

	@Composable
	private fun switchLayout() {
		// Stacks two switch rows from the top, with true passed to the first and false to the
		// second.
		Column(verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally) {
			switchRow(true)
			switchRow(false)
		}
	}

	@Composable
	private fun switchPreview() {
		switchPreviewContent()
	}
}
