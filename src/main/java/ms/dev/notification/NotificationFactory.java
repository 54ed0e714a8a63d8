/*
 * Builds Notification objects from Android Bundles by looking up the Bundle's message-type string
 * in a registry of Notification classes and calling the matching class's public Bundle constructor
 * through reflection. A single shared instance comes from getInstance(), and its constructor
 * registers two types: the plain "notification" type and the update-request type. init(Context)
 * must run before createFromBundle or createNotification, because both go through
 * checkInitialized(), which throws IllegalStateException until then. Unknown types and reflection
 * failures are logged and produce null rather than an exception.
 */
package ms.dev.notification;

import app.R;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.Maps;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import ms.dev.notification.notificationtype.Notification;
import ms.dev.notification.notificationtype.UpdateRequestNotification;
import app.log.Logger;

public class NotificationFactory {

    private static final String LOG_TAG = "a";

    private static NotificationFactory instance;

    /**
     * Maps a message-type string to its class; registerType replaces any class already stored
     * under the same key, so the last registration wins.
     */
    private final Map<String, Class<? extends Notification>> notificationTypes = Maps.newHashMap();

    private String defaultTitle;

    private boolean initialized = false;

    private NotificationFactory() {
        registerType(Notification.MESSAGE_TYPE, Notification.class);
        registerType(UpdateRequestNotification.MESSAGE_TYPE, UpdateRequestNotification.class);
    }

    /**
     * Only the lazy creation is synchronized; init and registration run unguarded on whatever
     * thread calls them.
     */
    public static synchronized NotificationFactory getInstance() {
        if (instance == null) {
            instance = new NotificationFactory();
        }

        return instance;
    }

    public void init(@NonNull final Context context) {
        // string resource used as the fallback notification title
        this.defaultTitle = context.getString(R.string.msg_notification);
        this.initialized = true;
    }

    boolean isInitialized() {
        return this.initialized;
    }

    @Nullable
    public Notification createFromBundle(@NonNull final Bundle bundle) {
        // Bundle.getString returns the default when the key is missing or maps to null, so such
        // Bundles build a plain Notification; an empty string is kept and matches no registered
        // class, giving null.
        final String messageType = bundle.getString(Notification.FIELD_MESSAGE_TYPE, Notification.MESSAGE_TYPE);
        return createNotification(messageType, bundle);
    }

    @Nullable
    public Notification createNotification(@NonNull final String messageType, @NonNull final Bundle bundle) {

        this.checkInitialized();
        final Class<? extends Notification> notificationClass = notificationTypes.get(messageType);

        Logger.i(LOG_TAG, "newInstance(): messageType = [" + messageType + "];");

        if (notificationClass != null) {
            try {
                // getConstructor finds only a public constructor taking exactly a Bundle, and
                // throws NoSuchMethodException otherwise.
                Constructor<? extends Notification> constructor = notificationClass.getConstructor(Bundle.class);

                if (constructor != null) {
                    Notification notification = constructor.newInstance(bundle);

                    // The Bundle constructor sets the type straight from the Bundle, which can be
                    // null; for a Bundle with no type key, createFromBundle passes "notification"
                    // and this line restores it on the object.
                    notification.setMessageType(messageType);

                    // fall back to the default title when the bundle has none
                    if (!notification.hasTitle()) {
                        // A null or empty title from the Bundle is replaced by the resource string
                        // read in init.
                        notification.setTitle(this.defaultTitle);
                    }

                    return notification;

                } else {
                    Logger.i(LOG_TAG, "newInstance(): No such constructor found for type: " + messageType);
                }
            } catch (NoSuchMethodException nsme) {
                Logger.error(LOG_TAG, "newInstance(): NoSuchMethodException Encountered! ", nsme);
            } catch (InvocationTargetException ite) {
                Logger.error(LOG_TAG, "newInstance(): InvocationTargetException Encountered! ", ite);
            } catch (InstantiationException ie) {
                Logger.error(LOG_TAG, "newInstance(): InstantiationException Encountered! ", ie);
            } catch (IllegalAccessException iae) {
                Logger.error(LOG_TAG, "newInstance(): IllegalAccessException Encountered! ", iae);
            }
        } else {
            Logger.i(LOG_TAG, "No such Notification class found for type: " + messageType);
        }

        // Reached for an unregistered type or after any caught reflection exception.
        return null;

    }

    void registerType(@NonNull final String messageType, @NonNull Class<? extends Notification> notificationClass) {
        this.notificationTypes.remove(messageType);
        this.notificationTypes.put(messageType, notificationClass);
    }

    NotificationFactory checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException(String.format("You must call %s.init before any other methods", LOG_TAG));
        }
        return this;
    }
}
