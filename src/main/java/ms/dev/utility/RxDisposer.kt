/*
 * Null-tolerant static helpers: cancelSubscription cancels a Reactive Streams Subscription, and
 * dispose disposes an RxJava Disposable unless it is already disposed; null inputs are ignored.
 */
package ms.dev.utility

import androidx.annotation.Nullable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

class RxDisposer private constructor() {

  companion object {

    @JvmStatic
    fun cancelSubscription(@Nullable subscription: Subscription?) {
      if (subscription != null) {
        subscription.cancel()
      }
    }

    @JvmStatic
    fun dispose(@Nullable disposable: Disposable?) {
      if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
      }
    }
  }
}
