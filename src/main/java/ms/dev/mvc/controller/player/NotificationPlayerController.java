package ms.dev.mvc.controller.player;

/**
 * What the player's notification buttons (NotificationEventReceiver) do, each for the window the
 * notification stands for.
 */
public interface NotificationPlayerController {
    int getNotificationTarget();

    void onNotificationPlay(int target);

    void onNotificationForward(int target);

    void onNotificationBackward(int target);

    void onNotificationExit(int target);
}
