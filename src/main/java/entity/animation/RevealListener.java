package entity.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Ends a reveal: the whole view takes the revealed colour and the grown oval is hidden again.
 * Every event is passed on to the caller's listener, when there is one.
 */
class RevealListener implements Animator.AnimatorListener {
	private final CircularRevealView view;
	private final Animator.AnimatorListener listener;
	private final int color;

	RevealListener(CircularRevealView view, Animator.AnimatorListener listener, int color) {
		this.view = view;
		this.listener = listener;
		this.color = color;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (listener != null) listener.onAnimationStart(animation);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setBackgroundColor(color);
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
