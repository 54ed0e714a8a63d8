/*
 * Hides a MediaWindow's popup list when invoked. With animation it assigns and starts
 * popupOutAnimation; without it, it calls mPresenter.onStop() and sets the view GONE.
 */
package ms.window.ui

import android.view.View

internal class ControlPopupListOut(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.popupListView?.animation = window.popupOutAnimation
            window.popupListView?.startAnimation(window.popupOutAnimation)
        } else {
            window.mPresenter.onStop()
            window.popupListView?.visibility = View.GONE
        }
    }
}
