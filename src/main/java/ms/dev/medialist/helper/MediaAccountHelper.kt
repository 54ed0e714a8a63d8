package ms.dev.medialist.helper

import android.content.Context
import android.provider.MediaStore
import event.AccountEvent
import event.ImageOutcome
import exception.FileAccessException
import app.repository.AVImageAccountRepository
import io.reactivex.Observable
import media.repository.local.MediaRepository
import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppDataCleaner
import ms.dev.utility.AppSettings2
import ms.dev.utility.LocaleUtil
import app.log.Logger
import nativelib.mediaplayer.utils.MediaUtils
import app.ads.config.Result
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * Handles media account persistence and metadata resolution.
 *
 * Coordinates between the two storage layers:
 *  - **AVImageAccountRepository**: tracks favorites, dimensions, playback position
 *  - **MediaRepository**: stores the media accounts found on the device
 *
 * Methods return Observable pipelines that emit on the caller's thread.
 */
class MediaAccountHelper @Inject constructor(
        private val context: Context,
        private val fileUtil: AppDataCleaner,
        private val favoriteRepository: AVImageAccountRepository,
        private val mediaRepository: MediaRepository,
) {

    companion object {

        private val TAG = MediaAccountHelper::class.java.simpleName

        val tag: String get() = TAG
    }

    /** Resolves the image account for the media account, copies its fields and returns the account */
    fun saveMediaAccount(mediaAccount: AVMediaAccount): Observable<AVMediaAccount> {
        // The uuid is resolved before the image account lookup, because the lookup and the
        // creation of a new account are keyed by that uuid.
        return Observable.fromCallable { assignUuidFromPath(mediaAccount) }
                .flatMap { acc -> getOrCreateImageAccount(acc) }
                .flatMap { imageAccount ->
                    copyImageFields(mediaAccount, imageAccount)
                    // This emits the same mediaAccount instance that copyImageFields has just
                    // updated and persisted.
                    Observable.just(mediaAccount)
                }
    }

    /** Analyzes the media file if needed and records the outcome on the media account */
    fun updateImageAccount(mediaAccount: AVMediaAccount): Observable<AccountEvent<AVMediaAccount>> {
        return Observable.fromCallable { assignUuidFromPath(mediaAccount) }
                .flatMap { acc -> getOrCreateImageAccount(acc) }
                .flatMap { imageAccount ->
                    synchronized(this) {
                        // Build metadata only when the stored image account has no image path or a
                        // zero duration; otherwise the cached fields are reused below. The whole
                        // step runs under this helper's lock, so only one metadata build at a time
                        // happens through one instance.
                        if (imageAccount.imagePath.isEmpty() || imageAccount.duration == 0)
                                return@flatMap when (
                                        MediaMetadataBuilder()
                                                .build(
                                                        context,
                                                        imageAccount,
                                                        favoriteRepository,
                                                )) {
                                    is ImageOutcome.Found, is AccountEvent.AccountChanged -> {
                                        // Copy before marking as checked, so the persisted account
                                        // already carries the built fields when metaChecked turns
                                        // true.
                                        copyImageFields(mediaAccount, imageAccount)
                                        updateMetaStatus(mediaAccount, true, false)
                                        Observable.just(AccountEvent.AccountChanged(mediaAccount))
                                    }
                                    is ImageOutcome.NotFound -> {
                                        updateMetaStatus(mediaAccount, false, false)
                                        Observable.just(AccountEvent.AccountChanged(mediaAccount))
                                    }
                                    is AccountEvent.Failed, is ImageOutcome.Unavailable -> {
                                        // An error leaves metaChecked false and increments
                                        // metaErrorCount, so the account remains eligible for
                                        // another build while its failures are counted.
                                        updateMetaStatus(mediaAccount, false, true)
                                        Observable.just(AccountEvent.AccountChanged(mediaAccount))
                                    }
                                }

                        // The image account already holds metadata, so copy it over and mark the
                        // account as checked without rebuilding.
                        copyImageFields(mediaAccount, imageAccount)
                        updateMetaStatus(mediaAccount, true, false)
                        return@flatMap Observable.just(AccountEvent.AccountChanged(mediaAccount))
                    }
                }
    }

    /** Validates file, returns pair from repository */
    fun getMediaPair(account: AVMediaAccount): Observable<Pair<AVMediaAccount, List<AVMediaAccount>>?> {
        return Observable.fromCallable {
            // A failed file check surfaces as an onError with FileAccessException.
            if (!fileUtil.isFileNonEmpty(account.path)) throw FileAccessException()
            val mediaResult = mediaRepository.getAccountById(account.idx)
            val listResult = mediaRepository.getAllAccounts()
            // If either repository lookup fails, the callable returns null instead of a pair.
            if (mediaResult is Result.Success && listResult is Result.Success)
                    Pair(mediaResult.value, listResult.value)
            else null
        }
    }

    /** Scans a directory and adds matching audio or video files to the media repository */
    fun scanDirectory(path: String, mediaType: Int) {
        try {
            val directoryFile = File(path)
            val fileList = directoryFile.list()
            if (fileList != null && fileList.isNotEmpty()) {
                val listTmp: MutableList<String> = ArrayList(listOf(*fileList))
                // When buildType is 1, a .nomedia file in this directory or in any ancestor skips
                // the whole directory.
                if (AppSettings2.mediaScanner == 1 && listTmp.contains(".nomedia")) return
            }
            if (AppSettings2.mediaScanner == 1 && isInNoMediaFolder(path)) return
            val videoFileList =
                    directoryFile.listFiles { _: File?, name: String ->
                        val fileExt: String = MediaUtils.getFileExtension(name)
                        // Image extensions are rejected first. mediaType 1 then selects audio
                        // files; any other value selects video files.
                        if (MediaUtils.isImageFile(".$fileExt")) return@listFiles false
                        return@listFiles if (mediaType == 1) MediaUtils.isAudioFile(fileExt)
                        else MediaUtils.isVideoFile(fileExt)
                    }
            if (videoFileList == null || videoFileList.isEmpty()) return
            for (file in videoFileList) {
                val fullPath: String = file.path
                val size: Long = file.length()
                val fileDate: Long = file.lastModified()
                val fileTitle: String = MediaUtils.getFileName(fullPath)
                // Files for which isFileNonEmpty is false are not inserted.
                if (!fileUtil.isFileNonEmpty(fullPath)) continue
                val mediaAccount = AVMediaAccount()
                mediaAccount.path = fullPath
                mediaAccount.name = fileTitle
                mediaAccount.size = size
                mediaAccount.date = fileDate
                mediaRepository.addAccount(mediaAccount)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "addMediaAccount()", e)
        }
    }

    /** Detects subtitles, saves to database */
    fun loadSubtitles(account: AVMediaAccount): Observable<AVMediaAccount?> {
        return Observable.fromCallable {
            account.subtitleExt = MediaUtils.findSubtitleExtension(account.path)
            // The account is marked as checked whatever findSubtitleExtension returns, and is
            // persisted each time.
            if (!account.subtitleChecked) account.subtitleChecked = true
            mediaRepository.updateByIdx(account)
            account
        }
    }

    /** Toggles favorite status in image database, synced to media DB */
    fun toggleFavoriteById(idx: Long): Observable<AVMediaAccount?> {
        return Observable.fromCallable {
            val dto: Result<AVMediaAccount> = mediaRepository.getAccountById(idx)
            if (dto !is Result.Success)
                    // An unknown idx surfaces as onError.
                    throw Exception("onFavorite() - Can't find id from account repository")
            val account: AVMediaAccount = dto.value
            val imageUuid: Long = resolveMediaId(account.path)
            val imageDto: Result<AVImageAccount>? =
                    if (imageUuid != 0L) favoriteRepository.getAccountByIdOrNull(imageUuid)
                    else null
            if (imageDto is Result.Success) {
                val imageAccount: AVImageAccount = imageDto.value
                // Toggles between 0 and 1. Any nonzero value becomes 0.
                imageAccount.favorite = if (imageAccount.favorite == 0) 1 else 0
                account.favorite = imageAccount.favorite
                favoriteRepository.isAccountDownloaded(imageAccount)
                mediaRepository.updateByIdx(account)
            }
            // Without an image account, the media account comes back unchanged and is not
            // persisted.
            account
        }
    }

    /** Sets the media account uuid from resolved media ID */
    private fun assignUuidFromPath(account: AVMediaAccount): AVMediaAccount {
        account.uuid = resolveMediaId(account.path)
        return account
    }

    /** Retrieves an existing image account or creates a new default one for the given uuid */
    private fun getOrCreateImageAccount(account: AVMediaAccount): Observable<AVImageAccount> {
        val imageDto =
                if (account.uuid != 0L) favoriteRepository.getAccountByIdOrNull(account.uuid)
                else null
        if (imageDto is Result.Success) return Observable.just(imageDto.value)
        val accountNew = AVImageAccount()
        // A new image account starts at position 0 with duration 0, so a later updateImageAccount
        // call will build its metadata.
        accountNew.curPosition = 0
        accountNew.duration = 0
        accountNew.name = account.name
        accountNew.path = account.path
        accountNew.uuid = account.uuid
        accountNew.width = account.width
        accountNew.height = account.height
        accountNew.type = 0
        if (account.uuid != 0L) favoriteRepository.isAccountSaved(accountNew)
        return Observable.just(accountNew)
    }

    /** Copies resolved fields from image account to media account and persists to DB */
    private fun copyImageFields(account: AVMediaAccount, account1: AVImageAccount) {
        // Every call persists the media account, so each call writes to the repository.
        account.favorite = account1.favorite
        account.imagePath = account1.imagePath
        account.duration = account1.duration
        account.curPosition = account1.curPosition
        account.width = account1.width
        account.height = account1.height
        mediaRepository.updateByIdx(account)
    }

    /** Updates metaChecked, counts an error in metaErrorCount and persists to DB */
    private fun updateMetaStatus(account: AVMediaAccount, checked: Boolean, error: Boolean) {
        account.metaChecked = checked
        // The error count only ever grows here. It is never reset.
        account.metaErrorCount = if (error) account.metaErrorCount + 1 else account.metaErrorCount
        mediaRepository.updateByIdx(account)
    }

    /**
     * Queries the media store for the file's _id.
     *
     * @param path Absolute file path
     * @return media store _id or 0 if not found
     */
    private fun queryMediaId(path: String): Long {
        val mediaUri = MediaStore.Files.getContentUri("external")
        var mId: Long = 0
        try {
            // The path is bound as a selection argument
            context.getContentResolver()
                    .query(
                            mediaUri,
                            arrayOf(MediaStore.Files.FileColumns._ID),
                            MediaStore.Files.FileColumns.DATA + " =?",
                            arrayOf(path),
                            null,
                    )
                    .use { cursor ->
                        if (cursor != null) {
                            if (cursor.count > 0) {
                                cursor.moveToNext()
                                mId = cursor.getLong(0)
                                // This returns from queryMediaId itself; use still closes the
                                // cursor. Only the first matching row's _id is taken.
                                return mId
                            }
                        }
                    }
        } catch (ignored: Throwable) {}
        return mId
    }

    /**
     * Resolves the media store ID for the given file path, localizing to Arabic digits if needed.
     *
     * @param path Absolute file path
     * @return localized media ID, or 0 if not found or on error
     */
    private fun resolveMediaId(path: String): Long {
        try {
            var mId = queryMediaId(path)
            if (isArabicLocale()) mId = LocaleUtil.normalizeNumber(mId)
            return mId
        } catch (ignored: Throwable) {}
        return 0
    }

    /**
     * Checks whether the user's locale should use Arabic-Indic numerals.
     *
     * @return true if the app or system language is Arabic
     */
    private fun isArabicLocale(): Boolean {
        val sysLocale = Locale.getDefault()
        val language = sysLocale.language
        val myLocale: String? = AppSettings2.language
        // The app language setting wins when it is "ar". Only an empty setting falls back to the
        // system language. A null or any other value gives false, even on an Arabic system.
        return if (myLocale != null && myLocale.compareTo("ar", ignoreCase = true) == 0) true
        else if (myLocale.equals("", ignoreCase = true) &&
                        language.compareTo("ar", ignoreCase = true) == 0
        )
                        true
        else false
    }

    /**
     * Recursively checks whether a directory or any of its parents contains a .nomedia file.
     *
     * @param path Absolute directory path to check
     * @return true if this directory or any parent contains .nomedia
     */
    private fun isInNoMediaFolder(path: String): Boolean {
        try {
            val directoryFile = File(path)
            val itemsArray: Array<String>? = directoryFile.list()
            if (itemsArray != null && itemsArray.isNotEmpty()) {
                val listTmp: MutableList<String> = ArrayList(listOf(*itemsArray))
                if (listTmp.contains(".nomedia")) return true
            }
            // Walk up one parent per call. Stop with false at the root, or when the parent reports
            // zero free space.
            val fullPath: String = directoryFile.getParent() ?: return false
            val volume = File(fullPath)
            val freeSpace: Long = volume.getFreeSpace()
            if (freeSpace == 0L) return false
            return isInNoMediaFolder(fullPath)
        } catch (ignored: Exception) {}
        return false
    }
}
