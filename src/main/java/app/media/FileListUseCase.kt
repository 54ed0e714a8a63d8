package app.media

import ms.dev.model.AVMediaAccount

/**
 * Folder listings as items: the storage roots, and a folder's media or subtitle files with its
 * parent first (networkType 5 = file, 6 = folder, 7 = parent).
 */
interface FileListUseCase {
    fun getStorageAccounts(): List<AVMediaAccount>

    fun getAccounts(path: String?): List<AVMediaAccount>?

    fun getFilteredAccounts(path: String?): List<AVMediaAccount>?
}
