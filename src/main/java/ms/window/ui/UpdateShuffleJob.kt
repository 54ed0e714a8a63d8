/*
 * Sets the shuffle button's icon to the checked or unchecked shuffle drawable, depending on
 * enabled.
 */
package ms.window.ui

import app.R

class UpdateShuffleJob(
	private val enabled: kotlin.Boolean,
	private val window: MediaWindow
) {

	suspend fun run() {
		if (enabled) {
			window.setIcon(R.drawable.ic_shuffle_checked, window.shuffleButton)
		} else {
			window.setIcon(R.drawable.ic_shuffle_unchecked, window.shuffleButton)
		}
	}
}
