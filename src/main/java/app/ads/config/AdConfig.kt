/*
 * Holds ad settings that Gson fills from JSON by the SerializedName keys: timing integers, one
 * list of string lists per ad format, an on/off switch per format and for backfill and native
 * lists, and an optional block of unit ids.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings, not the Kotlin names, must match the JSON keys, so renaming a
 * property keeps the mapping but changing a key string breaks it.
 */
class AdConfig(
    @SerializedName("refresh_time") var refreshTime: Int,
    @SerializedName("refresh_interstitial_time") var refreshInterstitialTime: Int,
    @SerializedName("waterfall_time") var waterfallTime: Int,
    @SerializedName("native_ads_offset") var nativeAdsOffset: Int,
    @SerializedName("banner") var banner: List<List<String>>,
    @SerializedName("medium") var medium: List<List<String>>,
    @SerializedName("reward") var reward: List<List<String>>,
    @SerializedName("video") var video: List<List<String>>,
    @SerializedName("interstitial") var interstitial: List<List<String>>,
    @SerializedName("backfill_enable") var backfillEnable: Boolean,
    @SerializedName("native_list_enable") var nativeListEnable: Boolean,
    @SerializedName("banner_enable") var bannerEnable: Boolean,
    @SerializedName("medium_enable") var mediumEnable: Boolean,
    @SerializedName("reward_enable") var rewardEnable: Boolean,
    @SerializedName("video_enable") var videoEnable: Boolean,
    @SerializedName("interstitial_enable") var interstitialEnable: Boolean
) {
    /**
     * Declared outside the constructor and nullable, so it stays null when the JSON has no
     * "au_unit_id" object.
     */
    @SerializedName("au_unit_id")
    var adUnitIds: AdUnitIds? = null
}
