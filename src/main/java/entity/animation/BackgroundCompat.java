/*
 * One static call that hands the drawable straight to View.setBackground; the private constructor
 * blocks instances.
 */
package entity.animation;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background drawable.
 */
final class BackgroundCompat {
	private BackgroundCompat() {
	}

	static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}
}
