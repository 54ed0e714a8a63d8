/*
 * Implements the screen presenter contract. The lifecycle calls start and resume both come down to
 * onStart, which initializes the settings with the application context. The account calls send the
 * queue to the playlist tracker, the favorites to the subtitle loader and the current and selected
 * items to the media repository, then ask the view to show the account.
 */
package ms.dev.activity

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import media.repository.local.MediaRepository
import ms.dev.activity.AVContracts.AVView
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import playlist.AnalyticsTracker
import subtitle.ImageLoader

/**
 * The presenter every screen gets: it hands the chosen media, its queue and subtitles to the
 * repositories the player reads, and shows them on the screen.
 */
class AVMainPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val view: AVView,
    private val settings: AppSettings2,
    private val mediaRepository: MediaRepository,
    private val playList: AnalyticsTracker,
    private val subtitles: ImageLoader
) : AVContracts.AVPresenter() {

    override fun onStart() = settings.initialize(context)

    override fun onStop() {}

    override fun start() = onStart()

    override fun stop() = onStop()

    override fun pause() {}

    override fun resume() = onStart()

    override fun retry() = refresh()

    override fun release() = cancel()

    /**
     * A null or empty url shows the empty state; any other url goes to the view unchanged.
     */
    override fun openAccount(url: String?) = if (url.isNullOrEmpty()) view.showEmpty() else view.showUrl(url)

    override fun showAccounts(self: AVMediaAccount, followed: List<AVMediaAccount>?, favorite: Map<String, AVMediaAccount>?) =
        view.showAccount(self)

    override fun loadAccounts(self: AVMediaAccount, followed: List<AVMediaAccount>?, favorite: Map<String, AVMediaAccount>?) {
        // Only a null list falls back to a queue of just self; an empty list is passed on as
        // empty.
        playList.setItems(followed ?: listOf(self))
        subtitles.setSubtitles(favorite)
        mediaRepository.setCurrent(self)
    }

    override fun selectAccount(owner: AVMediaAccount, followed: List<AVMediaAccount>?, favorite: Map<String, AVMediaAccount>?) {
        // The repository records the selection before the view is asked to show it.
        mediaRepository.setSelected(owner)
        showAccounts(owner, followed, favorite)
    }

    override fun refresh() = view.clearViews()
}
