/*
 * Implements every animation callback as an empty method, so attaching it observes nothing.
 */
package ms.dev.activity

import android.view.animation.Animation

internal class AVActivityAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
