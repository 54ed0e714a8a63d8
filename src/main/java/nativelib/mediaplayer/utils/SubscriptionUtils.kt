/*
 * Null-tolerant helpers that cancel a Reactive Streams Subscription, and dispose an RxJava
 * Disposable only when it is not yet disposed.
 */
package nativelib.mediaplayer.utils

import androidx.annotation.Nullable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

class SubscriptionUtils private constructor() {

	companion object {

		@JvmStatic
		fun cancelSubscription(@Nullable subscription: Subscription?) {
			subscription?.cancel()
		}

		@JvmStatic
		fun disposeQuietly(@Nullable disposable: Disposable?) {
			if (disposable != null && !disposable.isDisposed()) {
				disposable.dispose()
			}
		}
	}
}
