/*
 * Loads a Facebook Audience Network native ad, shows it in the activity's native ad container, and
 * forwards SDK events to an AdListener2. registerAd2 starts the load on the main dispatcher. The
 * SDK then calls back into this object as its NativeAdListener. showAd inflates the banner layout,
 * fills in the text and registers the call-to-action button for clicks. destroyAd tears down the
 * views and the ad and drops the listener, after which SDK callbacks reach nobody.
 */
package ms.dev.ads

import app.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ms.dev.application.PlayerApp
import app.log.Logger

/**
 * listener is a var so that destroyAd can clear it.
 */
class FanNativeBannerAd(private var listener: AdListener2?) : BannerAd(), NativeAdListener {

    companion object {
        private const val TAG: String = "AdFANNativeBanner"
    }

    /**
     * Assigned right after loadAd is called, so it is non-null before the load finishes; showAd
     * checks only for non-null.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Kept so that destroyAd can empty and release the same container that showAd filled.
     */
    private var container: LinearLayout? = null

    private fun loadNativeAd(activity: Activity) {
        try {
            val adUnitId = getAdUnitId(AdType.FANNativeList)
            // An empty id, meaning no settings or no ids, reports onAdError and creates no ad.
            if (adUnitId.isEmpty()) {
                listener?.onAdError()
                return
            }
            val ad = NativeAd(activity, adUnitId)
            val loadAdConfig = ad.buildLoadAdConfig()
                .withAdListener(this)
                .build()
            // This object is the load listener, so onAdLoaded or onError follows asynchronously.
            ad.loadAd(loadAdConfig)
            nativeAd = ad
        } catch (e: Throwable) {
            Logger.error(TAG, e)
        }
    }

    override suspend fun showAd(activity: Activity) {
        try {
            // Detaches any earlier view registration before binding again, so repeated showAd
            // calls reuse the same ad.
            nativeAd?.unregisterView()
            val inflater = LayoutInflater.from(activity)
            container = activity.findViewById<View>(R.id.native_ad_fragment_front_container) as? LinearLayout
            container?.removeAllViews()
            // Inflated without attaching; the view is added only once the check below passes.
            val adView = inflater.inflate(R.layout.layout_facebook_banner_native, container, false)
            val adViewLayout = adView as? NativeAdLayout
            val ad = nativeAd
            // If the container is missing, the layout root is not a NativeAdLayout, or no ad was
            // requested, nothing is shown and no error is reported.
            if (container != null && adViewLayout != null && ad != null) {
                container?.addView(adView)
                val nativeAdIcon = adViewLayout.findViewById<MediaView>(R.id.native_ad_icon)
                val nativeAdTitle = adViewLayout.findViewById<TextView>(R.id.native_ad_title)
                val nativeAdBody = adViewLayout.findViewById<TextView>(R.id.native_ad_body)
                val nativeAdCallToAction = adViewLayout.findViewById<Button>(R.id.native_ad_call_to_action)
                // The title uses the advertiser name, then the social context, then an empty
                // string.
                nativeAdTitle?.setText(ad.getAdvertiserName() ?: ad.getAdSocialContext() ?: "")
                nativeAdBody?.setText(ad.getAdBodyText() ?: "")
                nativeAdCallToAction?.setText(ad.getAdCallToAction() ?: "")
                // The AdChoices container is looked up in the activity, not in the inflated ad
                // layout.
                val adChoicesContainer = activity.findViewById<LinearLayout>(R.id.ad_choices_container)
                val adOptionsView = AdOptionsView(activity, ad, adViewLayout)
                adChoicesContainer?.addView(adOptionsView)
                adChoicesContainer?.bringToFront()
                val clickableViews = ArrayList<View>()
                clickableViews.add(nativeAdCallToAction as View)
                // The icon acts as the media view, and only the call-to-action button is
                // registered as clickable.
                ad.registerViewForInteraction(adViewLayout, nativeAdIcon, clickableViews)
                container?.setVisibility(View.VISIBLE)
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs the load on the main dispatcher, whatever coroutine context the caller uses.
     */
    override suspend fun registerAd2(activity: Activity) = withContext(Dispatchers.Main) {
        loadNativeAd(activity)
    }

    override suspend fun pauseAd(activity: Activity) {
        // No-op
    }

    /**
     * Clears the views first and unregisters only a loaded ad. Destroying the ad and nulling the
     * listener mean any late callback is dropped.
     */
    override suspend fun destroyAd() {
        container?.removeAllViews()
        container = null
        if (nativeAd?.isAdLoaded() == true) {
            nativeAd?.unregisterView()
        }
        nativeAd?.destroy()
        nativeAd = null
        listener = null
    }

    override fun onAdClicked(ad: Ad?) {
        Logger.i(TAG, "Ad clicked")
        listener?.onAdRequested(TAG)
    }

    override fun onAdLoaded(ad: Ad?) {
        Logger.i(TAG, "adLoaded()")
        listener?.onAdLoaded(TAG)
        // onAdLoaded is sent every time; onAdReadyToShow is sent only when the app is not ad-free.
        if (!PlayerApp.isAdFree()) {
            listener?.onAdClicked()
            listener?.onAdReadyToShow()
        }
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // When adError is null, code -100 and an empty message are reported.
        val errorCode = adError?.getErrorCode() ?: -100
        val errorMessage = adError?.getErrorMessage() ?: ""
        Logger.i(TAG, "Ad error: $errorMessage")
        listener?.onAdFailed(TAG, errorCode, errorMessage)
        // Every error reports onAdFailed, then onAdClosed.
        listener?.onAdClosed()
    }

    override fun onLoggingImpression(ad: Ad?) {
        Logger.i(TAG, "Ad impression")
        listener?.onAdImpression(TAG)
    }

    /**
     * Only logged; the listener is not notified.
     */
    override fun onMediaDownloaded(ad: Ad?) {
        Logger.i(TAG, "Ad media downloaded")
    }
}
