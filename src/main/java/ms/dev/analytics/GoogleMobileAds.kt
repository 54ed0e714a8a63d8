/*
 * Initializes the Mobile Ads SDK in the background. It launches on a class-owned IO scope, so
 * callers get control back at once and are never told the outcome. In debug builds a fixed list of
 * test device ids is registered before initialization, and any Throwable goes to the crash logger.
 */
package ms.dev.analytics

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import dispatcher.DispatcherProvider
import javax.inject.Inject
import ms.dev.analytics.CrashLogger.recordException
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ms.dev.utility.AppInfoUtil

@Singleton
class GoogleMobileAds @Inject constructor(
    private val mContext: Context,
    private val mDispatchers: DispatcherProvider
) {
    /**
     * The SupervisorJob keeps the scope usable if a launched job fails, so a later init call can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + mDispatchers.io)
    /**
     * Each call launches a new job, so calling this twice initializes twice.
     */
    fun init() {
        scope.launch {
            try {
                // Debug builds register the known test devices before initializing
                if (AppInfoUtil.isDebug()) {
                    // This is set before initialize so the test-device list already applies when
                    // the SDK starts.
                    MobileAds.setRequestConfiguration(RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf(
                                "637E129DEE99D5643FDB3AA7B386DCB7",
                                "77126E25B1EEBCFB7BE4E9C7D39BA848",
                                "37141E94E7DFD2C62E5E19E4C83E2975",
                                "24C60C0854EF7F085ABA5B31E46AD136"
                            )
                        )
                        .build())
                }

                MobileAds.initialize(mContext)
            } catch (e: Throwable) {
                recordException(e)
            }
        }
    }
}
