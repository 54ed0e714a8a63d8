/*
 * Dismisses the window view's menu on every scroll state change, so any open menu closes once the
 * list starts scrolling.
 */
package ms.window.ui

class MediaScrollListener(
		private val window:MediaWindow):androidx.recyclerview.widget.RecyclerView.OnScrollListener(){

			override fun onScrollStateChanged(recyclerView:androidx.recyclerview.widget.RecyclerView,
      			newState:Int) {
      			super.onScrollStateChanged(recyclerView,newState)
      			window.windowView?.dismissMenu()
      		}
      		
}
