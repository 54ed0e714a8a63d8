/*
 * Presents a floating media-player window by turning view callbacks into repository reads and
 * writes and into view updates. The current item lives in the media repository's current slot.
 * Requests to switch items go through emitPlayRequest into a PublishSubject, which handlePlayNext
 * consumes on Main, staging the item as selected. A later onCompletionCheck with playState 1
 * promotes that staged item to current through onStartPlaying. onInitialize must run first,
 * because it creates the subscription that delivers those requests. onCompleting saves the closing
 * item's position and settings, onReleaseResources stops both Rx streams, and onResetState clears
 * the playback flags.
 */
package ms.window.service

import android.content.Context
import app.ads.config.Result
import dispatcher.DispatcherProvider
import event.PlayRequest
import app.repository.AVImageAccountRepository
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.repository.local.MediaRepository
import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import ms.dev.utility.CounterUtil
import ms.dev.utility.DialogUtil
import app.log.Logger
import ms.dev.utility.RxDisposer
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.PlayerState
import nativelib.mediaplayer.utils.MediaUtils
import playlist.AnalyticsTracker
import subtitle.ImageLoader
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Keeps one window's playback state in the plain fields below and reaches the screen only through
 * mView. Most callbacks act on mMediaRepository's current item, read afresh on each call, so they
 * see whatever item was made current most recently.
 */
