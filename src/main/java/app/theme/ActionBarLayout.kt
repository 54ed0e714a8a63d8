package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app theme that a screen's Compose content is wrapped in.
 */
@Composable
fun ActionBarLayout(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
