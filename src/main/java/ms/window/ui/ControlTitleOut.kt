/*
 * Hides the two title views when invoked. With animation, titleView1 runs titleOutAnimation and
 * titleView2 runs titleFadeAnimation; without animation, both are set INVISIBLE at once, so each
 * keeps its layout space.
 */
package ms.window.ui

import android.view.View

internal class ControlTitleOut(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.titleView1?.apply {
                animation = window.titleOutAnimation
                startAnimation(window.titleOutAnimation)
            }
            window.titleView2?.apply {
                animation = window.titleFadeAnimation
                startAnimation(window.titleFadeAnimation)
            }
        } else {
            window.titleView1?.visibility = View.INVISIBLE
            window.titleView2?.visibility = View.INVISIBLE
        }
    }
}
