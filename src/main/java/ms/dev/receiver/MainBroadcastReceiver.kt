/*
 * Routes broadcast intents to one registered ReceiverCallback by matching the action string. Two
 * actions unpack a Parcelable extra and pass it on, five others map straight to no-argument
 * callback methods, and any other action is only logged. setCallback must run before broadcasts
 * arrive; until then every matched event is dropped silently.
 */
package ms.dev.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import callback.ReceiverCallback
import ms.dev.model.AVImageAccount
import ms.dev.model.AVMediaAccount
import app.log.Logger

class MainBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private val TAG: String = MainBroadcastReceiver::class.java.simpleName
    }

    private var callback: ReceiverCallback? = null

    /**
     * A null intent is ignored. Any exception thrown while unpacking extras or inside the callback
     * is caught and logged, so it never escapes onReceive.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        try {
            val action = intent.action
            when (action) {
                "ACTION_ITEM_UPDATED" -> {
                    handleItemUpdate(intent)
                }

                "ACTION_FAVORITE_ITEM_UPDATED" -> {
                    handleFavoriteUpdate(intent)
                }

                "ACTION_SHOW_NAV" -> {
                    callback?.onShowNav()
                }

                "ACTION_HIDE_NAV" -> {
                    callback?.onHideNav()
                }

                "ACTION_CLOSE_PAGE" -> {
                    callback?.onClosePage()
                }

                "ACTION_BACK_PRESS" -> {
                    callback?.onBackPress()
                }

                "ACTION_MSG_OBS" -> {
                    callback?.onMsgObs()
                }

                else -> Logger.info(TAG, "No cases for the event")
            }

        } catch (ex: Exception) {
            Logger.error(TAG, "onReceive()", ex)
        }
    }

    fun setCallback(callback: ReceiverCallback) {
        this.callback = callback
    }

    /**
     * Forwards only when the KEY_ITEM extra is present and can be read as an AVMediaAccount;
     * otherwise nothing is called.
     */
    private fun handleItemUpdate(intent: Intent) {
        val item = intent.getParcelableExtra<AVMediaAccount>("KEY_ITEM")
        if (item != null) {
            callback?.onItemUpdated(item)
        }
    }

    private fun handleFavoriteUpdate(intent: Intent) {
        val item = intent.getParcelableExtra<AVImageAccount>("KEY_FAVORITE_ITEM")
        if (item != null) {
            callback?.onFavoriteUpdated(item)
        }
    }
}
