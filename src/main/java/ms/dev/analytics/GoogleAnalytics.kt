/*
 * Sends Firebase Analytics events. One plain method logs on the caller's thread, and two suspend
 * helpers build a one-entry bundle on the IO dispatcher for app-open and screen-view events. All
 * three share one lazily created analytics instance and log failures rather than rethrowing them.
 */
package ms.dev.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import dispatcher.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import app.log.Logger

@Singleton
class GoogleAnalytics @Inject constructor(
    private val mDispatchers: DispatcherProvider,
) {
    /**
     * Created on first use rather than at construction. The default lazy is synchronized, so
     * concurrent first calls still create only one instance.
     */
    private val analytics: FirebaseAnalytics by lazy {
        createAnalytics()
    }

    private fun createAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    /**
     * This method does not suspend, unlike the helpers below. The default is an empty bundle, but
     * a caller may still pass null explicitly.
     */
    fun logEvent(eventName: String, bundle: Bundle? = bundleOf()) {
        try {
            analytics.logEvent(eventName, bundle)
        } catch (ex: Exception) {
            Logger.logError("logActionEvent()", ex)
        }
    }

    /**
     * The id travels as the achievement-id parameter of the standard APP_OPEN event. For example,
     * "a1" yields a bundle with that single key.
     */
    suspend fun logAppOpenEvent(achievementId: String) {
        withContext(mDispatchers.io) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achievementId)
            try {
                analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle)
            } catch (ex: Exception) {
                Logger.logError("logAppOpenEvent()", ex)
            }
        }
    }

    /**
     * The screen name is the only parameter of the SCREEN_VIEW event.
     */
    suspend fun logScreenOpenEvent(screenName: String) {
        withContext(mDispatchers.io) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            try {
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            } catch (ex: Exception) {
                Logger.logError("logScreenOpenEvent()", ex)
            }
        }
    }
}
