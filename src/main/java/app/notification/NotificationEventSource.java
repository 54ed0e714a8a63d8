/*
 * Supplies a non-null event holder whose notification is some Notification subtype.
 */
package app.notification;

import ms.dev.notification.notificationtype.Notification;

import org.jetbrains.annotations.NotNull;

public interface NotificationEventSource<T extends NotificationEventHolder<? extends Notification>> {

     @NotNull
     T notificationEvent();
}
