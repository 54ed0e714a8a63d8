package ms.window.ui

import events.MediaEvent
import ms.dev.base.BaseEvent

class SendEventJob(
	private val event:BaseEvent,
	private val window:MediaWindow) {
	
	// Routes each event kind to the stream that handles it; other events are ignored
	suspend fun run() {
		// Each kind keeps its own order, but the three streams give no ordering between kinds.
		when(event){
			is MediaEvent.Status -> {
				window.streamOne.emit(event)
			}
			is MediaEvent.Progress,
			is MediaEvent.Buffer -> {
				window.streamThree.emit(event)
			}
			is MediaEvent.Added,
			is MediaEvent.Removed,
			is MediaEvent.Changed -> {
				window.streamTwo.emit(event)
			}
		}
	}
}
