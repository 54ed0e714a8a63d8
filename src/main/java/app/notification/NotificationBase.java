package app.notification;

/**
 * Marker of the notification event holders; declares no members.
 */
public interface NotificationBase {
}
