/*
 * Wraps an UpdateRequestNotification as a notification event holder and hands back that same
 * instance from notification().
 */
package app.notification

import ms.dev.notification.notificationtype.UpdateRequestNotification

class UpdateRequestItem(
    private val mNotification: UpdateRequestNotification,
) : NotificationEventHolder<UpdateRequestNotification> {
    override fun notification(): UpdateRequestNotification = mNotification

    /**
     * Each read goes to the wrapped notification, so it reflects that notification's current
     * message.
     */
    val updateMessage: String
        get() =  mNotification.updateMessage

    companion object {
        @JvmStatic
        fun of(notification: UpdateRequestNotification): UpdateRequestItem {
            return UpdateRequestItem(notification)
        }
    }
}
