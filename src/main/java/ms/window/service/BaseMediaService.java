package ms.window.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import entity.receiver.NotificationEventReceiver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import ms.dev.mvc.controller.player.NotificationPlayerController;
import ms.dev.mvc.view.remoteview.ExtendedRemoteView;
import ms.dev.utility.DPIUtil;
import ms.window.ui.MediaWindow;
import ms.window.ui.MediaWindowView;
import ms.window.ui.TouchListener;
import ms.window.utils.WindowUtil;
import nativelib.mediaplayer.view.MediaService;

/**
 * A service that shows floating windows over other apps. Each window has an id; {@link
 * #sendCommand} shows one (or brings it up), {@link #sendCommandWithExtras} hands data to it, and
 * the window goes away with {@link #closeWindow}. While a window shows, the service runs in the
 * foreground with a notification whose buttons reach {@link NotificationPlayerController}.
 * Windows are dragged by their title bar and body and resized by their corner; their bounds are
 * kept through WindowUtil.
 */
public abstract class BaseMediaService extends Service implements MediaWindowView, TouchListener,
        MediaService, AVMediaContract.ServiceView, NotificationPlayerController {

    public static final String ACTION_SHOW = "ms.window.service.SHOW";
    public static final String ACTION_SEND_DATA = "ms.window.service.SEND_DATA";
    public static final String ACTION_CLOSE = "ms.window.service.CLOSE";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    public static final String EXTRA_DATA = "data";
    private static final String CHANNEL_ID = "player_window";
    private static final int NOTIFICATION_ID = 6001;
    private static final float SNAP_DISTANCE_DP = 16f;
    private static final float MIN_WIDTH_DP = 160f;
    private static final float MIN_HEIGHT_DP = 90f;

    /** The windows' coroutines (their event streams and jobs); cancelled when the service goes. */
    protected final CoroutineScope windowScope = CoroutineScopeKt.MainScope();
    private final ServiceComponentManager componentManager = new ServiceComponentManager(this);
    private final SparseArray<MediaWindow> windows = new SparseArray<>();
    private final NotificationEventReceiver notificationReceiver = new NotificationEventReceiver();
    protected WindowManager windowManager;
    protected boolean closing = false;
    private boolean foreground = false;
    private boolean receiverRegistered = false;

    private float touchX;
    private float touchY;
    private int startX;
    private int startY;
    private int startWidth;
    private int startHeight;
    private boolean dragged;

    /** Shows window [id] of [cls], or brings it up when it already shows. */
    public static void sendCommand(Context context, Class<? extends BaseMediaService> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id));
    }

    /** Hands [extras] to window [id] of [cls] under [requestCode] (see onReceiveData). */
    public static void sendCommandWithExtras(Context context, Class<? extends BaseMediaService> cls, int id,
                                             int requestCode, Bundle extras) {
        context.startService(new Intent(context, cls).setAction(ACTION_SEND_DATA).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_REQUEST_CODE, requestCode).putExtra(EXTRA_DATA, extras));
    }

    public static void close(Context context, Class<? extends BaseMediaService> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE).putExtra(EXTRA_ID, id));
    }

    /**
     * A window's bounds: [width] x [height] at [x], [y] from the screen's top left, over other
     * apps, without taking the keyboard focus.
     */
    public static class MediaLayoutParams extends WindowManager.LayoutParams {
        public final int id;

        public MediaLayoutParams(int id, int width, int height, int x, int y) {
            super(width, height,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            this.id = id;
            this.x = x;
            this.y = y;
            this.gravity = Gravity.TOP | Gravity.START;
        }
    }

    /** The service's Dagger component (a child of the application's). */
    protected Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((WindowServiceComponent) generatedComponent()).injectBaseMediaService(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int id = intent.getIntExtra(EXTRA_ID, 0);
            String action = intent.getAction();
            if (ACTION_SHOW.equals(action)) {
                show(id);
            } else if (ACTION_SEND_DATA.equals(action)) {
                Bundle data = intent.getBundleExtra(EXTRA_DATA);
                onReceiveData(id, intent.getIntExtra(EXTRA_REQUEST_CODE, 0), data != null ? data : new Bundle());
            } else if (ACTION_CLOSE.equals(action)) {
                closeWindow(id);
            }
        }
        return START_NOT_STICKY;
    }

    /** Data sent with sendCommandWithExtras. */
    public abstract void onReceiveData(int id, int requestCode, @NonNull Bundle data);

    @Nullable
    public final MediaWindow getWindow(int id) {
        return windows.get(id);
    }

    public final boolean isWindowShown(int id) {
        return windows.get(id) != null;
    }

    /** Builds window [id], fills its body (attachView) and puts it on the screen. */
    public final MediaWindow show(int id) {
        MediaWindow window = windows.get(id);
        if (window != null) {
            return window;
        }
        closing = false;
        window = new MediaWindow(windowScope);
        MediaLayoutParams params = findLayout(id, window);
        if (params == null) {
            params = new MediaLayoutParams(id, 400, 300, 0, 0);
        }
        window.create(this, id, params, this, this);
        windows.put(id, window);
        attachView(id, window.body);
        windowManager.addView(window.frame, params);
        registerNotificationReceiver();
        updateNotification(getTitle(), false);
        onShown(id, window);
        return window;
    }

    /** Called once window [id] is on the screen. */
    protected void onShown(int id, @NonNull MediaWindow window) {
    }

    /**
     * Takes window [id] off the screen; the service stops with its last window. [onClose] may keep
     * the window by answering true.
     */
    public void closeWindow(int id) {
        MediaWindow window = windows.get(id);
        if (window == null) {
            return;
        }
        closing = true;
        if (onClose(id, window)) {
            closing = false;
            return;
        }
        windows.remove(id);
        try {
            windowManager.removeView(window.frame);
        } catch (IllegalArgumentException e) {
            // Already off the screen.
        }
        if (windows.size() == 0) {
            unregisterNotificationReceiver();
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            foreground = false;
            stopSelf();
        }
    }

    protected boolean onClose(int id, @NonNull MediaWindow window) {
        return false;
    }

    @Override
    public void onDestroy() {
        for (int i = windows.size() - 1; i >= 0; i--) {
            closeWindow(windows.keyAt(i));
        }
        unregisterNotificationReceiver();
        CoroutineScopeKt.cancel(windowScope, null);
        super.onDestroy();
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** A drop-down menu over a window takes touches (and the back key) while it shows. */
    protected void stylePopup(PopupWindow popup) {
        popup.setFocusable(true);
    }

    protected int getNotificationIcon() {
        return app.R.drawable.img_notification;
    }

    /** The notification of a showing window: [text] and a play (when [paused]) or pause button. */
    public void updateNotification(String text, boolean paused) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_LOW).setName(getTitle()).build());
        ExtendedRemoteView views = new ExtendedRemoteView(this, getPackageName());
        views.updateContent(text, paused);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setCustomContentView(views)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        if (!foreground) {
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK : 0);
            foreground = true;
        } else if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(NOTIFICATION_ID, notification);
            } catch (SecurityException e) {
                // No notification permission: the window plays on without it.
            }
        }
    }

    private void registerNotificationReceiver() {
        if (receiverRegistered) {
            return;
        }
        notificationReceiver.setController(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ms.dev.luaplayer.notification.play");
        filter.addAction("ms.dev.luaplayer.notification.forward");
        filter.addAction("ms.dev.luaplayer.notification.backward");
        filter.addAction("ms.dev.luaplayer.notification.exit");
        ContextCompat.registerReceiver(this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
    }

    private void unregisterNotificationReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(notificationReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public int getNotificationTarget() {
        return windows.size() > 0 ? windows.keyAt(0) : 0;
    }

    /** Whether the last touch on a window moved it (a touch that did not is a tap). */
    protected final boolean wasDragged() {
        return dragged;
    }

    /** Drags the window by its title bar or body; a drop near a screen edge snaps to it. */
    @Override
    public boolean onItemTouch(int item, @NonNull MediaWindow window, @NonNull View view, @NonNull MotionEvent event) {
        MediaLayoutParams params = window.getLayoutParams();
        if (params == null) {
            return false;
        }
        float slop = DPIUtil.Companion.getInstance(this).toPx(4f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getRawX();
                touchY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchX;
                float dy = event.getRawY() - touchY;
                if (!dragged && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    break;
                }
                dragged = true;
                window.edit().setPosition(startX + (int) dx, startY + (int) dy).commit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    WindowUtil.snapWindowToEdges(this, window.isMaximized(),
                            DPIUtil.Companion.getInstance(this).toPx(SNAP_DISTANCE_DP), window.getInsetType(), params);
                    window.edit().commit();
                    WindowUtil.saveWindowBounds(this, window);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Resizes the window by its corner, not below 160 x 90 dp. */
    @Override
    public boolean onTouchMove(int item, @NonNull MediaWindow window, @NonNull View view, @NonNull MotionEvent event) {
        MediaLayoutParams params = window.getLayoutParams();
        if (params == null) {
            return false;
        }
        DPIUtil dpi = DPIUtil.Companion.getInstance(this);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getRawX();
                touchY = event.getRawY();
                startWidth = params.width;
                startHeight = params.height;
                break;
            case MotionEvent.ACTION_MOVE:
                int width = Math.max((int) dpi.toPx(MIN_WIDTH_DP), startWidth + (int) (event.getRawX() - touchX));
                int height = Math.max((int) dpi.toPx(MIN_HEIGHT_DP), startHeight + (int) (event.getRawY() - touchY));
                window.getWindowData().putBoolean("isMaximized", false);
                window.edit().setSize(width, height).commit();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onTouchEnd() {
        for (int i = 0; i < windows.size(); i++) {
            WindowUtil.saveWindowBounds(this, windows.valueAt(i));
        }
    }
}
