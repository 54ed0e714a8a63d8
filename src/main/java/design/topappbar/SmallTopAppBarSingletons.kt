package design.topappbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas for the small top app bar.
 */
internal object SmallTopAppBarSingletons {
    /**
     * Held in an object, so every caller reuses the same lambda instance across recompositions.
     */
    val topBarLambda: @Composable () -> Unit = {
        showSmallPreviewContent()
    }

    val pageContentLambda: @Composable (PaddingValues) -> Unit = {
        Text(text = "Content")
    }
}
