/*
 * Extends NotificationBase with a non-null notification of the Notification subtype T.
 */
package app.notification;

import ms.dev.notification.notificationtype.Notification;

import org.jetbrains.annotations.NotNull;

public interface NotificationEventHolder<T extends Notification> extends NotificationBase {

    @NotNull
    T notification();
}
