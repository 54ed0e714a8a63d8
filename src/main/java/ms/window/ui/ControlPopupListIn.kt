/*
 * Shows a MediaWindow's popup list when invoked. With animation it assigns and starts
 * popupInAnimation; without it, it calls mPresenter.onStart() and makes the view visible.
 */
package ms.window.ui

import android.view.View

internal class ControlPopupListIn(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.popupListView?.animation = window.popupInAnimation
            window.popupListView?.startAnimation(window.popupInAnimation)
        } else {
            window.mPresenter.onStart()
            window.popupListView?.visibility = View.VISIBLE
        }
    }
}
