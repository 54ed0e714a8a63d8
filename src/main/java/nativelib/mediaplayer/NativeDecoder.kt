/*
 * Drives a native player through a Long handle and feeds PCM audio to an Android AudioTrack,
 * optionally through a Sonar or Sonic speed processor. Each of the three prepare paths runs inside
 * a subscription while holding the g_2.a monitor. In that subscription it initializes the native
 * side, creates the handle, sets up player, stream and subtitles, runs playerMain, then releases
 * window, player and handle. audioInit, the audio write methods and audioQuit manage the track,
 * and the send* methods turn numeric codes into mMediaPlayerListener calls. Most settings are read
 * from that listener with defaults when it is unset, and registerNativeApplication must come
 * before any prepare path.
 */
package nativelib.mediaplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import android.view.InputDevice
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.google.common.base.Strings
import io.reactivex.B_2
import n3.f_2
import nativelib.Sonar
import nativelib.Sonic
import nativelib.mediaplayer.utils.b_2
import nativelib.mediaplayer.utils.d_2
import nativelib.mediaplayer.utils.e_2
import nativelib.mediaplayer.utils.g_2
import nativelib.mediaplayer.utils.h_2
import nativelib.mediaplayer.utils.j_2
import nativelib.mediaplayer.utils.k_2
import nativelib.mediaplayer.view.MediaService
import o3.c_2
import java.io.File
import java.util.UUID

@SuppressLint("CheckResult")
open class NativeDecoder(context: Context) : nativelib.mediaplayer.a_2(context) {

    /**
     * Set only by registerNativeApplication. It is lateinit, so author, version, returnCode,
     * lbChecker and every prepare path fail if it was never registered.
     */
    private lateinit var mService: MediaService

    /**
     * Handle to the native player instance, 0 while it is not initialized.
     */
    private var mHandle: Long = 0

    /**
     * Created by the first successful audioInit and reused by later calls. audioQuit or a failed
     * initialization sets it back to null. The write paths dereference it with !!, so a write
     * before audioInit throws NullPointerException.
     */
    private var mAudioTrack: AudioTrack? = null
    /**
     * audioWriteShortBuffer prefers mSonar when it is non-null and uses mSonic only otherwise.
     * audioInit clears both before choosing one.
     */
    private var mSonic: Sonic? = null
    private var mSonar: Sonar? = null
    /**
     * Last delay passed to updateSubtitleSync. configureSubtitle pushes it again to each newly
     * created handle.
     */
    private var mSubDelta: Int = 0
    /**
     * Read here only by streamInformation. No native rotation value is copied into it by this
     * class.
     */
    override var rotation: Int = 0

    // Native libraries are loaded once, on first construction
    init {
        loadNativeLibraries()
    }

    /**
     * Collects the screenshot subscriptions added by captureScreenShot. destroy calls its g()
     * method.
     */
    var mDisposable: io.reactivex.disposables.b_2 = io.reactivex.disposables.b_2()

    /**
     * Passed to initStream as the multi-audio index by every prepare path. It stays -1 until
     * setPreSelectedAudioIndex stores another value.
     */
    private var preSelectedAudioIndex = -1
    private var subtitleIndex = -1
    /**
     * Returned by getSubtitleTrackCount. This class leaves it at 0.
     */
    private var subtitleTrackCount = 0
    /**
     * Passed to initStream as the start position by every prepare path.
     */
    private var lastPosition: Long = 0L
    /**
     * Speed applied when a processor is created. initSonic and initSonar store 0 back as 1, and at
     * 1 they skip setting the speed.
     */
    private var speedDelta = 1.0f
    /**
     * Set to true only by prepareForHardwareDecoder when initStream returns -201. Nothing here
     * resets it.
     */
    var abortByUser = false
        private set
    private val mScreenshotUtil: j_2 = j_2(context)

    /**
     * Source of most media settings and target of the event callbacks. The getters below fall back
     * to fixed defaults while it is null.
     */
    private var mMediaPlayerListener: c_2? = null
    /**
     * Created by audioStartThread. A later call replaces the reference without touching the
     * earlier thread.
     */
    private var mAudioThread: Thread? = null

    /**
     * One subscription per prepare path. Each path passes its previous value to h_2.a.b before
     * storing a new one.
     */
    var mPrepareDisposable: io.reactivex.disposables.c_2? = null
    var mPrepareAudioDisposable: io.reactivex.disposables.c_2? = null
    var mPrepareHWDisposable: io.reactivex.disposables.c_2? = null

    /**
     * Touches only mDisposable. The native handle is left to close, exitPlayer and deinitHandle,
     * and the AudioTrack to audioQuit.
     */
    override fun destroy() {
        mDisposable.g()
    }

    /**
     * Each listener-backed getter reads the listener again on every access. With no listener they
     * yield an empty title, path, subtitlePath and fontPath, type 0, showSubtitle 1,
     * subtitleEncoding 0 and isFree true.
     */
    open val title: String
        get() = mMediaPlayerListener?.B() ?: ""

    open val path: String
        get() = mMediaPlayerListener?.A() ?: ""

    open val subtitlePath: String
        get() = mMediaPlayerListener?.y() ?: ""

    open val type: Int
        get() = mMediaPlayerListener?.G() ?: 0

    open val showSubtitle: Int
        get() = mMediaPlayerListener?.z() ?: 1

    open val subtitleEncoding: Int
        get() = mMediaPlayerListener?.C() ?: 0

    open val isFree: Boolean
        get() = mMediaPlayerListener?.F() ?: true

    open val fontPath: String
        get() = mMediaPlayerListener?.N() ?: ""

    /**
     * These four read mService directly, so they need registerNativeApplication to have run first.
     */
    val author: String
        get() = mService.r2()

    val version: String
        get() = mService.u2()

    val returnCode: String
        get() = mService.t2()

    val lbChecker: Int
        get() = mService.s2()

    /**
     * Defaults to true, so audioInit tries Sonar first when no listener is set.
     */
    open val isAdvancedSpeedControl: Boolean
        get() = mMediaPlayerListener?.K() ?: true

    /**
     * Must be non-null when a prepare path runs, because its width and height are read with !!.
     * captureScreenShot also casts it to TextureView.
     */
    open val screenView: View?
        get() = mMediaPlayerListener?.H()

    open val youtubeQuality: Int
        get() = mMediaPlayerListener?.L() ?: 0

    open val windowSurface: Surface?
        get() = mMediaPlayerListener?.I()

    /**
     * Throws NullPointerException while windowSurface is null. initNativeWindow uses the same !!
     * assertion.
     */
    val nativeSurface: Surface
        get() = windowSurface!!

    /**
     * These getters pass mHandle as it is, including 0 before prepare or after deinitHandle.
     * Unlike width, height and getDuration, they do not check isNativeInitialized.
     */
    val isBuffering: Boolean
        get() = nativeIsBuffering(mHandle) == 1

    val videoRotation: Int
        get() = nativeGetRotation(mHandle)

