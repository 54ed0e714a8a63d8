/*
 * Defines three contracts of the player window: calls from the service to its presenter, drawing
 * calls from the presenter to the window, and calls from the window's views back to the service.
 * Presenter joins a PresenterView to a BaseCoroutineScope, so the scope's onStart and onStop run
 * the presenter's own start and stop. The View methods show what the presenter decided: the
 * account, controls, progress, playlist, subtitles, speed, lock, network connection and closing.
 */
package ms.window.service

import android.view.Surface
import ms.dev.base.BaseCoroutineScope
import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount

/**
 * The player window: its presenter (AVMediaPresenter), the view the presenter drives and the
 * service side the window's views talk to (both AVMediaService).
 */
interface AVMediaContract {

    /** What the window service asks of its presenter. */
    interface PresenterView {
        /**
         * Reached through Presenter.onStart and onStop when the scope starts and stops.
         */
        fun start()
        fun stop()
        fun onInitialize()
        fun onReleaseResources()
        fun onResetState()
        fun onError()
        fun onScreenTouched()
        fun onCompleted()
        /**
         * The state argument is nullable, so an implementation must accept a missing state.
         */
        fun onCompletionCheck(state: Int?)
        fun onCompleting(width: Int, height: Int, duration: Long, curPosition: Long)
        fun onPlayerReady()
        fun onStopRequested()
        fun onBackPressed()
        fun onRefreshRequested()
        fun onResumeFromBackground()
        fun onShowControls()
        fun onOpenVideo(replay: Boolean)
        fun onVideoPrepared(mode: Int, enabled: Boolean, width: Int, height: Int, path: String, title: String, duration: Long)
        fun onDeleteRequested()
        fun startRefreshTimer()
        fun onProgressUpdated(isLoading: Boolean, isPlaying: Boolean, curPosition: Long, duration: Long)
        fun onPlayPauseToggled()
        fun onPlaybackStarted()
        fun onPlaybackResumed()
        fun onPlayPreviousByPosition(curPosition: Long)
        fun onPlayPreviousRequested()
        fun onPreviousRequested()
        fun onAccountSelected(account: AVMediaAccount, repeatMode: Int, playState: Int)
        fun onAccountChanged(account: AVMediaAccount?, startPosition: Int, fromUser: Boolean)
        fun onPositionChanged(curPosition: Long)
        fun onSeekRequested(seek: Long)
        fun onSpeedSelected(speedTag: Int)
        fun onSpeedChanged(speedDelta: Float)
        fun onShuffleToggled()
        fun onPlayModeRequested()
        fun onRotateRequested()
        fun onLockChanged(isLocked: Boolean)
        fun onVolumeChanged(volumeLevel: Int, isRelock: Boolean)
        fun onForceCloseClicked(isUpdate: Boolean)
        fun onSettingsClicked()
        fun onFavoriteClicked()
        fun onAddFavorite(duration: Long, position: Long)
        fun onRenameRequested()
        fun onShareRequested()
        fun onTitleRequested()
        fun onPathRequested()
        fun onPlayListClicked()
        fun onPlayListRequested()
        fun onSubtitleChanged(subtitle: String)
        fun onSubtitlePathChanged(path: String)
        fun onSubtitleDeltaChanged(delta: Int)
        fun onSubtitleIndexChanged(subtitleIndex: Int)
        fun onAudioIndexChanged(audioIndex: Int)
        fun onNetworkStateChanged(networkType: Int, isRefresh: Boolean)
    }

    /** A presenter runs its work in its own scope; starting and stopping it is start and stop. */
    abstract class Presenter : BaseCoroutineScope(), PresenterView {
        /**
         * Bridges the scope's lifecycle hooks to PresenterView's start and stop; subclasses
         * implement those two, not onStart and onStop.
         */
        override fun onStart() = start()

        override fun onStop() = stop()
    }

    /** What the presenter shows through the window. */
    interface View {
        fun showAccount(account: AVMediaAccount?)
        fun refreshAccount()
        fun openVideo(decoderType: Int, autoStart: Boolean)
        /**
         * Every argument defaults to null, so a call names only the values it passes, e.g.
         * updatePlayback(position = 0L).
         */
        fun updatePlayback(
            position: Long? = null,
            subtitle: String? = null,
            subDelta: Int? = null,
            speedDelta: Float? = null,
            audioIndex: Int? = null,
            subtitleIndex: Int? = null
        )
        fun showVideoInfo(mode: Int, enabled: Boolean, name: String)
        fun showControls()
        fun toggleControls()
        fun updateWindow(isNetworkVideo: Boolean)
        fun showPlayButton()
        fun showPauseButton()
        /**
         * Each progress update also carries the current subtitle delta and speed delta.
         */
        fun showProgress(position: Long, duration: Long, name: String?, subDelta: Int, speedDelta: Float)
        fun showTime(time: Long)
        fun updateTimer(tick: Long)
        fun updateProgress()
        fun seekTo(position: Long)
        fun showSeekPreview()
        fun showCompleted()
        fun showPlaylist()
        fun showPlayList(list: List<AVMediaAccount>)
        fun showPlayListMenu()
        fun showPlayModeMenu()
        fun showFavoriteMenu()
        fun showFavorite(account: AVImageAccount)
        fun showMedia(account: AVMediaAccount)
        fun showAddFavoriteSuccess()
        fun showAddFavoriteFailed()
        fun showRename(name: String)
        fun showShare(path: String?, name: String?, title: String?)
        fun setTitle(title: String)
        fun showSubtitleFile(path: String)
        fun setSubtitleDelta(delta: Int)
        fun setSubtitleFontSize(size: Int)
        fun showSpeed(speed: String)
        fun updateSpeed()
        fun setShuffle(enabled: Boolean)
        fun showRotation()
        fun showLockName(name: String?)
        fun clearLock()
        fun setScanInterval(level: Int)
        fun setAccountChanged(fromUser: Boolean)
        fun showSettings()
        fun showNetworkSettings()
        /**
         * Gives the view all it needs to open a network video: the path and types, the credentials
         * and the subtitle accounts keyed by String.
         */
        fun connectNetwork(
            networkType: Int, isRefresh: Boolean, path: String, type: Int, accountNetworkType: Int,
            ownerIncluded: Boolean, userName: String, passWord: String, name: String,
            subtitles: Map<String, AVMediaAccount>
        )
        fun showBackPrompt()
        fun onStopped()
        fun onResumeView()
        fun onDeleteDone()
        fun prepareClose()
        fun closeWindow()
    }

    /** What the window's own views ask of the service. */
    interface ServiceView {
        /**
         * Passes the window's drawing Surface to the service.
         */
        fun onSurfaceReady(surface: Surface)
        fun loadSubtitle(path: String)
        /**
         * One entry point for every control of the window; id tells which one was clicked.
         */
        fun onControlClicked(id: Int)
        /**
         * progress is an Int, as a seek bar reports it.
         */
        fun onSeekBarChanged(progress: Int)
    }
}
