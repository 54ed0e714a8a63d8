/*
 * Hides the rotate view when invoked, either by starting rotateOutAnimation or, without animation,
 * by setting it INVISIBLE so it keeps its layout space; a null view does nothing.
 */
package ms.window.ui

import android.view.View

internal class ControlRotateOut(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.rotateView?.animation = window.rotateOutAnimation
            window.rotateView?.startAnimation(window.rotateOutAnimation)
        } else {
            window.rotateView?.visibility = View.INVISIBLE
        }
    }
}
