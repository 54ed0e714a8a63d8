/*
 * Shows a height-50 com.facebook.ads banner in the activity's adContainer LinearLayout. The class
 * acts as its own load listener and relays each SDK callback to the optional AdListener2.
 * registerAd2 creates the view, attaches it and loads it. pauseAd replaces the view in its current
 * parent with a new one and reloads it. destroyAd removes the view and hides the container. The
 * adView and container fields are shared by these calls and by the callbacks.
 */
package ms.dev.ads

import app.R
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import ms.dev.analytics.CrashLogger
import app.log.Logger

class FanBanner(private var listener: AdListener2?) : BannerAd(), AdListener {
    companion object {
        private const val TAG = "AdFANBanner"
    }

    private var adView: AdView? = null
    private var container: LinearLayout? = null

    override suspend fun showAd(activity: Activity) {

    }

    override suspend fun registerAd2(activity: Activity) {
        try {
            val adUnitId = getAdUnitId(type = AdType.FANBanner)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // Any previous view is destroyed before a new one is created, so repeated calls leave
            // only one live AdView.
            adView?.destroy()
            adView = AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50)
            container = activity.findViewById<View>(R.id.adContainer) as? LinearLayout
            container?.removeAllViews()
            container?.addView(adView, params)
            // The load config registers this object as the listener, so the callbacks below fire
            // for each load.
            adView?.loadAd(adView?.buildLoadAdConfig()?.withAdListener(this)?.build())
        } catch (ex: Exception) {
            // Exceptions are recorded through CrashLogger and not rethrown.
            CrashLogger.recordException(ex)
        }
    }

    override suspend fun pauseAd(activity: Activity) {
        try {
            val adUnitId = getAdUnitId(type = AdType.FANBanner)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // If adView is null or detached, container becomes null; the new view is then created
            // and loaded but never attached.
            container = adView?.parent as? LinearLayout
            container?.removeView(adView)
            adView?.destroy()
            adView = AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50)
            container?.addView(adView, params)
            adView?.loadAd(adView?.buildLoadAdConfig()?.withAdListener(this)?.build())
        } catch (ex: Exception) {
            CrashLogger.recordException(ex)
        }
    }

    override suspend fun destroyAd() {
        adView?.destroy()
        adView = null
        container?.visibility = View.GONE
        container?.removeAllViews()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // A missing AdError falls back to code -100 and an empty message.
        val code = adError?.errorCode ?: -100
        val msg = adError?.errorMessage ?: ""
        Logger.info(TAG, "Ad error: $msg")
        listener?.onAdFailed(TAG, code, msg)
    }

    override fun onAdLoaded(ad: Ad?) {
        Logger.info(TAG, "adLoaded()")
        listener?.onAdLoaded(TAG)
        // The container becomes visible only after onAdLoaded has been relayed to the listener.
        container?.visibility = View.VISIBLE
    }

    override fun onAdClicked(ad: Ad?) {
        Logger.info(TAG, "Ad clicked")
        listener?.onAdRequested(TAG)
    }

    override fun onLoggingImpression(ad: Ad?) {
        Logger.info(TAG, "Ad impression")
        listener?.onAdImpression(TAG)
    }
}
