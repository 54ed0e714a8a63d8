/*
 * Holds composable lambdas as single shared instances held in object fields: one draws the
 * clear-text icon with a localized description, the other calls PreviewContent.
 */
package ms.dev.design.textfield

import androidx.compose.foundation.Image
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import design.icons.AppIcons
import app.R as AppResources

/**
 * Composable lambdas shared by the text field.
 */
internal object ComposableSingletonsTextField {
    // Clear text icon tinted with the current content color
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // The tint reads LocalContentColor where the lambda is composed, so the icon follows
        // whatever content color the enclosing layout provides.
        Image(
            painter = painterResource(AppIcons.Cancel.iconRes()),
            contentDescription = stringResource(AppResources.string.label_clear_text),
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        PreviewContent()
    }
}
