/*
 * Defines two composable lambdas for button previews. buttonContent simply calls
 * showPreviewContent. buttonRowContent builds a centered column: two showButtonRow variants, a
 * caption, and a row with ButtonPrimary beside ButtonSecondary. Every gap comes from
 * LuaDesign.dimensions.spacing, so changing that one value rescales the padding, the item spacing
 * and both spacers together.
 */
package app.design.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LuaDesign

object ButtonComposables {

    val buttonContent: @Composable () -> Unit = {
        showPreviewContent()
    }

    val buttonRowContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(LuaDesign.dimensions.spacing),
            verticalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The true and false calls render both variants of the row, stacked one above the
            // other.
            showButtonRow(true)
            showButtonRow(false)

            // This spacer sits between two spacedBy gaps, so the caption ends up three spacing
            // units below the rows.
            Spacer(modifier = Modifier.height(LuaDesign.dimensions.spacing))
            Text("Demonstrate min button width")

            Row(
                horizontalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Click handlers are intentionally empty; the row only demonstrates sizing.
                ButtonPrimary("OK", onClick = {})

                // Both buttons use the same short label, so their minimum widths can be compared
                // side by side.
                ButtonSecondary("OK", onClick = {})
            }

            Spacer(modifier = Modifier.height(LuaDesign.dimensions.spacing))
        }
    }

}
