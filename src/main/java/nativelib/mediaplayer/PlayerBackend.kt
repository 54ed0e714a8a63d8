/*
 * Declares the operations a playback backend must supply: state queries, playback control,
 * settings, subtitle handling and lifecycle hooks. Subclasses receive the Android context through
 * a protected field. The MediaPlayer extension functions reach an instance through
 * MediaPlayer.Companion.getPlayer and call checkAlive, indexOfSubtitle and syncSubtitle on it.
 * captureScreenShot, checkAlive and awaitPrepared are suspend functions, so they can only be
 * called from a coroutine or from another suspend function.
 */
package nativelib.mediaplayer

import android.content.Context
import callback.PlayerListener
import nativelib.mediaplayer.view.MediaService

abstract class PlayerBackend(protected val context: Context) {
    // ======= Media state =======
    abstract fun getVideoIndex(): Int
    abstract fun isPlaying(): Boolean
    abstract fun isPrepared(): Boolean
    abstract fun isBuffering(): Boolean
    abstract fun getCurrentPosition(): Long
    abstract fun getDuration(): Long
    abstract fun getVideoWidth(): Int
    abstract fun getVideoHeight(): Int
    abstract fun getBufferedPosition(): Long
    abstract fun getCurrentUrl(): String
    abstract fun getPlaybackSpeed(): Float
    abstract fun getCurrentSubtitleIndex(): Int
    abstract fun isLooping(): Boolean

    abstract fun getAudioTrackCount(): Int
    abstract fun getAudioTrackIndex(): Int
    abstract fun getSubtitleTrackCount(): Int
    abstract fun getSubtitleTrackIndex(): Int
    abstract fun getTrackCount(): Int

    abstract fun getTrackLabel(index: Int): String
    abstract fun getTrackName(index: Int): String

    // ======= Playback control =======
    abstract fun start4()
    abstract fun pause2()
    abstract fun stop3()
    abstract fun reset()
    /**
     * Callers that leave out mode pass 0, but the type is nullable, so implementations can also be
     * handed null.
     */
    abstract fun prepare2(mode: Int? = 0)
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
    abstract suspend fun captureScreenShot()
    /**
     * chooseSubtitle returns this result directly and uses 0 only when the URL is null or there is
     * no backend.
     */
    abstract fun indexOfSubtitle(subUrl: String): Int
    abstract fun syncSubtitle(audioIndex: Int)

    // ======= Utility =======
    abstract suspend fun checkAlive()
    abstract suspend fun awaitPrepared()
    abstract fun setVideoTrack(index: Int)
    abstract fun clearSurface()
    abstract fun setListener(listener: PlayerListener?)
    abstract fun setService(mediaService: MediaService)
    abstract fun onDestroy()
    abstract fun onStop()
    abstract fun onResume()
    abstract fun pauseAll()
}
