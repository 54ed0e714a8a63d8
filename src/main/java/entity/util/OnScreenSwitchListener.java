package entity.util;

/**
 * Told by {@link HorizontalPager} which screen it settled on after a switch.
 */
public interface OnScreenSwitchListener {
	void onScreenSwitched(int screen);
}
