package app.media

import ms.dev.model.AVMediaAccount

/**
 * Lists the device's storage for the file browser and the subtitle chooser: the storage roots,
 * a folder's media files and subfolders, or its subtitle files and subfolders (null for a root).
 */
interface FileListUseCase {
    fun getStorageAccounts(): List<AVMediaAccount>

    fun getAccounts(path: String?): List<AVMediaAccount>?

    fun getFilteredAccounts(path: String?): List<AVMediaAccount>?
}