    val aspectRatioMode: Int
        get() = nativeGetAspectRatioMode(mHandle)

    val masterClock: Long
        get() = nativeGetMasterClock(mHandle)

    /**
     * Returns the native text alone, without the decoder and rotation sections that
     * streamInformation appends.
     */
    val streamInformationAudio: String
        get() = if (isNativeInitialized) {
            nativeGetStreamInformation(mHandle)
        } else {
            ""
        }

    /**
     * Runs after initStream succeeds in every prepare path. It loads an external subtitle only
     * when subtitlePath names an existing file, and an exception while checking or choosing the
     * file is caught so the prepare continues. It then always sends mSubDelta to the new handle,
     * so a delay set earlier carries over to the new session.
     */
    private fun configureSubtitle() {

        if (!Strings.isNullOrEmpty(subtitlePath)) {

            try {

                val subtitleFile = File(subtitlePath)

                if (subtitleFile.exists()) {
                    chooseSubtitle(subtitlePath)
                }

            } catch (e: Exception) {
                b_2.g(TAG, "prepare()", e)
            }
        }

        updateSubtitleSync(mSubDelta)
    }

    /**
     * Runs only when no external subtitle path is set. It tests a file derived from the media path
     * (see getSubtitleEncoding) and applies that file's detected charset to the handle. It then
     * initializes subtitle rendering with the listener's font path, display flag and encoding.
     */
    private fun initializeSubtitle() {
        if (Strings.isNullOrEmpty(subtitlePath)) {
            val subTitleEncode = getSubtitleEncoding(path, true)

            if (subTitleEncode != null) {
                setSubtitleEncoding(subTitleEncode)
            }

            initSub(fontPath, showSubtitle, subtitleEncoding)
        }
    }

    /**
     * Font size is fixed at 11, and the last native argument is always 1.
     */
    fun initSub(textPath: String, display: Int, encoding: Int) {
        val font_size = 11
        nativeSubInit(textPath, display, font_size, encoding, 1)
    }


    /**
     * Returns 0 whenever a usable AudioTrack exists, even if neither speed processor could be
     * created. It returns -1 only when a newly built track fails to reach STATE_INITIALIZED.
     */
    fun audioInit(sampleRate: Int, is16_bit: Boolean, isStereo: Boolean, desiredFrames: Int): Int {
        // Both processors are cleared first, so one left from an earlier call cannot process audio
        // of the new sample rate or channel count.
        mSonar = null
        mSonic = null

        val channelConfig = if (isStereo) AudioFormat.CHANNEL_CONFIGURATION_STEREO else AudioFormat.CHANNEL_CONFIGURATION_MONO
        val audioFormat = if (is16_bit) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT
        // Bytes per frame are 1 per channel, times 2 for 16-bit. Stereo 16-bit gives 4, and mono
        // 8-bit gives 1.
        var frameSize = if (isStereo) 2 else 1
        frameSize *= if (is16_bit) 2 else 1
        // Use at least the minimum buffer size reported by AudioTrack

        Log.v("SDL", "SDL audio: wanted " + (if (isStereo) "stereo" else "mono") + " " + (if (is16_bit) "16-bit" else "8-bit") + " " + sampleRate / 1000.0f + "kHz, " + desiredFrames + " frames buffer")
        val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        // Rounds the minimum buffer up to whole frames. If minBufferSize were 14146 with a 4-byte
        // frame, (14146 + 3) / 4 = 3537 frames, so a request for 1024 frames becomes 3537 and the
        // track gets 14148 bytes.
        val finalDesiredFrames = Math.max(desiredFrames, (minBufferSize + frameSize - 1) / frameSize)
        // An existing track is kept as it is, so on a later call the second log line reports the
        // kept track's own channel count, format and rate.
        if (mAudioTrack == null) {
            mAudioTrack = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, audioFormat, finalDesiredFrames * frameSize, AudioTrack.MODE_STREAM)
            // Instantiating AudioTrack can "succeed" without an exception and the track may still be invalid
            if (mAudioTrack!!.state != AudioTrack.STATE_INITIALIZED) {
                b_2.i(TAG, "Failed during initialization of Audio Track")
                mAudioTrack?.release()
                mAudioTrack = null
                return -1
            }

            // Started right away, so MODE_STREAM data written later plays as it arrives.
            mAudioTrack?.play()
        }

        Log.v("SDL", "SDL audio: got " + (if (mAudioTrack!!.channelCount >= 2) "stereo" else "mono") + " " + (if (mAudioTrack?.audioFormat == AudioFormat.ENCODING_PCM_16BIT) "16-bit" else "8-bit") + " " + mAudioTrack!!.sampleRate / 1000.0f + "kHz, " + finalDesiredFrames + " frames buffer")

        // Both processors receive this count together with the sample rate; it follows only the
        // stereo flag.
        val channelCount = if (isStereo) 2 else 1
        // With advanced control on, Sonar is tried first. Any exception falls back to Sonic. If
        // Sonic also throws, both stay null and audioWriteShortBuffer writes samples straight to
        // the track.
        try {
            if (isAdvancedSpeedControl) {
                initSonar(sampleRate, channelCount)
            } else {
                mSonar = null
                initSonic(sampleRate, channelCount)
            }
        } catch (ex: Exception) {
            mSonar = null
            mSonic = null
            try {
                initSonic(sampleRate, channelCount)
            } catch (e: Exception) {
                b_2.g(TAG, "audioInit()", e)
                mSonic = null
            }

        }

