/*
 * Wraps the Firebase Crashlytics singleton in static helpers for turning on collection, adding log
 * lines and recording exceptions. The logging and recording helpers catch any Exception thrown by
 * Crashlytics and pass it to Timber instead, so their callers never see it; enableCollection has
 * no such guard, so its failures reach the caller.
 */
package ms.dev.analytics;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashLogger {

    public static void enableCollection() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public static void logWithKey(@NonNull int priority, @NonNull String tag, @NonNull  String message) {
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public static void log(@NonNull String message) {
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public static void recordException(Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }
}
