/*
 * Sets the music stream to a requested volume fraction and makes up for its whole-step rounding
 * through the attached MediaPlayer's own volume. attach must run first to store the AudioManager,
 * the player and the stream's step count. Until then, or after release clears them, setVolume2
 * does nothing and volumeFraction reads 0. The shared playerVolume holds the last player-side
 * factor, and effectiveVolume multiplies it with the stream fraction. feedbackMode picks the flags
 * passed along with each stream change.
 */
package audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import nativelib.mediaplayer.utils.ErrorLog
import kotlin.math.abs
import kotlin.math.ceil

object VolumeController {
    private val TAG = VolumeController::class.java.simpleName
    private var audioManager: AudioManager? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Step count from getStreamMaxVolume, kept as a Float so stream volume divided by it gives a
     * fraction; 0 before attach.
     */
    private var maxVolume = 0f
    /**
     * Player-side gain factor last set by setVolume2; starts at full.
     */
    private var playerVolume = 1f
    private const val percentScale = 100f

    var feedbackMode = FeedbackMode.SHOW_DIALOG

    /**
     * Returns false and stores nothing when either argument is null; a later call replaces the
     * stored objects.
     */
    fun attach(context: Context?, mediaPlayer: MediaPlayer?): Boolean {
        if (context == null || mediaPlayer == null)
            return false
        audioManager = context
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.mediaPlayer = mediaPlayer
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0f
        return true
    }

    val volumeFraction: Float
        get() = audioManager?.let {
            it.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume
        } ?: 0f

    val effectiveVolume: Float
        get() {
            return try {
                volumeFraction * playerVolume
            } catch (t: Throwable) {
                playerVolume
            }
        }

    /**
     * Only drops the references; playerVolume and maxVolume keep their last values.
     */
    fun release() {
        audioManager = null
        mediaPlayer = null
    }

    fun setVolume2(volume: Float) {
        try {
            audioManager?.let { am ->
                mediaPlayer?.let {
                    // Rounding up means the stream step is never below the requested fraction, so
                    // the player factor computed below stays at or under 1.
                    am.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        ceil(maxVolume * volume)!!.toInt(),
                        feedbackMode.getFlags()
                    )
                    // The stream volume only moves in whole steps; the player volume makes up the difference.
                    val currentMasterVolume = volumeFraction
                    // If the difference is under one percentage point, the player volume
                    // is reset to full.
                    if (abs(currentMasterVolume - volume) * percentScale >= 1f) {
                        // With 15 steps and volume 0.5, the stream goes to ceil(7.5) = 8, the
                        // fraction reads 8/15 ≈ 0.533, and the player gets 0.5 / 0.533 = 0.9375.
                        playerVolume = volume / currentMasterVolume
                        it.setVolume(playerVolume, playerVolume)
                    } else {
                        playerVolume = 1f
                        it.setVolume(playerVolume, playerVolume)
                    }
                }
            }
        } catch (t: Throwable) {
            ErrorLog.error(TAG, "setVolume()", t)
        }
    }


    enum class FeedbackMode {
        PLAY_SOUND,
        SHOW_DIALOG,
        PLAY_SOUND_AND_SHOW_DIALOG,
        NONE;

        /**
         * NONE suppresses sound, vibration and UI.
         */
        fun getFlags(): Int {
            return when (this) {
                PLAY_SOUND
                -> AudioManager.FLAG_PLAY_SOUND
                SHOW_DIALOG
                -> AudioManager.FLAG_SHOW_UI
                // Combines the two single flags with a bitwise or.
                PLAY_SOUND_AND_SHOW_DIALOG
                -> PLAY_SOUND.getFlags() or SHOW_DIALOG.getFlags()
                else
                -> AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            }
        }
    }
}
