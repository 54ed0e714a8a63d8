package app.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.functions.ComposableContent
import design.colors.LuaDesignColors
import design.dimensions.LuaDesignDimensions
import design.icons.AppIcons
import kotlinx.collections.immutable.toImmutableMap

/**
 * The app theme that a screen's Compose content is wrapped in: BaseTheme with the design kit's
 * colours, dimensions and icons. An action bar, when given, is drawn above the content.
 */
@Composable
fun ActionBarLayout(actionBar: ComposableContent? = null, content: ComposableContent = {}) {
    BaseTheme(LuaDesignColors(), LuaDesignDimensions(), AppIcons.entries.associateWith { AppIcons.Icon(it.iconRes()) }.toImmutableMap()) {
        if (actionBar == null) content() else Column {
            actionBar()
            content()
        }
    }
}

/** The same theme, called as ActionBarLayout.Layout { }. */
object ActionBarLayout {
    @Composable
    fun Layout(content: ComposableContent) = ActionBarLayout(content = content)
}
