package app.ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each placement list holds lists of strings, so an entry can carry several values.
 */
class AdConfig(
    @c_2("refresh_time") var refreshTime: Int,
    @c_2("refresh_interstitial_time") var refreshInterstitialTime: Int,
    @c_2("waterfall_time") var waterfallTime: Int,
    @c_2("native_ads_offset") var nativeAdsOffset: Int,
    @c_2("banner") var banner: List<List<String>>,
    @c_2("medium") var medium: List<List<String>>,
    @c_2("reward") var reward: List<List<String>>,
    @c_2("video") var video: List<List<String>>,
    @c_2("interstitial") var interstitial: List<List<String>>,
    @c_2("backfill_enable") var backfillEnable: Boolean,
    @c_2("native_list_enable") var nativeListEnable: Boolean,
    @c_2("banner_enable") var bannerEnable: Boolean,
    @c_2("medium_enable") var mediumEnable: Boolean,
    @c_2("reward_enable") var rewardEnable: Boolean,
    @c_2("video_enable") var videoEnable: Boolean,
    @c_2("interstitial_enable") var interstitialEnable: Boolean
) {
    /**
     * Outside the constructor and null by default, so callers must handle a missing value.
     */
    @c_2("au_unit_id")
    var adUnitIds: AdUnitIds? = null
}
