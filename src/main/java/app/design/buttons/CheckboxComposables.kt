/*
 * Exposes checkbox composables: checkboxContent forwards to previewContent, while
 * checkboxRowContent stacks checkboxRow(true) above checkboxRow(false) in an unpadded,
 * top-aligned, centered column.
 */
package app.design.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object CheckboxComposables {

    val checkboxContent: @Composable () -> Unit = {
        previewContent()
    }


    val checkboxRowContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            checkboxRow(true)

            checkboxRow(false)
        }
    }

}
