package ms.window.ui

import kotlinx.coroutines.delay

class DismissMenuJob(
	private val window:android.widget.PopupWindow){
	
	// Closes the popup menu automatically after six seconds
	suspend fun run(){
		// Cancelling during this delay leaves the popup open.
		delay(6000)
		window.dismiss()
	}
}
