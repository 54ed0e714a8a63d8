/*
 * Collects streamTwo, passing each event through StreamEventCollectorTwo to the window's
 * handleEvent.
 */
package ms.window.ui

class RegisterStreamJobTwo(private val window:MediaWindow) {
	
	suspend fun run() {
		window.streamTwo.collect(
				StreamEventCollectorTwo(
					window))
	}
}
