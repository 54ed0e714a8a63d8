package design.topappbar

import androidx.compose.foundation.layout.U0_2
import androidx.compose.material3.Text
import androidx.compose.material3.e4_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import icons.AppIcons

/**
 * Slot lambdas with fixed content; the navigation icon's onClick does nothing, so tapping Back
 * never navigates.
 */
object BaseTopAppBarComposables {
	val contentSlot: @Composable (U0_2) -> Unit = {
		Text(text = "Content")
	}

	val actionsSlot: @Composable () -> Unit = {
		showPreviewContent()
	}

	val navigationIconSlot: @Composable (e4_2) -> Unit = {
		val appIconPainter = painterResource(AppIcons.Back.resourceId())
		NavIcon(
			appIconPainter,
			false,
			"Back",
			onClick = {}
		)
	}
}
