/*
 * Opens a media file through a native handle, reads its width, height and duration, seeks to a
 * position chosen from that duration, and reports the result to an optional FrameCallback. Both
 * public read methods hold PlayerConfig.lock for the whole sequence, store the new handle in
 * mHandle, and call isAbort between native steps so that a path that turns unplayable ends as
 * Outcome.Cancelled. Handles are closed through release, which zeroes mHandle under handleLock.
 * close() takes the same lock and only interrupts the native work on the current handle, so it can
 * be called from another thread while a read runs. Results are Outcome.Cancelled or Outcome.Empty,
 * or Result.Success or Result.Failure.
 */
package nativelib

import android.graphics.Bitmap
import callback.FrameCallback
import nativelib.mediaplayer.utils.ErrorLog
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.MediaUtils
import core.result.Outcome
import app.ads.config.Result

/**
 * mCallback may be null, and every callback call is then skipped; mHandle is the one piece of
 * state shared by the read methods, the polling loop and close().
 */
class AVImageLayer(private val mCallback: FrameCallback?) {

    /**
     * Volatile so that close() on another thread sees the handle a read method wrote; zero means
     * there is no open handle.
     */
    @Volatile
    private var mHandle: Long = 0

    /**
     * Serializes closing against interrupting, so close() never calls nativeImageInterrupt while
     * release is closing the same handle.
     */
    private val handleLock = Any()

    private fun createHandle(): Long = nativeGetHandle()

    external fun nativeGetHandle(): Long

    private fun getDuration(handle: Long): Long {
        return nativeGetDuration(handle)
    }

    external fun nativeGetDuration(handle: Long): Long

    /**
     * Picks a fixed seek target from the duration, for example 400000 gives 350000, 100000 gives
     * 35000, 20000 gives 12000 and 10000 gives 5000; exactly 35000 gives 12000, exactly 12000
     * gives 6000, and zero gives zero.
     */
    private fun getTargetPosition(maxProgress: Long): Long {
        val targetPosition: Long = when {
            maxProgress >= LONG_POSITION -> LONG_POSITION
            maxProgress > NEXT_POSITION -> NEXT_POSITION
            maxProgress > BASE_POSITION -> BASE_POSITION
            else -> maxProgress / 2
        }
        return targetPosition
    }

    /**
     * An empty path aborts as well.
     */
    private fun isAbort(path: String): Boolean =
        MediaUtils.isUnplayable(path) || path.isEmpty()

    private fun isValidHandle(): Boolean = mHandle != 0L

    /**
     * Closes the native handle and zeroes mHandle under handleLock, then recycles the bitmap
     * outside the lock; the audio paths pass no bitmap.
     */
    private fun release(handle: Long, bitmap: Bitmap? = null) {
        synchronized(handleLock) {
            nativeCloseHandle(handle)
            mHandle = 0
        }
        bitmap?.recycle()
    }

    external fun nativeCloseHandle(handle: Long)

    external fun nativeImageInterrupt(handle: Long): Int

    external fun nativeOpenAudio(handle: Long): Int

    external fun nativeOpenFile(handle: Long, path: String?): Int

    external fun nativeOpenVideo(handle: Long, bitmap: Any?): Int

    external fun nativeReadFrameImage(handle: Long): Int

    external fun nativeUpdateBitmap(handle: Long): Int

    external fun nativeSeekTo(
        handle: Long,
        msec: Long,
        fameRate: Long,
        soughType: Int
    )

    external fun nativeGetHeight(handle: Long): Int

    external fun nativeGetWidth(handle: Long): Int

    /**
     * The two trailing native arguments are always passed as zero here.
     */
    private fun seekTo(
        handle: Long,
        msec: Long
    ) {
        nativeSeekTo(
            handle,
            msec,
            0,
            0
        )
    }

