/*
 * Keeps two Compose lambdas as single shared values inside an object. One draws an unselected
 * check icon at the list icon size with a circle shape applied. The other centers the empty-list
 * message in a full-width box padded by the caller's PaddingValues.
 */
package ms.dev.medialist.listview.view

import app.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import typography.TextBody
import app.theme.LuaDesign
import F4.colorAttr as colorAttribute
import ui.styled
import ui.withShape

object MediaListViewComposableSingletons {
    /**
     * Color.Unspecified applies no tint, so the vector keeps its own colors, and the empty content
     * description gives the icon no spoken label.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_check_unselected),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.list_icon_size)).withShape(CircleShape),
            tint = Color.Unspecified,
        )
    }

    /**
     * The caller's padding goes on the outer Box, and the text's own padding is added inside it.
     */
    val paddedContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier.fillMaxWidth().padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // Text start and bottom padding come from the theme dimensions.
            TextBody(
                stringResource(R.string.list_empty),
                Modifier.padding(
                    start = LuaDesign.dimensions.textStartPadding,
                    bottom = LuaDesign.dimensions.textBottomPadding,
                ).styled(),
                colorAttribute(R.attr.listItemTitleColor),
            )
        }
    }
}
