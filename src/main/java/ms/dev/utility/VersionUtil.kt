/*
 * Puts Android API-level checks behind static helpers that Java can call. They cover PendingIntent
 * flags, edge-to-edge display, window insets, runtime permissions and receiver registration. Most
 * of the edge-to-edge and inset helpers act only on Android 15 (VANILLA_ICE_CREAM) and later and
 * do nothing on older releases. applyPaddingInsets and applyMarginInsets install a listener that
 * calls applyInsetPaddingTo or applyInsetMarginsTo on each insets dispatch. getInsetsTypeMask and
 * getLegacyInsetsTypeMask split AppSettings2.statusBarHeight by version, so exactly one of them
 * returns it.
 */
package ms.dev.utility

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import annotations.Keep

class VersionUtil private constructor() {

    companion object {
        @Keep
        @JvmStatic
        fun getInsetsTypeMask(): Int {
            // Example: with a stored height of 60, this returns 60 on API 35 and the legacy
            // variant returns 0; on API 34 the two values swap.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                AppSettings2.statusBarHeight
            } else {
                0
            }
        }

        @Keep
        @JvmStatic
        fun getLegacyInsetsTypeMask(): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                0
            } else {
                AppSettings2.statusBarHeight
            }
        }

        @Keep
        @JvmStatic
        fun getPendingIntentFlagsOneShot(): Int {
            // FLAG_IMMUTABLE is added only from Android 12 (S), where a PendingIntent must declare
            // its mutability. Older releases get only the one-shot flag.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        }

        @Keep
        @JvmStatic
        fun getPendingIntentFlagsImmutable(): Int {
            // This uses the same version split, but with FLAG_UPDATE_CURRENT, so an existing
            // matching PendingIntent is kept and its extras are replaced.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        }

        @Keep
        @JvmStatic
        fun enableEdgeToEdge(activity: ComponentActivity) {
            // Below Android 15 this does nothing, and the activity's window keeps whatever setup
            // it already has.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                activity.enableEdgeToEdge()
            }
        }

        @Keep
        @JvmStatic
        fun configureInsetsController(window: Window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val insetsController = WindowCompat.getInsetsController(
                    window, window.decorView
                )
                // Turning light status bar appearance off gives light icons for a dark status bar.
                // The navigation bar gets dark icons, which suit a light background.
                insetsController.isAppearanceLightStatusBars = false
                insetsController.isAppearanceLightNavigationBars = true
            }
        }

        @Keep
        @JvmStatic
        fun setTransparentSystemBars(activity: ComponentActivity) {
            // Unlike the other edge-to-edge helpers, this one runs from Android 10 (Q). The light
            // style with transparent scrims on both bars draws dark icons over fully transparent
            // bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.light(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                    ),
                    navigationBarStyle = SystemBarStyle.light(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                    )
                )
            }
        }

        @Keep
        @JvmStatic
        fun applyPaddingInsets(
            view: View,
            applyStatus: Boolean = true,
            applyNavigation: Boolean = true,
            applyLeft: Boolean = true,
            applyRight: Boolean = true
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // The listener replaces any earlier one on the view and runs again on every insets
                // dispatch, so the padding tracks keyboard and system bar changes.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
                    applyInsetPaddingTo(
                        applyLeft,
                        applyRight,
                        applyStatus,
                        applyNavigation,
                        v,
                        insets
                    )
                }
            }
        }

        @Keep
        @JvmStatic
        fun applyMarginInsets(
            view: View,
            applyStatus: Boolean = true,
            applyNavigation: Boolean = true,
            applyLeft: Boolean = true,
            applyRight: Boolean = true
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // The flags are passed in the private method's order, navigation before status,
                // which differs from this method's own parameter order.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
                    applyInsetMarginsTo(
                        applyLeft,
                        applyRight,
                        applyNavigation,
                        applyStatus,
                        v,
                        insets
                    )
                }
            }
        }

        @Keep
        @JvmStatic
        fun hasMediaPermissions(activity: Activity): Boolean {
            val sdkInt = Build.VERSION.SDK_INT
            // Before Android 13 (TIRAMISU) only WRITE_EXTERNAL_STORAGE is checked. From 13 on,
            // both the video and audio read permissions must be granted, so holding only one of
            // them returns false.
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                return activity.checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val isVideoGranted = activity.checkSelfPermission(READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                val isAudioGranted = activity.checkSelfPermission(READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                return isVideoGranted && isAudioGranted
            }
            return true
        }

        @Keep
        @JvmStatic
        fun hasNotificationPermission(activity: Activity): Boolean {
            val sdkInt = Build.VERSION.SDK_INT
            // The notification permission exists only from Android 13, so earlier releases always
            // report true.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                return activity.checkSelfPermission(POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        @Keep
        @JvmStatic
        fun canDrawOverlays(activity: Activity): Boolean {
            // When OverlayHelper.isOverlayRequired() is true and hasOverlayPermission fails, this
            // returns false without consulting the platform setting.
            if (OverlayHelper.isOverlayRequired() && !OverlayHelper.hasOverlayPermission(
                    activity
                )
            ) {
                return false
            }
            return Settings.canDrawOverlays(activity.applicationContext)
        }

        @Keep
        @JvmStatic
        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        fun registerReceiverCompat(
            context: Context,
            receiver: BroadcastReceiver?,
            intentFilter: IntentFilter
        ) {
            val sdkInt = Build.VERSION.SDK_INT
            // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
            // cannot send it broadcasts. Older releases use the plain overload, which the lint
            // suppression covers.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    receiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(receiver, intentFilter)
            }
        }

        private fun applyInsetPaddingTo(
            applyLeft: Boolean,
            applyRight: Boolean,
            applyStatus: Boolean,
            applyNavigation: Boolean,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // System bars and the IME are merged, so each side takes the larger inset. Example: a
            // 48px navigation bar with an 800px keyboard open gives a bottom inset of 800.
            val insetType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            val inset = insets.getInsets(insetType)
            val left = if (applyLeft) inset.left else 0
            val right = if (applyRight) inset.right else 0
            val top = if (applyStatus) inset.top else 0
            val bottom = if (applyNavigation) inset.bottom else 0
            // setPadding replaces all four sides, so padding set in the layout is lost and any
            // side whose flag is off becomes 0.
            view.setPadding(left, top, right, bottom)
            // Returning CONSUMED stops these insets from reaching child views.
            return WindowInsetsCompat.CONSUMED
        }

        private fun applyInsetMarginsTo(
            applyLeft: Boolean,
            applyRight: Boolean,
            applyNavigation: Boolean,
            applyStatus: Boolean,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val insetType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            val inset = insets.getInsets(insetType)
            // This cast throws if the view's layout params do not extend MarginLayoutParams, so
            // the view's parent must provide margin-capable params.
            val marginLayoutParams = view.layoutParams as MarginLayoutParams

            // Unlike the padding path, a side whose flag is off keeps its existing margin instead
            // of being set to zero.
            if (applyLeft) {
                marginLayoutParams.leftMargin = inset.left
            }
            if (applyRight) {
                marginLayoutParams.rightMargin = inset.right
            }
            if (applyNavigation) {
                marginLayoutParams.bottomMargin = inset.bottom
            }
            if (applyStatus) {
                marginLayoutParams.topMargin = inset.top
            }
            // Assigning the params back requests a new layout, which makes the changed margins
            // take effect.
            view.layoutParams = marginLayoutParams
            return WindowInsetsCompat.CONSUMED
        }
    }
}
