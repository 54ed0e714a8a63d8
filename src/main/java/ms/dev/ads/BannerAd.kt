package ms.dev.ads

import android.app.Activity
import ms.dev.utility.AppSettings2

abstract class BannerAd {

    abstract suspend fun showAd(activity: Activity)

    abstract suspend fun registerAd2(activity: Activity)

    abstract suspend fun pauseAd(activity: Activity)

    abstract suspend fun destroyAd()

    /**
     * Returns an empty string when there is no stored playback state or it has no ad unit ids.
     * FanNativeBannerAd then skips its request.
     */
    fun getAdUnitId(type: AdType): String {
        val config = AppSettings2.getPlaybackState() ?: return ""
        val ids = config.getAdUnitIds() ?: return ""

        // Any type not listed here gets the Admob native banner id.
        return when (type) {
            AdType.AdmobNativeBanner -> ids.getAdmobNativeBanner()
            AdType.AdmobBanner -> ids.getAdmobBanner()
            AdType.AdmobNativeMedium -> ids.getAdmobNativeMedium()
            AdType.AdmobInterstitial -> ids.getAdmobInterstitial()

            AdType.EpomNativeBanner -> ids.getEpomNativeBanner()
            AdType.EpomNativeMedium -> ids.getEpomNativeMedium()
            AdType.EpomBanner -> ids.getEpomBanner()
            AdType.EpomInterstitial -> ids.getEpomInterstitial()

            AdType.MopubNativeBanner -> ids.getMopubNativeBanner()
            AdType.MopubNativeMedium -> ids.getMopubNativeMedium()

            AdType.FANBanner -> ids.getFanBanner()
            AdType.FANNativeBanner -> ids.getFanNativeBanner()
            AdType.FANNativeMedium -> ids.getFanNativeMedium()
            AdType.FANNativeList -> ids.getFanNativeList()
            AdType.FANInterstitial -> ids.getFanInterstitial()

            else -> ids.getAdmobNativeBanner()
        }
    }
}
