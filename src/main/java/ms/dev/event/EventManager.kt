package ms.dev.event

import coroutine.ApplicationCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ms.dev.base.BaseMarkerOne

/**
 * One app-wide stream of playback-request outcomes: the player side notifies, and a screen that
 * waits on a request (AVExternalActivity) collects. Nothing is replayed to a late collector.
 */
@Singleton
class EventManager @Inject constructor(
    @ApplicationCoroutineScope private val scope: CoroutineScope
) {
    private val events = MutableSharedFlow<BaseMarkerOne>()

    fun notifyEvent(event: Event) {
        scope.launch { events.emit(event) }
    }

    fun getEvents(): Flow<BaseMarkerOne> = events.asSharedFlow()
}
