package nativelib.mediaplayer

import android.content.Context
import android.view.Surface
import android.view.TextureView
import android.view.View
import callback.PlayerListener
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativelib.mediaplayer.player.IMediaPlayer
import nativelib.mediaplayer.player.MediaInfo
import nativelib.mediaplayer.player.NativePlayer
import nativelib.mediaplayer.player.TimedTextEvent
import nativelib.mediaplayer.player.TrackInfo
import nativelib.mediaplayer.player.misc.ITrackInfo
import nativelib.mediaplayer.utils.ErrorLog
import nativelib.mediaplayer.utils.MediaUtils
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.PlayerState
import nativelib.mediaplayer.utils.ScreenshotSaver
import nativelib.mediaplayer.utils.readFileText
import nativelib.mediaplayer.view.MediaService

/**
 * Core playback engine for the media player framework.
 * <p>
 * This class wraps a native {@link IMediaPlayer} instance and manages the complete media
 * playback lifecycle &mdash; including preparation, seek operations, track selection,
 * subtitle management, screenshot capture, and graceful shutdown. It operates as a
 * {@link CoroutineScope} to support asynchronous I/O operations alongside the main thread.
 * </p>
 *
 * @param context the Android {@link Context} used for resolving resources and initializing
 *                the screenshot saver. Must not be {@code null}.
 */
class MediaDecoder(context: Context) : PlayerBackend(context), CoroutineScope {

