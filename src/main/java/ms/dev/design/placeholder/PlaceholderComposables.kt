/*
 * Defines composable lambdas for previewing placeholders. The content lambda lays out plain text,
 * a primary heading and a primary button in a centred column, and marks only the two text items
 * with placeholder(). The padding-taking lambda wraps that same content in PlaceholderProvider
 * with true as its first argument. The text lambda simply shows PreviewContent.
 */
package ms.dev.design.placeholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.buttons.ButtonPrimary
import typography.TextHeadingPrimary
import app.theme.LuaDesign as AppDesign

internal val textLambda: @Composable () -> Unit = {
    PreviewContent()
}
/**
 * The theme's spacing value serves as both the outer padding and the gap between children.
 */
internal val contentLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(AppDesign.dimensions.spacing),
        verticalArrangement = Arrangement.spacedBy(AppDesign.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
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
        // This button has no placeholder modifier, unlike the two texts above.
        ButtonPrimary(labelText = "Primary")
    }
}
/**
 * The supplied PaddingValues are not passed on; only contentLambda reaches the provider.
 */
internal val modifierLambda: @Composable (PaddingValues) -> Unit = {
    PlaceholderProvider(true, contentLambda)
}
