/*
 * Wraps a repository lookup of the last-used account in an Observable that emits at most one
 * converted account and then completes.
 */
package ms.dev.medialist.fab

import io.reactivex.Observable
import javax.inject.Inject
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import app.repository.AVImageAccountRepository
import app.ads.config.Result

class FabRepositoryInteractor @Inject constructor(private val mRepository: AVImageAccountRepository) : FabContract.AccountProvider {

    override fun observeAccount(): Observable<AVMediaAccount> {
        return Observable.create { emitter ->
            val lastUuid = AppSettings2.lastUuid
            // A stored id of zero or below means there is no last account, so the stream completes
            // empty.
            if (lastUuid > 0) {
                val result = mRepository.getAccountByIdOrNull(lastUuid)
                when (result) {
                    is Result.Success -> {
                        val account = result.value
                        val mediaAccount = AVMediaAccount()
                        mediaAccount.uuid = account.uuid
                        mediaAccount.name = account.name
                        mediaAccount.path = account.path
                        // Only uuid, name, path and type are copied, with type converted to Long.
                        mediaAccount.type = account.type.toLong()
                        emitter.onNext(mediaAccount)
                        emitter.onComplete()
                    }
                    else -> emitter.onComplete()
                }
            } else {
                emitter.onComplete()
            }
        }
    }
}
