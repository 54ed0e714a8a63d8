/*
 * Loads one Google Mobile Ads native ad and holds it until showAd renders it into the
 * native_ad_admob layout inside adContainer, passing load events on to the optional AdListener2.
 * registerAd2 calls requestAd, whose AdLoader hands each loaded ad to handleNativeAd.
 * handleNativeAd keeps the ad only while the app is in the foreground and then signals the
 * listener with onAdReadyToShow. showAd needs that stored nativeAd to fill the asset views.
 * destroyAd clears the container, destroys the ad and drops every reference, including the
 * listener.
 */
package ms.dev.ads

import app.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import ms.dev.application.PlayerApp
import app.log.Logger

class AdmobNativeBanner(private var listener: AdListener2?) : BannerAd() {
    companion object {
        private const val TAG = "AdAdmobNativeBanner"
    }

    private var container: LinearLayout? = null
    private var nativeAd: NativeAd? = null
    private var nativeAdView: NativeAdView? = null

    private fun requestAd(activity: Activity) {
        val adUnitId = getAdUnitId(AdType.AdmobNativeBanner)
        // An empty id skips the request and reports onAdError to the listener straight away.
        if (adUnitId.isEmpty()) {
            listener?.onAdError()
            return
        }
        // The loader requests native ads whose video starts muted and whose AdChoices icon sits
        // bottom-right, and it passes each loaded ad to handleNativeAd.
        val adLoader: AdLoader = AdLoader.Builder(activity, adUnitId).forNativeAd { ad ->
            handleNativeAd(ad)
        }.apply {
            val videoOptions: VideoOptions =
                VideoOptions.Builder().setStartMuted(true).build()

            // Specify the NativeAdOptions when requesting a native ad.
            val adOptions: NativeAdOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                    .build()
            // Assign native ad options to the native ad builder.
            withNativeAdOptions(adOptions)
            // Setup various callbacks for different events that occur for this
            // ad unit.
            withAdListener(object : AdListener() {
                // A failure reports onAdFailed with the SDK code and message, followed by
                // onAdClosed.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.info(TAG, "onAdFailedToLoad: ${error.message}")
                    listener?.onAdFailed(TAG, error.code, error.message)
                    listener?.onAdClosed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    listener?.onAdImpression(TAG)
                }

                override fun onAdOpened() {
                    Logger.info(TAG, "onAdOpened()")
                }

                // A click reaches the listener as onAdRequested.
                override fun onAdClicked() {
                    Logger.info(TAG, "onTrackAdClicked()")
                    listener?.onAdRequested(TAG)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    listener?.onAdLoaded(TAG)
                }
            })
        }.build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Any previously held ad is destroyed before anything else, so at most one NativeAd is held at
     * a time.
     */
    private fun handleNativeAd(unifiedNativeAd: NativeAd) {
        nativeAd?.destroy()
        nativeAd = null
        // If PlayerApp.isAppInBackground is true, the incoming ad is destroyed at once and
        // nativeAd stays null, so a later showAd finds no ad to render.
        if (!PlayerApp.isAppInBackground) {
            nativeAd = unifiedNativeAd
            listener?.onAdClicked()
            listener?.onAdReadyToShow()
        } else {
            unifiedNativeAd.destroy()
        }
    }

    override suspend fun showAd(activity: Activity) {
        try {
            // Existing children are removed and the inflated layout is attached before the null
            // checks. With no stored ad, the container is left holding an unfilled layout, and its
            // visibility is not changed.
            container = activity.findViewById<View>(R.id.adContainer) as LinearLayout
            container?.removeAllViews()
            nativeAdView = LayoutInflater.from(activity)
                .inflate(R.layout.native_ad_admob, container, false) as NativeAdView
            container?.addView(nativeAdView)
            val adContainer = container ?: return
            val adView = nativeAdView ?: return
            val nativeAd = nativeAd ?: return
            // Each asset view must be registered on the NativeAdView before setNativeAd, so that
            // the SDK can track clicks on them.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.advertiserView = adView.findViewById(R.id.ad_app_name)
            adView.callToActionView = adView.findViewById(R.id.ad_learn_more)
            (adView.headlineView as? TextView)?.text = nativeAd.headline
            // A null advertiser hides the view with INVISIBLE rather than GONE, so it keeps its
            // space in the layout. The call-to-action button follows the same rule.
            adView.advertiserView?.visibility =
                if (nativeAd.advertiser == null) View.INVISIBLE else {
                    (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
                    View.VISIBLE
                }
            adView.callToActionView?.visibility =
                if (nativeAd.callToAction == null) View.INVISIBLE else {
                    (adView.callToActionView as? Button)?.text = nativeAd.callToAction
                    View.VISIBLE
                }
            adView.setNativeAd(nativeAd)
            adContainer.visibility = View.VISIBLE
        } catch (ex: Throwable) {
            Logger.logError(TAG, "adLoaded()", ex)
        }
    }

    override suspend fun registerAd2(activity: Activity) {
        try {
            requestAd(activity)
        } catch (ex: Throwable) {
            Logger.logError(TAG, "registerAd()", ex)
        }
    }

    override suspend fun pauseAd(activity: Activity) {
    }

    /**
     * The stored ad is released and every view and listener reference is cleared, so nothing from
     * the activity is held after destruction.
     */
    override suspend fun destroyAd() {
        container?.removeAllViews()
        container = null
        nativeAd?.destroy()
        nativeAd = null
        listener = null
        nativeAdView = null
    }
}
