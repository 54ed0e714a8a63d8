package app.ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every flag is a required constructor parameter with no default.
 */
class FeatureFlags(
    @c_2("enable_developer") var enableDeveloper: Boolean,
    @c_2("developer_key") var developerKey: String,
    @c_2("download") var download: Boolean,
    @c_2("online_subtitle") var onlineSubtitle: Boolean,
    @c_2("inAppPurchase") var inAppPurchase: Boolean,
    @c_2("inAppSubscribe") var inAppSubscribe: Boolean,
    @c_2("purchase_menu") var purchaseMenu: Boolean
)
