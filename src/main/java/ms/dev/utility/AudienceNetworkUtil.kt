/*
 * Starts the Audience Network SDK on the IO dispatcher and logs the message the SDK reports when
 * setup finishes. The class registers itself as the SDK's init listener, so initialize() and
 * onInitialized form one round trip.
 */
package ms.dev.utility

import android.content.Context
import app.log.Logger
import com.facebook.ads.AudienceNetworkAds
import javax.inject.Inject
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext

class AudienceNetworkUtil @Inject constructor(
    private val mContext: Context,
    private val mDispatchers: DispatcherProvider
) : AudienceNetworkAds.InitListener {

    suspend fun initialize() {
        withContext(mDispatchers.io) {
            try {
                // The SDK is skipped once it reports itself initialized, so repeated calls do not
                // start it again.
                if (!AudienceNetworkAds.isInitialized(mContext)) {
                    val settings = AudienceNetworkAds.buildInitSettings(mContext)
                        .withInitListener(this@AudienceNetworkUtil)
                    settings.initialize()
                }
            } catch (e: Exception) {
                Logger.error("AudienceNetworkUtil", e)
            }
        }
    }

    /**
     * This only logs the result message, so success and failure are handled the same way.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val message = result.message
        Logger.info("FBAudienceNetwork", message)
    }
}
