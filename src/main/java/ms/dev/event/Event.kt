package ms.dev.event

import ms.dev.base.BaseMarkerOne

/** Outcomes of a playback request, as EventManager carries them. */
sealed class Event : BaseMarkerOne {
    object Loading : Event()
    object Success : Event()
    object Idle : Event()
    object Failure : Event()
}
