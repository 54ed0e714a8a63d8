/*
 * Collects streamOne, passing each event through StreamEventCollector to the window's handleEvent.
 */
package ms.window.ui

class RegisterStreamJobOne(private val window:MediaWindow) {
	
	suspend fun run() {
		window.streamOne.collect(
				StreamEventCollector(
					window))
	}
}
