package callback

import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount

/** What a screen does with the app's broadcasts (MainBroadcastReceiver). */
interface ReceiverCallback {
    fun onItemUpdated(item: AVMediaAccount)
    fun onFavoriteUpdated(item: AVImageAccount)
    fun onShowNav()
    fun onHideNav()
    fun onClosePage()
    fun onBackPress()
    fun onMsgObs()
}
