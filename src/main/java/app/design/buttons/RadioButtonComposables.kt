/*
 * Exposes radio button composables: radioButtonContent forwards to preview, while
 * radioButtonRowContent places radioButtonColumn(true) and radioButtonColumn(false) side by side
 * in a padded row.
 */
package app.design.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LuaDesign

object RadioButtonComposables {

    val radioButtonContent: @Composable () -> Unit = {
        preview()
    }


    val radioButtonRowContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(LuaDesign.dimensions.spacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arrangement.Start adds no gap, so the two columns sit flush left inside the spacing
            // padding.
            radioButtonColumn(true)

            radioButtonColumn(false)
        }
    }

}
