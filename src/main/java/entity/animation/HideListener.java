package entity.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Ends a hide: the shrunken oval is hidden, leaving the background colour hide() set. Every event
 * is passed on to the caller's listener, when there is one.
 */
class HideListener implements Animator.AnimatorListener {
	private final CircularRevealView view;
	private final Animator.AnimatorListener listener;

	HideListener(CircularRevealView view, Animator.AnimatorListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (listener != null) listener.onAnimationStart(animation);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.revealView.setVisibility(View.INVISIBLE);
		if (listener != null) listener.onAnimationEnd(animation);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		if (listener != null) listener.onAnimationCancel(animation);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		if (listener != null) listener.onAnimationRepeat(animation);
	}
}
