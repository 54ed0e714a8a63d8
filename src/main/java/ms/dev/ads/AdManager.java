/*
 * Defines the ad operations a screen drives: suspend-style calls to register, show, pause and
 * destroy ads, plus banner and reward requests that report back through an AdListener2.
 * getInstance builds a fresh AdManager2 around the User Messaging Platform consent information for
 * the given context on every call. The consent defaults do nothing and answer false, so an
 * implementation that keeps them never shows a form and never allows ad requests.
 */
package ms.dev.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ms.dev.activity.AVActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdManager {

    /**
     * Kotlin suspend signature as seen from Java: the continuation receives the result, and the
     * return value is either that result or the coroutine-suspended marker.
     */
    @Nullable Object destroyAd(@NotNull Continuation<? super Unit> continuation);

    @Nullable Object registerAd(@NotNull Activity activity,@NotNull Continuation<? super Unit> continuation);

    @Nullable Object pauseAd(@NotNull Activity activity,@NotNull Continuation<? super Unit> continuation);

    @Nullable Object showAd(@NotNull Activity activity,@NotNull Continuation<? super Unit> continuation);

    void loadBanner(@NotNull AVActivity viewGroup,@Nullable AdListener2 adListener2,@NotNull String code);

    void requestReward(@Nullable AdListener2 adListener2,@NotNull String code);

    /** The manager that gathers the user's ad consent (User Messaging Platform) before ads load. */
    static AdManager getInstance(@NotNull Context context) {
        return new AdManager2(UserMessagingPlatform.getConsentInformation(context));
    }

    /** Asks for the consent form where one is needed; the listener hears when gathering ends. */
    default void requestConsentInfo(@NotNull Activity activity, @NotNull ConsentForm.OnConsentFormDismissedListener onGathered) {
    }

    default boolean canRequestAds() {
        return false;
    }

    default boolean isPrivacyOptionsRequired(@NotNull Activity activity) {
        return false;
    }

    default boolean isPrivacyFormAvailable(@NotNull Activity activity) {
        return false;
    }
}
