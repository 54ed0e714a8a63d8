package ms.dev.design.placeholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.U0_2
import androidx.compose.foundation.layout.k
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttons.ButtonPrimary
import text.TextHeadingPrimary
import theme.AppDesign

internal val textLambda: @Composable () -> Unit = {
    PreviewContent()
}
/**
 * Sample content: both text elements get the placeholder modifier, the button does not.
 */
internal val contentLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.k(AppDesign.dimensions.b1),
        verticalArrangement = Arrangement.spacedBy(AppDesign.dimensions.b1),
        horizontalAlignment = Alignment.u()
    ) {
        Text(
            text = "This is a plain text",
            modifier = Modifier
                .placeholder(),
            )
        TextHeadingPrimary(
            text = "This is a text heading primary",
            modifier = Modifier
                .placeholder(),
        )
        ButtonPrimary(text = "Primary")
    }
}
/**
 * The lambda's argument is ignored, and it always renders contentLambda inside PlaceholderProvider
 * with true as the first argument.
 */
internal val modifierLambda: @Composable (U0_2) -> Unit = {
    PlaceholderProvider(true, contentLambda)
}