    // Polls the native decoder for a frame, at most 200 times.
    private fun updateThumbnail(
        path: String,
        onSuccess: () -> Result<Boolean>,
        onCancelled: () -> Result<Boolean>,
        onEmpty: () -> Result<Boolean>,
        onFailure: (Throwable) -> Result<Boolean>
    ): Result<Boolean> {
        // Only a read result of 3 ends the loop early. If 200 reads give no such result, the
        // caller gets onEmpty. Each callback releases the handle, so exactly one of them
        // runs.
        repeat(200) {
            try {
                if (isValidHandle().not()) {
                    return onEmpty()
                }

                if (MediaUtils.isUnplayable(path = path)) {
                    return onCancelled()
                }

                // Any result other than those matched below leaves the loop for another read.
                val mResult = nativeReadFrameImage(mHandle)
                when {
                    // Success needs a result of 3 and a non-negative nativeUpdateBitmap result,
                    // while a result of 3 on a zeroed handle counts as empty.
                    updatingThumbnailSuccess(result = mResult) -> return onSuccess()

                    updatingThumbnailFailure(result = mResult) -> return onEmpty()
                }

            } catch (e: Exception) {
                ErrorLog.logError(
                    tag = TAG,
                    method = "updateThumbnail()",
                    message = e
                )
                return onFailure(e)
            }
        }
        return onEmpty()
    }

    /**
     * The result > 0 test adds nothing beyond result == 3; the bitmap is refreshed only when both
     * read and handle checks pass.
     */
    private fun updatingThumbnailSuccess(result: Int): Boolean {
        return result > 0 && result == 3 && isValidHandle() && nativeUpdateBitmap(
            mHandle
        ) >= 0
    }

    /**
     * True only if the handle was zeroed after a read returned 3.
     */
    private fun updatingThumbnailFailure(result: Int): Boolean {
        return result > 0 && result == 3 && !isValidHandle()
    }

    /**
     * Does not close or zero the handle; the read method that owns it still ends up in release.
     */
    fun close() {
        synchronized(handleLock) {
            if (isValidHandle()) {
                nativeImageInterrupt(handle = mHandle)
            }
        }
    }

