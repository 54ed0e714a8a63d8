/*
 * Base class for ad implementations that AdManager2 drives through four suspend lifecycle hooks.
 * It also supplies a shared lookup from AdType to the ad unit id held in the app settings.
 */
package ms.dev.ads

import android.app.Activity
import ms.dev.utility.AppSettings2

abstract class BannerAd {

    abstract suspend fun showAd(activity: Activity)

    abstract suspend fun registerAd2(activity: Activity)

    abstract suspend fun pauseAd(activity: Activity)

    abstract suspend fun destroyAd()

    /**
     * Reads the ids from AppSettings2.playbackState.adUnitIds and returns an empty string when
     * either is null; FanNativeBannerAd treats an empty id as a reason not to load. Any AdType
     * without its own case falls back to the AdMob native banner id.
     */
    fun getAdUnitId(type: AdType): String {
        val config = AppSettings2.playbackState ?: return ""
        val ids = config.adUnitIds ?: return ""

        return when (type) {
            AdType.AdmobNativeBanner -> ids.admobNativeBanner
            AdType.AdmobBanner -> ids.admobBanner
            AdType.AdmobNativeMedium -> ids.admobNativeMedium
            AdType.AdmobInterstitial -> ids.admobInterstitial

            AdType.EpomNativeBanner -> ids.epomNativeBanner
            AdType.EpomNativeMedium -> ids.epomNativeMedium
            AdType.EpomBanner -> ids.epomBanner
            AdType.EpomInterstitial -> ids.epomInterstitial

            AdType.MopubNativeBanner -> ids.mopubNativeBanner
            AdType.MopubNativeMedium -> ids.mopubNativeMedium

            AdType.FANBanner -> ids.fanBanner
            AdType.FANNativeBanner -> ids.fanNativeBanner
            AdType.FANNativeMedium -> ids.fanNativeMedium
            AdType.FANNativeList -> ids.fanNativeList
            AdType.FANInterstitial -> ids.fanInterstitial

            else -> ids.admobNativeBanner
        }
    }
}
