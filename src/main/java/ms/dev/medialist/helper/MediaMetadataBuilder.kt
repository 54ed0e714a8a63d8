package ms.dev.medialist.helper

import android.content.Context
import android.graphics.Bitmap
import callback.FrameCallback
import event.AccountEvent
import event.ImageOutcome
import app.repository.AVImageAccountRepository
import ms.dev.analytics.CrashLogger
import ms.dev.model.AVImageAccount
import ms.dev.utility.AppSettings2
import app.log.Logger
import nativelib.AVImageLayer
import nativelib.mediaplayer.utils.MediaUtils
import core.result.Outcome
import app.ads.config.Result
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This class is used for fetch  details from url and media file.
 * @property context Application context
 * @property layer Native media layer used to extract metadata
 * @property account Target media account being processed
 * @property favoriteRepository Favorite media repository
 */
class MediaMetadataBuilder : FrameCallback {
    private var context: Context? = null

    private var layer: AVImageLayer? = null
    private var account: AVImageAccount? = null

    private var favoriteRepository: AVImageAccountRepository? = null

    /**
     * Loads media details from URL-based or local media source.
     *
     * @param context Android context
     * @param account Media account object
     * @param repository Repository used to persist metadata
     *
     * @return AccountEvent object indicating success or failure
     */
    fun build(context: Context, account: AVImageAccount, repository: AVImageAccountRepository): AccountEvent<Boolean> {
        this.context = context
        this.account = account
        this.favoriteRepository = repository
        // The callbacks write into the fields set above. Every build overwrites them, so one
        // instance serves one build at a time.
        this.layer = AVImageLayer(this)

        return try {
            when {
                // A missing file returns NotFound without touching the native layer.
                MediaUtils.findExistingFile(account.path) == null -> {
                    ImageOutcome.NotFound()
                }
                else -> {
                    readMetadata(account)
                }
            }
        } catch (e: Throwable) {
            CrashLogger.recordException(e)
            AccountEvent.Failed(e)
        }
    }


    /**
     * Reads media metadata from native layer or cached image.
     *
     * @param acc Media account
     * @return AccountChanged event when metadata has been read
     */
    private fun readMetadata(acc: AVImageAccount): AccountEvent<Boolean> {
        val filePath: String = acc.path
        val thumbPath: String = acc.imagePath
        val duration: Int = acc.duration
        // layer is assigned in build, so Unavailable is returned only if this runs before build.
        layer?.let { avLayer ->
            if (AppSettings2.imageCache == 0) {
                if (thumbPath.isNotEmpty() && thumbPath.isNotEmpty()) {
                    val imageFile = MediaUtils.getExistingPath(thumbPath)
                    if (imageFile?.isNotEmpty() == true && imageFile.length > 0) {
                       return if (duration == 0) toResult(avLayer.readDataFromLayer(filePath)) else ImageOutcome.Found()
                    }
                }
                return toResult(avLayer.readDataFromLayerImage(filePath))
            }
            // With any other setting, no image is read, and a positive duration is taken as
            // already known.
            return if (duration > 0) ImageOutcome.Found() else toResult(avLayer.readDataFromLayer(filePath))
        }?:return ImageOutcome.Unavailable()
    }

    /**
     * Converts Result to AccountEvent.
     */
    private  fun toResult(result: Result<Boolean>): AccountEvent<Boolean> =
        when (result) {
            is Result.Success -> AccountEvent.AccountChanged(true)
            is Result.Failure -> AccountEvent.Failed(result.cause)
            is Outcome.Cancelled -> ImageOutcome.NotFound()
            else -> ImageOutcome.Unavailable()
        }
    /**
     * Callback triggered when metadata frame is available.
     * Stores extracted thumbnail into file cache.
     */
    override fun onFrame(bitmap: Bitmap) {
        val ret = saveBitmapToFileCache2(bitmap)
        if (ret != null) {
            // Only the scaled copy is recycled here, never the source bitmap.
            ret.recycle()
        }
    }

    /**
     * Persists metadata into account object and repository.
     */
    override fun onMediaInfo(width: Int, height: Int, duration: Long) {
        account?.let { avAccount ->
            avAccount.width = width
            avAccount.height = height
            // Durations above Int.MAX_VALUE do not fit and wrap when converted.
            avAccount.duration = duration.toInt()
            try {
                favoriteRepository?.isAccountDownloaded(avAccount)
            } catch (e: Throwable) {
                CrashLogger.recordException(e)
            }
        }
    }

    /**
     * Saves bitmap to application file cache.
     *
     * @param srcbmp Source bitmap
     * @return Scaled bitmap, or null on failure
     */
    private fun saveBitmapToFileCache2(srcbmp: Bitmap): Bitmap? {
        try {
            val acc = account ?: return null
            val ctx = context ?: return null
            val filesDir: File = ctx.filesDir ?: return null

            // File Name
            val tr = System.currentTimeMillis()
            val ft = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            val itStr = ft.format(Date(tr))
            // The file sits in filesDir and is named after the account with a timestamp suffix.
            val newPath: String = filesDir.path + "/" + acc.name + "_" + itStr + ".jpg"

            // try to save to file
            val saveFile = File(newPath)
            try {
                saveFile.createNewFile()
            } catch (e: Exception) {
                // If the file cannot be created, a scaled copy is still returned so onFrame can
                // recycle it, but imagePath stays unchanged.
                return Bitmap.createScaledBitmap(srcbmp, 300, 200, true)
            }

            // Save to File Cache
            val fOut: OutputStream = FileOutputStream(saveFile)
            try {
                // Always 300x200, whatever the source aspect ratio.
                val createdBmp = Bitmap.createScaledBitmap(srcbmp, 300, 200, true)
                if (createdBmp != null) {
                    val written = createdBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                    fOut.close()
                    if (!written) return createdBmp

                    // Update Cache Path
                    acc.imagePath = newPath
                    // The new path is persisted only after the JPEG is written and the stream closed.
                    favoriteRepository?.isAccountDownloaded(acc)
                    return createdBmp
                }
            } finally {
                fOut.close()
            }
        } catch (e: Throwable) {
            // Any throwable, including a failed write, ends in a null return.
            Logger.error("saveBitmapToFileCache()", e)
        }

        // Default
        return null
    }
}