class AVMediaPresenter @Inject constructor(
        private val mContext: Context,
        private val mView: AVMediaContract.View,
        private val mMediaRepository: MediaRepository,
        private val mFavoriteRepository: AVImageAccountRepository,
        private val mPlayListRepository: AnalyticsTracker,
        private val mSubtitleRepository: ImageLoader,
        private val mInstanceUtil: AppSettings2,
        private val mDispatcherProvider: DispatcherProvider
) : AVMediaContract.Presenter() {
    /**
     * Flipped by onShuffleToggled and cleared only by onResetState. When true, previous, next and
     * completion handling pick a random playlist entry instead of a neighbour.
     */
    private var shuffleEnabled = false
    /**
     * Used as 0, 1 or 2. onOpenVideo sets 2, and onPlaybackResumed moves 1 to 2.
     * restoreSavedPosition resumes only when the value is above 1, then drops it to 1, so each
     * promotion grants one resume.
     */
    private var resumeStep = 0
    /**
     * Written only by updateAccountMetadata for items without a stored record. Read only by
     * restoreSavedPosition for items whose type is not 0.
     */
    private var lastPosition = 0L
    /**
     * Copied from each PlayRequest in handlePlayNext and forced to 1 by onPlaybackResumed. It is
     * passed on to onStartPlaying and, in onOpenVideo, used as the requested value for
     * resolveSeekStep.
     */
    private var repeatMode = 0
    /**
     * onCompletionCheck branches on this value: 1 starts the staged item, and 0 advances by the
     * loop setting. onError sets 2, which matches neither branch, so completion then does nothing
     * until onStartPlaying or onResetState resets it to 0.
     */
    private var playState = 0
    /**
     * Each subscribe method disposes the previous disposable first, so at most one play-next
     * subscription and one timer are live.
     */
    private var playNextSubscription: Disposable? = null
    private var timerSubscription: Disposable? = null
    /**
     * Every item-change request passes through here. A PublishSubject delivers only to subscribers
     * present at emission time, so requests emitted before onInitialize subscribes, or after
     * onReleaseResources disposes, are lost.
     */
    private val eventSubject: PublishSubject<PlayRequest> = PublishSubject.create()

    /**
     * Copies the player's final size, duration and position into the live item. If a stored record
     * exists and the uuid is positive, the same values go into that record and are written through
     * isAccountDownloaded. Otherwise the position is kept in lastPosition. Both paths end with
     * updateByUuid. Example: with duration 60000 and position 58000, the record branch keeps 58000
     * (59500 < 60000), while the other branch saves 0 (61000 >= 60000).
     */
    private fun updateAccountMetadata(account: AVMediaAccount, width: Int, height: Int, duration: Long, position: Long) {
        // The lookup runs before the uuid check, so it happens even for uuids of 0 or below.
        val action = mFavoriteRepository.getAccountByIdOrNull(account.uuid)
        if (action is Result.Success && account.uuid > 0L) {
            val account1 = action.value
            account.duration = duration.toInt()
            account.curPosition = position.toInt()
            account.width = width
            account.height = height
            // Positions this close to the end, or negative ones, are saved as 0, so reopening
            // starts from the beginning.
            if (account.curPosition + 1500 >= account.duration || account.curPosition < 0) {
                account.curPosition = 0
            }
            account1.curPosition = account.curPosition
            account1.duration = account.duration
            account1.subPath = account.subtitle
            account1.subDelta = account.subDelta
            account1.width = account.width
            account1.height = account.height
            // Under global speed control the record keeps its old speed. The global value is saved
            // separately in onCompleting.
            if (AppSettings2.globalSpeedControlEnabled == 0) {
                account1.speedDelta = account.speedDelta
            }
            account1.audioIndex = account.audioIndex
            account1.subtitleIndex = account.subtitleIndex
            // The media item holds videoContentType as a Long and the record holds an Int, hence
            // the conversions in both directions in this class.
            account1.videoContentType = account.videoContentType.toInt()
            account1.name = account.name
            mFavoriteRepository.isAccountDownloaded(account1)
        } else {
            account.duration = duration.toInt()
            account.curPosition = position.toInt()
            account.width = width
            account.height = height
            if (account.curPosition + 3000 >= account.duration || account.curPosition < 0) {
                account.curPosition = 0
            }
            // Kept so that restoreSavedPosition can resume a record-less item of non-zero type.
            lastPosition = account.curPosition.toLong()
        }
        // Runs on both branches, so the media list always gets the new size, duration and
        // position.
        mMediaRepository.updateByUuid(account)
    }

    /**
     * Returns a uniformly chosen entry using a fresh Random, e.g. an index from 0 to 4 for five
     * items. The result can be the current item itself. An empty list, a failed Result or any
     * exception yields null.
     */
    private fun pickRandomAccount(): AVMediaAccount? {
        try {
            val action = mPlayListRepository.playList()
            if (action is Result.Success) {
                val list = action.value
                val size = list.size
                if (size > 0) {
                    return list[Random().nextInt(size)]
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return null
    }

    /**
     * Finds the current item by idx equality, not by identity, and returns its predecessor.
     * Example: in four items, index 2 gives index 1. Null comes back when current is null, it is
     * not in the list, the list is empty, or the lookup fails.
     */
    private fun findPreviousAccount(current: AVMediaAccount?): AVMediaAccount? {
        try {
            val action = mPlayListRepository.playList()
            if (action is Result.Success) {
                val list = action.value
                val total = list.size
                if (total > 0 && current != null) {
                    val index = list.indexOfFirst { it.idx == current.idx }
                    if (index == -1) {
                        return null
                    }
                    // The first item wraps around to the last one
                    when {
                        index == 0 -> return list[total - 1]
                        index - 1 >= 0 -> return list[index - 1]
                        else -> return list[0]
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return null
    }

    /**
     * Mirrors findPreviousAccount in the other direction, matching by idx. Example: in four items,
     * index 1 gives index 2. A one-item list returns that same item.
     */
    private fun findNextAccount(account: AVMediaAccount?): AVMediaAccount? {
        try {
            val action = mPlayListRepository.playList()
            if (action is Result.Success) {
                val list = action.value
                val total = list.size
                if (total > 0 && account != null) {
                    val index = list.indexOfFirst { it.idx == account.idx }
                    if (index == -1) {
                        return null
                    }
                    // The last item wraps around to the first one
                    when {
                        index == total - 1 -> return if (list[0] != null) list[0] else null
                        index + 1 <= total - 1 -> return list[index + 1]
                        else -> return list[0]
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return null
    }

    /**
     * Writes the selected slot, which getLastAccount reads. saveAccount, in contrast, writes the
     * current slot read by getCurrentAccount.
     */
    private fun updateAccount(account: AVMediaAccount?) {
        mMediaRepository.setSelected(account)
    }

    private fun getCurrentAccount(): AVMediaAccount? {
        return mMediaRepository.current
    }

    private fun getLastAccount(): AVMediaAccount? {
        return mMediaRepository.selected
    }

    private fun saveAccount(account: AVMediaAccount?) {
        mMediaRepository.setCurrent(account)
    }

    /**
     * When handlePlayNext runs, mode becomes repeatMode and state becomes playState. Most callers
     * pass 1 as state, so the next completion check starts the staged item.
     */
    private fun emitPlayRequest(account: AVMediaAccount?, mode: Int, state: Int) {
        eventSubject.onNext(PlayRequest(account, mode, state))
    }

    /**
     * Acts only when the current item's uuid is exactly -1. It blanks the record stored under that
     * uuid, keeping just a videoContentType of 1 for a YouTube path and 0 otherwise, then writes
     * it back. With no current item nothing happens.
     */
    private fun resetFavoriteAccount() {
        val account = getCurrentAccount()
        val uid = account?.uuid
        if (uid != null && uid == -1L) {
            val action = mFavoriteRepository.getAccountByIdOrNull(uid)
            if (action is Result.Success) {
                val account1 = action.value
                account1.name = ""
                account1.path = ""
                account1.duration = 0
                account1.curPosition = 0
                account1.favorite = 0
                account1.type = 0
                account1.subPath = ""
                account1.subDelta = 0
                account1.imagePath = ""
                account1.speedDelta = 1f
                account1.videoContentPath = ""
                account1.width = 0
                account1.height = 0
                val account2 = getCurrentAccount()
                account1.videoContentType = if (MediaUtils.isYoutubeUrl(account2?.path)) 1 else 0
                mFavoriteRepository.isAccountDownloaded(account1)
            }
        }
    }

    // A non-zero requested value wins over the configured default for the path
    private fun resolveSeekStep(path: String?, requested: Int): Int {
        // Example: a network path with requested 0 yields networkDecoderType, while requested 3
        // yields 3 for any path. The only caller passes repeatMode as requested.
        var decoderType = if (MediaUtils.isNetworkPath(path)) {
            AppSettings2.networkDecoderType
        } else {
            AppSettings2.decoderType
        }
        decoderType = if (requested != 0) {
            requested
        } else {
            decoderType
        }
        return decoderType
    }

    /**
     * Returns false only when developer mode is off and the current item has videoContentType 1.
     * With no current item it returns true.
     */
    private fun isVideoContentAllowed(): Boolean {
        var canShow = true
        if (!AppSettings2.developerMode) {
            val account = getCurrentAccount()
            if (account != null && account.videoContentType == 1L) {
                canShow = false
            }
        }
        return canShow
    }

    /**
     * True only when a display config exists with download set, the player is PLAYING, the current
     * path is a network path, and that path is either not YouTube or developer mode is on. Each
     * failed condition returns early.
     */
    private fun isPlayingNetworkVideo(): Boolean {
        val displayConfig = AppSettings2.displayConfig
        val downloadEnabled = (displayConfig != null && displayConfig.download)
        val isPlaying = (PlayerConfig.state == PlayerState.PLAYING)
        if (!downloadEnabled || !isPlaying) {
            return false
        }
        val networkPath = MediaUtils.isNetworkPath(getCurrentAccount()?.path)
        if (!networkPath) {
            return false
        }
        val notYoutube = !MediaUtils.isYoutubeUrl(getCurrentAccount()?.path)
        if (!notYoutube && !(AppSettings2.developerMode)) {
            return false
        }
        return true
    }

    /**
     * Runs on Main through onPlayNextEvent. It stages the item in the selected slot rather than
     * making it current. onStartPlaying does that later, when onCompletionCheck sees playState 1.
     */
    private fun handlePlayNext(request: PlayRequest) {
        val account = request.account
        repeatMode = request.repeatMode
        playState = request.playState
        updateAccount(account)
        mView.showAccount(account)
    }

    /**
     * Chooses the start position and per-item settings for the current item and pushes them to the
     * view. With a stored record, startPoint 1 always resumes, and any other startPoint resumes
     * only when resumeStep is above 1. Without a record, type 0 items get a new record at position
     * 0, and other types resume from lastPosition under the same resumeStep rule. Any throwable
     * falls back to position 0.
     */
    private fun restoreSavedPosition(account: AVMediaAccount) {
        val settings = AppSettings2
        val startPoint = settings.playStartPoint
        try {
            // The global speed is applied first. The record branch overrides it only when global
            // control is off.
            if (settings.globalSpeedControlEnabled == 1) {
                account.speedDelta = settings.globalSpeedControl
            }
            val action = mFavoriteRepository.getAccountByIdOrNull(account.uuid)
            if (action is Result.Success && account.uuid > 0L) {
                val account1 = action.value
                if (startPoint == 1) {
                    account.curPosition = account1.curPosition
                    mView.updatePlayback(position = account.curPosition.toLong())
                } else {
                    // Example: resumeStep 2 resumes from the record and becomes 1, so a second
                    // call with 1 starts at 0.
                    if (resumeStep > 1) {
                        resumeStep = 1
                        account.curPosition = account1.curPosition
                        mView.updatePlayback(position = account.curPosition.toLong())
                    } else {
                        account.curPosition = 0
                        mView.updatePlayback(position = 0L)
                    }
                }
                account.subtitle = account1.subPath
                account.subDelta = account1.subDelta
                if (settings.globalSpeedControlEnabled == 0) {
                    account.speedDelta = account1.speedDelta
                }
                account.videoContentType = account1.videoContentType.toLong()
                account.width = account1.width
                account.height = account1.height
                account.audioIndex = account1.audioIndex
                account.subtitleIndex = account1.subtitleIndex
                // Only the named settings are passed, leaving the position pushed just above
                // untouched.
                mView.updatePlayback(
                        subtitle = account.subtitle,
                        subDelta = account.subDelta,
                        speedDelta = account.speedDelta,
                        audioIndex = account.audioIndex,
                        subtitleIndex = account.subtitleIndex
                )
            } else {
                // Creating the record here lets later saves in updateAccountMetadata take the
                // record branch for this uuid.
                if (account.type == 0L) {
                    val account1 = AVImageAccount()
                    account1.curPosition = 0
                    account1.duration = 0
                    account1.name = account.name
                    account1.path = account.path
                    account1.uuid = account.uuid
                    account1.type = account.type.toInt()
                    account1.videoContentType = account.videoContentType.toInt()
                    account1.width = account.width
                    account1.height = account.height
                    mFavoriteRepository.isAccountSaved(account1)
                    mView.updatePlayback(position = 0L)
                } else {
                    mView.updatePlayback(speedDelta = account.speedDelta)
                    if (resumeStep > 1) {
                        resumeStep = 1
                        account.curPosition = lastPosition.toInt()
                        mView.updatePlayback(position = account.curPosition.toLong())
                    } else {
                        account.curPosition = 0
                        mView.updatePlayback(position = 0L)
                    }
                }
            }
        } catch (e: Throwable) {
            // Throwable is caught, not just Exception, so errors also end in position 0 rather
            // than escaping.
            Logger.error(TAG, "restoreSavedPosition()", e)
            account.curPosition = 0
            mView.updatePlayback(position = 0L)
        }
        // Runs after every branch, including the failure path, so the subtitle font size is always
        // reloaded and applied.
        val fontSettings = AppSettings2
        fontSettings.loadSubtitleFontSizeDelta(mContext)
        mView.setSubtitleFontSize(fontSettings.subtitleFontSizeDelta)
    }

    private fun subscribeToPlayNextUpdates() {
        // Disposing first keeps a repeated onInitialize from delivering each request twice.
        RxDisposer.dispose(this.playNextSubscription)
        this.playNextSubscription = this.eventSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(
                        this::onPlayNextEvent,
                        this::onPlayNextError,
                        this::onPlayNextComplete
                )
    }

    private fun onPlayNextEvent(next: PlayRequest) {
        // Rx delivers on a computation thread, and this hands the request to Main because
        // handlePlayNext touches the view.
        launch(Dispatchers.Main) { handlePlayNext(next) }
    }

    private fun onPlayNextError(e: Throwable) {
        // Only logs; nothing resubscribes, so requests after a terminal error would go unhandled.
        Logger.error(TAG, "subscribeToPlayNextUpdates()", e)
    }

    private fun onPlayNextComplete() {
    }

    private fun onTimerTick(tick: Long) {
        // Receives the interval counter (0, 1, 2, ...) on a computation thread and passes it
        // straight to the view without switching to Main.
        mView.updateTimer(tick)
    }

    private fun onTimerError(e: Throwable) {
        Logger.error(TAG, "startRefreshTimer()", e)
    }

    private fun onTimerComplete() {
    }

    /**
     * Clears only the resume state and stops both streams. shuffleEnabled, repeatMode and
     * playState survive until onResetState.
     */
    override fun onReleaseResources() {
        this@AVMediaPresenter.resumeStep = 0
        this@AVMediaPresenter.lastPosition = 0L
        RxDisposer.dispose(this.playNextSubscription)
        RxDisposer.dispose(this.timerSubscription)
    }

    private suspend fun updateLastPlayedItemForFavoriteList(uuid: Long) {
        // The lookup runs on the IO dispatcher, and the view is updated back on the launching
        // coroutine's context. A non-success Result shows nothing.
        val action = withContext(mDispatcherProvider.io) { // Move to IO dispatcher
            mFavoriteRepository.getAccountByIdOrNull(uuid)
        }
        if (action is Result.Success) {
            mView.showFavorite(action.value)
        }
    }

    private suspend fun updateLastPlayedItemForMediaList(uuid: Long) {
        val action = withContext(mDispatcherProvider.io) { // Move to IO dispatcher
            mMediaRepository.getAccountById(uuid)
        }
        if (action is Result.Success) {
            mView.showMedia(action.value)
        }
    }

    /**
     * Reads the stored lastUuid before replacing it with the current item's uuid, which happens
     * only if that uuid is -1 or above... strictly above -1. Both the old and the new item are
     * then shown in both lists. Example: stored 7 and current 12 refresh entries 7, then 12. The
     * play-next subscription is created last, so requests emitted before this coroutine reaches it
     * are dropped.
     */
    override fun onInitialize() {
        launch {
            val settings = AppSettings2
            val lastUuid = settings.lastUuid
            if (getCurrentAccount() != null && (getCurrentAccount()?.uuid ?: 0L) > -1L) {
                settings.lastUuid = getCurrentAccount()?.uuid ?: 0L
            }
            updateLastPlayedItemForMediaList(lastUuid)
            updateLastPlayedItemForFavoriteList(lastUuid)
            updateLastPlayedItemForMediaList(settings.lastUuid)
            updateLastPlayedItemForFavoriteList(settings.lastUuid)
            resetFavoriteAccount()
            subscribeToPlayNextUpdates()
        }
    }

    override fun onError() {
        // Stops the next onCompletionCheck from advancing, since neither of its branches handles
        // 2.
        playState = 2
    }

    override fun onScreenTouched() {
        // Shows or hides the controls on each touch.
        mView.toggleControls()
    }

    override fun onCompleted() {
        // Refreshes both lists for the stored lastUuid, shows completion and stops the refresh
        // timer. The play-next subscription stays live.
        launch {
            updateLastPlayedItemForMediaList(AppSettings2.lastUuid)
            updateLastPlayedItemForFavoriteList(AppSettings2.lastUuid)
            mView.showCompleted()
            RxDisposer.dispose(this@AVMediaPresenter.timerSubscription)
        }
    }

    override fun onFavoriteClicked() {
        // The menu opens unless playback is active and video content is allowed. Example: playback
        // active with a type-1 item outside developer mode still opens it.
        val toShare = isVideoContentAllowed()
        if (!(AppSettings2.isPlaybackActive() && toShare)) {
            mView.showFavoriteMenu()
        }
    }

    override fun onPlayListClicked() {
        val toShare = isVideoContentAllowed()
        if (!(AppSettings2.isPlaybackActive() && toShare)) {
            mView.showPlayListMenu()
        }
    }

    override fun onPlayListRequested() {
        // A failed Result or exception leaves the view unchanged, apart from logging.
        try {
            val action = mPlayListRepository.playList()
            if (action is Result.Success) {
                mView.showPlayList(action.value)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onSubtitlePathChanged(path: String) {
        val account = getCurrentAccount()
        // Updates only the in-memory item. It reaches storage when onCompleting saves it.
        account?.subtitle = path
    }

    override fun onSubtitleDeltaChanged(delta: Int) {
        val account = getCurrentAccount()
        if (account != null) {
            account.subDelta = delta
        }
        val account1 = getCurrentAccount()
        // The view always receives a delta, and 0 when there is no current item.
        mView.setSubtitleDelta(account1?.subDelta ?: 0)
    }

    override fun onSubtitleIndexChanged(subtitleIndex: Int) {
        val account = getCurrentAccount()
        if (account != null) {
            account.subtitleIndex = subtitleIndex
        }
    }

    override fun onAudioIndexChanged(audioIndex: Int) {
        val account = getCurrentAccount()
        if (account != null) {
            account.audioIndex = audioIndex
        }
    }

    override fun onSpeedChanged(speedDelta: Float) {
        val account = getCurrentAccount()
        if (account != null) {
            account.speedDelta = speedDelta
        }
        // Locale.US keeps the decimal separator a dot: 1.5f shows "1.5" and 2f shows "2.0".
        val speedText = String.format(Locale.US, "%.1f", speedDelta)
        mView.showSpeed(speedText)
    }

    override fun onPlayPreviousByPosition(curPosition: Long) {
        // Acts only when dialog_check_progress returns true and the current duration is positive.
        // Example: position 2500 goes to the previous item, position 10000 of 60000 seeks to 0,
        // and a 3000-long item always goes to the previous item. The request carries mode 0 and
        // state 1.
        if (DialogUtil.dialog_check_progress()) {
            val account = getCurrentAccount()
            if ((account?.duration ?: 0) > 0) {
                // Past the first seconds of a longer item, restart it instead of going back
                if (curPosition < 4000 || (getCurrentAccount()?.duration ?: 0) <= 4000) {
                    val previousAccount = if (shuffleEnabled) {
                        pickRandomAccount()
                    } else {
                        findPreviousAccount(getCurrentAccount())
                    }
                    if (previousAccount != null) {
                        emitPlayRequest(previousAccount, 0, 1)
                    }
                } else {
                    mView.seekTo(0L)
                }
            }
        }
    }

    /**
     * Makes the item current and resets playState to 0, so the next completion check follows the
     * loop setting instead of restarting the staged item.
     */
    private fun onStartPlaying(account: AVMediaAccount?, repeatMode: Int) {
        playState = 0
        this.repeatMode = repeatMode
        saveAccount(account)
        mView.refreshAccount()
    }

    override fun onCompletionCheck(state: Int?) {
        // Exits silently when dialog_check_progress returns false.
        if (DialogUtil.dialog_check_progress()) {
            // playState 1 means a request was staged through handlePlayNext or onPlaybackResumed.
            // This branch starts that item and skips the loop logic.
            if (playState == 1) {
                onStartPlaying(getLastAccount(), repeatMode)
                return
            }
            // Loop setting 0 shows the playlist, 1 plays the next item, and any other value
            // replays the current one. With shuffle on, a random item replaces all three. These
            // calls go straight to onStartPlaying, not through the subject.
            if (playState == 0 && (state == null || state == 0)) {
                if (!shuffleEnabled) {
                    when (AppSettings2.playLoop) {
                        0 -> mView.showPlaylist()
                        1 -> {
                            val nextAccount = findNextAccount(getCurrentAccount())
                            if (nextAccount != null) {
                                onStartPlaying(nextAccount, 0)
                            }
                        }
                        else -> {
                            val account = getCurrentAccount()
                            if (account != null) {
                                onStartPlaying(account, 0)
                            }
                        }
                    }
                } else {
                    val randomAccount = pickRandomAccount()
                    if (randomAccount != null) {
                        onStartPlaying(randomAccount, 0)
                    }
                }
            }
        }
    }

    override fun onPlayerReady() {
        // Controls are shown only when dialog_check_progress returns true.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        mView.showControls()
    }

    override fun onStopRequested() {
        // The result is ignored, so the view stops in every case.
        DialogUtil.dialog_check_progress()
        mView.onStopped()
    }

    override fun onBackPressed() {
        // A prompt appears only when the exit-window setting is on, and otherwise back does
        // nothing here.
        val count = if (AppSettings2.backpressedExitWindow) 1 else 0
        if (count != 0) {
            mView.showBackPrompt()
        }
    }

    override fun onSpeedSelected(speedTag: Int) {
        // This value is the step used by onPositionChanged and onSeekRequested.
        AppSettings2.fastForward = speedTag
        mView.updateSpeed()
    }

    override fun onRefreshRequested() {
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        mView.showControls()
    }

    override fun onSettingsClicked() {
        // Network settings appear only for a network path whose item has networkType 0. Everything
        // else gets the general settings.
        if (MediaUtils.isNetworkPath(getCurrentAccount()?.path) && (getCurrentAccount() != null && getCurrentAccount()!!.networkType == 0L)) {
            mView.showNetworkSettings()
        } else {
            mView.showSettings()
        }
    }

    override fun onRotateRequested() {
        // Rotation appears only when dialog_check_progress returns true.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        mView.showRotation()
    }

    override fun onPlayModeRequested() {
        // The play-mode menu appears only when dialog_check_progress returns true.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        mView.showPlayModeMenu()
    }

    override fun onShuffleToggled() {
        // The new value is pushed to the view so the toggle reflects it.
        shuffleEnabled = !shuffleEnabled
        mView.setShuffle(shuffleEnabled)
    }

    override fun onPositionChanged(curPosition: Long) {
        // Moves back by the fastForward step, clamped at 0. Example: with step 10000, position
        // 3000 seeks to 0 and 25000 seeks to 15000. A zero or unknown duration does nothing.
        val duration = getCurrentAccount()?.duration?.toLong() ?: 0L
        val step = AppSettings2.fastForward
        val target = curPosition - step
        if (duration > 0) {
            // Back SeekTo
            if (target > 0) {
                mView.seekTo(target)
            } else {
                mView.seekTo(0)
            }
            mView.updateProgress()
        }
    }

    override fun onSeekRequested(seek: Long) {
        // Moves forward by the step only if the target stays below the duration, with no clamp.
        // Example: seek 50000 with step 10000 on duration 55000 does nothing.
        val duration = getCurrentAccount()?.duration?.toLong() ?: 0L
        val step = AppSettings2.fastForward
        val target = seek + step
        if (duration > 0 && target < duration) {
            // Forward Seek
            mView.seekTo(target)
            mView.showSeekPreview()
        }
    }

    override fun onLockChanged(isLocked: Boolean) {
        // Only locking shows the name. Unlocking makes no view call here.
        if (isLocked) {
            val account = getCurrentAccount()
            mView.showLockName(account?.name)
        }
    }

    override fun onForceCloseClicked(isUpdate: Boolean) {
        // Without an update, the view gets one second after prepareClose before the window closes.
        // An update closes immediately.
        launch {
            if (!isUpdate) {
                mView.prepareClose()
                delay(1000)
            }
            mView.closeWindow()
        }
    }

    override fun onVolumeChanged(volumeLevel: Int, isRelock: Boolean) {
        // Without a relock, the volume level is ignored here.
        if (isRelock) {
            mView.clearLock()
            mView.setScanInterval(volumeLevel)
        }
    }

    override fun onResetState() {
        // Clears the instance flag and every playback field but leaves both subscriptions running,
        // unlike onReleaseResources.
        mInstanceUtil.setActive(false)
        shuffleEnabled = false
        resumeStep = 0
        lastPosition = 0
        repeatMode = 0
        playState = 0
    }

    override fun onCompleting(width: Int, height: Int, duration: Long, curPosition: Long) {
        // Runs on Main. Failures are logged so one failed save does not stop the shell from
        // closing. The item is taken now: by the time this runs the next one may be current.
        val account = getCurrentAccount()
        launch(Dispatchers.Main) {
            try {
                if (account != null) {
                    updateAccountMetadata(account, width, height, duration, curPosition)
                }
                val settings = AppSettings2
                // Under global speed control, the closing item's speed (1.0 if there is none)
                // becomes the saved global speed.
                if (settings.globalSpeedControlEnabled == 1) {
                    settings.saveGlobalSpeedControl(mContext, account?.speedDelta ?: 1.0f)
                }
                // These three saves share the try block with updateAccountMetadata, so an
                // exception there skips all of them.
                settings.saveLastUuid(mContext)
                settings.saveOnlineSubtitleCountry(mContext)
                settings.saveSubtitleFontSizeDelta(mContext)
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    override fun onResumeFromBackground() {
        // Clears the suspended flag before the view resumes.
        PlayerConfig.isSuspended = false
        mView.onResumeView()
    }

    override fun onAccountSelected(account: AVMediaAccount, repeatMode: Int, playState: Int) {
        // Joins the same subject path as internal requests, so the item is staged, not started.
        emitPlayRequest(account, repeatMode, playState)
    }

    override fun onProgressUpdated(isLoading: Boolean, isPlaying: Boolean, curPosition: Long, duration: Long) {
        // When neither loading nor playing, the view gets time 0. Otherwise it gets progress with
        // the current item's name, subtitle delta (default 0) and speed (default 1.0).
        if (!isLoading && !isPlaying) {
            mView.showTime(0)
        } else {
            mView.showProgress(curPosition, duration, getCurrentAccount()?.name, getCurrentAccount()?.subDelta ?: 0, getCurrentAccount()?.speedDelta ?: 1.0f)
        }
    }

    override fun onSubtitleChanged(subtitle: String) {
        val account = getCurrentAccount()
        if (account != null) {
            // Stored only on the in-memory item, as in onSubtitlePathChanged.
            account.subtitle = subtitle
        }
    }

    override fun onShowControls() {
        // The window layout depends on isPlayingNetworkVideo.
        mView.updateWindow(isPlayingNetworkVideo())
    }

    override fun onShareRequested() {
        // The YouTube title is the name with every "?" removed, e.g. "Why?" becomes "Why".
        val toShare = getCurrentAccount()?.videoContentPath
        val toShareName = getCurrentAccount()?.name
        val toShareYoutubeTitle = getCurrentAccount()?.name?.replace("?", "")
        mView.showShare(toShare, toShareName, toShareYoutubeTitle)
    }

    override fun onTitleRequested() {
        val account = getCurrentAccount()
        val name = account?.name
        // An empty title is shown when there is no current item or name.
        mView.setTitle(name ?: "")
    }

    override fun onPathRequested() {
        val account = getCurrentAccount()
        val account1 = getCurrentAccount()
        val path = account1?.path
        // The view is asked only when a current item exists with a non-empty path.
        if (account != null && path != null && path.length > 0) {
            mView.showSubtitleFile(path)
        }
    }

    override fun onPlaybackResumed() {
        // Promoting 1 to 2 lets the next restoreSavedPosition resume. playState 1 makes the next
        // onCompletionCheck start the selected item, which is set to the current one here, so that
        // item plays again.
        if (resumeStep == 1) {
            resumeStep = 2
        }
        playState = 1
        repeatMode = 1
        updateAccount(getCurrentAccount())
    }

    override fun onPlaybackStarted() {
        // When dialog_check_progress passes and the duration is positive, it stages the next or
        // random item through the subject with state 1, ready for the next onCompletionCheck.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        val account = getCurrentAccount()
        if ((account?.duration ?: 0) > 0) {
            val nextAccount = if (shuffleEnabled) {
                pickRandomAccount()
            } else {
                findNextAccount(getCurrentAccount())
            }
            if (nextAccount != null) {
                emitPlayRequest(nextAccount, 0, 1)
            }
        }
    }

    override fun onPlayPreviousRequested() {
        // Re-emits the current item with mode 2; onPreviousRequested below does the same with mode
        // 1. Both become repeatMode in handlePlayNext.
        emitPlayRequest(getCurrentAccount(), 2, 1)
    }

    override fun onPreviousRequested() {
        emitPlayRequest(getCurrentAccount(), 1, 1)
    }

    override fun startRefreshTimer() {
        // Ticks every 500 milliseconds on the computation scheduler. Ticks the view cannot keep up
        // with are dropped. Restarting disposes the old timer, so the counter starts again at 0.
        RxDisposer.dispose(timerSubscription)
        timerSubscription = Flowable.interval(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).onBackpressureDrop().subscribe(
                this::onTimerTick,
                this::onTimerError,
                this::onTimerComplete
        )
    }

    override fun onOpenVideo(replay: Boolean) {
        // With the instance inactive, the current item opens with a value resolved from
        // repeatMode. Otherwise the flag is cleared and resumeStep is set to 2 so the next restore
        // resumes, and on replay the current item is re-emitted with mode 0.
        if (!mInstanceUtil.isActive()) {
            val account = getCurrentAccount()
            if (account != null) {
                mView.openVideo(this.resolveSeekStep(account.path, repeatMode), false)
            }
        } else {
            mInstanceUtil.setActive(false)
            resumeStep = 2
            if (replay) {
                val account1 = getCurrentAccount()
                if (account1 != null) {
                    emitPlayRequest(account1, 0, 1)
                }
            }
        }
    }

    override fun stop() {
        Logger.info(TAG, "stop()")
    }

    override fun start() {
        Logger.info(TAG, "start()")
    }

    override fun onVideoPrepared(mode: Int, enabled: Boolean, width: Int, height: Int, path: String, title: String, duration: Long) {
        // The result is ignored. Size, duration and content path come from the prepared player,
        // and the title replaces the name only when the name is empty.
        DialogUtil.dialog_check_progress()
        val account = getCurrentAccount()
        if (account != null) {
            account.width = width
            account.height = height
            account.duration = duration.toInt()
            account.videoContentPath = path
            if (account.name.length == 0) {
                account.name = title
            }
            mView.showVideoInfo(mode, enabled, account.name)
        }
    }

    override fun onDeleteRequested() {
        // The view is told first, then the current item's saved position and settings are
        // reapplied.
        mView.onDeleteDone()
        val account = getCurrentAccount()
        if (account != null) {
            restoreSavedPosition(account)
        }
    }

    override fun onRenameRequested() {
        val account = getCurrentAccount()
        val name = account?.name
        mView.showRename(name ?: "")
    }

    override fun onAddFavorite(duration: Long, position: Long) {
        // Reads the record count on IO (0 on failure) and derives the new uuid from it through
        // CounterUtil. It builds a type-1, favorite-1 record from the current item and saves it on
        // IO. The current item is read after the count lookup suspends, so the fields come from
        // whichever item is current at that point. Any exception reports failure.
        launch {
            try {
                val result = withContext(mDispatcherProvider.io) {
                    mFavoriteRepository.getAccountCount()
                }
                val longValue = if (result is Result.Success) result.value else 0L
                val account = AVImageAccount()
                account.curPosition = position.toInt()
                account.duration = duration.toInt()
                val account1 = getCurrentAccount()
                account.name = account1?.name ?: ""
                val account2 = getCurrentAccount()
                account.path = account2?.path ?: ""
                account.uuid = CounterUtil.nextValue(longValue)
                account.type = 1
                val account4 = getCurrentAccount()
                account.videoContentPath = account4?.videoContentPath ?: ""
                val account5 = getCurrentAccount()
                account.videoContentType = account5?.videoContentType?.toInt() ?: 0
                account.favorite = 1
                val insertResult = withContext(mDispatcherProvider.io) { // Move to IO dispatcher
                    mFavoriteRepository.isAccountSaved(account)
                }
                if (insertResult is Result.Success) {
                    mView.showAddFavoriteSuccess()
                } else {
                    mView.showAddFavoriteFailed()
                }
            } catch (e: Exception) {
                mView.showAddFavoriteFailed()
            }
        }
    }

    override fun onPlayPauseToggled() {
        // When dialog_check_progress passes, the play button shows for disallowed content and the
        // pause button otherwise.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        if (!isVideoContentAllowed()) {
            mView.showPlayButton()
        } else {
            mView.showPauseButton()
        }
    }

    override fun onAccountChanged(account: AVMediaAccount?, startPosition: Int, fromUser: Boolean) {
        // Acts only when dialog_check_progress passes and the player is PLAYING. startPosition
        // travels as the request's mode, so it becomes repeatMode.
        if (!DialogUtil.dialog_check_progress()) {
            return
        }
        if (PlayerConfig.state != PlayerState.PLAYING) {
            return
        }
        mView.setAccountChanged(fromUser)
        emitPlayRequest(account, startPosition, 1)
    }

    override fun onNetworkStateChanged(networkType: Int, isRefresh: Boolean) {
        // Snapshots the current item's connection fields, with empty strings or 0 when there is
        // none. ownerIncluded is true only when networkType is 1. The subtitle list is fetched on
        // each call.
        val path = getCurrentAccount()?.path ?: ""
        val type = getCurrentAccount()?.type?.toInt() ?: 0
        val accountNetworkType = getCurrentAccount()?.networkType?.toInt() ?: 0
        val ownerIncluded = getCurrentAccount()?.let { it.networkType.toInt() == 1 } ?: false
        val userName = getCurrentAccount()?.username ?: ""
        val passWord = getCurrentAccount()?.password ?: ""
        val name = getCurrentAccount()?.name ?: ""
        mView.connectNetwork(networkType, isRefresh, path, type, accountNetworkType, ownerIncluded, userName, passWord, name, mSubtitleRepository.subtitleList())
    }

    companion object {
        /**
         * The simple class name is used as the tag for every log call in this class.
         */
        private val TAG = AVMediaPresenter::class.java.simpleName
    }
}
