package nativelib.mediaplayer.utils

import androidx.annotation.Q_2
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

class SubscriptionUtils private constructor() {

	companion object {

		@JvmStatic
		fun cancelSubscription(@Q_2 subscription: Subscription?) {
			subscription?.cancel()
		}

		@JvmStatic
		fun disposeQuietly(@Q_2 disposable: Disposable?) {
			// Skips the call when the disposable is already disposed. A null is ignored.
			if (disposable != null && !disposable.isDisposed()) {
				disposable.dispose()
			}
		}
	}
}
