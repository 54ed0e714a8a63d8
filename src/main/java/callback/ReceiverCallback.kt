package callback

import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount

/** What MainBroadcastReceiver hands on, one call per broadcast action it recognises. */
interface ReceiverCallback {
    fun onItemUpdated(item: AVMediaAccount)
    fun onFavoriteUpdated(item: AVImageAccount)
    fun onShowNav()
    fun onHideNav()
    fun onClosePage()
    fun onBackPress()
    fun onMsgObs()
}
