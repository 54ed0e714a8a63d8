/*
 * Holds a composable sample layout that renderPreview shows. It puts a caption and then one
 * divider of each kind into a full-width column, drawn on the theme background and centered
 * horizontally.
 */
package dividers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LuaDesign

object DividerSamples {

    val content: @Composable () -> Unit = @Composable {
        // The 10 dp padding keeps the dividers off the edges, and spacedBy puts 20 dp between the
        // caption and each divider.
        Column(
            modifier = Modifier
                .background(LuaDesign.colors.background)
                .fillMaxWidth()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Dividers:")
            // Both kinds are shown in a row so their thickness and color can be compared in the
            // preview.
            renderDivider(kind = DividerKind.SMALL_PRIMARY)
            renderDivider(kind = DividerKind.LARGE_PRIMARY)
        }
    }
}
