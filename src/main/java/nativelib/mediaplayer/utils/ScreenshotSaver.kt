package nativelib.mediaplayer.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a captured frame as a JPEG under the app's pictures folder and reports the file's path,
 * or the failure.
 */
class ScreenshotSaver(private val context: Context) {

    /**
     * The bitmap is scaled to [width] x [height] when both are known. [keepOriginal] keeps the
     * captured size instead.
     */
    fun save(
        bitmap: Bitmap, width: Int, height: Int, keepOriginal: Boolean,
        onSaved: (String) -> Unit, onFailed: () -> Unit
    ) {
        try {
            val image = if (!keepOriginal && width > 0 && height > 0) {
                Bitmap.createScaledBitmap(bitmap, width, height, true)
            } else {
                bitmap
            }
            val folder = context.getExternalFilesDir("Pictures") ?: File(context.filesDir, "Pictures")
            folder.mkdirs()
            val name = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
            val file = File(folder, name)
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            onSaved(file.path)
        } catch (e: Exception) {
            ErrorLog.logError("ScreenshotSaver", "save()", e)
            onFailed()
        }
    }
}
