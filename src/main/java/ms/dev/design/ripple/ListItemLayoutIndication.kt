/*
 * Factory that builds a ListItemLayoutRippleNode for each interaction source it is given, all
 * drawing in the one color held here.
 */
package ms.dev.design.ripple

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode

data class ListItemLayoutIndication(
    val color: Color
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        ListItemLayoutRippleNode(interactionSource, color)
}
