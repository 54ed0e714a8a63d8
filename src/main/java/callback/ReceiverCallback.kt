package callback

import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount

/** The app-wide broadcasts that MainBroadcastReceiver hands to the main screen. */
interface ReceiverCallback {
    fun onItemUpdated(item: AVMediaAccount)

    fun onFavoriteUpdated(item: AVImageAccount)

    fun onShowNav()

    fun onHideNav()

    fun onClosePage()

    fun onBackPress()

    /** A media file was deleted or moved on disk. */
    fun onMsgObs()
}
