package ms.dev.base;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import ms.dev.activity.AVActivity;
import ms.dev.analytics.GoogleAnalytics;
import nativelib.mediaplayer.utils.PlayerConfig;

/**
 * Base of the screens that fill the main activity's slots: the analytics every screen gets, its
 * names, and its messages, shown by the host activity.
 */
public abstract class BaseFragment extends HiltBaseFragment {

    @Inject
    public GoogleAnalytics mGoogleAnalytics;

    public BaseFragment() {
        super();
    }

    /** The name the screen is logged under. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** The tag the screen is added under. */
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    /** A newly shown list has not asked the player for anything yet. */
    protected void resetMediaPlayerFlag() {
        PlayerConfig.playRequested = false;
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(String text) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AVActivity) {
            ((AVActivity) activity).showToastNow(text);
        } else if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
