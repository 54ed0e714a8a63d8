/*
 * Starts the Facebook SDK and activates its app-event logging, switching each call onto the
 * injected IO dispatcher so the caller's thread is not blocked. Exceptions from either call are
 * passed to the crash logger instead of reaching the caller.
 */
package ms.dev.analytics

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import dispatcher.DispatcherProvider
import javax.inject.Inject
import ms.dev.analytics.CrashLogger.recordException
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class FacebookAnalytics @Inject constructor(
    private val mContext: Context,
    private val mDispatchers: DispatcherProvider,
) {
    suspend fun init() {
        withContext(mDispatchers.io) {
            try {
                FacebookSdk.sdkInitialize(mContext)
            } catch (e: Exception) {
                recordException(e)
            }
        }
    }

    /**
     * The application is handed to the event logger unchanged, and the call suspends until
     * activation finishes or fails.
     */
    suspend fun setEventLogger(application: Application) {
        withContext(mDispatchers.io) {
            try {
                AppEventsLogger.activateApp(application)
            } catch (e: Exception) {
                recordException(e)
            }
        }
    }
}
