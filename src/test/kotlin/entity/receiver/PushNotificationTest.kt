/*
 * Checks what the app's push receiver posts for incoming messages, under Robolectric, with one
 * application context and its NotificationManager shared by all tests. Each test builds a message
 * Bundle and hands it to deliver. deliver first checks that the manifest routes the messaging
 * action to NotificationMessageEvent, then starts that service with the Bundle as intent extras.
 * The test then reads every posted notification back through the shadow of the same manager. The
 * cases covered are update-app messages with and without a title, an unknown message type, and a
 * message carrying a notification payload.
 */
package entity.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The !! fails the test at construction if the manager is missing; posted reads the shadow of
     * this same instance.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    /** Delivers a push as Android does: a MESSAGING_EVENT start of the service the manifest names for it. */
    private fun deliver(message: Bundle) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName).putExtras(message)
        // queryIntentServices resolves against the merged manifest; single fails when no service,
        // or more than one, answers the action, so routing is checked before any delivery.
        val services = context.packageManager.queryIntentServices(intent, 0)
        assertEquals(NotificationMessageEvent::class.java.name, services.single().serviceInfo.name)
        // create then startCommand runs the service up to onStartCommand, with flags 0 and start
        // id 1.
        Robolectric.buildService(NotificationMessageEvent::class.java, intent).create().startCommand(0, 1)
    }

    private fun posted(): List<Notification> = shadowOf(notifications).allNotifications

    @Test
    fun updateAppPushPostsTheNotificationTheFactoryBuilds() {
        deliver(Bundle().apply {
            putString("lua_message_type", "update_app")
            putString("title", "Update available")
            putString("update_message", "Version 2.0 is ready to install")
        })

        // single also proves that one message posted exactly one notification.
        val notification = posted().single()
        assertEquals("CHANNEL_LUAPLAYER_FIREBASE_SHOW", notification.channelId)
        assertNotNull(notifications.getNotificationChannel("CHANNEL_LUAPLAYER_FIREBASE_SHOW"))
        assertEquals("Update available", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Version 2.0 is ready to install", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.img_notification, notification.smallIcon.resId)
        val pending = shadowOf(notification.contentIntent)
        assertTrue(pending.isActivityIntent)
        // The flag is tested as a bit mask, so other flags on the saved activity intent do not
        // affect the check.
        assertTrue(pending.savedIntent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun updateAppPushWithoutTitleTakesTheFactoryDefaultTitle() {
        deliver(Bundle().apply {
            putString("lua_message_type", "update_app")
            putString("update_message", "Please update")
        })

        val notification = posted().single()
        // With no title key, the title falls back to the msg_notification string, read from the
        // same context the app uses.
        assertEquals(context.getString(R.string.msg_notification), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Please update", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun pushOfAnUnknownTypePostsNothing() {
        deliver(Bundle().apply {
            putString("lua_message_type", "no_such_type")
            putString("title", "Ignored")
        })

        // An unknown lua_message_type must post nothing, not even a default notification.
        assertTrue(posted().isEmpty())
    }

    @Test
    fun pushWithANotificationPayloadShowsItsBody() {
        // This message has no lua_message_type at all; its nested notification Bundle's body
        // becomes the text, and the title again falls back to msg_notification.
        deliver(Bundle().apply { putBundle("notification", Bundle().apply { putString("body", "Hello from the server") }) })

        val notification = posted().single()
        assertEquals(context.getString(R.string.msg_notification), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Hello from the server", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
