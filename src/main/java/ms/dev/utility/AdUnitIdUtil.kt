/*
 * Maps each AdType to its ad unit ID string, read from AppSettings2.playbackState's adUnitIds
 * through one static lookup that Java can call. Nothing is cached, so each call reflects whatever
 * playback state is current at that moment.
 */
package ms.dev.utility

import annotations.Keep
import ms.dev.ads.AdType

class AdUnitIdUtil private constructor() {

    companion object {
        @Keep
        @JvmStatic
        fun getAdUnitId(type: AdType): String {
            // If no playback state is loaded yet, every type returns an empty string, so callers
            // must treat that result as having no ad unit to request.
            val playbackAdUnits = AppSettings2.playbackState?.adUnitIds ?: return ""
            // This when has no else branch, so any AdType value added later will not compile until
            // it is mapped here.
            return when (type) {
                AdType.FANBanner -> playbackAdUnits.fanBanner
                AdType.FANNativeList -> playbackAdUnits.fanNativeList
                AdType.FANNativeBanner -> playbackAdUnits.fanNativeBanner
                AdType.FANNativeMedium -> playbackAdUnits.fanNativeMedium
                AdType.FANInterstitial -> playbackAdUnits.fanInterstitial

                AdType.AdmobNativeList -> playbackAdUnits.admobNativeList
                AdType.AdmobNativeBanner -> playbackAdUnits.admobNativeBanner
                AdType.AdmobNativeMedium -> playbackAdUnits.admobNativeMedium
                AdType.AdmobBanner -> playbackAdUnits.admobBanner
                AdType.AdmobInterstitial -> playbackAdUnits.admobInterstitial
                AdType.AdmobReward -> playbackAdUnits.admobReward

                AdType.MopubNativeBanner -> playbackAdUnits.mopubNativeBanner
                AdType.MopubNativeMedium -> playbackAdUnits.mopubNativeMedium


                AdType.EpomNativeBanner -> playbackAdUnits.epomNativeBanner
                AdType.EpomNativeMedium -> playbackAdUnits.epomNativeMedium
                AdType.EpomBanner -> playbackAdUnits.epomBanner
                AdType.EpomInterstitial -> playbackAdUnits.epomInterstitial
            }
        }
    }
}
