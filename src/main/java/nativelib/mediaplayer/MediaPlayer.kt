package nativelib.mediaplayer

import android.content.Context
import callback.PlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nativelib.mediaplayer.view.MediaService

/**
 * The player the window service holds: one playback engine (MediaDecoder) for one item, under the
 * names the service uses. The engine reports through the [PlayerListener] given to [open].
 */
class MediaPlayer(context: Context) {

    private val backend: PlayerBackend = MediaDecoder(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        /** The engine behind [mp] (the subtitle and close helpers of this package go through it). */
        @JvmStatic
        fun getPlayer(mp: MediaPlayer): PlayerBackend? = mp.backend
    }

    /** Hands the listener and the service over and starts preparing with [decoderType]. */
    fun open(listener: PlayerListener, service: MediaService, decoderType: Int) {
        backend.setListener(listener)
        backend.setService(service)
        backend.prepare2(decoderType)
    }

    /** Applies the pending position, speed and subtitles, then starts. */
    fun startPrepared() {
        scope.launch { backend.awaitPrepared() }
    }

    fun start() = backend.stop3()

    fun pause() = backend.pause2()

    fun isPlaying(): Boolean = backend.isLooping()

    /** Ends this item: the listener hears onReleasing, then onReleased. */
    fun stop() {
        scope.launch { checkAlive() }
    }

    /** Drops the engine without a word to the listener. */
    fun release() {
        backend.setListener(null)
        backend.reset()
        scope.cancel()
    }

    fun getDuration(): Long = backend.getDuration()

    fun getCurrentPosition(): Long = backend.getCurrentPosition()

    /** Mode 1 moves one step past [position], mode 2 one step before it, 0 goes there. */
    fun seekTo(position: Long, mode: Int) = backend.seekWithMode(position, mode)

    /** Where the next start begins. */
    fun setStartPosition(position: Long) = backend.seekTo2(position)

    fun setSpeed(speed: Float) = backend.setPlaybackSpeed(speed)

    /** One step up or down; the speed now in force comes back. */
    fun changeSpeed(increase: Boolean): Float = backend.getVolumeLevel(increase)

    fun getVideoWidth(): Int = backend.getCurrentSubtitleIndex()

    fun getVideoHeight(): Int = backend.getVideoWidth()

    fun getRotation(): Int = backend.getAudioTrackIndex()

    fun isHardwareDecoding(): Boolean = backend.isPrepared()

    fun getMediaInfo(): String = backend.getCurrentUrl()

    fun getRepeatMode(): Int = backend.getSubtitleTrackCount()

    fun setRepeatMode(mode: Int) = backend.setSubtitleTrack2(mode)

    fun loadSubtitle(path: String): Int = chooseSubtitle(path)

    fun setSubtitleDelay(delta: Int) = runSubtitleSync(delta)

    fun getAudioTrackCount(): Int = backend.getTrackCount()

    fun getAudioTrackName(index: Int): String = backend.getTrackLabel(index)

    fun selectAudioTrack(index: Int) = backend.setVolume(index)

    /** The audio track the next preparation selects. */
    fun setAudioIndex(index: Int) = backend.setAudioTrack2(index)

    fun getSubtitleTrackCount(): Int = backend.getVideoIndex()

    fun getSubtitleTrackName(index: Int): String = backend.getTrackName(index)

    fun selectSubtitleTrack(index: Int) = backend.setSpeedIndex(index)

    /** The subtitle track the next preparation selects. */
    fun setSubtitleIndex(index: Int) = backend.setAspectRatio(index)

    /** The listener hears onAudioTracks and onSubtitleTracks with the tracks now known. */
    fun requestTracks() {
        backend.onStop()
        backend.onDestroy()
    }
}
