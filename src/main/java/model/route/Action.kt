package model.route

import ms.dev.base.BaseMarkerThree

/**
 * Sealed: a when over Action is exhaustive with Click and LongPress alone.
 */
sealed class Action : BaseMarkerThree {
    object Click : Action()
    object LongPress : Action()
}
