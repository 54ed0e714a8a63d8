package ms.dev.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import javax.inject.Inject
import kotlinx.coroutines.launch
import ms.dev.ads.AdManager2
import ms.dev.analytics.FacebookAnalytics
import ms.dev.utility.AppSettings2
import ms.dev.utility.AudienceNetworkUtil
import ms.dev.utility.TimeUtils
import nativelib.mediaplayer.utils.LoadLibraryUtil

/**
 * The launcher: loads the settings and the native libraries, starts analytics and the ads
 * network, then goes on to the main screen through the ad manager.
 */
class InitComponent : Hilt_InitComponent() {

    @Inject
    lateinit var facebookAnalytics: FacebookAnalytics

    @Inject
    lateinit var audienceNetworkUtil: AudienceNetworkUtil

    @Inject
    lateinit var loadLibraryUtil: LoadLibraryUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadSettings()
        // The first run records the installation time, from which the rating prompt counts.
        if (AppSettings2.installationTime == 0L) AppSettings2.saveInstallationTime(this, TimeUtils.currentMillis())
        lifecycleScope.launch {
            if (!loadLibraryUtil.loadLibrary()) Logger.e(TAG, "loadLibrary()", null)
            facebookAnalytics.init()
            facebookAnalytics.setEventLogger(application)
            audienceNetworkUtil.initialize()
            // The first interstitial placement of the ad settings names the ad shown on the way.
            val adName = AppSettings2.playbackState?.interstitial?.firstOrNull()?.firstOrNull() ?: ""
            AdManager2().loadBanner(this@InitComponent, null, adName)
            finish()
        }
    }

    companion object {
        private const val TAG = "InitComponent"
    }
}
