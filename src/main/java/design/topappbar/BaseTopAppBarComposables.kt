/*
 * Holds ready-made composable lambdas for a top app bar's content, actions and navigation-icon
 * slots, each rendering fixed content with no shared state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package design.topappbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import design.icons.AppIcons

object BaseTopAppBarComposables {
	val contentSlot: @Composable (PaddingValues) -> Unit = {
		Text(text = "Content")
	}

	val actionsSlot: @Composable () -> Unit = {
		showPreviewContent()
	}

	/**
	 * Ignores the scroll behavior it receives, and the back icon's click handler does nothing.
	 */
	val navigationIconSlot: @Composable (TopAppBarScrollBehavior) -> Unit = {
		val appIconPainter = painterResource(AppIcons.Back.iconRes())
		NavIcon(
			appIconPainter,
			false,
			"Back",
			onClick = {}
		)
	}
}
