/*
 * Draws a press ripple over a composable's content. On attach it collects the interaction source:
 * a press records the circle's center and starts it growing, while a release or cancel grows it
 * further and fades it out. Radius and alpha are held in two Animatables that draw() reads on each
 * frame. The radius fraction is scaled by one and a half times the node's larger side, and the
 * circle is clipped to the node's bounds.
 */
package ms.dev.design.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListItemLayoutRippleNode(
    private val interactionSource: InteractionSource,
    private val color: Color
) : Modifier.Node(), DrawModifierNode {

    /**
     * Fraction of the full radius computed in draw(), running from 0 to 1.2; because draw() reads
     * it, frames follow the animation.
     */
    private var radiusAnimatable = Animatable(0f)
    private var alphaAnimatable = Animatable(0f)
    private var pressPosition: Offset = Offset.Unspecified

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.interactions.collectLatest { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> {
                        pressPosition = interaction.pressPosition
                        launch {
                            radiusAnimatable.snapTo(0f)
                            radiusAnimatable.animateTo(
                                targetValue = 1f, animationSpec = tween(800)
                            )
                        }
                        launch {
                            alphaAnimatable.snapTo(0.12f)
                        }
                    }

                    is PressInteraction.Release, is PressInteraction.Cancel -> {
                        launch {
                            // A new animateTo on the same Animatable stops any press growth still
                            // running, so a quick tap continues from its current radius toward
                            // 1.2.
                            radiusAnimatable.animateTo(
                                1.2f, animationSpec = tween(300)
                            )
                        }
                        launch {
                            alphaAnimatable.animateTo(
                                targetValue = 0f, animationSpec = tween(300)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        // Keep the ripple inside the node's bounds
        clipRect {
            // For a 300x100 item the full radius is 450, so at fraction 1.2 the circle reaches 540
            // px from the press point.
            val radius = size.width.coerceAtLeast(size.height) * 1.5f
            drawCircle(
                color = color.copy(alpha = alphaAnimatable.value),
                radius = radiusAnimatable.value * radius,
                center = pressPosition
            )
        }
    }
}
