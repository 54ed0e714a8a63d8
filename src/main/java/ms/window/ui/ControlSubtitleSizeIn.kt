/*
 * Brings in the subtitle size controls when invoked. With animation, sizeView1 runs
 * sizeInAnimation and sizeView2 runs subtitleSizeAnimation; without animation, only sizeView1 is
 * made visible and sizeView2 is left as it is.
 */
package ms.window.ui

import android.view.View

internal class ControlSubtitleSizeIn(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.sizeView1?.apply {
                animation = window.sizeInAnimation
                startAnimation(window.sizeInAnimation)
            }
            window.sizeView2?.apply {
                animation = window.subtitleSizeAnimation
                startAnimation(window.subtitleSizeAnimation)
            }
        } else {
            window.sizeView1?.visibility = View.VISIBLE
        }
    }
}
