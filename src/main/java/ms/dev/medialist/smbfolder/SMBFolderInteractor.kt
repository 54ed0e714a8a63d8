/*
 * Serves SMB accounts to the presenter as RxJava Observables built on SmbFolderRepository. Each
 * Observable does its repository work only when subscribed, on whatever scheduler the subscriber
 * chooses. Loading turns failures into an empty list. The connection check runs a network scan and
 * saves every server whose name matches no saved account. Deletion removes an account by its idx
 * and emits the same account back.
 */
package ms.dev.medialist.smbfolder

import app.ads.config.Result
import io.reactivex.Observable
import javax.inject.Inject
import ms.dev.model.AVSMBFolderAccount
import app.log.Logger
import ms.net.smb.netscan.NetScanner
import smbfolder.SmbFolderRepository

class SMBFolderInteractor @Inject constructor(
    private val mRepository: SmbFolderRepository,
) : SmbFolderContracts.AccountRepository {

    override fun getAccounts(): Observable<List<AVSMBFolderAccount>> {
        // Errors are logged and turned into an empty list, so subscribers never get onError from
        // this Observable.
        return Observable.fromCallable {
            try {
                when (val result = mRepository.getAccounts()) {
                    is Result.Success -> {
                        val list = result.value
                        // An empty result becomes emptyList(); a non-empty one is copied with
                        // toList().
                        list.takeIf { it.isNotEmpty() }?.toList() ?: emptyList()
                    }
                    else -> {
                        emptyList()
                    }
                }
            } catch (e: Throwable) {
                Logger.error(TAG, "getLoadSMBFolderObservable()", e)
                emptyList()
            }
        }
    }

    override fun checkConnection() : Observable<Boolean> {
        // Emits exactly one Boolean and then completes, or signals an error.
        return Observable.create { emitter ->
            try {
                when (val result = mRepository.getAccounts()) {
                    is Result.Success -> {
                        val list = result.value
                        // Saved accounts are keyed by name; if two share a name, the later one
                        // wins.
                        val netScannerHistory = HashMap<String, AVSMBFolderAccount>()
                        for (m in list) {
                            netScannerHistory[m.name] = m
                        }
                        val netScanner = NetScanner()
                        // The scan reports its results through this callback, so the emitter stays
                        // open until the scanner calls it.
                        netScanner.onScanResult = object : NetScanner.OnScanResult<ArrayList<NetScanner.ScanResult>> {
                            override fun onScanResult(result: ArrayList<NetScanner.ScanResult>) {
                                // Store every discovered server that has no saved account yet
                                for (m in result) {
                                    // Servers are matched to accounts by serverName alone: if
                                    // "NAS" is found and no saved account has the name "NAS", a
                                    // new account with that name and the server's IP is saved.
                                    val sharedFolder = netScannerHistory[m.serverName]
                                    if (sharedFolder == null) {
                                        val sharedFolder3 = AVSMBFolderAccount().apply {
                                            name = m.serverName
                                            address = m.serverIp
                                        }
                                        mRepository.saveAccount(sharedFolder3)
                                    }
                                }
                                // Signals completion only after all new servers have been saved.
                                emitter.onNext(true)
                                emitter.onComplete()
                            }
                        }
                        netScanner.start()
                    }
                    else -> {
                        // When the repository does not return Success, no scan runs and false is
                        // emitted.
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                }
            } catch (e: Throwable) {
                // Exceptions thrown before the scan starts, from getAccounts or NetScanner.start,
                // reach the subscriber here.
                emitter.onError(e)
            }
        }
    }

    override fun deleteAccount(account: AVSMBFolderAccount): Observable<AVSMBFolderAccount> {
        return Observable.create { emitter ->
            try {
                // Deletion uses the account's idx, not its name.
                mRepository.deleteAccount(account.idx)
                // The deleted account is emitted so the subscriber knows which one was removed.
                emitter.onNext(account)
                emitter.onComplete()
            } catch (e: Throwable) {
                Logger.error(TAG, "getDeleteSMBFolderObservable()", e)
                emitter.onError(e)
            }
        }
    }

    companion object {
        private val TAG = SMBFolderInteractor::class.java.simpleName
    }
}
