/*
 * Lays its children out side by side in one row, each measured to the pager's exact size, and
 * pages between them by scrolling horizontally. A drag scrolls by the finger's movement, limited
 * to the span from the first child to the last. On release, a fast fling or a drag of more than a
 * quarter of the width moves one screen; otherwise the view snaps back. snapToScreen records the
 * target in nextScreen and starts the Scroller. computeScroll then advances the scroll each frame,
 * and once the scroller finishes it commits nextScreen to currentScreen and tells the
 * OnScreenSwitchListener.
 */
package entity.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Scroller;

public final class HorizontalPager extends ViewGroup {
	private static final int SCROLL_DURATION_MILLIS = 500;
	// a swipe must cover more than 1/4 of the width to change screen
	private static final int SWIPE_FRACTION_DIVISOR = 4;
	/**
	 * Marks that no snap is pending; computeScroll only commits a screen and notifies the listener
	 * when nextScreen differs from this.
	 */
	private static final int INVALID_SCREEN = -1;
	/**
	 * Fling threshold in density-independent pixels per second, converted to pixels in init. For
	 * example, at density 2.0 a fling has to exceed 1200 px/s.
	 */
	private static final int SNAP_VELOCITY_DIP = 600;
	/**
	 * Passed to computeCurrentVelocity so velocities come out in pixels per second, the same unit
	 * as snapVelocity.
	 */
	private static final int VELOCITY_UNITS = 1000;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private static final int TOUCH_STATE_NONE = -1;
	private int currentScreen;
	private int snapVelocity;
	private float lastMotionX;
	private float lastMotionY;
	private OnScreenSwitchListener onScreenSwitchListener;
	private int maximumVelocity;
	private Scroller scroller;
	private int touchSlop;
	private VelocityTracker velocityTracker;
	/**
	 * Stays true until the first onMeasure, which jumps straight to currentScreen without
	 * animating.
	 */
	private boolean firstLayout = true;
	private int nextScreen = INVALID_SCREEN;
	private int touchState = TOUCH_STATE_REST;
	/**
	 * Width seen by the previous onMeasure; a different width triggers a re-alignment to the
	 * current screen.
	 */
	private int lastSeenLayoutWidth = -1;