    /**
     * Gathers media info only and never decodes a frame; for video a bitmap is still created so
     * that nativeOpenVideo has a target, and it is recycled on exit.
     */
    fun readDataFromLayer(path: String): Result<Boolean> {
        var bitmap: Bitmap? = null
        synchronized(PlayerConfig.lock) {
            if (isAbort(path)) {
                return Outcome.Cancelled()
            }
            return try {
                // The handle is created inside PlayerConfig.lock, so two reads on this instance
                // cannot overwrite each other's mHandle.
                mHandle = createHandle()

                val mRet = nativeOpenFile(handle = mHandle, path = path)
                // A zero handle after creation is treated like a failed open and yields Empty.
                if (mRet < 0 || isValidHandle().not()) {
                    release(handle = mHandle)
                    return Outcome.Empty()
                }

                if (isAbort(path)) {
                    release(handle = mHandle)
                    return Outcome.Cancelled()
                }

                var videoWidth = 0
                var videoHeight = 0

                if (isValidHandle()) {
                    videoWidth = nativeGetWidth(handle = mHandle)
                    videoHeight = nativeGetHeight(handle = mHandle)

                    // A zero width or height takes the audio path, with no bitmap.
                    if (videoWidth == 0 || videoHeight == 0) {

                        val ret = nativeOpenAudio(handle = mHandle)
                        if (ret != 0) {
                            release(handle = mHandle)
                            return Outcome.Empty()
                        }

                        if (isAbort(path)) {
                            release(handle = mHandle)
                            return Outcome.Cancelled()
                        }
                    } else {

                        // The bitmap matches the video size and uses RGB_565, two bytes per pixel.
                        bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565)

                        val ret = nativeOpenVideo(handle = mHandle, bitmap = bitmap)
                        if (ret != 0) {
                            release(handle = mHandle, bitmap = bitmap)
                            return Outcome.Empty()
                        }

                        if (isAbort(path)) {
                            release(handle = mHandle, bitmap = bitmap)
                            return Outcome.Cancelled()
                        }
                    }
                }

                // The seek happens before the duration check, so a zero duration seeks to zero and
                // then returns Empty.
                val duration = getDuration(handle = mHandle)
                val targetPosition = getTargetPosition(maxProgress = duration)
                seekTo(handle = mHandle, msec = targetPosition)

                if (duration <= 0) {
                    release(handle = mHandle, bitmap = bitmap)
                    return Outcome.Empty()
                }

                if (isAbort(path)) {
                    release(handle = mHandle, bitmap = bitmap)
                    return Outcome.Cancelled()
                }

                // On the audio path width and height are still zero here.
                mCallback?.onMediaInfo(
                    width = videoWidth,
                    height = videoHeight,
                    duration = duration
                )

                release(handle = mHandle, bitmap = bitmap)
                Result.Success(true)
            } catch (e: Throwable) {
                release(handle = mHandle, bitmap = bitmap)
                Result.Failure(e)
            }
        }
    }

    /**
     * Like readDataFromLayer, but on the video path it also polls for a decoded frame and hands
     * the bitmap to onFrame.
     */
    fun readDataFromLayerImage(path: String): Result<Boolean> {
        synchronized(PlayerConfig.lock) {
            if (isAbort(path)) {
                return Outcome.Cancelled()
            }
            return try {
                mHandle = createHandle()

                val mResult = nativeOpenFile(handle = mHandle, path = path)
                if (mResult < 0 || isValidHandle().not()) {
                    release(handle = mHandle)
                    return Outcome.Empty()
                }

                if (isAbort(path)) {
                    release(handle = mHandle)
                    return Outcome.Cancelled()
                }

                var videoWidth = 0
                var videoHeight = 0
                if (isValidHandle()) {
                    videoWidth = nativeGetWidth(handle = mHandle)
                    videoHeight = nativeGetHeight(handle = mHandle)
                } else {
                    return Outcome.Empty()
                }

                // The audio branch reports whatever duration the native call returns, zero
                // included, and then falls through to the final release.
                if (videoWidth == 0 || videoHeight == 0) {

                    val rect = nativeOpenAudio(handle = mHandle)
                    if (rect != 0) {
                        release(handle = mHandle)
                        return Outcome.Empty()
                    }

                    if (isAbort(path)) {
                        release(handle = mHandle)
                        return Outcome.Cancelled()
                    }

                    val duration = getDuration(handle = mHandle)
                    val targetPosition = getTargetPosition(maxProgress = duration)
                    seekTo(handle = mHandle, msec = targetPosition)

                    if (isAbort(path)) {
                        release(handle = mHandle)
                        return Outcome.Cancelled()
                    }

                    mCallback?.onMediaInfo(
                        width = 0,
                        height = 0,
                        duration = duration
                    )
                } else {

                    // This bitmap is passed to nativeOpenVideo and, after a successful
                    // nativeUpdateBitmap, is the frame given to onFrame.
                    val bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565)

                    val rect = nativeOpenVideo(handle = mHandle, bitmap = bitmap)
                    if (rect != 0) {
                        release(handle = mHandle, bitmap = bitmap)
                        return Outcome.Empty()
                    }

                    if (isAbort(path)) {
                        release(handle = mHandle, bitmap = bitmap)
                        return Outcome.Cancelled()
                    }

                    val duration = getDuration(handle = mHandle)
                    val targetPosition = getTargetPosition(maxProgress = duration)
                    seekTo(handle = mHandle, msec = targetPosition)

                    if (duration <= 0) {
                        release(handle = mHandle, bitmap = bitmap)
                        return Outcome.Empty()
                    }

                    if (isAbort(path)) {
                        release(handle = mHandle, bitmap = bitmap)
                        return Outcome.Cancelled()
                    }

                    mCallback?.onMediaInfo(
                        width = videoWidth,
                        height = videoHeight,
                        duration = duration
                    )

                    // The bitmap is recycled right after onFrame returns, so it is only usable
                    // during that call.
                    return updateThumbnail(
                        path = path,
                        onSuccess = {
                            mCallback?.onFrame(frame = bitmap)
                            release(handle = mHandle, bitmap = bitmap)
                            Result.Success(true)
                        },
                        onCancelled = {
                            release(handle = mHandle, bitmap = bitmap)
                            Outcome.Cancelled()
                        },
                        onEmpty = {
                            release(handle = mHandle, bitmap = bitmap)
                            Outcome.Empty()
                        },
                        onFailure = { throwable ->
                            release(handle = mHandle, bitmap = bitmap)
                            Result.Failure(throwable)
                        }
                    )
                }

                // Reached only from the audio branch, since the video branch returns from
                // updateThumbnail.
                release(handle = mHandle)
                Result.Success(true)
            } catch (e: Throwable) {
                release(handle = mHandle)
                Result.Failure(e)
            }
        }
    }

    companion object {

        /**
         * Used as the log tag in updateThumbnail.
         */
        private val TAG: String = AVImageLayer::class.java.simpleName

        /**
         * Seek target for durations above 12000 up to 35000.
         */
        private const val BASE_POSITION: Long = 12000L
        /**
         * Seek target for durations above 35000 and below 350000.
         */
        private const val NEXT_POSITION: Long = 35000L
        /**
         * Seek target, and cap, for durations of 350000 or more.
         */
        private const val LONG_POSITION: Long = 350000L
    }
}
