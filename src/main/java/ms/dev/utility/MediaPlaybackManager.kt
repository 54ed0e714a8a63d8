/*
 * Turns a play request into a one-item queue and routes it by the global PlayerConfig.state.
 * Non-video requests become a placeholder AVMediaAccount, while video requests must first yield a
 * video id; both then reach dispatchByState. With no player running, the item goes to the media,
 * playlist and subtitle repositories and AVMediaService gets a plain command. While playing, audio
 * items are queued with an extras command, and any other state only posts Event.Success.
 * ensureInitialized loads AppSettings2 and DialogUtil on demand.
 */
package ms.dev.utility

import app.R

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.common.base.Strings
import media.repository.local.MediaRepository
import ms.dev.analytics.CrashLogger
import ms.dev.event.Event
import ms.dev.event.EventManager
import ms.dev.model.AVMediaAccount
import ms.window.service.AVMediaService
import ms.window.service.BaseMediaService
import nativelib.mediaplayer.utils.MediaUtils
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.PlayerState
import playlist.AnalyticsTracker
import subtitle.ImageLoader
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages media playback queue logic and UI state per state of player,
 * and it initializes application settings on demand
 */
@Singleton
class MediaPlaybackManager @Inject constructor(
    private val mContext: Context,
    private val mInstanceUtil: AppSettings2,
    private val mMediaRepository: MediaRepository,
    private val mPlayListRepository: AnalyticsTracker,
    private val mSubtitleRepository: ImageLoader,
    private val mEventManager: EventManager) {

    /**
     * is_video picks the path: false builds a placeholder item from the arguments, and true first
     * checks media_path for a video id.
     */
    fun play(
        source_type: Int, _id: Long, data_type: Int,
        media_path: String?, name: String, is_video: Boolean) {

        if (!is_video) playNewItem(source_type, _id, data_type, media_path, name)
        else playVideoPath(source_type, media_path)
    }

    // ========== Playback dispatcher ==========

    fun dispatchByState( source_type: Int ,
                                 curItem: AVMediaAccount,
                                 playableList: List<AVMediaAccount>,
                                 subtitles: Map<String, AVMediaAccount>?) {

        // Branches on the shared player state. NONE starts fresh, PLAYING either acknowledges a
        // video item with a toast or queues the item, and every other state only posts
        // Event.Success.
        when (PlayerConfig.state) {

            PlayerState.NONE -> {
                playDirectly(source_type, curItem, playableList, subtitles)
            }

            PlayerState.PLAYING -> {
                if (isVideoContent(curItem)) {
                    showPlayingToast()
                    mEventManager.notifyEvent(Event.Success)
                } else {
                    queueAndStart(source_type, playableList, subtitles, curItem)
                }
            }

            else -> {
                mEventManager.notifyEvent(Event.Success)
            }
        }
    }

    /**
     * True only when videoContentType is 1 and AppSettings2 reports active; playDirectly sets that
     * flag to false.
     */
    private fun isVideoContent(item: AVMediaAccount): Boolean {
        return item.videoContentType == 1L && this.mInstanceUtil.isActive()
    }

    private fun stopMediaService(sourceType: Int) {
        BaseMediaService.sendCommand(
            mContext, AVMediaService::class.java, sourceType)
    }

    private fun playDirectly( source_type: Int,
        curRefrence: AVMediaAccount,
        playableList: List<AVMediaAccount>,
        subtitles: Map<String, AVMediaAccount>?
    ) {
        // The item is stored by uuid and marked current, then the list and subtitles replace the
        // previous queue. For calls coming from play(), subtitles is always null.
        this.mMediaRepository.updateByUuid(curRefrence)
        this.mMediaRepository.setCurrent(curRefrence)

        this.mPlayListRepository.setItems(playableList)
        this.mSubtitleRepository.setSubtitles(subtitles)

        // Clears the active flag that isVideoContent reads and marks DialogUtil as started before
        // the service command is sent.
        mInstanceUtil.setActive(false)
        DialogUtil.setStarted(true)

        this.stopMediaService(source_type)
    }

    private fun playNewItem(
        source_type: Int, _id: Long, data_type: Int, media_path: String?, name: String) {

        val dummyReferance = AVMediaAccount()
        dummyReferance.path = media_path ?: ""
        dummyReferance.name = name
        dummyReferance.uuid = _id
        dummyReferance.type = data_type.toLong()

        val playableList: MutableList<AVMediaAccount> = mutableListOf(dummyReferance)
        dispatchByState(source_type, dummyReferance, playableList, null)
    }

    /**
     * Each part is loaded only when its own check reports it missing, so repeated calls reload
     * nothing once both are loaded.
     */
    fun ensureInitialized() {
        if (!AppSettings2.initialized) {
            AppSettings2.initialize(mContext)
        }
        if (!DialogUtil.isLoaded()) {
            DialogUtil.load()
        }
    }

    private fun startMediaService(
        source_type: Int, curItem: AVMediaAccount) {
        val extras = bundleOf(
            "KEY_ACCOUNT" to curItem,
            "KEY_DECODER" to 0,
            "KEY_PLAY_MODE" to 1
        )
        BaseMediaService.sendCommandWithExtras(
            mContext, AVMediaService::class.java, source_type, 200, extras
        )
    }

    private fun queueAndStart(
        source_type: Int, playableList: List<AVMediaAccount>, subtitles: Map<String, AVMediaAccount>?,
        curRefrence: AVMediaAccount) {

        // Unlike playDirectly, this leaves the media repository and the active flag untouched;
        // only the queue and subtitles change before the service command.
        this.mPlayListRepository.setItems(playableList)
        this.mSubtitleRepository.setSubtitles(subtitles)

        this.startMediaService(source_type, curRefrence)
    }

    private fun playVideoPath(
        source_type: Int, media_path: String?) {

        val path = media_path ?: ""
        // A path with no extractable video id is answered with Event.Success, and nothing is
        // played.
        if (Strings.isNullOrEmpty(MediaUtils.getVideoId(path))) {
            mEventManager.notifyEvent(Event.Success)
            return
        }

        val curRefrence = AVMediaAccount()
        curRefrence.path = path

        curRefrence.videoContentPath = path
        // uuid is fixed at -1, and both type and videoContentType are 1, which is the value
        // isVideoContent tests.
        curRefrence.uuid = -1L
        curRefrence.type = 1L
        curRefrence.videoContentType = 1L

        val mediaItemList: MutableList<AVMediaAccount> = mutableListOf(curRefrence)

        dispatchByState(source_type, curRefrence, mediaItemList, null)
    }

    // ========== UI helpers ==========

    private fun showPlayingToast() {
        val msg = String.format(
            "%s",
            mContext.getString(R.string.toast_playing))
        showDelayedToast(msg)
    }

    private fun showDelayedToast(msg: String?) {
        if (null == msg) return
        // Posting to the main looper lets callers on any thread show the toast 200 ms later. Any
        // failure is recorded with CrashLogger instead of being thrown.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
                if (null != toast) {
                    toast.show()
                }
            } catch (t: Throwable) {
                CrashLogger.recordException(t)
            }
        }, 200)
    }
}
