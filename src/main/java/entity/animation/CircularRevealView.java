/*
 * Draws a filled circle that grows from a touch point until it covers this view group (reveal), or
 * shrinks from full cover down to a point (hide). The group owns one child view whose background
 * is an oval drawable. onMeasure sizes the child square, onLayout pins it at the origin, and
 * positionView translates it so its center sits on the touch point before scaling. reveal and hide
 * share one ViewPropertyAnimator field and cancel any running animation before starting their own.
 * currentColor lets reveal skip a repeat of the color it last showed.
 */
package entity.animation;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import ms.dev.activity.AVActivity;
import app.R;

public class CircularRevealView extends ViewGroup {

	public static final int TYPE_SHOW = 0;
	public static final int TYPE_HIDE = 2;
    
	private static final float MAX_SCALE = 8.0f;

	private ViewPropertyAnimator animator;

	View revealView;

	private int currentColor;

	private ShapeDrawable shape;
	
	AVActivity activity = null;

	public CircularRevealView(Context context) {
		this(context, null);
	}

	public CircularRevealView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularRevealView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor no child is created, so revealView and shape stay null there.
		if (!isInEditMode()) {
			this.revealView = new View(context);
			addView(revealView);
			this.shape = new ShapeDrawable(new OvalShape());
			BackgroundCompat.setBackground(revealView, shape);
			revealView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Gives a factor from 0.5 when the point is at the center to 1.0 at a corner. For a 100x100
	 * group the half-diagonal is about 70.7; a touch at (0,0) is 70.7 from the center and yields
	 * 1.0, so the target scale in reveal becomes 8.
	 */
	private float distanceScale(int cx, int cy) {
		final float hw = getWidth() / 2f;
		final float hh = getHeight() / 2f;
		final float originalDistance = (float) Math.sqrt(hw * hw + hh * hh);
		final float dx = hw - cx;
		final float dy = hh - cy;
		final float gapFromCenter = (float) Math.sqrt(dx * dx + dy * dy);
		final float result = 0.5f + 0.5f * gapFromCenter / originalDistance;
		return result;
	}

	/**
	 * The child is laid out at (0,0), so translating by the point minus half its size puts the
	 * child's center on the point. The centered pivot makes the scaling grow around that point.
	 */
	private void positionView(View view, int cx, int cy, float scale) {
		final int x = cx - view.getWidth() / 2;
		final int y = cy - view.getHeight() / 2;
		view.setTranslationX(x);
		view.setTranslationY(y);
		view.setPivotX(view.getWidth() / 2);
		view.setPivotY(view.getHeight() / 2);
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	@SuppressLint("NewApi")
	public ViewPropertyAnimator configureAnimator(ViewPropertyAnimator pAnimator, int animationType) {
		// withLayer needs API 16 (Jelly Bean); older devices run the animation without a hardware
		// layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			pAnimator = pAnimator.withLayer();
		}
		pAnimator.setInterpolator(Interpolators.create());
		return pAnimator;
	}

	public void reveal(int x, int y, int color, int startRadius, long duration, Animator.AnimatorListener listener) {
		// A color equal to currentColor is ignored. This includes 0 before any reveal, because the
		// field starts at 0.
		if (color == currentColor) {
			return;
		}
		currentColor = color;

		if (animator != null) {
			animator.cancel();
		}
		shape.getPaint().setColor(currentColor);
		revealView.setVisibility(View.VISIBLE);
		// Child diameter times this scale equals 2*startRadius; with the default radius 0 the
		// circle starts as a point.
		float initialScale = (float) (2 * startRadius) / (float) revealView.getHeight();
		final float targetScale = MAX_SCALE * distanceScale(x, y);
		positionView(revealView, x, y, initialScale);

		animator = revealView.animate().scaleX(targetScale).scaleY(targetScale).setDuration(duration).setListener(new RevealListener(this, listener, color));
		animator = configureAnimator(animator, CircularRevealView.TYPE_SHOW);
		animator.start();
	}

	public void reveal(int x, int y, int color, Animator.AnimatorListener listener) {
		Integer duration = getResources().getInteger(R.integer.rcv_animationDurationReveal);
		reveal(x, y, color, 0, duration, listener);
	}
	
	public void setActivity(AVActivity pAct) {
		activity = pAct;
	}

	public void hide(int x, int y, int color, int endRadius, long duration, Animator.AnimatorListener listener) {
		// Reset so that the next reveal runs even when it uses the color revealed before.
		currentColor = 0;

		if (animator != null) {
			animator.cancel();
		}
		revealView.setVisibility(View.VISIBLE);
		// The group background takes the new color, so that color shows outside the shrinking
		// circle.
		setBackgroundColor(color);
		final float initialScale = distanceScale(x, y) * MAX_SCALE;
		final float targetScale = (float) (2 * endRadius) / (float) revealView.getWidth();
		positionView(revealView, x, y, initialScale);

		animator = revealView.animate().scaleX(targetScale).scaleY(targetScale).setDuration(duration).setListener(new HideListener(this, listener));
		animator = configureAnimator(animator, CircularRevealView.TYPE_HIDE);
		animator.start();
	}

	public void hide(int x, int y, int color, Animator.AnimatorListener listener) {
		Integer duration = getResources().getInteger(R.integer.rcv_animationDurationHide);
		hide(x, y, color, 0, duration, listener);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		revealView.layout(0, 0, revealView.getMeasuredWidth(), revealView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		final float maxDiagonalSize = (float) Math.sqrt(width * width + height * height);
		// Sized so that scaling by MAX_SCALE can cover twice the diagonal
		final int subViewSizeSpec = MeasureSpec.makeMeasureSpec((int) (maxDiagonalSize * 2 / MAX_SCALE), MeasureSpec.EXACTLY);

		// Child side is diagonal/4, so at scale 8 times distanceScale its radius is the diagonal
		// times that factor. From a corner (factor 1) the radius is the whole diagonal; from the
		// center (0.5) it is half the diagonal, which still reaches every corner.
		revealView.measure(subViewSizeSpec, subViewSizeSpec);
	}

}