	public HorizontalPager(Context context) {
		super(context);
		init();
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void snapToScreen(int whichScreen) {
		snapToScreen(whichScreen, -1);
	}

	// a negative duration means the duration is derived from the distance to scroll
	private void snapToScreen(int whichScreen, int duration) {
		// The target is clamped into the child range, so -1 snaps to the first screen and an index
		// past the end snaps to the last. With no children, min gives -1 and max turns it into 0.
		nextScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = nextScreen * getWidth() - getScrollX();
		if (duration < 0) {
			// The duration scales with distance. On a 1080 px wide pager a 270 px snap takes
			// 270/1080*500 = 125 ms, and a full screen takes 500 ms.
			duration = (int) ((float) Math.abs(delta) / getWidth() * SCROLL_DURATION_MILLIS);
		}
		scroller.startScroll(getScrollX(), 0, delta, 0, duration);
		// The redraw this requests calls computeScroll, which advances the animation.
		invalidate();
	}

	private void init() {
		scroller = new Scroller(getContext());
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		snapVelocity = (int) (metrics.density * SNAP_VELOCITY_DIP);
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// How far the finger has to travel horizontally before a drag counts as scrolling.
		touchSlop = configuration.getScaledTouchSlop();
		// Upper limit passed to computeCurrentVelocity, so an extreme fling is capped.
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	private void snapToDestination() {
		int width = getWidth();
		int scrollX = getScrollX();
		int whichScreen = currentScreen;
		// deltaX is how far the view is scrolled past the current screen's left edge. For example,
		// with width 1080, currentScreen 1 and scrollX 1400, deltaX is 320, which exceeds 1080/4 =
		// 270, so the view moves to screen 2 if that screen exists. At a quarter of the width or
		// less, it snaps back to currentScreen.
		int deltaX = scrollX - currentScreen * width;
		if (deltaX < 0 && currentScreen != 0 && width / SWIPE_FRACTION_DIVISOR < -deltaX) {
			whichScreen--;
		} else if (deltaX > 0 && currentScreen + 1 != getChildCount() && width / SWIPE_FRACTION_DIVISOR < deltaX) {
			whichScreen++;
		}
		snapToScreen(whichScreen);
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(int screen, boolean animate) {
		// currentScreen changes immediately, so getCurrentScreen returns the new index even while
		// an animated scroll is running. Only the animated path sets nextScreen, so only it
		// notifies the listener when the scroll ends. If this is called before the first layout,
		// onMeasure's firstLayout branch redoes the jump using the real width.
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		if (animate) {
			snapToScreen(screen, SCROLL_DURATION_MILLIS);
		} else {
			scrollTo(currentScreen * getWidth(), 0);
		}
		invalidate();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener onScreenSwitchListener) {
		this.onScreenSwitchListener = onScreenSwitchListener;
	}

	@Override
	public void computeScroll() {
		// While the scroller is running, each call moves to its current position and asks for
		// another frame. The commit below runs only once computeScrollOffset reports that the
		// scroll is finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			return;
		}
		// A pending snap is committed once: currentScreen takes the clamped target, the listener
		// is told, and nextScreen is reset so later calls do nothing.
		if (nextScreen != INVALID_SCREEN) {
			currentScreen = Math.max(0, Math.min(nextScreen, getChildCount() - 1));
			if (onScreenSwitchListener != null) {
				onScreenSwitchListener.onScreenSwitched(currentScreen);
			}
			nextScreen = INVALID_SCREEN;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		event.getAction();
		// Returning false sends every touch to the children first; this view's onTouchEvent only
		// receives events that they do not handle.
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Each visible child is placed at the right edge of the previous one, at its measured
		// size, and GONE children take no space. Because every child is as wide as the pager,
		// screen i starts at i * width, which is the offset snapToScreen scrolls to.
		int childCount = getChildCount();
		int childLeft = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childRight = child.getMeasuredWidth() + childLeft;
				child.layout(childLeft, 0, childRight, child.getMeasuredHeight());
				childLeft = childRight;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Both axes must be exact because each child is measured with the pager's own specs, and
		// paging relies on every screen being exactly one pager width.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ViewSwitcher can only be used in EXACTLY mode.");
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ViewSwitcher can only be used in EXACTLY mode.");
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		if (firstLayout) {
			scrollTo(currentScreen * width, 0);
			firstLayout = false;
		} else if (width != lastSeenLayoutWidth) {
			// the width changed (e.g. rotation): keep the current screen in view
			nextScreen = Math.max(0, Math.min(getCurrentScreen(), getChildCount() - 1));
			int delta = nextScreen * width - getScrollX();
			// A zero-duration scroll reaches the new offset on the next computeScroll. Because it
			// also sets nextScreen, the listener is told about the same screen again.
			scroller.startScroll(getScrollX(), 0, delta, 0, 0);
		}
		lastSeenLayoutWidth = width;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// One tracker serves the whole gesture. It is recycled only after an ACTION_UP that ended
		// a drag; otherwise it is kept for the next gesture.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int action = event.getAction();
		float x = event.getX();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastMotionX = x;
				touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;
			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_SCROLLING) {
					VelocityTracker tracker = velocityTracker;
					// Velocity in pixels per second, capped at the system maximum. A positive
					// value means the finger moved right, which pages back.
					tracker.computeCurrentVelocity(VELOCITY_UNITS, maximumVelocity);
					int velocityX = (int) tracker.getXVelocity();
					// For example, with snapVelocity 1200, a rightward fling at 1500 px/s from
					// screen 2 goes to screen 1 however short the drag was. Slower releases fall
					// back to snapToDestination's quarter-width rule.
					if (velocityX > snapVelocity && currentScreen > 0) {
						snapToScreen(currentScreen - 1);
					} else if (velocityX < -snapVelocity && currentScreen < getChildCount() - 1) {
						snapToScreen(currentScreen + 1);
					} else {
						snapToDestination();
					}
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
				}
				touchState = TOUCH_STATE_REST;
				break;
			case MotionEvent.ACTION_MOVE:
				// Until the drag starts, lastMotionX is not updated, so small moves add up until
				// they exceed touchSlop.
				if ((int) Math.abs(x - lastMotionX) > touchSlop) {
					touchState = TOUCH_STATE_SCROLLING;
				}
				if (touchState == TOUCH_STATE_SCROLLING) {
					// deltaX is positive when the finger moves left, which scrolls toward later
					// screens.
					int deltaX = (int) (lastMotionX - x);
					lastMotionX = x;
					int scrollX = getScrollX();
					if (deltaX < 0) {
						// do not scroll past the first screen
						if (scrollX > 0) {
							// Math.max limits a leftward move to the remaining scrollX, so the
							// view stops exactly at 0.
							scrollBy(Math.max(-scrollX, deltaX), 0);
						}
					} else if (deltaX > 0) {
						// do not scroll past the last child
						int availableToScroll = getChildAt(getChildCount() - 1).getRight() - scrollX - getWidth();
						if (availableToScroll > 0) {
							scrollBy(Math.min(availableToScroll, deltaX), 0);
						}
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_STATE_REST;
				break;
			default:
				break;
		}
		// Returning true for every event keeps the rest of the gesture coming to this view once it
		// has received the down.
		return true;
	}
}