		/**
		 * Each handler takes the decoder as an explicit parameter, and the listener properties
		 * below pass this. The functions therefore keep no state of their own.
		 */
		companion object {
				/**
				 * Tag identifier used to recognize hardware-accelerated (MediaCodec) decoder info.
				 */
				private const val MEDIA_CODEC = "MediaCodec"

				/**
				 * Seek step in milliseconds used when fast-forwarding or rewinding.
				 */
				private const val SEEK_STEP_MS = 1000L

				/**
				 * Error code reported to the listener as a retry case.
				 */
				private const val ERROR_CODE_1000 = -1000

				/**
				 * Error code reported to the listener as a retry case.
				 */
				private const val ERROR_CODE_1001 = -1001

				/**
				 * Default no-op handler invoked periodically as the player reports
				 * its internal buffer fill level.
				 *
				 * @param p0      the {@link IMediaPlayer} instance that fired the event
				 * @param percent the integer percentage of how full the player buffer is
				 */
				private fun onBufferingUpdate(p0: IMediaPlayer?, percent: Int) {}

				/**
				 * Runs from the native completion callback. The work is launched in this decoder's
				 * scope, whose context uses the main dispatcher. Once reset has cancelled that
				 * job, a coroutine launched here is cancelled before its body starts, so no close
				 * happens from this path.
				 */
				private fun onCompletion(m: MediaDecoder, registerIdle: IMediaPlayer) {
						// Resetting the stored position to 0 first means the next awaitPrepared
						// skips its seek, because applySeekPosition treats 0 as nothing pending.
						// The release itself then runs on an I/O thread.
						m.launch {
								// Reset the stored start position
								m.seekTo2(0L)

								// Close the player instance on an I/O thread
								withContext(Dispatchers.IO) { m.processClose() }
						}
				}

				/**
				 * Only p2, the extra code, decides between retry and error; p1 is ignored. The
				 * handler returns true whatever the codes are.
				 */
				private fun onError(
						decoder: MediaDecoder,
						p0: IMediaPlayer,
						p1: Int,
						p2: Int
				): Boolean {
						when (p2) {
								// These codes are reported as a retry case
								ERROR_CODE_1001, ERROR_CODE_1000 -> decoder.listener?.onRetry()
								// Any other playback failure
								else -> decoder.listener?.onError()
						}

						// All errors are treated as handled
						return true
				}

				/**
				 * Only codes 10010, 3 and 10001 change state or notify the listener. Every other
				 * code, listed or not, is only logged or ignored, and true is always returned.
				 */
				private fun onInfo(c: MediaDecoder, mp: IMediaPlayer, what: Int, extra: Int): Boolean {
						when (what) {
								// Unsupported subtitle
								901 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "UNSUPPORTED_SUBTITLE")
								}

								// Subtitle timed out
								902 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "SUBTITLE_TIMED_OUT")
								}

								// Video frame is lagging behind
								700 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "VIDEO_TRACK_LAGGING")
								}

								// Media buffering has been initiated
								701 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "BUFFERING_START")
								}

								// Buffering has completed
								702 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "BUFFERING_END")
								}

								// Network bandwidth reported by the player
								703 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "NETWORK_BANDWIDTH: $extra")
								}

								// Bad interleave between audio and video
								800 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "BAD_INTERLEAVE")
								}

								// Media is not seekable
								801 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "NOT_SEEKABLE")
								}

								// Media metadata has been updated
								802 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "METADATA_UPDATE")
								}

								// Playback repeat has been triggered
								10010 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "REPEAT_TRIGGERED")
										// Forward the repeat event to the listener
										c.listener?.onRepeat(extra)
								}

								// Audio content is now being rendered
								10002 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "AUDIO_RENDERING_START")
								}

								// Video frame content is now being rendered
								3 -> {
										ErrorLog.info(tag = "MediaDecoder", msg = "VIDEO_RENDERING_START")
										// Store the video dimensions
										c.videoWidth = c.player?.getVideoWidth() ?: 0
										c.videoHeight = c.player?.getVideoHeight() ?: 0
										// Notify the listener that video rendering has begun
										c.listener?.onVideoStart()
								}

								// Video rotation metadata has changed during playback
								10001 -> {
										ErrorLog.info(
												tag = "MediaDecoder",
												msg = "VIDEO_ROTATION_CHANGED: $extra"
										)
										// Store the new rotation value
										c.setRepeatMode2(extra)
								}
						}

						// Info events are always treated as handled
						return true
				}

				/**
				 * Called when the player has a new timed text (subtitle) event.
				 * <p>
				 * Extracts the subtitle text from the event and forwards it to the
				 * {@link MediaDecoder#listener} via
				 * {@link PlayerListener#onTimedText(int, String)}.</p>
				 *
				 * @param t the {@link MediaDecoder} instance that fired the event
				 * @param mp the {@link IMediaPlayer} instance that fired the event
				 * @param p2 the {@link TimedTextEvent} containing the subtitle text, or
				 *           {@code null} if no event data is available
				 */
				private fun onTimedText(
						t: MediaDecoder,
						mp: IMediaPlayer,
						p2: TimedTextEvent?
				) {
						// A null event is dropped, and a null text is sent as an empty string. The
						// first argument is always 1.
						p2?.also {
								val subtitleText: String? = it.text()
								t.listener?.onTimedText(
										1,
										subtitleText ?: ""
								)
						}
				}

				/**
				 * Called when the player has completed an internal prepare operation.
				 * <p>
				 * If the configured state is {@link PlayerState#NONE}, the listener is
				 * notified via {@link PlayerListener#onPreparedNoSubtitle()}.
				 * Otherwise, {@link PlayerListener#onPrepared()} is called.</p>
				 *
				 * @param mediaDecoder the {@link MediaDecoder} instance that fired the event
				 * @param player       the {@link IMediaPlayer} instance that fired the event
				 */
				private fun onPrepared(mediaDecoder: MediaDecoder, player: IMediaPlayer) {
						// The choice depends on the shared PlayerConfig.state, not on anything
						// held by this decoder.
						if (PlayerConfig.state == PlayerState.NONE) {
								mediaDecoder.listener?.onPreparedNoSubtitle()
						} else {
								mediaDecoder.listener?.onPrepared()
						}
				}

				/**
				 * Default no-op handler invoked when a seek operation completes.
				 *
				 * @param mp the {@link IMediaPlayer} instance whose seek completed
				 */
				private fun onSeekComplete(mp: IMediaPlayer) {
						// No-op
				}

				/**
				 * Creates the {@link SupervisorJob} that parents this decoder's coroutines,
				 * so that a failing child does not cancel its siblings.
				 */
				private fun createScope(): CompletableJob = SupervisorJob()
		}

		/**
		 * Weak reference to the {@link MediaService} handed to the native player.
		 */
		private lateinit var mWeakService: WeakReference<MediaService>

		/**
		 * Callback interface for receiving player lifecycle events and state updates.
		 */
		private var listener: PlayerListener? = null

		/**
		 * Width of the rendered video frame in pixels, updated when video rendering starts.
		 */
		private var videoWidth = 0

		/**
		 * Height of the rendered video frame in pixels, updated when video rendering starts.
		 */
		private var videoHeight = 0

		/**
		 * Current video rotation angle in degrees, updated when rotation metadata changes.
		 */
		private var rotation = 0

		/**
		 * Value stored by {@link #setVideoTrack(int)} and returned by {@link #getAudioTrackCount()}.
		 */
		private var audioSync = 0

		/**
		 * Current subtitle synchronization offset.
		 */
		private var subtitleSync = 0

		/**
		 * Position to seek to once the player has been prepared.
		 */
		private var seekPosition = 0L

		/**
		 * Value reported by {@link #isPlaying()}.
		 */
		private var ready = false

		/**
		 * Tag used for log filtering and error reporting.
		 */
		private val logTag = javaClass.simpleName

		/**
		 * Parent job of the coroutines started by this decoder. Lazily initialized
		 * and cancelled during {@link #reset()}.
		 */
		private val scope by lazy { createScope() }

		init {
				// Kotlin runs init blocks and property initializers in declaration order, so this
				// runs before the player property below is set. The native libraries are therefore
				// loaded before NativePlayer() is constructed. Moving this block below that
				// property would construct the player first.
				NativePlayer.loadLibrariesOnce(null)
		}

		/**
		 * The underlying native media player implementation. Set to {@code null}
		 * after {@link #releasePlayer()} is invoked during reset.
		 */
		private var player: IMediaPlayer? = NativePlayer()

		/**
		 * Saves captured video frames. Initialized once at construction time and
		 * reused across multiple screenshot requests.
		 */
		private val screenshotSaver = ScreenshotSaver(context)

		/**
		 * Index of the currently selected audio track within the media's track list.
		 */
		private var audioTrackIndex = -1

		/**
		 * Index of the currently selected subtitle track within the media's track list.
		 */
		private var subtitleTrackIndex = -1

		/**
		 * Current playback speed multiplier (1.0 = normal speed).
		 */
		private var speed = 1f

		/**
		 * Listener invoked when the player has finished preparing and is ready for playback.
		 */
		private var onPreparedListener: IMediaPlayer.OnPreparedListener? = IMediaPlayer.OnPreparedListener { p1: IMediaPlayer ->
				onPrepared(
						this,
						p1
				)
		}

		/**
		 * Listener invoked when the media playback has reached the end.
		 */
		private val mCompletionListener: IMediaPlayer.OnCompletionListener = IMediaPlayer.OnCompletionListener { p1: IMediaPlayer ->
				onCompletion(
						this,
						p1
				)
		}

		/**
		 * Listener invoked when a playback error occurs.
		 */
		private val onErrorListener: IMediaPlayer.OnErrorListener = IMediaPlayer.OnErrorListener { p0: IMediaPlayer, p1: Int, p2: Int ->
				onError(
						this,
						p0,
						p1,
						p2
				)
		}

		/**
		 * Listener invoked periodically as the player buffers additional media data.
		 */
		private val onBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { p0: IMediaPlayer?, percent: Int ->
				onBufferingUpdate(
						p0,
						percent
				)
		}

		/**
		 * Listener invoked when a seek-to operation has completed.
		 */
		private val onSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener { p0: IMediaPlayer ->
				onSeekComplete(p0)
		}

		/**
		 * Listener invoked for each incoming timed text (subtitle) event during playback.
		 */
		private val onTimedTextListener: IMediaPlayer.OnTimedTextListener = IMediaPlayer.OnTimedTextListener { mp: IMediaPlayer, text: TimedTextEvent? ->
				onTimedText(
						this,
						mp,
						text
				)
		}

		/**
		 * Listener invoked for info events (e.g., repeat triggers, rendering starts,
		 * buffering state changes, lagging indicators, rotation changes).
		 */
		private val onInfoListener: IMediaPlayer.OnInfoListener = IMediaPlayer.OnInfoListener { p0: IMediaPlayer, p1: Int, p2: Int ->
				onInfo(
						this,
						p0,
						p1,
						p2
				)
		}

		/**
		 * Resolves a subtitle file and returns the value read from it by {@link readFileText}.
		 * <p>
		 * When {@code usePrimary} is {@code true}, the subtitle path is built from the given
		 * path with {@link MediaUtils}; otherwise the given path is used directly.</p>
		 * <p>
		 * If the file does not exist or the read value is empty, {@code null} is returned.</p>
		 *
		 * @param filePath   the media path (when {@code usePrimary} is {@code true}) or the
		 *                   subtitle path
		 * @param usePrimary if {@code true}, the subtitle path is derived from {@code filePath}
		 * @return the value read from the subtitle file, or {@code null}
		 */
		private fun readSubtitleFile(filePath: String, usePrimary: Boolean): String? {
				val finalPath: String
				// For example, if the two MediaUtils calls return "a" and "srt", the path
				// checked is "a.srt". A null or empty result from either call returns null before
				// the file system is touched.
				if (usePrimary) {
						val extension: String? = MediaUtils.stripExtension(filePath)
						if (extension.isNullOrEmpty()) return null
						val subtitleExtension: String? = MediaUtils.findSubtitleExtension(filePath)
						if (subtitleExtension.isNullOrEmpty()) return null
						// Construct the subtitle path from both parts
						finalPath = "$extension.$subtitleExtension"
				} else {
						finalPath = filePath
				}

				// Verify the file actually exists on the file system
				val subtitleFile: File = File(finalPath)
				if (!subtitleFile.exists()) return null

				val content: String? = readFileText(subtitleFile)
				// An empty read counts as no subtitle, so callers skip setSubtitleEncoding2 both
				// for a missing file and for an empty one.
				if (content.isNullOrEmpty()) return null

				return content
		}

		/**
		 * Checks whether the embedded player has a video decoder available.
		 * <p>
		 * Returns {@code true} if the native player reports a non-null video decoder.
		 * This is used by {@link #getDecoderType()} to determine the decoder type.</p>
		 *
		 * @return {@code true} if a video decoder is present
		 */
		private fun hasVideoCodec(): Boolean {
				val p: IMediaPlayer? = player
				val info: MediaInfo? = p?.getMediaInfo()
				return info?.videoCodec != null
		}

		/**
		 * Describes whether a {@link MediaInfo} object indicates hardware-accelerated
		 * (MediaCodec) video decoding.
		 *
		 * @param info the {@link MediaInfo} to inspect
		 * @return {@code "Hardware"} for MediaCodec decoding, otherwise {@code "Software"}
		 */
		private fun getVideoDecoderName(info: MediaInfo): String {
				val codec = info.videoCodec
				// compareTo returning 0 with ignoreCase means an exact case-insensitive match. So
				// "mediacodec" counts as hardware, while a longer string that contains it does
				// not.
				return if (codec != null && codec.compareTo(MEDIA_CODEC, ignoreCase = true) == 0) {
						"Hardware"
				} else {
						"Software"
				}
		}

		/**
		 * Applies the pending playback speed setting to the native player.
		 * <p>
		 * If no speed has been explicitly set (speed value is
		 * 0.0), defaults to 1.0 (normal speed). The speed is only applied
		 * when it is not normal speed.</p>
		 */
		private fun applySpeed() {
				// Default to normal speed if no speed has been configured
				if (getPlaybackSpeed() == 0f) {
						// A stored speed of 0 counts as unset and is overwritten with 1.0 in the
						// field itself, not only for this call.
						setPlaybackSpeed(1.0f)
				}
				// Nothing to apply at normal speed
				if (getPlaybackSpeed() == 1.0f) return
				// Apply the playback speed to the native player
				val p: IMediaPlayer? = player
				// Only a speed other than 1.0 reaches the native player.
				p?.setSpeed(getPlaybackSpeed())
		}

		/**
		 * Applies the pending seek target position to the native player.
		 * <p>
		 * If a non-zero position has been stored, the native player is seeked to
		 * that position.</p>
		 */
		private fun applySeekPosition() {
				// No seek position to apply if zero
				val position = getBufferedPosition()
				// Zero is the "nothing pending" marker, so a stored target of exactly 0 never
				// causes a native seek.
				if (position == 0L) return
				// Seek the native player to the stored position
				val p: IMediaPlayer? = player
				p?.seekTo(position)
		}

		/**
		 * Attempts to load a subtitle matching the data source when no subtitle path
		 * is provided.
		 * <p>
		 * If the subtitle path is empty, the method:
		 * <ol>
		 *   <li>Reads the subtitle file derived from the data source path</li>
		 *   <li>Sets the subtitle encoding and prepares subtitle tracks</li>
		 * </ol></p>
		 */
		private fun loadDefaultSubtitle() {
				// When a subtitle path is set, configureSubtitle2 loads it after preparation, so
				// this method does nothing.
				if (getSubtitlePath().isNotEmpty()) return

				val dataSource = getDataSource()
				val content = readSubtitleFile(dataSource, true)
				if (content != null) {
						setSubtitleEncoding2(content)
				}
				// Runs even when no subtitle file was read, so subtitle streams are prepared with
				// the listener's indices in either case (defaults 1 and 0).
				prepareSubtitleTrack(getPrimaryStreamIndex(), getSecondaryStreamIndex())
		}

		/**
		 * Checks whether the player has already been released.
		 * <p>
		 * Used as a guard condition in position/duration queries to avoid
		 * calling into a destroyed native player.</p>
		 *
		 * @return {@code true} if the player instance is a {@link NativePlayer}
		 *         and its released flag is set
		 */
		private fun isPlayerReleased(): Boolean {
				val p: IMediaPlayer? = player
				// A null player or a non-NativePlayer counts as not released. Callers still fall
				// back to 0 when the player is null.
				return if (p is NativePlayer) {
						(p as NativePlayer).isReleased()
				} else false
		}

		/**
		 * Prepares subtitle track(s) for playback with the specified primary and secondary
		 * stream indices.
		 * <p>
		 * Delegates to the native player's {@code prepareSubtitle()} method.</p>
		 *
		 * @param primaryIndex   index of the primary subtitle stream
		 * @param secondaryIndex index of the secondary subtitle stream
		 * @return result from the native call, {@code null} without a player, or 0 on failure
		 */
		private fun prepareSubtitleTrack(primaryIndex: Int, secondaryIndex: Int): Int? {
				// Returns null without a player and 0 when the native call throws. Both callers
				// ignore the result.
				return try {
						val p: IMediaPlayer? = player
						p?.prepareSubtitle(primaryIndex, secondaryIndex)
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "prepareSubtitle()", e1)
						0
				}
		}

		/**
		 * Selects an audio track on the native player.
		 *
		 * @param toAudioCount index of the audio track to select
		 * @return the result of {@link IMediaPlayer#setAudioTrack(int)}, or -1 without a player or on failure
		 */
		private fun applyAudioTrack(toAudioCount: Int): Int {
				return try {
						val p: IMediaPlayer? = player
						// -1 covers both a missing player and a throwing native call. setVolume
						// treats any negative value as failure.
						p?.setAudioTrack(toAudioCount) ?: -1
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "setAudioTrack()", e1)
						-1
				}
		}

		/**
		 * Adjusts the playback speed by a step of 0.1.
		 * <p>
		 * If the next value exceeds 2.01 (or drops to 0.29 or below), 2.0 (or 0.3) is
		 * returned and the player's speed is left unchanged.</p>
		 *
		 * @param autoDecrement {@code true} to increase speed; {@code false} to decrease
		 * @return the newly applied speed value, or the bound when it is reached
		 */
		private fun stepSpeed(autoDecrement: Boolean): Float {
				// Without a player, 1.0 is returned and nothing is changed.
				val p: IMediaPlayer = player ?: return 1.0f  // Return normal speed if player is null
				val currentSpeed: Float = p.getSpeed()
				val newSpeed: Float
				if (autoDecrement) {
						// For example, 1.5 becomes 1.6 and is applied. From 1.95 the result is
						// 2.05, so 2.0 is returned while the player keeps 1.95.
						newSpeed = currentSpeed + 0.1f
						// Upper bound reached
						if (newSpeed > 2.01f) return 2.0f
				} else {
						// For example, 0.5 becomes 0.4 and is applied. From 0.35 the result is
						// 0.25, so 0.3 is returned while the player keeps 0.35. Any result above
						// 0.29 is applied, even one slightly under 0.3.
						newSpeed = currentSpeed - 0.1f
						// Lower bound reached
						if (newSpeed <= 0.29f) return 0.3f
				}
				// Only the native speed changes here. The stored speed that applySpeed uses on the
				// next preparation stays as it was.
				player?.setSpeed(newSpeed)
				return newSpeed
		}

		/**
		 * Passes the value read from the subtitle file to the native player's
		 * {@link IMediaPlayer#setSubtitleEncoding(String)}.
		 *
		 * @param encodedContent the value read from the subtitle file
		 */
		private fun setSubtitleEncoding2(encodedContent: String) {
				try {
						val p: IMediaPlayer? = player
						p?.setSubtitleEncoding(encodedContent)
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "setSubtitleEncoding()", e1)
				}
		}

		/**
		 * Selects a subtitle track on the native player.
		 *
		 * @param newAudioTrack index of the subtitle track to enable
		 * @return the result of {@link IMediaPlayer#setSubtitleTrack(int)}, or -1 without a player or on failure
		 */
		private fun applySubtitleTrack(newAudioTrack: Int): Int {
				return try {
						val p: IMediaPlayer? = player
						p?.setSubtitleTrack(newAudioTrack) ?: -1
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "setSubtitleTrack()", e1)
						-1
				}
		}

		/**
		 * Clears the current subtitle via the native player's
		 * {@link IMediaPlayer#clearSubtitle()}.
		 */
		private fun clearSubtitle2() {
				try {
						val p: IMediaPlayer? = player
						p?.clearSubtitle()
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "clearSubtitle()", e1)
				}
		}

		/**
		 * Releases the native player instance and all associated native resources.
		 * <p>
		 * The player is first stopped (if present) and then released via the native
		 * {@link IMediaPlayer#stop()} and {@link IMediaPlayer#release()} methods.
		 * Any exceptions during release are logged but do not prevent the player
		 * reference from being cleared.</p>
		 */
		private fun releasePlayer() {
				// stop and release each have their own try, so a throwing stop still lets release
				// run. Without a player this does nothing.
				player?.let { p ->
						// Stop the native player
						try {
								p.stop()
						} catch (e1: Exception) {
								ErrorLog.logError(logTag, "destroy();stop()", e1)
						}
						// Release the native player's underlying resources
						try {
								p.release()
						} catch (e1: Exception) {
								ErrorLog.logError(logTag, "destroy();release()", e1)
						}
				}
				// The reference is cleared in every case. Afterwards every player?. call in this
				// class does nothing and the null fallbacks apply.
				player = null
		}

		/**
		 * Lets the listener react to the closing player, releases the native player
		 * and notifies the listener once it has been released.
		 */
		private suspend fun processClose() {
				// onReleasing runs while the player still exists and receives the dimensions
				// stored at render start. onReleased runs only after the reference has been
				// cleared.
				listener?.onReleasing(videoWidth, videoHeight)
				releasePlayer()
				listener?.onReleased()
		}

		/**
		 * Configures subtitle tracks for playback.
		 * <ol>
		 *   <li>If an external subtitle file exists, selects it</li>
		 *   <li>Applies the subtitle sync offset</li>
		 * </ol>
		 */
		private fun configureSubtitle2() {
				// Step 1: Select the external subtitle file if it exists
				if (getSubtitlePath().isNotEmpty()) {
						// A failure while checking or loading the file is logged, and the sync
						// offset below is still applied.
						try {
								val subtitleFile = File(getSubtitlePath())
								if (subtitleFile.exists()) {
										indexOfSubtitle(getSubtitlePath())
								}
						} catch (e1: Exception) {
								ErrorLog.logError(logTag, "configureSubtitle()", e1)
						}
				}

				// Step 2: Apply subtitle synchronization offset
				syncSubtitle(subtitleSync)
		}

		/**
		 * Checks whether an audio decoder is available in the native player's media info.
		 *
		 * @return {@code true} if an audio decoder is present, {@code false} otherwise
		 */
		private fun hasAudioCodec(): Boolean {
				val p: IMediaPlayer? = player
				val info: MediaInfo? = p?.getMediaInfo()
				return info?.audioCodec != null
		}

		/**
		 * Determines whether the audio decoder is hardware-accelerated (MediaCodec)
		 * or software-based, based on the decoder string reported by the native player.
		 *
		 * @param info the {@link MediaInfo} to inspect
		 * @return {@code "Hardware"} if the audio decoder string indicates MediaCodec, otherwise {@code "Software"}
		 */
		private fun getAudioDecoderName(info: MediaInfo): String {
				val codec = info.audioCodec
				return if (codec != null && codec.compareTo(MEDIA_CODEC, ignoreCase = true) == 0) {
						"Hardware"
				} else {
						"Software"
				}
		}

		/**
		 * Returns the job that parents all asynchronous operations.
		 *
		 * @return the {@link Job} managed by this player
		 */
		private fun getScope(): Job = scope

		/**
		 * Builds a human-readable media information summary when no audio track
		 * is selected.
		 * <p>
		 * Aggregates video codec, resolution, audio codec details and rotation
		 * from the provided {@link MediaInfo}.</p>
		 *
		 * @param info the {@link MediaInfo} containing complete metadata
		 * @return a formatted string with media details
		 */
		private fun buildMediaInfoText(info: MediaInfo): String {
				val videoMedia: TrackInfo.TrackStream? = info.tracks?.videoStream
				val audioMedia: TrackInfo.TrackStream? = info.tracks?.audioStream
				val textBuilder = StringBuilder()

				if (videoMedia?.codec != null) {
						textBuilder.append("[Video]").append("\n")
								.append("Codec:" + videoMedia.codec).append("\n")
								.append("Res:" + getCurrentSubtitleIndex() + "x" + getVideoWidth()).append("\n")
								.append("Decoder:" + getVideoDecoderName(info)).append("\n\n")
				}
				if (audioMedia?.codec != null) {
						textBuilder.append("[Audio]").append("\n")
								.append("Codec:" + audioMedia.codec).append("\n")
								.append("Channel:" + audioMedia.channels).append("\n")
								.append("SampleRate:" + audioMedia.sampleRate).append("\n")
								.append("Decoder:" + getAudioDecoderName(info)).append("\n\n")
				}
				// A rotation of 0 leaves out the [ETC] section. The Res line above reads the
				// native width and then the height, giving for example "Res:1920x1080".
				if (getAudioTrackIndex() != 0) {
						textBuilder.append("[ETC]").append("\n")
								.append("Rotation:" + getAudioTrackIndex()).append("\n")
				}
				return textBuilder.toString()
		}

		/**
		 * Builds a media information summary when an audio track is selected.
		 * <p>
		 * Finds the stream matching the selected audio track index and displays its
		 * codec details alongside the video metadata.</p>
		 *
		 * @param info the {@link MediaInfo} containing complete metadata
		 * @return a formatted string with track-specific details
		 */
		private fun buildSelectedTrackInfoText(info: MediaInfo): String {
				val tracks: TrackInfo? = info.tracks
				// The audio section comes from the stream whose id equals the stored audio track
				// index. With no match, the [Audio] section is left out.
				val selectedTrack: TrackInfo.TrackStream? = tracks?.streams?.find { it.id == getVideoHeight() }
				val videoMedia: TrackInfo.TrackStream? = tracks?.videoStream
				val textBuilder = StringBuilder()

				if (videoMedia?.codec != null) {
						textBuilder.append("[Video]").append("\n")
								.append("Codec:" + videoMedia.codec).append("\n")
								.append("Res:" + getCurrentSubtitleIndex() + "x" + getVideoWidth()).append("\n")
								.append("Decoder:" + getVideoDecoderName(info)).append("\n\n")
				}
				if (selectedTrack?.codec != null) {
						textBuilder.append("[Audio]").append("\n")
								.append("Codec:" + selectedTrack.codec).append("\n")
								.append("Channel:" + selectedTrack.channels).append("\n")
								.append("SampleRate:" + selectedTrack.sampleRate).append("\n")
								.append("Decoder:" + getAudioDecoderName(info)).append("\n\n")
				}
				if (getAudioTrackIndex() != 0) {
						textBuilder.append("[ETC]").append("\n")
								.append("Rotation:" + getAudioTrackIndex()).append("\n")
				}
				return textBuilder.toString()
		}

		/**
		 * Determines which decoder type is in use based on the decoder properties
		 * reported by the native player.
		 *
		 * @return 1 if only an audio decoder is available, otherwise 0
		 */
		private fun getDecoderType(): Int {
				// Returns 1 only when there is no video codec but there is an audio codec. No
				// media info, or a video codec being present, gives 0. Each check queries
				// getMediaInfo again.
				return if (hasVideoCodec()) {
						0
				} else if (!hasVideoCodec() && hasAudioCodec()) {
						1
				} else {
						0
				}
		}

		/**
		 * Retrieves the display name for a specific subtitle track by index.
		 *
		 * @param index the zero-based index of the subtitle track
		 * @return the subtitle track title, or {@code "Subtitle Track"} as fallback
		 */
		override fun getTrackName(index: Int): String {
				return try {
						val p: IMediaPlayer? = player
						val name: String? = p?.getSubtitleTrackTitle(index)

						// A null or empty title falls back to the fixed label, as does a throwing
						// native call.
						if (name != null && name.isNotEmpty()) name else "Subtitle Track"
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "getSubtitleTrackTitle()", e1)
						"Subtitle Track"
				}
		}

		/**
		 * Retrieves the primary subtitle stream index from the listener.
		 *
		 * @return the primary stream index, or 1 if not set
		 */
		fun getPrimaryStreamIndex(): Int {
				// Without a listener the primary index is 1. The value feeds both the "subtitle"
				// option in prepare2 and prepareSubtitle.
				return listener?.primaryStreamIndex() ?: 1
		}

		/**
		 * Returns the current video width in pixels.
		 *
		 * @return the decoded video frame width, or 0 if not yet available
		 */
		override fun getCurrentSubtitleIndex(): Int {
				return player?.getVideoWidth() ?: 0
		}

		/**
		 * Retrieves the secondary subtitle stream index from the listener.
		 *
		 * @return the secondary stream index, or 0 if not set
		 */
		fun getSecondaryStreamIndex(): Int {
				return listener?.secondaryStreamIndex() ?: 0
		}

		/**
		 * Interrupts the native player.
		 * <p>
		 * Calls {@code interrupt(1)} on the underlying native player.</p>
		 * <p>
		 * Exceptions other than {@link IllegalStateException} are reported to the listener via
		 * {@link PlayerListener#onError()}.</p>
		 */
		override fun release2() {
				try {
						val p: IMediaPlayer? = player
						// An IllegalStateException is only logged. Any other exception is logged
						// and also reported through onError.
						p?.interrupt(1)
				} catch (e1: IllegalStateException) {
						ErrorLog.logException("interrupt();IllegalStateException", e1)
				} catch (e1: Exception) {
						ErrorLog.logException("interrupt();Exception", e1)
						listener?.onError()
				}
		}

		/**
		 * {@inheritDoc}
		 */
		override fun isPlaying(): Boolean {
				return ready
		}

		/**
		 * Retrieves the external subtitle file path from the listener.
		 *
		 * @return the subtitle path, or an empty string if none is set
		 */
		fun getSubtitlePath(): String {
				return listener?.subtitlePath() ?: ""
		}

		/**
		 * {@inheritDoc}
		 */
		override fun isPrepared(): Boolean {
				val p: IMediaPlayer? = player
				val info: MediaInfo? = p?.getMediaInfo()

				val videoCodec: String? = info?.videoCodec
				if (videoCodec == null) return false

				// Returns true only when the video decoder string is exactly MediaCodec, ignoring
				// case. No player or no media info gives false.
				return videoCodec.compareTo(MEDIA_CODEC, ignoreCase = true) == 0
		}

		/**
		 * Retrieves the audio file path from the listener.
		 *
		 * @return the audio file path, or an empty string if none is set
		 */
		fun getAudioFilePath(): String {
				return listener?.audioFilePath() ?: ""
		}

		/**
		 * {@inheritDoc}
		 */
		override fun isBuffering(): Boolean {
				val p: IMediaPlayer? = player
				// Returns false without a player.
				return p != null && p.isNativeInitialized()
		}

		/**
		 * Retrieves the current playback mode from the listener.
		 *
		 * @return the playback mode, or 0 if none is set
		 */
		fun getPlaybackMode(): Int {
				return listener?.playbackMode() ?: 0
		}

		/**
		 * {@inheritDoc}
		 */
		override fun isLooping(): Boolean {
				val p: IMediaPlayer? = player
				return p?.isPlaying() ?: false
		}

		/**
		 * Pauses the native player's playback.
		 * <p>
		 * Catches any exceptions and reports them via {@link ErrorLog}.</p>
		 */
		override fun pause2() {
				try {
						val p: IMediaPlayer? = player
						p?.pause()
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "pause()", e1)
				}
		}

		/**
		 * Starts or resumes the native player's playback.
		 */
		override fun stop3() {
				val p: IMediaPlayer? = player
				// This call is not wrapped in try, so exceptions from start reach the caller.
				p?.start()
		}

		/**
		 * Retrieves the video rendering surface from the listener.
		 *
		 * @return the {@link Surface} for video output, or {@code null} if none is set
		 */
		fun getSurface(): Surface? {
				return listener?.surface()
		}

		/**
		 * The listeners, surface and data source are all set before prepareAsync, so the prepared,
		 * error and info callbacks are in place before preparation begins. Any Exception or
		 * OutOfMemoryError stops the sequence wherever it occurs and is reported to the listener.
		 */
		override fun prepare2(mode: Int?) {
				try {
						// Notify the listener that the backend is beginning the prepare process
						listener?.onPrepareStart()

						// MediaCodec decoding is enabled for modes 0 and 2
						val hardwareDecoding = if (mode == 0 || mode == 2) 1L else 0L

						// Options apply only to a NativePlayer. Any other IMediaPlayer skips them
						// but still receives listeners, surface and data source. A null mode, like
						// any mode other than 0 or 2, disables MediaCodec.
						val nativePlayer = player as? NativePlayer
						if (nativePlayer != null) {
								// MediaCodec video decoding
								nativePlayer.setOption(
										4,
										"mediacodec",
										hardwareDecoding
								)
								// MediaCodec for all video streams
								nativePlayer.setOption(
										4,
										"mediacodec-all-videos",
										hardwareDecoding
								)
								// Set initial subtitle stream selection
								nativePlayer.setOption(
										4,
										"subtitle",
										getPrimaryStreamIndex().toLong()
								)
								// Handle video resolution changes with MediaCodec
								nativePlayer.setOption(
										4,
										"mediacodec-handle-resolution-change",
										1L
								)
								// Disable OpenSL ES
								nativePlayer.setOption(
										4,
										"opensles",
										0L
								)
								// Set the overlay frame pixel format (RV32 fourcc)
								nativePlayer.setOption(
										4,
										"overlay-format",
										842225234L
								)
								// Enable frame dropping
								nativePlayer.setOption(
										4,
										"framedrop",
										1L
								)
								// Disable auto-start on prepared
								nativePlayer.setOption(
										4,
										"start-on-prepared",
										0L
								)
								// Enable packet buffering
								nativePlayer.setOption(
										4,
										"packet-buffering",
										1L
								)
								// Disable HTTP range detection
								nativePlayer.setOption(
										1,
										"http-detect-range-support",
										0L
								)
								// Use TCP for RTSP
								nativePlayer.setOption(
										1,
										"rtsp_transport",
										"tcp"
								)
								// Loop filter skipping
								nativePlayer.setOption(
										2,
										"skip_loop_filter",
										48L
								)
								// Clear the DNS cache
								nativePlayer.setOption(
										1,
										"dns_cache_clear",
										1L
								)
								// Enable accurate seek mode
								nativePlayer.setOption(
										4,
										"enable-accurate-seek",
										1L
								)
						}
						// Register the OnPreparedListener callback with the native player
						player?.let { p ->
								p.setOnPreparedListener(onPreparedListener)
						}
						// Register the OnCompletionListener callback to detect playback end events
						player?.let { p ->
								p.setOnCompletionListener(mCompletionListener)
						}
						// Register the OnErrorListener callback to capture internal player errors
						player?.let { p ->
								p.setOnErrorListener(onErrorListener)
						}
						// Register the OnInfoListener callback to capture player status updates
						player?.let { p ->
								p.setOnInfoListener(onInfoListener)
						}
						// Register the OnBufferingUpdateListener callback
						player?.let { p ->
								p.setOnBufferingUpdateListener(onBufferingUpdateListener)
						}
						// Register the OnSeekCompleteListener callback
						player?.let { p ->
								p.setOnSeekCompleteListener(onSeekCompleteListener)
						}
						// Register the OnTimedTextListener callback to receive subtitle updates
						player?.let { p ->
								p.setOnTimedTextListener(onTimedTextListener)
						}
						// Assign the video rendering surface
						player?.let { p ->
								p.setSurface(getSurface())
						}
						// Set the media URL or local file path as the data source for the player
						player?.let { p ->
								p.setDataSource(getDataSource())
						}
						// Configure the audio stream type to STREAM_MUSIC
						val audioStreamType = 0x00000003
						player?.setAudioStreamType(audioStreamType)
						// Keep the screen on while the media is playing
						player?.setScreenOnWhilePlaying(true)
						// Apply the selected audio track index to the player
						player?.setAudioTrackIndex(getVideoHeight())
						// Apply the selected subtitle track index to the player
						player?.setSubtitleTrackIndex(getSubtitleTrackIndex())
						// Load the matching subtitle file if no subtitle path is set
						loadDefaultSubtitle()

						// Hand the service to the native player
						if (player != null) {
								// mWeakService is lateinit, so setService must be called before
								// prepare2. Otherwise reading it throws
								// UninitializedPropertyAccessException, which the Exception
								// handler below turns into onError, and prepareAsync is never
								// reached. If the service has been collected, the player is handed
								// null.
								player?.setApplication(mWeakService.get())
						}
						player?.let { p ->
								p.prepareAsync()
						}
				} catch (e1: Exception) {
						// OutOfMemoryError is an Error, not an Exception, so it needs its own
						// handler and its own listener call.
						ErrorLog.logException("prepare();Exception", e1)
						listener?.onError()
				} catch (e1: OutOfMemoryError) {
						ErrorLog.logException("prepare();OutOfMemoryError", e1)
						listener?.onOutOfMemory()
				}
		}

		/**
		 * No-op.
		 */
		override fun start4() {

		}

		/**
		 * Associates a {@link MediaService} with this player.
		 *
		 * @param service the {@link MediaService} to associate
		 */
		override fun setService(service: MediaService) {
				// Held weakly so this decoder does not keep the service alive. A collected service
				// yields null when prepare2 reads it.
				mWeakService = WeakReference(service)
		}

		/**
		 * Seeks the native player.
		 * <p>
		 * Mode 1 seeks one step forward from the given position, mode 2 one step
		 * back (not below 0), any other mode seeks to the given position.</p>
		 *
		 * @param action the position in milliseconds
		 * @param newTimeMs the seek mode
		 */
		override fun seekWithMode(action: Long, newTimeMs: Int) {
				// The parameter names do not match their use: action is the position and newTimeMs
				// selects the mode. For example, action 5000 with mode 1 seeks to 6000, and action
				// 500 with mode 2 gives -500, which is clamped to 0. Forward seeks are not capped
				// at the duration.
				try {
						when (newTimeMs) {
								1 -> {
										// Forward seek: add the seek step
										player?.seekTo(action + SEEK_STEP_MS)
								}
								2 -> {
										// Rewind seek: subtract the seek step (clamped to minimum 0)
										var newPosition = action - SEEK_STEP_MS
										if (newPosition < 0) newPosition = 0
										player?.seekTo(newPosition)
								}
								else -> {
										// Absolute position seek
										player?.seekTo(action)
								}
						}
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "seekTo()", e1)
				}
		}

		/**
		 * Switches the active audio track to the given index and re-seeks
		 * the playback position to apply the change.
		 */
		override fun setVolume(newAudioTrack: Int) {
				// A negative result, from a missing player or a throwing native call, leaves the
				// position, the stored index and the listener untouched. The index stored and
				// reported afterwards is the value the native call returned, not the one
				// requested.
				val appliedIndex = applyAudioTrack(newAudioTrack)
				if (appliedIndex < 0) return

				// Seek to the current position to apply the new track
				val currentPos = getCurrentPosition()
				// Mode 0 is the absolute branch of seekWithMode, so this seeks to the position
				// playback is already at.
				seekWithMode(currentPos, 0)

				// Update internal audio index
				setAudioTrack2(appliedIndex)

				// Notify the listener of the track change
				listener?.onAudioTrackChanged(appliedIndex)
		}

		/**
		 * Switches the active subtitle track to the given index and re-seeks
		 * the playback position to apply the change.
		 */
		override fun setSpeedIndex(newAudioTrack: Int) {
				val appliedIndex = applySubtitleTrack(newAudioTrack)
				// As with audio tracks, a negative result aborts. Otherwise the current position
				// is re-applied and the returned index is stored and reported.
				if (appliedIndex < 0) return

				// Seek to the current position to apply the new track
				val currentPos = getCurrentPosition()
				seekWithMode(currentPos, 0)

				// Update internal subtitle index
				setAspectRatio(appliedIndex)

				// Notify the listener of the track change
				listener?.onSubtitleTrackChanged(appliedIndex)
		}

		/**
		 * Stores the position to seek to once the player is prepared.
		 *
		 * @param pos the target position in milliseconds
		 */
		override fun seekTo2(pos: Long) {
				// This only stores the value; awaitPrepared applies it after preparation, and a
				// value of 0 means no seek.
				seekPosition = pos
		}

		/**
		 * Registers a {@link PlayerListener} for receiving player events.
		 *
		 * @param newListener the listener to register, or {@code null} to remove
		 */
		override fun setListener(newListener: PlayerListener?) {
				// With null, all notifications are skipped and the listener-backed getters return
				// their defaults: empty strings, indices 1 and 0, and mode 0.
				listener = newListener
		}

		/**
		 * Sets the active audio track index.
		 *
		 * @param index the zero-based track index to select for audio output
		 */
		override fun setAudioTrack2(index: Int) {
				// Read back through getVideoHeight. It is passed to setAudioTrackIndex in prepare2
				// and matched against stream ids for the info text, and a negative value selects
				// the generic summary in getCurrentUrl.
				audioTrackIndex = index
		}

		/**
		 * Stores the value returned by {@link #getAudioTrackCount()}.
		 *
		 * @param index the value to store
		 */
		override fun setVideoTrack(index: Int) {
				audioSync = index
		}

		/**
		 * Sets the repeat mode on the native player via
		 * {@link IMediaPlayer#setRepeatMode(int)}.
		 */
		override fun setSubtitleTrack2(mode: Int) {
				try {
						val p: IMediaPlayer? = player
						p?.setRepeatMode(mode)
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "setRepeatMode()", e1)
				}
		}

		/**
		 * Sets the video rotation angle in degrees.
		 *
		 * @param degrees the rotation angle in degrees
		 */
		override fun setRepeatMode2(degrees: Int) {
				// Written from the 10001 info event. A non-zero value adds the rotation line to
				// the info text.
				rotation = degrees
		}

		/**
		 * Sets the playback speed multiplier.
		 *
		 * @param speed the playback speed (1.0 = normal, values less than 1.0 slow down)
		 */
		override fun setPlaybackSpeed(speed: Float) {
				this.speed = speed
		}

		/**
		 * Sets the subtitle track index for the media player.
		 *
		 * @param index the zero-based subtitle track index
		 */
		override fun setAspectRatio(index: Int) {
				// Passed to setSubtitleTrackIndex on the next prepare2.
				subtitleTrackIndex = index
		}

		/**
		 * {@inheritDoc}
		 */
		override suspend fun awaitPrepared() {
				// Notify the listener that prepare has completed and we're about to start playback
				listener?.awaitStartPlayback(getDecoderType())

				// Apply the pending seek position if one was set before preparation
				applySeekPosition()

				// Apply the pending playback speed if it is not normal speed
				applySpeed()

				// Configure subtitle tracks for the prepared media
				configureSubtitle2()   // Subtitle tracks configurations

				// Finally, call start() on the native player to begin playback
				try {
						// Seek, speed and subtitle setup all run before start, so playback begins
						// at the stored position and speed. A failing start is logged and reported
						// through onError.
						val p: IMediaPlayer? = player
						p?.start()
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "start()", e1)
						listener?.onError()
				}
		}

		/**
		 * Steps the playback speed up or down.
		 *
		 * @param autoDecrement {@code true} to increase speed; {@code false} to decrease
		 * @return the new speed, the current speed on failure, or 1.0 if the native player is null
		 */
		override fun getVolumeLevel(autoDecrement: Boolean): Float {
				// If stepSpeed throws, the player's actual speed is returned instead. If reading
				// that also fails, 1.0 is returned.
				if (player == null) return 1.0f
				return try {
						stepSpeed(autoDecrement)
				} catch (e1: Exception) {
						try {
								player?.getSpeed() ?: 1.0f
						} catch (e2: Exception) {
								1.0f
						}
				}
		}

		/**
		 * Mutes audio by setting both left and right channel volumes to zero
		 * on the native player.
		 */
		override fun clearSurface() {
				try {
						val p: IMediaPlayer? = player
						// Mutes through volume only; playback continues.
						p?.setVolume(0.0f, 0.0f)
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "audioOFF()", e1)
				}
		}

		/**
		 * Adjusts the subtitle synchronization offset.
		 * <p>
		 * Stores the new value in {@link #subtitleSync} and applies it to the player.</p>
		 */
		override fun syncSubtitle(newIndex: Int) {
				// The offset is stored even when there is no player or the native call fails, so
				// configureSubtitle2 applies it again after the next preparation.
				subtitleSync = newIndex
				try {
						val p: IMediaPlayer? = player
						p?.setSubtitleSync(newIndex)
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "updateSubtitleSync()", e1)
				}
		}

		/**
		 * Unmutes audio by setting both left and right channel volumes to 1.0
		 * on the native player.
		 */
		override fun pauseAll() {
				try {
						val p: IMediaPlayer? = player
						p?.setVolume(1.0f, 1.0f)
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "audioON()", e1)
				}
		}

		/**
		 * No-op.
		 */
		override fun onResume() {
				// no op
		}

		/**
		 * Notifies the listener of the available audio tracks.
		 * <p>
		 * Iterates over all audio tracks and invokes {@link PlayerListener#onAudioTracks(Map)}
		 * with a map of track indices to track labels.</p>
		 */
		override fun onStop() {
				val trackMap = mutableMapOf<Int, String>()
				// Indices run from 0 to the audio track count minus one. With no tracks, an empty
				// map is still sent.
				for (i in 0 until getTrackCount()) {
						trackMap[i] = getTrackLabel(i)
				}
				listener?.onAudioTracks(trackMap)
		}

		/**
		 * Notifies the listener of the available subtitle tracks.
		 * <p>
		 * Iterates over all subtitle tracks and invokes
		 * {@link PlayerListener#onSubtitleTracks(Map)} with a map of track indices
		 * to track names.</p>
		 */
		override fun onDestroy() {
				val trackMap = mutableMapOf<Int, String>()
				// Same as above, using the subtitle track count.
				for (j in 0 until getVideoIndex()) {
						trackMap[j] = getTrackName(j)
				}
				listener?.onSubtitleTracks(trackMap)
		}

		/**
		 * Captures the current video frame as a bitmap screenshot and saves it.
		 * <p>
		 * The bitmap is taken from the video view, which must be a {@link TextureView}.
		 * If no bitmap is available, nothing is reported.</p>
		 * <p>
		 * The bitmap is handed to {@link ScreenshotSaver#save} on an I/O thread with callbacks
		 * whose result is forwarded to the {@link #listener}.</p>
		 */
		override suspend fun captureScreenShot() {
				try {
						ErrorLog.info(logTag, "captureScreenShot()")

						// Get the video view and capture a bitmap of the rendered frame
						val videoView = getVideoView() as TextureView
						// A null bitmap returns without calling any listener. A null or
						// non-TextureView video view makes the cast above throw, and the Throwable
						// handler reports that as onScreenshotFailed.
						val bitmap = videoView.bitmap ?: return

						// Variables to capture the path or failure state asynchronously
						var capturedPath: String? = null
						// Both results are read only after withContext returns, so a callback that
						// fires after save has returned is never reported. If neither callback
						// fires, the listener hears nothing.
						var capturedFailed: Boolean = false

						// Write the bitmap on an I/O thread, with callbacks
						// that capture the result for reporting afterwards
						withContext(Dispatchers.IO) {
								// Width comes from getCurrentSubtitleIndex and height from
								// getVideoWidth, which return the native video width and height.
								// The boolean is the native-initialized flag from isBuffering.
								screenshotSaver.save(
										bitmap,
										getCurrentSubtitleIndex(),
										getVideoWidth(),
										isBuffering(),
										{ path ->
												capturedPath = path
										},
										{
												capturedFailed = true
										}
								)
						}
						// The failure flag wins over a captured path, even when both callbacks
						// ran.
						if (capturedFailed) {
								listener?.onScreenshotFailed()
						} else {
								capturedPath?.let { listener?.onScreenshotSaved(it) }
						}
				} catch (e1: Throwable) {
						ErrorLog.logError(logTag, "captureScreenShot()", e1)
						listener?.onScreenshotFailed()
				}
		}

		/**
		 * Loads an external subtitle file and assigns it as the active subtitle source
		 * for the player.
		 *
		 * @param subtitlePath the file path of the subtitle file to select
		 * @return the result of {@link IMediaPlayer#chooseSubtitle(String)}, or 0 without a player or on failure
		 */
		override fun indexOfSubtitle(subtitlePath: String): Int {
				// Clear the current subtitle first
				clearSubtitle2()

				// Read the subtitle file
				val subtitleContent = readSubtitleFile(subtitlePath, false)

				// Apply subtitle encoding if a value was read
				if (subtitleContent != null) {
						// The encoding is set only when the file existed and was non-empty.
						// Preparation and selection below run either way.
						setSubtitleEncoding2(subtitleContent)
				}

				// Prepare subtitle track(s) with the current stream indices
				prepareSubtitleTrack(getPrimaryStreamIndex(), getSecondaryStreamIndex())

				// Select the subtitle track matching the specified file path
				return try {
						val p: IMediaPlayer? = player
						// The previous subtitle was already cleared above, so a missing player or
						// a failing call here leaves no subtitle selected. 0 is returned in both
						// cases.
						p?.chooseSubtitle(subtitlePath) ?: 0
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "chooseSubtitle()", e1)
						0
				}
		}

		/**
		 * Closes the player and releases its native resources.
		 */
		override suspend fun checkAlive() {
				// Runs in the caller's context, unlike the completion path, which moves the close
				// onto an I/O thread.
				processClose()
		}

		/**
		 * Tears down the native player instance and releases all associated resources.
		 * <p>
		 * This method:
		 * <ul>
		 *   <li>Releases the native {@link IMediaPlayer} (calls {@code stop()} and {@code release()})</li>
		 *   <li>Sets the player reference to {@code null}</li>
		 *   <li>Cancels the internal job, terminating all pending
		 *       asynchronous operations</li>
		 * </ul></p>
		 */
		override fun reset() {
				// Release the native player and all its resources
				releasePlayer()

				// Cancel all pending coroutine operations
				getScope().cancel()
		}

		/**
		 * Returns the total number of audio tracks available in the media file.
		 * <p>
		 * Queries the native player for the audio track information list and returns
		 * its size, or 0 if no audio tracks are available.</p>
		 *
		 * @return the number of audio tracks, or 0 if none are present
		 */
		override fun getTrackCount(): Int {
				val p: IMediaPlayer? = player
				val audioInfo: List<ITrackInfo>? = p?.getAudioTrackInfo()
				return audioInfo?.size ?: 0
		}

		/**
		 * Retrieves the display label for a specific audio track by index.
		 * <p>
		 * Queries the native player for the audio track title via
		 * {@link IMediaPlayer#getAudioTrackTitle(int)}.</p>
		 *
		 * @param index the zero-based index of the audio track to query
		 * @return the audio track title, or {@code "Audio Track"} as fallback
		 */
		override fun getTrackLabel(index: Int): String {
				return try {
						val p: IMediaPlayer? = player
						val label: String? = p?.getAudioTrackTitle(index)

						if (label != null && label.isNotEmpty()) label else "Audio Track"
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "getAudioTrackTitle()", e1)
						"Audio Track"  // fallback when the native call fails
				}
		}

		/**
		 * Gets the current playback position in milliseconds.
		 *
		 * @return the current position in milliseconds, or 0 if the player has been released
		 */
		override fun getCurrentPosition(): Long {
				// A released NativePlayer is not queried; 0 is returned instead.
				if (isPlayerReleased()) return 0L
				val p: IMediaPlayer? = player
				return p?.getCurrentPosition() ?: 0L
		}

		/**
		 * Gets the total media duration in milliseconds.
		 *
		 * @return the total duration in milliseconds, or 0 if the player has been released
		 */
		override fun getDuration(): Long {
				if (isPlayerReleased()) return 0L
				val p: IMediaPlayer? = player
				return p?.getDuration() ?: 0L
		}

		/**
		 * Returns the video frame height in pixels.
		 *
		 * @return the video height, or 0 if not available
		 */
		override fun getVideoWidth(): Int {
				// Despite its name, this returns the native video height.
				val h: IMediaPlayer? = player
				return h?.getVideoHeight() ?: 0
		}

		/**
		 * Gets the stored seek position in milliseconds.
		 *
		 * @return the seek position that was set
		 */
		override fun getBufferedPosition(): Long {
				return seekPosition
		}

		/**
		 * Returns the selected audio track index.
		 *
		 * @return the active audio track index value
		 */
		override fun getVideoHeight(): Int {
				// Holds the audio track index, which is -1 until a track is set.
				return audioTrackIndex
		}

		/**
		 * Returns the value stored by {@link #setVideoTrack(int)}.
		 *
		 * @return the stored value
		 */
		override fun getAudioTrackCount(): Int {
				return audioSync
		}

		/**
		 * Returns the repeat mode of the native player.
		 *
		 * @return the repeat mode, or 0 without a player or on failure
		 */
		override fun getSubtitleTrackCount(): Int {
				return try {
						player?.getRepeatMode() ?: 0
				} catch (e1: Exception) {
						ErrorLog.logError(logTag, "getRepeatMode()", e1)
						0
				}
		}

		/**
		 * Retrieves the secondary source URL from the listener.
		 *
		 * @return the secondary source URL, or an empty string if none is set
		 */
		fun getSecondarySource(): String {
				return listener?.secondarySource() ?: ""
		}

		/**
		 * Returns the video rotation angle in degrees.
		 *
		 * @return the rotation value
		 */
		override fun getAudioTrackIndex(): Int {
				return rotation
		}

		/**
		 * The coroutine context for this player: the internal job plus the main dispatcher.
		 */
		override val coroutineContext: CoroutineContext
				get() = getScope().plus(Dispatchers.Main)

		/**
		 * Returns the current playback speed multiplier.
		 *
		 * @return the playback speed value
		 */
		override fun getPlaybackSpeed(): Float {
				return speed
		}

		/**
		 * {@inheritDoc}
		 */
		override fun getCurrentUrl(): String {
				val p: IMediaPlayer? = player
				val info: MediaInfo? = p?.getMediaInfo()
				return if (info != null) {
						// The initial -1 selects the generic summary built from the default audio
						// stream.
						if (getVideoHeight() >= 0) {
								buildSelectedTrackInfoText(info)
						} else {
								buildMediaInfoText(info)
						}
				} else {
						""
				}
		}

		/**
		 * Returns the subtitle track index.
		 *
		 * @return the active subtitle track index value
		 */
		override fun getSubtitleTrackIndex(): Int {
				return subtitleTrackIndex
		}

		/**
		 * Retrieves the primary data source URL from the listener.
		 *
		 * @return the primary source URL, or an empty string if none is set
		 */
		fun getDataSource(): String {
				return listener?.dataSource() ?: ""
		}

		/**
		 * Returns the total number of subtitle tracks available.
		 *
		 * @return the subtitle track count, or 0 if not available
		 */
		override fun getVideoIndex(): Int {
				val p: IMediaPlayer? = player
				val subtitleInfo: List<ITrackInfo>? = p?.getSubtitleTrackInfo()
				return subtitleInfo?.size ?: 0
		}

		/**
		 * Retrieves the video view from the listener.
		 *
		 * @return the {@link View} used for video rendering, or {@code null} if none is set
		 */
		fun getVideoView(): View? {
				return listener?.videoView()
		}
}
