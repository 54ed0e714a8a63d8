package callback

import android.graphics.Bitmap

/** Receives what the image layer reads from a media file. */
interface FrameCallback {
    /** The frame taken for the thumbnail; it is recycled after this call. */
    fun onFrame(frame: Bitmap)

    fun onMediaInfo(width: Int, height: Int, duration: Long)
}
