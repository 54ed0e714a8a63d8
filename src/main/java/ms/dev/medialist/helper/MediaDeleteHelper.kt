/*
 * Removes media items held as AVMediaAccount from disk, MediaStore, the image account repository
 * and the media repository. Which steps run depends on whether uuid is positive.
 * deleteWithCallbacks deletes the file first, and deleteFileOnDisk's 0/1/2 code picks failure,
 * cleanup then success, or the SD card callback; deleteWithCompletion never touches the file. When
 * a plain File delete fails on a path matched by MediaUtils.hasHexIdPattern, deletion walks the
 * SAF tree stored in AppSettings2.treeUri, and a failed walk overwrites that stored value with "
 * ". getMediaUris builds API 30+ content Uris in the audio or video collection chosen by
 * AppSettings2.mediaMode.
 */
package ms.dev.medialist.helper

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile
import app.ads.config.IndexedItem
import app.ads.config.Result
import app.repository.AVImageAccountRepository
import javax.inject.Inject
import media.repository.local.MediaRepository
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import app.log.Logger
import nativelib.mediaplayer.utils.MediaUtils
import java.io.File

/**
 * Handles media deletion from all backing stores:
 * - Android MediaStore
 * - Local file system
 * - App's favorite database
 * - Media repository
 * Also supports SD card deletion.
 */
