package ms.dev.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Listener for ad events.
 */
public interface AdListener2 {

    void onAdClosed();

    void onAdOpened();

    /**
     * Reports which provider failed, with its numeric code and message; both strings must be
     * non-null.
     */
    void onAdFailed(@NotNull String adProvider, int code, @NotNull String errorMsg);

    void onAdClicked();

    void onAdLoaded(@NotNull String adProvider);

    void onAdError();

    void onAdRequested(@NotNull String adProvider);

    void onAdImpression(@NotNull String adProvider);

    void onAdRewarded(@NotNull String reward);

    /** The loaded ad can be shown now. */
    void onAdReadyToShow();
}
