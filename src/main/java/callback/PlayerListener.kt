package callback

import android.view.Surface
import android.view.View

/**
 * What a playback engine (MediaDecoder) reports to its owner, and what it asks the owner for: the
 * source, the surface and the subtitle and stream choices.
 */
interface PlayerListener {
    fun onPrepareStart()
    fun onPrepared()
    fun onPreparedNoSubtitle()
    fun awaitStartPlayback(decoderType: Int)
    fun onVideoStart()
    fun onRepeat(mode: Int)
    fun onRetry()
    fun onError()
    fun onOutOfMemory()
    fun onReleasing(width: Int, height: Int)
    fun onReleased()
    fun onTimedText(type: Int, text: String)
    fun onAudioTrackChanged(index: Int)
    fun onSubtitleTrackChanged(index: Int)
    fun onAudioTracks(tracks: Map<Int, String>)
    fun onSubtitleTracks(tracks: Map<Int, String>)
    fun onScreenshotSaved(path: String)
    fun onScreenshotFailed()

    fun dataSource(): String
    fun secondarySource(): String
    fun subtitlePath(): String
    fun audioFilePath(): String
    fun primaryStreamIndex(): Int
    fun secondaryStreamIndex(): Int
    fun playbackMode(): Int
    fun surface(): Surface?
    fun videoView(): View?
}
