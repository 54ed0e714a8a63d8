package ms.window.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaWindow(
    private val scope: CoroutineScope
) {

    private var aspectRatio: Float = 0f

    /**
     * Work runs in the coroutine, so aspectRatio changes after this call returns, not during it.
     */
    fun updateAspectRatio(width: Int, height: Int, rotation: Int, useRotation: Boolean) {
        scope.launch {
            if (useRotation) {
                // Only quarter turns swap width and height.
                if (rotation != 0 && rotation != 180 && rotation != 360) {
                    applyRotatedAspectRatio(width, height)
                } else {
                    applyAspectRatio(width, height)
                }
            } else {
                applyAspectRatio(width, height)
            }
        }
    }

    private fun applyAspectRatio(width: Int, height: Int) {
        // A zero height leaves the previous ratio in place. Example: 1920x1080 gives about 1.78.
        if (height != 0) {
            aspectRatio = width.toFloat() / height
        }
    }

    private fun applyRotatedAspectRatio(width: Int, height: Int) {
        // Same guard on width. Example: 1920x1080 rotated gives 1080/1920 = 0.5625.
        if (width != 0) {
            aspectRatio = height.toFloat() / width
        }
    }
}
