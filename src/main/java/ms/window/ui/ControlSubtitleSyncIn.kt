/*
 * Brings in the subtitle sync controls when invoked. With animation, syncView1 and syncView2 run
 * syncInAnimation while syncView3 and syncView4 run the shared slideOutAnimation; without
 * animation, only syncView1 and syncView2 are made visible.
 */
package ms.window.ui

import android.view.View

internal class ControlSubtitleSyncIn(
    private val animated: Boolean,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (animated) {
            window.syncView1?.apply {
                animation = window.syncInAnimation
                startAnimation(window.syncInAnimation)
            }
            window.syncView2?.apply {
                animation = window.syncInAnimation
                startAnimation(window.syncInAnimation)
            }
            window.syncView3?.apply {
                animation = window.slideOutAnimation
                startAnimation(window.slideOutAnimation)
            }
            window.syncView4?.apply {
                animation = window.slideOutAnimation
                startAnimation(window.slideOutAnimation)
            }
        } else {
            // This path sets syncView2 before syncView1 and leaves syncView3 and syncView4
            // unchanged.
            window.syncView2?.visibility = View.VISIBLE
            window.syncView1?.visibility = View.VISIBLE
        }
    }
}
