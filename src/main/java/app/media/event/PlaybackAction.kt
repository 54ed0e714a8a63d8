/*
 * Enumerates the actions around media playback and deletion as a sealed type, so a when over it
 * can cover every case without an else; singletons carry no payload, while data classes carry
 * their arguments.
 */
package app.media.event

import android.net.Uri
import ms.dev.base.BaseMarkerOne
import ms.dev.model.AVMediaAccount

sealed class PlaybackAction : BaseMarkerOne {
    object Refresh : PlaybackAction()
    object Close : PlaybackAction()
    object Retry : PlaybackAction()
    object Cancel : PlaybackAction()
    /**
     * Both the account list and the subtitle map are nullable, so receivers must handle their
     * absence.
     */
    data class PlayVideo(val account: AVMediaAccount, val accounts: List<AVMediaAccount>?, val mapSubtitle: Map<String, AVMediaAccount>?, val isExternal: Boolean) :
        PlaybackAction()

    data class RequestDeletingMediaPermission(val uris: List<Uri>) : PlaybackAction()
    object Back : PlaybackAction()
    data class ShowProgressDialog(val size: Int) : PlaybackAction()
    object Dismiss : PlaybackAction()
    data class UpdateProgressDialog(val step: Int) : PlaybackAction()
    object DeleteCompleted : PlaybackAction()
}
