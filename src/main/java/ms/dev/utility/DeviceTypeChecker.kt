/*
 * Classifies the device as ChromeOS, desktop-windowed, phone or tablet from package manager
 * features and Build fields. The two platform checks run lazily, at most once per instance, and
 * are then cached. The phone and tablet checks reread the configuration on every call, so they
 * follow changes in screen size.
 */
package ms.dev.utility

import android.content.Context
import android.os.Build

class DeviceTypeChecker(private val context: Context) {

    /**
     * This is computed on first access and reused for the lifetime of this instance.
     */
    private val chromeOs: Boolean by lazy {
        detectChromeOs()
    }

    private val desktopMode: Boolean by lazy {
        // Check if the device supports desktop mode
        detectDesktopMode()
    }

    /**
     * True unless ChromeOS or desktop mode is detected. isPhoneMode and isTabletMode split it at
     * a smallest width of 600dp.
     */
    fun isMobileMode(): Boolean {
        return !isChromeOs() && !isDesktopMode()
    }

    fun isPhoneMode(): Boolean {
        // Example: a handset whose smallest width is 411dp is a phone. On ChromeOS or in desktop
        // mode, both this and isTabletMode return false.
        return isMobileMode() && context.resources.configuration.smallestScreenWidthDp < 600
    }

    fun isTabletMode(): Boolean {
        return isMobileMode() && context.resources.configuration.smallestScreenWidthDp >= 600
    }

    fun isChromeOs(): Boolean = chromeOs
    fun isDesktopMode(): Boolean = desktopMode

    private fun detectChromeOs(): Boolean {
        val pm = context.packageManager
        // Any one of the three ARC system features, or any one of the three Build checks below,
        // marks the device as ChromeOS.
        val isChromeOs = pm.hasSystemFeature("org.chromium.arc.device_management") ||
                pm.hasSystemFeature("org.chromium.arc") ||
                pm.hasSystemFeature("org.chromium.arc.container")
        val isCheets = Build.DEVICE?.contains("cheets") ?: false
        val isChromium = Build.MANUFACTURER.equals("Chromium", ignoreCase = true)
        val isGoogleChromebook = Build.MANUFACTURER.equals("Google", ignoreCase = true) &&
                Build.MODEL.contains("Chromebook")
        return isChromeOs || isCheets || isChromium || isGoogleChromebook
    }

    private fun detectDesktopMode(): Boolean {
        val pm = context.packageManager
        // Before Android N (API 24), desktop mode is always false. From N on, either of the two
        // window-management features is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pm.hasSystemFeature("android.software.freeform_window_management") ||
                    pm.hasSystemFeature("com.samsung.android.feature.SAMSUNG_DEX")
        } else {
            false
        }
    }
}
