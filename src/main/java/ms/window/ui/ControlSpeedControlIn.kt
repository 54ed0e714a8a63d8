/*
 * Brings in a MediaWindow's speed controls when invoked. With animation, speedView1 and speedView2
 * run speedInAnimation while speedView3 and speedView4 run slideOutAnimation; without animation,
 * only the first two views are made visible.
 */
package ms.window.ui

import android.view.View

internal class ControlSpeedControlIn(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.speedView1?.apply {
                animation = window.speedInAnimation
                startAnimation(window.speedInAnimation)
            }
            window.speedView2?.apply {
                animation = window.speedInAnimation
                startAnimation(window.speedInAnimation)
            }
            // speedView3 and speedView4 share slideOutAnimation rather than the in-animation, and
            // the unanimated branch leaves both untouched.
            window.speedView3?.apply {
                animation = window.slideOutAnimation
                startAnimation(window.slideOutAnimation)
            }
            window.speedView4?.apply {
                animation = window.slideOutAnimation
                startAnimation(window.slideOutAnimation)
            }
        } else {
            window.speedView1?.visibility = View.VISIBLE
            window.speedView2?.visibility = View.VISIBLE
        }
    }
}
