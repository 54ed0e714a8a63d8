/*
 * Declares an empty interface with no methods.
 */
package ms.dev.notification.notificationtype;

public interface NotificationTypeMarker {
}
