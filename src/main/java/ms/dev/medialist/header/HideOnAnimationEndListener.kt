/*
 * Fade listener that, after the parent's end handling, sets the fragment's searchIconView to GONE
 * once the fade-out finishes.
 */
package ms.dev.medialist.header

import android.animation.Animator
import android.view.View
import search.FadeInAnimatorListener

internal class HideOnAnimationEndListener(private val fragment: AVHeaderFragment) : FadeInAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.searchIconView?.visibility = View.GONE
    }
}
