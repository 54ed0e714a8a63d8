/*
 * Declares an empty final class with no members or behavior.
 */
package ms.dev.notification;

public final class NotificationShell {
}