class MediaDeleteHelper @Inject constructor(
    private val context: Context,
    private val favoriteRepository: AVImageAccountRepository,
    private val mediaRepository: MediaRepository
) {

    companion object {
        private val TAG = MediaDeleteHelper::class.java.simpleName
        /**
         * Only MODE_AUDIO is compared in getMediaContentUri; any other mediaMode value selects the
         * video collection.
         */
        private const val MODE_DEFAULT = 0
        private const val MODE_AUDIO = 1
        private const val MODE_VIDEO = 2
    }
    /**
     * Deletes a single media item from all backing stores.
     * Callbacks are invoked for:
     * - success
     * - failure
     * - required SD card permission
     */
    fun deleteWithCallbacks(
        item: IndexedItem?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onRequireSDCard: () -> Unit
    ) {
        // A null item or a non-AVMediaAccount item returns without calling any callback.
        val account = item as? AVMediaAccount ?: return
        // Non-MediaStore item
        if (account.uuid <= 0) {
            // A uuid of zero or less means there is no MediaStore row, so only the file and the
            // media repository entry are removed.
            when (deleteFileOnDisk(account)) {
                0 -> {
                    onFailure()
                }
                1 -> {
                    // Repository removal runs only after the disk code is 1, so a failed or
                    // pending delete leaves the list entry in place.
                    deleteFromMediaRepository(account)
                    onSuccess()
                }
                else -> {
                    onRequireSDCard()
                }
            }
            return
        }
        // MediaStore item
        when (deleteFileOnDisk(account)) {
            0 -> {
                onFailure()
            }
            1 -> {
                // Runs only after the file is gone: the MediaStore row and its thumbnail first,
                // then the app DB lookup, then the media repository.
                deleteFromMediaDB2(account)
                deleteFromAppDB2(account)
                deleteFromMediaRepository(account)
                onSuccess()
            }
            else -> {
                // Code 2 means the path matched the removable-storage pattern but no tree Uri is
                // stored, so the caller must obtain one and retry.
                onRequireSDCard()
            }
        }
    }
    /**
     * Deletes item from MediaStore + App DB + Repository
     * without touching file system.
     */
    fun deleteWithCompletion(
        item: IndexedItem?,
        onCompleted: () -> Unit
    ) {
        val account = item as? AVMediaAccount ?: return
        if (account.uuid <= 0) {
            deleteFromMediaRepository(account)
            onCompleted()
            return
        }
        // None of these steps deletes the file, so the file stays on disk.
        deleteFromMediaDB2(account)
        deleteFromAppDB2(account)
        deleteFromMediaRepository(account)
        onCompleted()
    }
    /**
     * Deletes file from disk.
     *
     * Returns:
     * 1 -> success
     * 2 -> SD card permission required
     * 0 -> failure
     */
    private fun deleteFileOnDisk(account: AVMediaAccount?): Int {
        // A null account maps to failure code 0.
        if (account == null) return 0
        try {
            val file = File(account.path)
            // isFile excludes directories, and a missing path falls through to 0.
            if (file.isFile && file.exists()) {
                // Normal deletion
                if (file.delete()) {
                    return 1
                }
                // ===== SD Card Fallback =====
                if (MediaUtils.hasHexIdPattern(account.path)) {
                    // isNotBlank treats the " " written by resetSdCardUri as unset, so after a
                    // failed SAF walk the next attempt returns 2.
                    if (AppSettings2.treeUri?.isNotBlank() == true) {
                        return if (deleteViaDocumentFile(account)) 1 else 0
                    }
                    // SD Card not selected
                    return 2
                }
            }
        } catch (e: Exception) {
            // safe fallback
        }
        // Exceptions from File calls or the SAF walk are swallowed and reported as 0.
        return 0
    }
    /**
     * Builds MediaStore content Uris (API 30+) for the items matching the given ids.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun getMediaUris(
        items: List<IndexedItem>?,
        ids: List<Long>?
    ): List<Uri>? {
        val collectionUri = getMediaContentUri()
        if (ids == null) return null
        val uris = ArrayList<Uri>()
        ids.forEach {
            // Each id is matched to the first item with an equal idx. Unmatched ids, non-account
            // matches and uuids of zero or less are skipped. Example: ids [5,7], where idx 5 has
            // uuid 42 and idx 7 has uuid 0, gives one Uri ending in /42. Null ids gives null, and
            // empty ids gives an empty list.
            val match = items?.firstOrNull { item -> item.idx == it }
            val accountItem = match as? AVMediaAccount
            val uri = if (accountItem != null && accountItem.uuid > 0) {
                // The MediaStore id comes from uuid, not from idx.
                ContentUris.withAppendedId(collectionUri, accountItem.uuid)
            } else {
                null
            }
            if (uri != null) {
                uris.add(uri)
            }
        }
        return uris
    }
    /**
     * Deletes media using SAF (SD card support).
     *
     * Walk document tree manually.
     * The stored tree Uri is reset whenever deletion does not succeed.
     */
    private fun deleteViaDocumentFile(account: AVMediaAccount): Boolean {
        try {
            val treeUri = AppSettings2.treeUri
            if (treeUri != null && treeUri.isNotEmpty() && treeUri != " ") {
                val rootUri = Uri.parse(treeUri)
                var folder = DocumentFile.fromTreeUri(context, rootUri)
                // Convert file path into SAF document path
                val documentPath = DocumentFile.fromFile(File(account.path))
                // Colons are stripped from the tree Uri's last segment, so "ABCD:Music" becomes
                // the key "ABCDMusic".
                val rootKey = rootUri.lastPathSegment
                    ?.replace(":", "")
                if (rootKey != null) {
                    // The file Uri path is split on rootKey used as a regular expression. Fewer
                    // than two parts means the key was not found, so the stored Uri is reset.
                    val pathSplit = documentPath.uri
                        .path
                        ?.split(rootKey.toRegex())
                        ?.dropLastWhile { it.isEmpty() }
                        ?.toTypedArray()
                    if (pathSplit == null || pathSplit.size <= 1) {
                        resetSdCardUri()
                        return false
                    }
                    // Only the text between the first and second occurrence of the key is used as
                    // the path inside the tree.
                    val internalPath = pathSplit[1]
                    val nodes = internalPath.split("/".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val targetName = documentPath.uri.lastPathSegment
                    // Traverse SAF tree
                    for (i in 1 until nodes.size) {
                        val nodeName = nodes[i]
                        // Descends one level per node. Once a level is missing, folder stays null
                        // for the rest of the loop.
                        folder = folder?.findFile(nodeName)
                        if (folder != null && nodeName == targetName) {
                            // Deletion happens at the first node whose name equals the file Uri's
                            // last segment.
                            return folder.delete()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            resetSdCardUri()
            return false
        }
        // Reached when no node matched or the stored Uri was empty or " "; the Uri is reset and
        // false is returned.
        resetSdCardUri()
        return false
    }
    /**
     * Returns the audio or video MediaStore collection Uri for the current media mode.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getMediaContentUri(): Uri {
        val contentUri = if (AppSettings2.mediaMode == MODE_AUDIO) { // audio
            MediaStore.Audio.Media.getContentUri("external")
        }else{ // video
            MediaStore.Video.Media.getContentUri("external")
        }
        return contentUri
    }
    /**
     * Deletes item and its thumbnail from MediaStore DB.
     */
    private fun deleteFromMediaDB2(account: AVMediaAccount?) {
        if (account == null) return
        try {
            // The Files collection spans all media types, so the uuid is used as the row id
            // whether the item is audio or video.
            val collectionUri = MediaStore.Files.getContentUri("external")
            val uri = ContentUris.withAppendedId(collectionUri, account.uuid)
            context.contentResolver.delete(uri, null, null)
            //  thubnail delete
            val result = favoriteRepository.getAccountByIdOrNull(account.uuid)
            if (result is Result.Success) {
                val account2 = result.value
                val thumbPath =account2.imagePath
                if (thumbPath.isNotEmpty() && thumbPath.length > 0) {
                    val thumbUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val cursor = context.contentResolver.query(
                        thumbUri,
                        null,
                        "${MediaStore.Images.Media.DATA}=?",
                        arrayOf(thumbPath),
                        null
                    )
                    cursor?.use { cur ->
                        if (cur.count > 0) {
                            cur.moveToNext()
                            // The first column of the first matching row is used as the image id,
                            // and a value of 0 skips the delete.
                            val imgId = cur.getLong(0)
                            if (imgId != 0L) {
                                val imageUri = ContentUris.withAppendedId(thumbUri, imgId)
                                context.contentResolver.delete(imageUri, null, null)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so deleteWithCallbacks still runs the app DB and repository
            // steps and reports success.
            Logger.error(TAG, "deleteFromMediaDB()", e)
        }
    }
    /**
     * Looks up the account by uuid and passes its idx to isAccountFavorite; any exception there is
     * logged.
     */
    private fun deleteFromAppDB2(account: AVMediaAccount?) {
        if (account!= null) {
            val result = favoriteRepository.getAccountByIdOrNull(account.uuid)
            if (result is Result.Success) {
                val account2 = result.value
                try {
                    favoriteRepository.isAccountFavorite(account2.idx)
                } catch (e: Exception) {
                    Logger.error(TAG, "deleteFromAppDB()", e)
                }
            }
        }
    }
    /**
     * Deletes from logical media repository.
     */
    private fun deleteFromMediaRepository(account: AVMediaAccount) {
        // The account's idx is passed as the key to removeByUuid.
        mediaRepository.removeByUuid(account.idx)
    }
    /**
     * Clears stored SD card URI.
     */
    private fun resetSdCardUri() {
        val treeUri = AppSettings2.treeUri
        if (treeUri?.isNotEmpty() == true && treeUri.isNotEmpty() && treeUri != " ") {
            AppSettings2.saveTreeUri(context, " ")
        }
    }
}
