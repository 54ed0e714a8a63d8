package nativelib.mediaplayer

import android.content.Context
import listener.PlayerListener
import nativelib.mediaplayer.view.MediaService

/**
 * Base for playback engines. Each subclass gets the Context at construction and can reach it
 * through the protected property.
 */
abstract class PlayerBackend(protected val context: Context) {
    // ======= Media state =======
    abstract val videoIndex: Int
    abstract val isPlaying: Boolean
    abstract val isPrepared: Boolean
    abstract val isBuffering: Boolean
    abstract val currentPosition: Long
    abstract val duration: Long
    abstract val videoWidth: Int
    abstract val videoHeight: Int
    abstract val bufferedPosition: Long
    abstract val currentUrl: String
    abstract val playbackSpeed: Float
    abstract val currentSubtitleIndex: Int
    abstract val isLooping: Boolean

    abstract val audioTrackCount: Int
    abstract val audioTrackIndex: Int
    abstract val subtitleTrackCount: Int
    abstract val subtitleTrackIndex: Int
    abstract val videoTrackCount: Int

    abstract fun getTrackLabel(index: Int): String
    abstract fun getTrackName(index: Int): String

    // ======= Playback control =======
    abstract fun start4()
    abstract fun pause2()
    abstract fun stop3()
    abstract fun reset()
    /**
     * The start index defaults to 0 when omitted, but callers may also pass null explicitly.
     */
    abstract fun prepare(startIndex: Int? = 0)
    abstract fun release2()
    abstract fun seekTo2(positionMs: Long)
    abstract fun seekWithMode(positionMs: Long, fromAuto: Int)

    // ======= Settings =======
    abstract fun setVolume(volume: Int)
    abstract fun setAudioTrack2(index: Int)
    abstract fun setSubtitleTrack2(index: Int)
    abstract fun setRepeatMode2(repeatMode: Int)
    abstract fun setPlaybackSpeed(speed: Float)
    abstract fun setSpeedIndex(index: Int)
    abstract fun setAspectRatio(index: Int)
    abstract fun getVolumeLevel(direction: Boolean): Float

    // ======= Subtitles / Sync =======
    abstract suspend fun fetchSubtitles()
    abstract fun indexOfSubtitle(subUrl: String): Int
    abstract fun syncSubtitle(audioIndex: Int)

    // ======= Utility =======
    abstract suspend fun checkAlive()
    abstract suspend fun awaitPrepared()
    abstract fun setVideoTrack(index: Int)
    abstract fun clearSurface()
    /**
     * Null is accepted, so the current listener can be detached.
     */
    abstract fun setListener(listener: PlayerListener?)
    abstract fun setService(mediaService: MediaService)
    abstract fun onDestroy()
    abstract fun onStop()
    abstract fun onResume()
    abstract fun pauseAll()
}
