/*
 * Holds one ad unit id string per ad network and format, each read from a JSON key in PascalCase.
 * These keys do not follow AdConfig's snake_case style, and Gson matches them case-sensitively.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

/**
 * Only the constructor parameters must be supplied when the class is built in code; the one
 * property declared in the body has its own initial value.
 */
class AdUnitIds(
  @SerializedName("AdmobNativeList") var admobNativeList: String,
  @SerializedName("AdmobNativeBanner") var admobNativeBanner: String,
  @SerializedName("AdmobBanner") var admobBanner: String,
  @SerializedName("AdmobNativeMedium") var admobNativeMedium: String,
  @SerializedName("AdmobInterstitial") var admobInterstitial: String,
  @SerializedName("AdmobReward") var admobReward: String,
  @SerializedName("EpomNativeBanner") var epomNativeBanner: String,
  @SerializedName("EpomNativeMedium") var epomNativeMedium: String,
  @SerializedName("EpomBanner") var epomBanner: String,
  @SerializedName("EpomInterstitial") var epomInterstitial: String,
  @SerializedName("MopubNativeBanner") var mopubNativeBanner: String,
  @SerializedName("MopubNativeMedium") var mopubNativeMedium: String,
  @SerializedName("FANNativeList") var fanNativeList: String,
  @SerializedName("FANNativeBanner") var fanNativeBanner: String,
  @SerializedName("FANNativeMedium") var fanNativeMedium: String,
  @SerializedName("") var fanInterstitial: String
) {
  /**
   * Read from "FANBanner". When the object is built through the constructor, it starts as a
   * placeholder string that JSON data replaces.
   */
  @SerializedName("FANBanner")
  var fanBanner: String = "YOUR_FAN_BANNER_PLACEMENT_ID"
}
