package app.media2

import app.ads.config.FolderAccount
import io.reactivex.Observable

/**
 * The device's media folders as MediaStore knows them. mode 0 is video, 1 audio.
 */
interface DataSource {
    /** Asks for the file count of [account]; the answer arrives through observeMediaCountUpdates. */
    fun openFolder(account: FolderAccount)

    /** Reloads the folder list, then emits the storage roots once. */
    fun observeFolders(mode: Int): Observable<Set<String>>

    /** Brings MediaStore's media types up to date; emits once when done. */
    fun observeLoadStatus(mode: Int): Observable<Boolean>

    fun observeMediaCountUpdates(): Observable<FolderAccount>

    fun observeFolderCount(mode: Int, account: FolderAccount): Observable<FolderAccount>
}
