/*
 * Holds app feature switches and a developer key string, filled by Gson from JSON keys.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

/**
 * Most keys are snake_case, but "inAppPurchase" and "inAppSubscribe" are camelCase and must match
 * the JSON exactly.
 */
class FeatureFlags(
    @SerializedName("enable_developer") var enableDeveloper: Boolean,
    @SerializedName("developer_key") var developerKey: String,
    @SerializedName("download") var download: Boolean,
    @SerializedName("online_subtitle") var onlineSubtitle: Boolean,
    @SerializedName("inAppPurchase") var inAppPurchase: Boolean,
    @SerializedName("inAppSubscribe") var inAppSubscribe: Boolean,
    @SerializedName("purchase_menu") var purchaseMenu: Boolean
)
