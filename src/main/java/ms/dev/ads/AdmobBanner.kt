/*
 * Shows a fixed-size Google Mobile Ads banner inside the activity's adContainer LinearLayout and
 * passes its events on to the optional AdListener2. registerAd2 builds a fresh AdView, attaches it
 * at the bottom centre and starts a load. pauseAd swaps the current view for a new one in the same
 * parent and reloads it. destroyAd tears everything down and drops the listener. The adView and
 * container fields carry state between these calls, so pauseAd does nothing until registerAd2 has
 * created a view.
 */
package ms.dev.ads

import app.R
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ms.dev.utility.AppInfoUtil
import app.log.Logger

class AdmobBanner(private var listener: AdListener2?) : BannerAd() {

    companion object {
        private const val TAG = "AdAdmobBanner"
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    }

    private var adView: AdView? = null
    private var container: LinearLayout? = null

    /**
     * This is evaluated on every access: debug builds use the AD_UNIT_ID constant, and other
     * builds use whatever getAdUnitId returns for AdType.AdmobBanner.
     */
    private val adUnitId
        get() = if (AppInfoUtil.isDebugBuild) AD_UNIT_ID else getAdUnitId(AdType.AdmobBanner)

    override suspend fun showAd(activity: Activity) {

    }

    override suspend fun registerAd2(activity: Activity) {
        try {
            // An empty id leaves any existing view and container untouched and requests nothing.
            if (adUnitId.isEmpty()) {
                return
            }
            // The previous view is destroyed first so that repeated registration never leaves an
            // older AdView alive.
            adView?.destroy()
            adView = AdView(activity)
            adView?.adUnitId = adUnitId
            adView?.setAdSize(AdSize.BANNER)
            val adRequest = AdRequest.Builder().build()
            // A missing container, or one that is not a LinearLayout, yields null; the safe calls
            // below then skip attaching the view, but the load still runs.
            container = activity.findViewById<View>(R.id.adContainer) as? LinearLayout
            container?.removeAllViews()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            container?.addView(adView, params)
            adView?.adListener = object : AdListener() {
                override fun onAdOpened() {
                    listener?.onAdRequested(TAG)
                }

                override fun onAdLoaded() {
                    Logger.info(TAG, "adResultLoaded()")
                    // The container is revealed only once an ad has actually loaded.
                    container?.visibility = View.VISIBLE
                    listener?.onAdLoaded(TAG)
                    super.onAdLoaded()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    listener?.onAdImpression(TAG)
                }

                // A failure reports onAdFailed with the SDK error code and message, then
                // onAdClosed, in that order.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.info(TAG, "onAdFailedToLoad()")
                    listener?.onAdFailed(TAG, error.code, error.message)
                    listener?.onAdClosed()
                }
            }
            adView?.loadAd(adRequest)
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }

    override suspend fun pauseAd(activity: Activity) {
        try {
            if (adView == null) {
                return
            }
            // The container is recovered from the view's current parent. If the view is detached,
            // the method returns here and keeps the old view without reloading.
            container = adView?.parent as? LinearLayout
            container?.removeView(adView)
            if (container == null) {
                return
            }
            adView?.destroy()
            adView = AdView(activity)
            adView?.adUnitId = adUnitId
            adView?.setAdSize(AdSize.BANNER)
            val adRequest = AdRequest.Builder().build()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            container?.addView(adView, params)
            adView?.loadAd(adRequest)
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }

    /**
     * Because the listener is cleared here, any callback that arrives after destruction reaches no
     * one.
     */
    override suspend fun destroyAd() {
        adView?.destroy()
        adView = null
        container?.visibility = View.GONE
        container?.removeAllViews()
        listener = null
    }
}
