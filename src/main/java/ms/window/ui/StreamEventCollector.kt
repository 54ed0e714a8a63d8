/*
 * Forwards each event collected from streamOne straight to the window's handleEvent, one at a
 * time.
 */
package ms.window.ui

import ms.dev.base.BaseEvent

class StreamEventCollector(
		private val window:MediaWindow):kotlinx.coroutines.flow.FlowCollector<BaseEvent> {
	
	override suspend fun emit(value:BaseEvent) {
		window.handleEvent(value)
	}
}
