/*
 * With type 1, resets the window's controls, sets their animation modes and then shows them; any
 * other type does nothing.
 */
package ms.window.ui

import android.view.View
import animation.AnimationMode

internal class ShowSubtitleControl(
    private val type: Int,
    private val window: MediaWindow
) : () -> Unit {

    override fun invoke() {
        if (type == 1) {
            window.resetControls()
            val hw = AnimationMode.HIDE_WITH_ANIMATION
            val sw = AnimationMode.SHOW_WITH_ANIMATION
            val hwo = AnimationMode.HIDE_WITHOUT_ANIMATION
            // Only the fifth slot animates showing; slots one to three animate hiding, and the
            // fourth, sixth and seventh hide without animation.
            window.setControlAnimations(hw, hw, hw, hwo, sw, hwo, hwo)
            window.setControlsVisibility(View.VISIBLE)
        }
    }
}
