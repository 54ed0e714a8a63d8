package events

import ms.dev.base.BaseEvent
import ms.dev.model.AVMediaAccount

/** What the player window's views are told: playing state, progress, loading and queue changes. */
sealed class MediaEvent : BaseEvent {
    data class Status(val playing: Boolean) : MediaEvent()
    data class Progress(val position: Long, val duration: Long, val title: String?) : MediaEvent()
    data class Buffer(val loading: Boolean) : MediaEvent()
    data class Added(val items: List<AVMediaAccount>) : MediaEvent()
    data class Removed(val item: AVMediaAccount) : MediaEvent()
    data class Changed(val item: AVMediaAccount) : MediaEvent()
}
