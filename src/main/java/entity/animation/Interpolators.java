package entity.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The easing of CircularRevealView's reveal and hide: slow at both ends, fast in the middle.
 */
final class Interpolators {
	private Interpolators() {
	}

	static TimeInterpolator create() {
		return new AccelerateDecelerateInterpolator();
	}
}
