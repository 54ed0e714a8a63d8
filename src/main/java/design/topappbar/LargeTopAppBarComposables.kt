package design.topappbar

import androidx.compose.foundation.layout.U0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Content slot matches BaseTopAppBarComposables; only the actions slot differs.
 */
object LargeTopAppBarComposables {
	val actionsSlot: @Composable () -> Unit = {
		showLargePreviewContent()
	}

	val contentSlot: @Composable (U0_2) -> Unit = {
		Text(text = "Content")
	}
}