        return 0
    }


    /**
     * Only stores the value. It takes effect the next time audioInit creates a processor, not on
     * one that is already running.
     */
    override fun setSpeedDelta(speedDelta: Float) {
        this.speedDelta = speedDelta
    }

    override fun getSpeedDelta(): Float {
        return speedDelta
    }

    /**
     * Stops and releases the track and drops the reference, so the next audioInit builds a fresh
     * one. The processors are left as they are.
     */
    fun audioQuit() {
        println("Inside deinitAudio")
        if (mAudioTrack != null) {
            mAudioTrack?.stop()
            mAudioTrack?.release()
            mAudioTrack = null
        }
    }

    /**
     * On a new thread at maximum priority, starts playback on the current track if one exists,
     * then calls nativeRunAudioThread.
     */
    fun audioStartThread() {
        mAudioThread = Thread(Runnable {

            mAudioTrack?.play()

            // Run audio thread
            nativeRunAudioThread()

        })

        mAudioThread!!.priority = Thread.MAX_PRIORITY
        mAudioThread?.start()
    }

    /**
     * Picks the output path in the order Sonar, Sonic, plain. Any Throwable, including a missing
     * track, is caught here rather than reaching the caller.
     */
    fun audioWriteShortBuffer(arBuffer: ShortArray) {

        try {
            if (mSonar != null) {
                audioTrackSelectSonar(arBuffer)
            } else if (mSonic != null) {
                audioTrackSelectSonic(arBuffer)
            } else {
                audioTrackSelect(arBuffer)
            }

        } catch (e: Throwable) {
            b_2.g(TAG, "audioWriteShortBuffer()", e)
        }

    }

    /**
     * Offsets and counts are in shorts. A partial write advances i by the returned count. A zero
     * result waits 1 ms once and leaves the loop, and an interrupted wait makes the loop try
     * again.
     */
    fun audioTrackSelect(arBuffer: ShortArray) {
        var i = 0
        while (i < arBuffer.size) {
            val result = mAudioTrack!!.write(arBuffer, i, arBuffer.size - i)

            if (result > 0) {
                i += result
            } else if (result == 0) {
                try {
                    Thread.sleep(1)
                } catch (e: InterruptedException) {
                    b_2.g(TAG, "audioTrackSelect()", e)
                    continue
                }
                // the rest of the buffer is dropped after one wait
                break
            } else {
                b_2.i(TAG, "SDL audio: Error return from write(short)")
                break
            }
        }
    }


    /**
     * Sonar takes bytes, so the shorts are converted with shortToByte first. At a speed of exactly
     * 1 the processor is bypassed and the samples go through audioTrackSelect unchanged. An empty
     * input flushes Sonar instead of adding data.
     */
    fun audioTrackSelectSonar(arBuffer: ShortArray) {
        // Starts at 2048 bytes. When more output is ready, it is replaced by an array twice the
        // available size.
        var pcmOutBuffer = ByteArray(2048)
        if (mSonar?.speed == 1f) {
            audioTrackSelect(arBuffer)
            return
        }
        val shortBuffer = mSonar!!.shortToByte(arBuffer)

        if (arBuffer.size != 0) { // put the new audio buffer to the sonar
            mSonar?.putBytes(shortBuffer, shortBuffer.size)
        } else { // or if there is no buffer to put inform the sonar that it is time to flush the buffer
            mSonar?.flush()
        }

        // Check the available bytes
        var availableBytes = mSonar?.availableBytes()!!.toInt()
        if (availableBytes > 0) {
            if (pcmOutBuffer.size < availableBytes) {
                // increase the queue if necessary
                pcmOutBuffer = ByteArray(availableBytes * 2)
            }

            //get some bytes from sonar.
            availableBytes = mSonar!!.getBytes(pcmOutBuffer, availableBytes)
            // Traced: getBytes returns 4096. A first write of 1024 moves mPlayPosition to 1024 and
            // leaves 3072, which becomes the next write's length, so no write reads past the
            // filled part of pcmOutBuffer.
            val totalBytes = availableBytes
            var mNewPlayPosition = availableBytes
            var mPlayPosition = 0

            while (mPlayPosition < totalBytes) {
                val result = mAudioTrack!!.write(pcmOutBuffer, mPlayPosition, availableBytes)

                if (result > 0) {
                    mPlayPosition = mPlayPosition + result
                    mNewPlayPosition -= result
                    availableBytes = if (mNewPlayPosition < availableBytes) mNewPlayPosition else availableBytes
                } else if (result == 0) {
                    // A zero write waits 1 ms and returns, and the unwritten part of this output
                    // is not written later. Only an interrupted wait loops and writes again.
                    try {
                        Thread.sleep(1)
                        return
                    } catch (e: InterruptedException) {
                        b_2.g(TAG, "audioTrackSelectSonar()", e)
                    }

                } else {
                    b_2.i(TAG, "Sonar audio: Error return from write(short)")
                    return
                }
            }
        }
    }

    /**
     * Unlike audioTrackSelect, a zero result keeps retrying after each 1 ms wait. The loop ends
     * only when the whole buffer is written or write returns a negative error.
     */
    fun audioWriteByteBuffer(buffer: ByteArray) {

        var i = 0
        while (i < buffer.size) {
            val result = mAudioTrack!!.write(buffer, i, buffer.size - i)

            if (result > 0) {
                i += result
            } else if (result == 0) {
                try {
                    Thread.sleep(1)
                } catch (e: InterruptedException) {
                    b_2.g(TAG, "audioWriteByteBuffer()", e)
                }

            } else {
                b_2.i(TAG, "SDL audio: Error return from write(short)")
                break
            }
        }
    }

    /**
     * Same flow as the Sonar path but on shorts and without the speed-1 bypass. An empty input
     * flushes Sonic instead of adding samples, and any Throwable inside is caught here.
     */
    fun audioTrackSelectSonic(arBuffer: ShortArray) {
        var pcmOutBuffer = ShortArray(2048)
        try {

            if (arBuffer.size != 0) { // put the new audio buffer to the sonic
                mSonic?.putShorts(arBuffer, arBuffer.size)
            } else { // or if there is no buffer to put inform the sonic that it is time to flush the buffer
                mSonic?.flush()
            }

            // Check the available shorts
            var availableShorts = mSonic!!.availableShorts()
            if (availableShorts > 0) {
                if (pcmOutBuffer.size < availableShorts) {
                    // increase the queue if necessary
                    pcmOutBuffer = ShortArray(availableShorts * 2)
                }

                //get some shorts from sonic.
                availableShorts = mSonic!!.receiveShorts(pcmOutBuffer, availableShorts)
                val totalShorts = availableShorts
                var mNewPlayPosition = availableShorts
                var mPlayPosition = 0

                while (mPlayPosition < totalShorts) {
                    // Each write's length shrinks to the shorts not yet written, as in the Sonar
                    // loop.
                    val result = mAudioTrack!!.write(pcmOutBuffer, mPlayPosition, availableShorts)

                    if (result > 0) {
                        mPlayPosition = mPlayPosition + result
                        mNewPlayPosition -= result
                        availableShorts = if (mNewPlayPosition < availableShorts) mNewPlayPosition else availableShorts
                    } else if (result == 0) {
                        try {
                            Thread.sleep(1)
                            return
                        } catch (e: InterruptedException) {
                            b_2.g(TAG, "audioTrackSelectSonic()", e)
                        }

                    } else {
                        b_2.i(TAG, "Sonic audio: Error return from write(short)")
                        return
                    }
                }
            }
        } catch (e: Throwable) {
            b_2.g(TAG, "audioTrackSelectSonic()", e)
        }

    }

    /**
     * Returns 1 when there is no Sonic. Otherwise it steps by 0.1 within about 0.3 to 4. At a
     * bound it returns the bound and leaves the speed unchanged: at 3.95 an increase gives 4.05,
     * so 4 is returned and the speed stays 3.95.
     */
    private fun setSpeedControlSonic(isIncrease: Boolean): Float {
        if (mSonic == null) {
            return 1.0f
        }
        val speed = mSonic!!.speed
        val speedM = speed + 0.1f
        val speedDes = speed - 0.1f

        if (isIncrease) {
            if (speedM >= 4) {
                return 4f
            }
        }

        if (!isIncrease) {
            if (speedDes <= 0.29f) {
                return 0.3f
            }
        }

        mSonic?.speed = if (isIncrease) speedM else speedDes

        return mSonic!!.speed
    }


    override val isEOF: Boolean
        get() = nativeIsEOF(mHandle) == 1

    /**
     * With isFree true the range is narrower, and mMediaPlayerListener.r() runs on each refused
     * step. From 1.5 an increase gives 1.6, which is above 1.5, so r() runs, 1.5 is returned and
     * the speed is not changed. Otherwise the same 0.3 to 4 limits as Sonic apply.
     */
    fun setSpeedControlSonar(isIncrease: Boolean): Float {
        if (mSonar == null) {
            return 1.0f
        }

        val speed = mSonar!!.speed
        val speedM = speed + 0.1f
        val speedDes = speed - 0.1f

        if (isIncrease) {
            if (isFree) {
                if (speedM > 1.5f) {
                    mMediaPlayerListener?.r()
                    return 1.5f
                }
            } else {
                if (speedM >= 4) {
                    return 4f
                }
            }

        }

        if (!isIncrease) {
            if (isFree) {
                // A step down that would land at 0.6 or lower is refused. This method therefore
                // never sets a free-mode speed at or below 0.6, although it returns 0.7.
                if (speedDes <= 0.6f) {
                    mMediaPlayerListener?.r()
                    return 0.7f
                }
            } else {
                if (speedDes <= 0.29f) {
                    return 0.3f
                }
            }

        }

        mSonar?.speed = if (isIncrease) speedM else speedDes

        return mSonar!!.speed
    }

    /**
     * Returns 1 when there is no track. Otherwise it steps Sonar if present, else Sonic. If
     * stepping throws, it reports that processor's current speed, or 1 if reading the speed also
     * fails.
     */
    override fun updateSpeedControl(isIncrease: Boolean): Float {
        if (mAudioTrack == null) {
            return 1f
        } else {
            try {
                return if (mSonar != null) {
                    setSpeedControlSonar(isIncrease)
                } else {
                    setSpeedControlSonic(isIncrease)
                }
            } catch (ex: Exception) {
                return try {
                    if (mSonar != null) {
                        mSonar!!.speed
                    } else {
                        mSonic!!.speed
                    }
                } catch (ex1: Exception) {
                    1f
                }
            }
        }
    }

    /**
     * If sonic fails to initialize it stays null and audio is played without speed control.
     */
    fun initSonic(sampleRate: Int, channelCount: Int) {
        // Sonic is built before speedDelta is checked, so it exists even at speed 1, and a
        // speedDelta of 0 is stored back as 1.
        mSonic = Sonic(null, sampleRate, channelCount)
        if (getSpeedDelta() == 0f) {
            setSpeedDelta(1f)
        }
        if (getSpeedDelta() == 1f) {
            return
        }
        mSonic?.speed = getSpeedDelta()
    }

    /**
     * If sonar fails to initialize it stays null and audio is played without it.
     */
    fun initSonar(sampleRate: Int, channelCount: Int) {
        // Every Sonar built here gets setSpeech(true). The speedDelta handling matches initSonic.
        val sonar = Sonar(null, channelCount, sampleRate, 2, 1f, 0.7f)
        mSonar = sonar
        sonar.setSpeech(true)
        if (getSpeedDelta() == 0f) {
            setSpeedDelta(1f)
        }

        if (getSpeedDelta() == 1f) {
            return
        }
        mSonar?.speed = getSpeedDelta()
    }

    fun skipAudio(pts: Long) {
        nativeSkipAudio(mHandle, pts)
    }

    fun setScreenSize(w: Int, h: Int) {
        nativeSetScreenSize(mHandle, w, h)
    }

    override fun audioSeekFinished() {

    }

    override val isPlaying: Boolean
        get() = nativeIsPlay(mHandle) == 1

    override val isNativeInitialized: Boolean
        get() = mHandle != 0L

    /**
     * Always false for this class, which matches the "Software Decoder" text in streamInformation.
     */
    override val isHardwareDecoder: Boolean
        get() = false

    /**
     * Returns 0 when there is no handle instead of calling native code. Because deinitHandle makes
     * this return 0, the prepare paths read width and height before teardown.
     */
    override val width: Int
        get() = if (isNativeInitialized) {
            nativeWidth
        } else {
            0
        }


    override val height: Int
        get() = if (isNativeInitialized) {
            nativeHeight
        } else {
            0
        }

    /**
     * Unguarded. These pass mHandle even when it is 0.
     */
    val nativeWidth: Int
        get() = nativeGetWidth(mHandle)

    val nativeHeight: Int
        get() = nativeGetHeight(mHandle)

    override fun setLastPosition(position: Long) {
        lastPosition = position
    }

    override fun getLastPosition(): Long {
        return lastPosition
    }

    override fun setPreSelectedAudioIndex(index: Int) {
        preSelectedAudioIndex = index
    }

    override fun getPreSelectedAudioIndex(): Int {
        return preSelectedAudioIndex
    }

    fun setAspectRatioMode(mode: Int) {
        nativeSetAspectRatioMode(mHandle, mode)
    }

    /**
     * 0 when there is no handle. selectAudioTrack uses getCurrentPosition to seek back to the same
     * point.
     */
    override fun getDuration(): Long {
        return if (isNativeInitialized) {
            nativeGetDuration(mHandle)
        } else {
            0
        }
    }

    override fun getCurrentPosition(): Long {
        return if (isNativeInitialized) {
            nativeGetCurrentPosition(mHandle)
        } else {
            0
        }
    }

    /**
     * audioON and audioOFF change only the track volume, to 1 or 0 on both channels. Decoding and
     * writes go on either way, and nothing happens without a track.
     */
    override fun audioON() {
        if (mAudioTrack != null) {
            try {
                mAudioTrack!!.setStereoVolume(1.0f, 1.0f)
            } catch (t: Throwable) {
                b_2.g(TAG, "audioON()", t)
            }

        }
    }

    override fun audioOFF() {
        if (mAudioTrack != null) {
            try {
                mAudioTrack!!.setStereoVolume(0.0f, 0.0f)
            } catch (t: Throwable) {
                b_2.g(TAG, "audioOFF()", t)
            }

        }
    }

    /**
     * Keys run from 0 until getAudioTrackCount(), and LinkedHashMap keeps that order for the
     * listener. A null or empty title becomes "Audio Track".
     */
    override fun buildAudioTrackList() {
        var mAudioTrackMap = LinkedHashMap<Int, String>()

        for (i in 0 until getAudioTrackCount()) {
            var trackTitle = getAudioTrackTitle(i)
            trackTitle = if (!Strings.isNullOrEmpty(trackTitle)) {
                trackTitle
            } else {
                "Audio Track"
            }
            mAudioTrackMap[i] = trackTitle
        }

        mMediaPlayerListener?.x(mAudioTrackMap)
    }

    override fun buildSubtitleTrackList() {
    }

    override fun getSubtitleTrackCount(): Int {
        return subtitleTrackCount
    }

    override fun getSubtitleTrackTitle(index: Int): String {
        return ""
    }

    override fun getAudioTrackCount(): Int {
        return nativeGetMultiAudioCount(mHandle)
    }

    override fun getAudioTrackTitle(index: Int): String {
        return nativeGetMultiAudioTitle(mHandle, index)
    }

    fun getMultiAudioIndex(index: Int): Int {
        return nativeGetMultiAudioIndex(mHandle, index)
    }

    private fun setAudioTrack(index: Int): Int {
        return nativeSetMultiAudio(mHandle, index)
    }

    /**
     * After switching, seeks to the current position with skipType 0, so playback resumes at the
     * same point on the new track. The native status of the switch is passed to the listener
     * whatever its value.
     */
    override fun selectAudioTrack(index: Int) {
        val result = setAudioTrack(index)
        seekTo(getCurrentPosition(), 0)
        mMediaPlayerListener?.e(result)
    }

    /**
     * Both repeat getters return 0 without a handle. The setters pass mHandle unchecked.
     */
    override fun getRepeatMode(): Int {
        return if (isNativeInitialized) {
            nativeGetRepeatMode(mHandle)
        } else {
            0
        }
    }

    override fun getRepeatMediaMode(): Int {
        return if (isNativeInitialized) {
            nativeGetRepeatMediaMode(mHandle)
        } else {
            0
        }
    }

    override fun setRepeatMode(mode: Int) {
        nativeSetRepeatMode(mHandle, mode)
    }

    override fun setRepeatMediaMode(mode: Int) {
        nativeSetRepeatMediaMode(mHandle, mode)
    }

    /**
     * Stored before the native call, so configureSubtitle can apply it again to a later handle.
     */
    override fun updateSubtitleSync(subDelta: Int) {
        mSubDelta = subDelta
        nativeSetSubDelta(mHandle, subDelta)
    }

    override fun setSubtitleIndex(index: Int) {
        subtitleIndex = index
    }

    override fun getSubtitleIndex(): Int {
        return subtitleIndex
    }

    private fun setSubtitleEncoding(subEncode: String) {
        nativeSetSubtitleEncoding(mHandle, subEncode)
    }

    /**
     * With fromPath true, the file tested is e_2.a.g(path) + "." + e_2.a.e(path), and null is
     * returned if either part is empty. The file must exist. The charset from k_2.a is returned
     * only when it is non-empty.
     */
    private fun getSubtitleEncoding(path: String, fromPath: Boolean): String? {

        var finalPath = path

        if (fromPath) {
            val baseName = e_2.a.g(finalPath)
            if (Strings.isNullOrEmpty(baseName)) {
                return null
            }

            val extension = e_2.a.e(finalPath)
            if (Strings.isNullOrEmpty(extension)) {
                return null
            }

            finalPath = "$baseName.$extension"
        }

        val subtitleFile = File(finalPath)

        if (!subtitleFile.exists()) {
            return null
        }

        val charset = k_2.a(subtitleFile)
        return if (Strings.isNullOrEmpty(charset)) {
            null
        } else charset
    }

    /**
     * Clears the current subtitle and applies the file's detected charset when one is found. It
     * then reinitializes rendering and returns the native status of loading the file.
     */
    override fun chooseSubtitle(path: String): Int {
        clearSubtitle()

        val encoding = getSubtitleEncoding(path, false)

        if (encoding != null) {
            setSubtitleEncoding(encoding)
        }

        initSub(fontPath, showSubtitle, subtitleEncoding)

        return nativeChooseSubtitle(mHandle, path)
    }

    private fun clearSubtitle() {
        nativeClearSubtitle(mHandle)
    }

    /**
     * pause and play check isPlaying first, so a repeated call does nothing. Each calls
     * nativeFinishBuffering after changing state.
     */
    override fun pause() {
        if (isPlaying) {
            nativeStop(mHandle)
            nativeFinishBuffering(mHandle)
        }
    }

    override fun play() {
        if (!isPlaying) {
            nativePlay(mHandle)
            nativeFinishBuffering(mHandle)
        }
    }

    fun startRecord(filePath: String): Int {
        return nativeStartRecord(mHandle, filePath)
    }

    fun stopRecord() {
        nativeStopRecord(mHandle)
    }

    fun subDisplay() {
        nativeSubDisplay(mHandle)
    }

    /**
     * skipType 1 jumps 15000 past seekAmount. skipType 2 jumps 15000 back, clamped at 0, so 10000
     * backward gives -5000 and seeks to 0. Any other skipType seeks to seekAmount as given.
     */
    override fun seekTo(seekAmount: Long, skipType: Int) {
        var seekAmount = seekAmount
        when (skipType) {

            // skip forward
            1 -> {
                seekAmount = seekAmount + 15000
                nativeSeekTo(mHandle, seekAmount)
            }

            // skip backward
            2 -> {
                seekAmount -= 15000
                if (seekAmount < 0) {
                    seekAmount = 0
                }
                nativeSeekTo(mHandle, seekAmount)
            }

            else -> nativeSeekTo(mHandle, seekAmount)
        }
    }

    /**
     * Appends fixed [Decoder] and [ETC] sections to the native text. With rotation 90, the text
     * ends with "Software Decoder", a blank line, "[ETC]" and "Rotation: 90".
     */
    override val streamInformation: String
        get() = if (isNativeInitialized) {
            val information = nativeGetStreamInformation(mHandle)

            information + "\n\n" +
                    "[Decoder]\n" +
                    "Software Decoder" +
                    "\n\n" +
                    "[ETC]\n" +
                    "Rotation: " + rotation + "\n"
        } else {
            ""
        }

    /**
     * Always passes 1 as the interrupted flag. No method here passes 0.
     */
    override fun interrupt() {
        nativeInterrupt(mHandle, 1)
    }

    override fun selectSubtitleTrack(index: Int) {

    }

    fun notify(code: Int) {
        b_2.i(TAG, "Notify: $code")
    }

    /**
     * Keeps devices whose source bits overlap the mask. With sources set to SOURCE_JOYSTICK, a
     * device reporting only SOURCE_KEYBOARD gives 0 from the AND and is skipped. An id that no
     * longer resolves to a device is also skipped.
     */
    fun inputGetInputDeviceIds(sources: Int): IntArray {
        val inputDeviceIds = ArrayList<Int>()
        val device_ids = InputDevice.getDeviceIds()
        for (device_id in device_ids) {
            val device = InputDevice.getDevice(device_id)
            if (device == null || (device.sources and sources) == 0) {
                continue
            }
            inputDeviceIds.add(device.id)
        }

        // Copied into an IntArray because the method returns a primitive array.
        val arrayDeviceIds = IntArray(inputDeviceIds.size)
        for (i in inputDeviceIds.indices) {
            arrayDeviceIds[i] = inputDeviceIds.get(i)
        }
        return arrayDeviceIds
    }

    override fun setOnMediaPlayerListener(mMediaPlayerListener: c_2?) {
        this.mMediaPlayerListener = mMediaPlayerListener
    }

    /**
     * Reads the bitmap from screenView, which must be a TextureView. Any failure, including a
     * failed cast, goes to the emitter as an error, which leads to mMediaPlayerListener.s(). A
     * null bitmap emits nothing. A path passed to the success callback of mScreenshotUtil.g
     * reaches mMediaPlayerListener.b, and the subscription is kept in mDisposable.
     */
    override suspend fun captureScreenShot() {
        mDisposable.b(B_2.r1<String> { e ->

            try {
                b_2.i(TAG, "captureScreenShot()")
                val bitmap = (screenView as TextureView).bitmap

                if (bitmap != null) {
                    mScreenshotUtil.g(bitmap, width, height, isNativeInitialized, { imagePath -> e.onNext(imagePath) }, { e.onError(Exception()) })
                }
            } catch (th: Throwable) {
                b_2.g(TAG, "captureScreenShot()", th)
                e.onError(Exception())
            }

        }
                .b4(io.reactivex.android.schedulers.b_2.c())
                .G5({ imagePath ->
                    mMediaPlayerListener?.b(imagePath)
                }, { mMediaPlayerListener?.s() },
                        {
                            // no-op
                        }))
    }

    override suspend fun start() {
    }

    /**
     * Calls nativeQuit, which takes no handle. An UnsatisfiedLinkError is caught, so close(code)
     * can go on to exitPlayer and the listener call.
     */
    override fun close() {
        b_2.i(TAG, "close()")
        try {
            nativeQuit()
        } catch (e: UnsatisfiedLinkError) {
            b_2.g(TAG, "nativeQuit()", e)
        }

    }

    /**
     * A result of 0 means no handle. The prepare paths check for it through isNativeInitialized.
     */
    private fun initHandle(): Long {
        return nativeInitHandle()
    }

    /**
     * All three prepare paths pass 0 for decodeType and audioDriver and the listener's type as
     * streamType. A return of 0 is success.
     */
    private fun initPlayer(decodeType: Int, audioDriver: Int, streamType: Int): Int {
        return nativeInitPlayer(mHandle, decodeType, audioDriver, streamType)
    }

    /**
     * decodingType is 0 for prepare, 2 for prepareAudio and 1 for prepareForHardwareDecoder. A
     * return of 0 is success, and -201 and -9 get their own errors in the callers.
     */
    private fun initStream(path: String, decodingType: Int, lastPosition: Long, multiAudioIndex: Int): Int {
        return nativeInitStream(mHandle, path, decodingType, lastPosition, multiAudioIndex)
    }

    /**
     * Called only by prepare, after configureSubtitle. It throws if windowSurface is null.
     */
    private fun initNativeWindow() {
        nativeInitNativeWindow(mHandle, windowSurface!!)
    }

    private fun releaseNativeWindow() {
        nativeReleaseNativeWindow(mHandle)
    }

    fun playerMain(): Int {
        return nativePlayerMain(mHandle)
    }

    /**
     * The emitter lambda returns early after reporting each failure, so the teardown at the end
     * runs only after playerMain returns 0. When g_2.c equals d_2.NONE, the lambda returns without
     * emitting, so neither the error nor the completion callback runs.
     */
    override fun prepare(resume: Int?) {

        // The previous subscription is passed to h_2.a.b before a new one replaces it.
        h_2.a.b(mPrepareDisposable)
        mPrepareDisposable = B_2.r1<Int> { emitter ->
            mMediaPlayerListener?.n()
            // All three prepare paths lock g_2.a, so the init, playback and teardown of two of
            // them cannot overlap.
            synchronized(g_2.a) {
                if (g_2.c == d_2.NONE) {
                    return@r1
                }
                try {
                    nativeInit()
                    nativeApplication(mService)
                } catch (e: UnsatisfiedLinkError) {
                    emitter.onError(f_2("nativeInit() Failed"))
                    return@r1
                }
                try {
                    // Stored in the field right away, so every native wrapper below uses the new
                    // handle.
                    mHandle = initHandle()
                    if (!isNativeInitialized) {
                        emitter.onError(n3.e_2("InitHandle() Failed"))
                        return@r1
                    }

                    // A missing screenView throws here, and the catch below reports it as
                    // "Prepare() Failed", which ends in close(0).
                    setScreenSize(screenView!!.width, screenView!!.height)
                    val initPlayerStatus = initPlayer(0, 0, type)
                    if (initPlayerStatus != 0) {
                        emitter.onError(n3.e_2("InitPlayer() Failed"))
                        return@r1
                    }

                    initializeSubtitle()

                    val initStreamStatus = initStream(path, 0, getLastPosition(), getPreSelectedAudioIndex())
                    if (initStreamStatus != 0) {
                        // -201 becomes n3.a_2 (close code 3), -9 becomes n3.b_2 (code 2), and any
                        // other status becomes n3.e_2 (code 0).
                        when (initStreamStatus) {
                            -201 -> emitter.onError(n3.a_2(""))
                            -9 -> emitter.onError(n3.b_2("InitStream() Failed"))
                            else -> emitter.onError(n3.e_2("InitStream() Failed"))
                        }

                        return@r1
                    }
                } catch (t: Throwable) {
                    emitter.onError(n3.e_2("Prepare() Failed"))
                    return@r1
                }

                // Read while the handle is still set, because after deinitHandle both getters
                // would return 0.
                val videoWidth = width
                val videoHeight = height

                configureSubtitle()

                e_2.a.r(100)

                initNativeWindow()


                // deinitHandle comes last because releaseNativeWindow and exitPlayer both pass
                // mHandle.
                val playerMainStatus: Int = playerMain()
                if (playerMainStatus != 0) {
                    emitter.onError(n3.e_2("PlayerMain() Failed"))
                    return@r1
                }
                mMediaPlayerListener?.g(videoWidth, videoHeight)
                releaseNativeWindow()
                exitPlayer()
                deinitHandle()
            }
            // Reached only when the locked block finished without returning early, and it leads to
            // mMediaPlayerListener.onCompleted().
            emitter.onComplete()
        }
                .J5(io.reactivex.schedulers.b_2.d())
                .b4(io.reactivex.android.schedulers.b_2.c())
                .G5({ }, { throwable ->
                    b_2.g(TAG, "prepare()", throwable)
                    // In this path, f_2 comes only from a failed nativeInit or nativeApplication.
                    // Any unrecognized error type ends in close(0).
                    if (throwable is n3.a_2) {
                        close(3)
                    } else if (throwable is n3.b_2) {
                        close(2)
                    } else if (throwable is f_2) {
                        close(4)
                    } else {
                        close(0)
                    }
                }, {
                    mMediaPlayerListener?.onCompleted()
                })
    }

    /**
     * An UnsatisfiedLinkError is caught, so callers still go on to deinitHandle.
     */
    fun exitPlayer() {
        try {
            nativeExitPlayer(mHandle)
        } catch (e: UnsatisfiedLinkError) {
            b_2.g(TAG, "nativeExitPlayer()", e)
        }

    }

    /**
     * Only zeroes the field, which makes isNativeInitialized false and the guarded getters return
     * 0. Every caller shown runs exitPlayer first.
     */
    fun deinitHandle() {
        mHandle = 0
    }

    /**
     * Codes: 0 generic failure, 1 hardware decoder failure, 2 stream error -9,
     * 3 aborted stream, 4 native initialization failure.
     */
    private fun close(code: Int) {
        // Codes 0 and 3 also call close(), and codes 1, 2 and 4 skip it. Every code then exits the
        // player and zeroes the handle before the listener call, and code 1 gets no listener call.
        e_2.a.r(100)
        if (code != 2 && code != 1 && code != 4) {
            close()
        }
        exitPlayer()
        deinitHandle()
        when (code) {

            0 -> mMediaPlayerListener?.i()
            2 -> mMediaPlayerListener?.u()
            4 -> mMediaPlayerListener?.j()
            3 -> mMediaPlayerListener?.M()

        }
    }


    /**
     * Same sequence as prepare, but with decodingType 2 and without initNativeWindow.
     * releaseNativeWindow is still called in the teardown, and errors map to close codes the same
     * way.
     */
    override fun prepareAudio() {
        h_2.a.b(mPrepareAudioDisposable)
        mPrepareAudioDisposable = B_2.r1<Int> { emitter ->
            mMediaPlayerListener?.n()
            synchronized(g_2.a) {
                if (g_2.c == d_2.NONE) {
                    return@r1
                }
                try {
                    nativeInit()
                    nativeApplication(mService)
                } catch (e: UnsatisfiedLinkError) {
                    emitter.onError(f_2("nativeInit() Failed"))
                    return@r1
                }
                try {
                    mHandle = initHandle()
                    if (!isNativeInitialized) {
                        emitter.onError(n3.e_2("InitHandle() Failed"))
                        return@r1
                    }

                    setScreenSize(screenView!!.width, screenView!!.height)

                    val initPlayerStatus = initPlayer(0, 0, type)
                    if (initPlayerStatus != 0) {
                        emitter.onError(n3.e_2("InitPlayer() Failed"))
                        return@r1
                    }

                    initializeSubtitle()

                    val initStreamStatus = initStream(path, 2, getLastPosition(), getPreSelectedAudioIndex())
                    if (initStreamStatus != 0) {
                        when (initStreamStatus) {
                            -201 -> emitter.onError(n3.a_2(""))
                            -9 -> emitter.onError(n3.b_2("InitStream() Failed"))
                            else -> emitter.onError(n3.e_2("InitStream() Failed"))
                        }

                        return@r1
                    }
                } catch (t: Throwable) {
                    emitter.onError(n3.e_2("PrepareAudio() Failed"))
                    return@r1
                }

                val videoWidth = width
                val videoHeight = height

                configureSubtitle()
                e_2.a.r(100)

                val playerMainStatus: Int = playerMain()
                if (playerMainStatus != 0) {
                    emitter.onError(n3.e_2("PlayerMain() Failed"))
                    return@r1
                }

                mMediaPlayerListener?.g(videoWidth, videoHeight)
                releaseNativeWindow()
                exitPlayer()
                deinitHandle()
            }
            emitter.onComplete()
        }
                .J5(io.reactivex.schedulers.b_2.d())
                .b4(io.reactivex.android.schedulers.b_2.c())
                .G5({ }, { throwable ->

                    b_2.g(TAG, "prepare()", throwable)
                    if (throwable is n3.a_2) {
                        close(3)
                    } else if (throwable is n3.b_2) {
                        close(2)
                    } else if (throwable is f_2) {
                        close(4)
                    } else {
                        close(0)
                    }
                }, {
                    mMediaPlayerListener?.onCompleted()
                })

    }

    /**
     * Differs from prepare in its signals and errors. Each failure emits an error followed by
     * onComplete, and initStream gets decodingType 1. Errors other than n3.b_2 and f_2 end in
     * close(1). The listener is not given a video size, and the two subjects report audio
     * readiness and completion.
     */
    fun prepareForHardwareDecoder(audioInitReadyUpdates: io.reactivex.subjects.e_2<UUID>,
                                  audioCloseReadyUpdate: io.reactivex.subjects.e_2<UUID>) {
        h_2.a.b(mPrepareHWDisposable)
        mPrepareHWDisposable = B_2.r1<Int> { emitter ->
            mMediaPlayerListener?.n()
            synchronized(g_2.a) {
                if (g_2.c == d_2.NONE) {
                    // Unlike prepare, a missing window is reported as an error, so close(1) runs
                    // and audioInitReadyUpdates fires.
                    emitter.onError(Exception("No window shown"))
                    emitter.onComplete()
                    return@r1
                }
                try {
                    nativeInit()
                    nativeApplication(mService)
                } catch (e: UnsatisfiedLinkError) {
                    emitter.onError(f_2("nativeInit() Failed"))
                    return@r1
                }
                try {
                    mHandle = initHandle()
                    if (!isNativeInitialized) {
                        emitter.onError(Exception("InitHandle() Failed"))
                        emitter.onComplete()
                        return@r1
                    }

                    setScreenSize(screenView!!.width, screenView!!.height)
                    val initPlayerStatus = initPlayer(0, 0, type)
                    if (initPlayerStatus != 0) {
                        emitter.onError(n3.d_2("InitPlayer() Failed"))
                        emitter.onComplete()
                        return@r1
                    }

                    initializeSubtitle()

                    val initStreamStatus = initStream(path, 1, getLastPosition(), getPreSelectedAudioIndex())
                    if (initStreamStatus != 0) {
                        if (initStreamStatus == -201) {
                            // -201 still ends in n3.d_2 and so in close(1). Only abortByUser tells
                            // it apart from other stream failures.
                            abortByUser = true
                        }
                        if (initStreamStatus == -9) {
                            emitter.onError(n3.b_2("InitStream() Failed"))
                            emitter.onComplete()
                            return@r1
                        }
                        emitter.onError(n3.d_2("InitStream() Failed"))
                        emitter.onComplete()
                        return@r1
                    }
                } catch (t: Throwable) {
                    emitter.onError(Exception("prepareForHardwareDecoder() Failed"))
                    emitter.onComplete()
                    return@r1
                }

                configureSubtitle()
                e_2.a.r(100)

                // audio side may now be initialized
                audioInitReadyUpdates.onNext(UUID.randomUUID())

                val playerMainStatus: Int = playerMain()
                if (playerMainStatus != 0) {
                    emitter.onError(n3.d_2("PlayerMain() Failed"))
                    emitter.onComplete()
                    return@r1
                }
                releaseNativeWindow()
                exitPlayer()
                deinitHandle()
            }
            emitter.onComplete()
        }
                .J5(io.reactivex.schedulers.b_2.d())
                .b4(io.reactivex.android.schedulers.b_2.c())
                .G5({
                    println("onNext()")
                }, { throwable ->
                    b_2.g(TAG, "prepare()", throwable)
                    if (throwable is n3.b_2) {
                        close(2)
                    } else if (throwable is f_2) {
                        close(4)
                    } else {
                        close(1)
                    }
                    // Fires after every error as well, so subscribers get this signal whether or
                    // not the stream was opened.
                    audioInitReadyUpdates.onNext(UUID.randomUUID())
                }, {
                    // audioCloseReadyUpdate fires only when the subscription completes without an
                    // error.
                    audioCloseReadyUpdate.onNext(UUID.randomUUID())
                })
    }

    /**
     * Types 1, 2, 4 and 5 map to listener calls, and only type 4 forwards arg. Other types, or a
     * missing listener, do nothing.
     */
    fun sendNotification(type: Int, arg: Int) {
        if (mMediaPlayerListener != null) {
            when (type) {

                1 -> mMediaPlayerListener?.D()

                2 -> mMediaPlayerListener?.p()

                4 -> mMediaPlayerListener?.E(arg)

                5 -> mMediaPlayerListener?.J()
            }
        }
    }

    /**
     * Type -1 calls c() without text. Every other type calls l with 1 as its first argument, so
     * the type itself is not passed on, and null text becomes an empty string.
     */
    fun sendText(type: Int, text: String?) {
        if (mMediaPlayerListener != null) {
            if (type == -1) {
                mMediaPlayerListener?.c()
            } else {
                mMediaPlayerListener?.l(1, text ?: "")
            }
        }

    }

    /**
     * Returns false only when no listener is set. Code 1000 forwards param, and any other code
     * returns true without being forwarded.
     */
    fun sendNotifyMessage(code: Int, param: Int): Boolean {
        if (mMediaPlayerListener == null) {
            return false
        }
        if (code == 1000) {
            mMediaPlayerListener?.q(param)
        }
        return true
    }

    /**
     * Must run before any prepare path, since each passes mService to nativeApplication.
     */
    override fun registerNativeApplication(service: MediaService) {
        mService = service
    }

    /**
     * External functions bound to the libraries loaded in the companion object. Calling one that
     * is not linked throws UnsatisfiedLinkError, and the handle-taking ones receive mHandle as
     * stored.
     */
    external fun nativeInit()

    external fun nativeApplication(obj: Any)

    external fun nativeInitHandle(): Long

    external fun nativeGetWidth(handle: Long): Int

    external fun nativeGetRotation(handle: Long): Int

    external fun nativeGetMasterClock(handle: Long): Long

    external fun nativeGetHeight(handle: Long): Int

    external fun nativeInitPlayer(handle: Long, decodeType: Int, audioDriver: Int, streamType: Int): Int

    external fun nativeGetStreamInformation(handle: Long): String

    external fun nativeRunAudioThread()

    external fun nativeInitNativeWindow(handle: Long, surface: Any)

    external fun nativeInitStream(handle: Long, path: String, decodingType: Int, lastPosition: Long, multiAudioIndex: Int): Int

    external fun nativeGetDuration(handle: Long): Long

    external fun nativeGetCurrentPosition(handle: Long): Long

    external fun nativePlayerMain(handle: Long): Int

    external fun nativeExitPlayer(handle: Long): Int

    external fun nativeReleaseNativeWindow(handle: Long)

    external fun nativeGetRepeatMode(handle: Long): Int

    external fun nativeSetRepeatMode(handle: Long, repeatMode: Int)

    external fun nativeQuit()

    external fun nativeChooseSubtitle(handle: Long, subtitlePath: String): Int

    external fun nativeSkipAudio(handle: Long, pts: Long)

    external fun nativeIsPlay(handle: Long): Int

    external fun nativeSetSubDelta(handle: Long, delay: Int)

    external fun nativePlay(handle: Long): Int

    external fun nativeStop(handle: Long): Int

    external fun nativeInterrupt(handle: Long, interrupted: Int)

    external fun nativeSeekTo(handle: Long, pts: Long): Int

    external fun nativeIsBuffering(handle: Long): Int

    external fun nativeFinishBuffering(handle: Long)

    external fun nativeSubDisplay(handle: Long)

    external fun nativeSetScreenSize(handle: Long, w: Int, h: Int): Int

    external fun nativeSubInit(subPath: String, marginY: Int, fontSize: Int, encoding: Int, shadow_on: Int): Int

    external fun nativeDone()

    external fun nativeSetAspectRatioMode(handle: Long, aspectRatioMode: Int)

    external fun nativeGetAspectRatioMode(handle: Long): Int

    external fun nativeGetMultiAudioCount(handle: Long): Int

    external fun nativeSetMultiAudio(handle: Long, i: Int): Int

    external fun nativeGetMultiAudioIndex(handle: Long, position: Int): Int

    external fun nativeGetMultiAudioTitle(handle: Long, position: Int): String

    external fun nativeStartRecord(handle: Long, outputPath: String): Int

    external fun nativeStopRecord(handle: Long): Int

    external fun nativeSetRepeatMediaMode(handle: Long, eofType: Int)

    external fun nativeGetRepeatMediaMode(handle: Long): Int

    external fun nativeClearSubtitle(handle: Long)

    external fun nativeIsEOF(handle: Long): Int

    external fun nativeSetSubtitleEncoding(handle: Long, encoding: String)

    external fun nativeInitJavaCallbacks()

    external fun onNativeAccel(x: Float, y: Float, z: Float)

    external fun onNativeTouch(touchDevId: Int, pointerFingerId: Int, action: Int, x: Float, y: Float, p: Float)

    external fun onNativeKeyDown(keyCode: Int)

    external fun onNativeKeyUp(keyCode: Int)

    external fun onNativeResize(x: Int, y: Int, format: Int)

    external fun onNativeSurfaceChanged()

    external fun onNativeSurfaceDestroyed()

    external fun nativeFlipBuffers()

    external fun nativeResize(width: Int, height: Int)

    companion object {

        private val TAG = NativeDecoder::class.java.simpleName

        // Set before the first load attempt, so a failed load is not retried by later instances.
        private var isLibraryLoaded = false

        // Libraries load in list order. If one throws, the rest of the list is skipped and the
        // error is caught, so later external calls fail at call time instead.
        private fun loadNativeLibraries() {
            if (!isLibraryLoaded) {
                isLibraryLoaded = true
                try {
                    System.loadLibrary("ffmpeg")
                    System.loadLibrary("luadl")
                    System.loadLibrary("luadlx")
                    System.loadLibrary("luacon")
                    System.loadLibrary("luauni")
                    System.loadLibrary("luaimg")
                    System.loadLibrary("luamedia")
                    System.loadLibrary("luamediax")
                    System.loadLibrary("luasonic")
                    System.loadLibrary("luasonar")

                } catch (e: UnsatisfiedLinkError) {
                    b_2.g(TAG, "loadNativeLibraries", e)
                }

            }
        }
    }

}
