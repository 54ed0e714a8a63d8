package listitem

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LuaDesign

/** The chevron at the end of a row that leads on to another page. */
@Composable
fun ListItemChevron() = Icon(
    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
    contentDescription = null,
    tint = LuaDesign.colors.iconPrimary,
)

/** The progress indicator a selected row shows at its end. */
@Composable
fun ProgressIndicator() = CircularProgressIndicator(
    modifier = Modifier.size(LuaDesign.dimensions.sizingIconRegular),
    color = LuaDesign.colors.primary,
)
