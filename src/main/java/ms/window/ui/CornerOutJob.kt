/*
 * When enabled, plays the window's corner-out animation on the corner view, doing nothing if it is
 * null; otherwise hands it to hideCorner.
 */
package ms.window.ui

class CornerOutJob(
	private val enabled:Boolean,
	private val window:MediaWindow){
	
	suspend fun run(){
		if(enabled){
			window.cornerView?.let { corner ->
				corner.setAnimation(window.cornerOutAnimation)
				corner.startAnimation(window.cornerOutAnimation)
			}
		} else {
			window.hideCorner(window.cornerView)
		}
	}
}
