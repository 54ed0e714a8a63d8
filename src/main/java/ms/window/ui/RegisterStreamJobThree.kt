/*
 * Collects streamThree, passing each event through StreamEventCollectorThree to the window's
 * handleEvent.
 */
package ms.window.ui

class RegisterStreamJobThree(private val window:MediaWindow) {
	
	suspend fun run() {
		window.streamThree.collect(
				StreamEventCollectorThree(
					window))
	}
}
