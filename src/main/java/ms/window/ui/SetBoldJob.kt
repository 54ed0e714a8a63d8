/*
 * Makes the title and subtitle bold when style is 1 and normal for any other value; views that are
 * null are skipped.
 */
package ms.window.ui

class SetBoldJob(
	private val style:Int,
	private val window:MediaWindow){
	
	suspend fun run(){
		if(style == 1){
			window.titleView?.setTypeface(null, android.graphics.Typeface.BOLD)
			window.subtitleView?.setTypeface(null, android.graphics.Typeface.BOLD)
		} else {
			window.titleView?.setTypeface(null, android.graphics.Typeface.NORMAL)
			window.subtitleView?.setTypeface(null, android.graphics.Typeface.NORMAL)
		}
	}
}
