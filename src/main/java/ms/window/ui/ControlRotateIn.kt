/*
 * Shows the rotate view when invoked, either by starting rotateInAnimation on it or, without
 * animation, by making it visible; a null view does nothing.
 */
package ms.window.ui

import android.view.View

internal class ControlRotateIn(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.rotateView?.animation = window.rotateInAnimation
            window.rotateView?.startAnimation(window.rotateInAnimation)
        } else {
            window.rotateView?.visibility = View.VISIBLE
        }
    }
}
