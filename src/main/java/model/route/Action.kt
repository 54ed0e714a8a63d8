/*
 * Sealed action cases, each a singleton object, so a when over them can be exhaustive.
 */
package model.route

import ms.dev.base.BaseMarkerThree as BaseAction

sealed class Action : BaseAction {
    object Click : Action()
    object LongPress : Action()
}
