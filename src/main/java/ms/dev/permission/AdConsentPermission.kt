/*
 * Runs the ad consent flow through AdManager and starts the mobile ads SDK once consent allows it,
 * logging each outcome to analytics. perform starts requestConsent only when
 * FeatureFlags.isEnabled() is false. requestConsent asks for updated consent information and may
 * start ads at once using consent kept from an earlier session, while onConsentUpdate handles the
 * asynchronous result. perform calls none of its callbacks, so no chained next permission is
 * checked from here.
 */
package ms.dev.permission

import android.app.Activity
import androidx.core.os.bundleOf
import com.google.android.ump.FormError
import ms.dev.ads.AdManager
import ms.dev.analytics.GoogleAnalytics
import ms.dev.analytics.GoogleMobileAds
import ms.dev.utility.FeatureFlags

class AdConsentPermission(
    private val mGoogleMobileAds: GoogleMobileAds,
    private val mGoogleAnalytics: GoogleAnalytics
) : Permission() {

    /**
     * Every helper refetches AdManager.getInstance and overwrites this before use, so it holds the
     * latest instance; it stays null until one of them runs.
     */
    private var consentInformation: AdManager? = null

    override fun isGranted(activity: Activity): Boolean {
        return canRequestAds(activity)
    }

    // 第一步
    override fun perform(
        activity: Activity,
        onGranted: () -> Unit,
        onNotGranted: () -> Unit,
        onError: ((String) -> Unit)?
    ) {

        // When the flag is enabled nothing happens. Any throwable from the request is logged as an
        // event, and ads are started anyway.
        if (!FeatureFlags.isEnabled()) {
            try {
                requestConsent(activity)
            } catch (ignore: Throwable) {
                mGoogleAnalytics.logEvent("lua_ad_consent_exception")
                // 不論申請的成功與否,都會嘗試做初始化廣告
                mGoogleMobileAds.init()
            }
        }

    }

    /**
     * 第二步 請求資訊更新
     */
    private fun requestConsent(activity: Activity) {
        consentInformation = AdManager.getInstance(activity)
        consentInformation?.requestConsentInfo(activity) { formError ->
            // Called when consent gathering is complete.
            onConsentUpdate(activity, formError)
        }

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (canRequestAds(activity)) {
            // This can run before the consent callback fires, so init may be reached both here and
            // again in onConsentUpdate.
            mGoogleMobileAds.init()
        }
    }

    /**
     * 第三步 請求資訊更新完成監聽
     *
     * @param formError 與form是否有Error為判斷標準,有值時表示發生錯誤
     */
    private fun onConsentUpdate(activity: Activity, formError: FormError?) {
        // Handle the error.
        if (formError != null) {
            // A non-null formError ends the flow: its code and message go into the event bundle,
            // and ads are still initialized.
            val bundle = bundleOf(
                "Code" to formError.errorCode,
                "Message" to formError.message
            )
            mGoogleAnalytics.logEvent("lua_ad_consent_error", bundle)
            // 不論申請的成功與否,都會嘗試做初始化廣告
            mGoogleMobileAds.init()
            return
        }
        // Consent has been gathered.
        if (canRequestAds(activity)) {
            mGoogleAnalytics.logEvent("lua_ad_consent_can_request_ad")
            mGoogleMobileAds.init()
        } else {
            mGoogleAnalytics.logEvent("lua_ad_consent_cannot_request_ad")
        }


    }

    /**
     * 是否可以請求廣告
     */
    private fun canRequestAds(activity: Activity): Boolean {
        consentInformation = AdManager.getInstance(activity)
        // A null instance and a null result from canRequestAds both give false.
        return consentInformation != null && consentInformation?.canRequestAds()
            ?: false
    }

    /**
     * 是否需要顯示使用者隱私選項
     */
    private fun isPrivacyOptionsRequired(activity: Activity): Boolean {
        consentInformation = AdManager.getInstance(activity)
        return consentInformation != null && consentInformation?.isPrivacyOptionsRequired(activity)
            ?: false
    }

    /**
     * 是否表單是允許
     */
    private fun isPrivacyFormAvailable(activity: Activity): Boolean {
        consentInformation = AdManager.getInstance(activity)
        return consentInformation != null && consentInformation?.isPrivacyFormAvailable(activity)
            ?: false
    }
}
