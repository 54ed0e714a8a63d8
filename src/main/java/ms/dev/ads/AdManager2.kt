/*
 * Keeps one current BannerAd, chosen by name, and passes the activity lifecycle calls on to it. It
 * also wraps the UMP ConsentInformation for consent queries. requestReward picks and stores the ad
 * implementation. After that, registerAd, showAd, pauseAd and destroyAd forward to it, and they do
 * nothing while none has been chosen. loadBanner starts AVVideoActivity from the given activity.
 * Consent methods fall back to false or doing nothing when no ConsentInformation was supplied.
 */
package ms.dev.ads

import android.app.Activity
import android.content.Intent
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ms.dev.activity.AVActivity
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.utility.FeatureFlags

/**
 * consent defaults to null; in that case requestConsentInfo never calls onGathered, and all three
 * consent queries return false.
 */
class AdManager2(private val consent: ConsentInformation? = null) : AdManager {

    /**
     * Stays null until requestReward runs; each later requestReward call replaces it.
     */
    private var currentAd: BannerAd? = null

    /**
     * The names are compared case-insensitively, so "fannativebanner" selects the FAN native
     * banner.
     */
    companion object {
        private const val fanInterstitialName = "FANInterstitial"
        private const val admobInterstitialName = "AdmobInterstitial"

        private const val basicNativeBannerName = "BasicNativeBanner"
        private const val fanNativeBannerName = "FANNativeBanner"
        private const val admobNativeBannerName = "AdmobNativeBanner"
    }

    override suspend fun destroyAd() {
        currentAd?.destroyAd()
    }

    override suspend fun registerAd(activity: Activity) {
        currentAd?.registerAd2(activity)
    }

    override suspend fun pauseAd(activity: Activity) {
        currentAd?.pauseAd(activity)
    }

    override fun loadBanner(
        activity: AVActivity,
        listener: AdListener2?,
        adName: String
    ) {
        // The ads-disabled flag is checked first, then the interstitial names; every case builds
        // an intent for AVVideoActivity, and listener is not used here.
        val intent = when {
            FeatureFlags.isAdsDisabled() -> {
                Intent(activity, AVVideoActivity::class.java)
            }
            adName.compareTo(fanInterstitialName, ignoreCase = true) == 0 -> {
                Intent(activity, AVVideoActivity::class.java)
            }
            adName.compareTo(admobInterstitialName, ignoreCase = true) == 0 -> {
                Intent(activity, AVVideoActivity::class.java)
            }
            else -> Intent(activity, AVVideoActivity::class.java)
        }
        activity.startActivity(intent)
    }

    override fun requestReward(listener: AdListener2?, adName: String) {
        // The disabled flag wins over any name and fires no listener callback. Unknown names fall
        // back to AdmobBanner; for example, "AdmobNativeMedium" yields AdmobBanner and reports
        // "AdAdmobBanner".
        currentAd = when {
            FeatureFlags.isAdsDisabled() -> NoOpAdManager()
            adName.compareTo(basicNativeBannerName, ignoreCase = true) == 0 -> {
                // The listener hears onAdRewarded with a label for the chosen kind before the ad
                // object is created.
                listener?.onAdRewarded("AdNone")
                NoOpAdManager()
            }
            adName.compareTo(fanNativeBannerName, ignoreCase = true) == 0 -> {
                listener?.onAdRewarded("AdFANNativeBanner")
                FanNativeBannerAd(listener)
            }
            adName.compareTo(admobNativeBannerName, ignoreCase = true) == 0 -> {
                listener?.onAdRewarded("AdAdmobNativeBanner")
                AdmobNativeBanner(listener)
            }
            else -> {
                listener?.onAdRewarded("AdAdmobBanner")
                AdmobBanner(listener)
            }
        }
    }

    override suspend fun showAd(activity: Activity) {
        currentAd?.showAd(activity)
    }

    override fun requestConsentInfo(activity: Activity, onGathered: ConsentForm.OnConsentFormDismissedListener) {
        // Uses default request parameters. On a successful update, UMP shows the form only if it
        // is required, then calls onGathered. On an update failure, onGathered receives the
        // FormError directly, so the caller gets one callback either way.
        consent?.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onGathered) },
            { formError -> onGathered.onConsentFormDismissed(formError) })
    }

    override fun canRequestAds(): Boolean = consent?.canRequestAds() ?: false

    /**
     * The activity argument is unused; a null consent never equals REQUIRED, so the result is
     * false.
     */
    override fun isPrivacyOptionsRequired(activity: Activity): Boolean =
        consent?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    override fun isPrivacyFormAvailable(activity: Activity): Boolean = consent?.isConsentFormAvailable ?: false
}
