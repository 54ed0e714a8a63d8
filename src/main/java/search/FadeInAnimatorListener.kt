package search

import android.animation.AnimatorListenerAdapter

/** The listener of the search icon's fades; subclasses act when a fade ends. */
open class FadeInAnimatorListener : AnimatorListenerAdapter()
