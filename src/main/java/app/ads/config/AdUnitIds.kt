package app.ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every constructor ID is a non-null String with no default, so each must be supplied.
 */
class AdUnitIds(
  @c_2("AdmobNativeList") var admobNativeList: String,
  @c_2("AdmobNativeBanner") var admobNativeBanner: String,
  @c_2("AdmobBanner") var admobBanner: String,
  @c_2("AdmobNativeMedium") var admobNativeMedium: String,
  @c_2("AdmobInterstitial") var admobInterstitial: String,
  @c_2("AdmobReward") var admobReward: String,
  @c_2("EpomNativeBanner") var epomNativeBanner: String,
  @c_2("EpomNativeMedium") var epomNativeMedium: String,
  @c_2("EpomBanner") var epomBanner: String,
  @c_2("EpomInterstitial") var epomInterstitial: String,
  @c_2("MopubNativeBanner") var mopubNativeBanner: String,
  @c_2("MopubNativeMedium") var mopubNativeMedium: String,
  @c_2("FANNativeList") var fanNativeList: String,
  @c_2("FANNativeBanner") var fanNativeBanner: String,
  @c_2("FANNativeMedium") var fanNativeMedium: String,
  @c_2("") var fanInterstitial: String
) {
  /**
   * Declared outside the constructor, so it starts as this placeholder until assigned.
   */
  @c_2("FANBanner")
  var fanBanner: String = "YOUR_FAN_BANNER_PLACEMENT_ID"
}
