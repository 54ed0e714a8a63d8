package edge

import inset.Session
import ms.dev.utility.SystemBarUtil
import placement.Orientation
import placement.Side

/**
 * The edge a window keeps to. Only a maximized window reaches past the screen: over the status
 * bar at the top in portrait, and over the bar beside the screen on the left in landscape.
 */
class EdgeConstraintFactory {
    fun create(orientation: Orientation, side: Side, isMaximized: Boolean, insetType: Int): Session {
        if (!isMaximized) return Session(0)
        return when {
            orientation == Orientation.PORTRAIT && side == Side.TOP -> Session(SystemBarUtil.systemBarOffset)
            orientation == Orientation.LANDSCAPE && side == Side.LEFT -> Session(SystemBarUtil.systemBarOffset)
            else -> Session(0)
        }
    }
}
