package ms.dev.medialist.listview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An empty list: the empty icon over the "nothing here" text. */
@Composable
fun ListViewPlaceholder() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            MediaListViewComposableSingletons.iconContent()
            MediaListViewComposableSingletons.paddedContent(PaddingValues(top = 8.dp))
        }
    }
}

/** A list that failed to load shows the same empty state. */
@Composable
fun ListViewErrorPlaceholder() = ListViewPlaceholder()

@Composable
fun ListViewLoadingPlaceholder() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
