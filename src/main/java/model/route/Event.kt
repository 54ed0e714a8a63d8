/*
 * Two singleton event cases under a sealed type, allowing an exhaustive when.
 */
package model.route

import ms.dev.base.BaseMarkerTwo as BaseEvent

sealed class Event : BaseEvent {
    object Refresh : Event()
    object Dismiss : Event()
}
