package ms.dev.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.Style as ToastStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import ms.dev.activity.AVContracts.AVPresenter
import ms.dev.ads.AdListener2
import ms.dev.ads.AdManager
import ms.dev.ads.AdManager2
import ms.dev.analytics.GoogleAnalytics
import ms.dev.model.AVMediaAccount
import ms.dev.preference.SettingsActivity
import ms.dev.utility.AppSettings2
import ms.dev.utility.LocaleContextWrapper
import ms.dev.utility.VersionUtil

/**
 * Base of every screen. It holds the activity's Dagger component (reached through the
 * application's component) and the presenter and analytics every screen gets; a subclass injects
 * itself through one of the hooks below once a context is available.
 */
abstract class AVActivity : AppCompatActivity(), GeneratedComponentManagerHolder, AVContracts.AVView, AdListener2 {

    @Inject
    lateinit var presenter: AVPresenter

    @Inject
    lateinit var analytics: GoogleAnalytics

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The style of the messages this screen shows. */
    open val toastStyle: ToastStyle
        get() = ToastStyle.CONFIRM

    /** The colour of the current theme, for the screen's own widgets. */
    val layoutId: Int get() = AppSettings2.getThemeIcon()

    private val adManager: AdManager = AdManager2()

    /** Every screen shows in the language chosen in the settings. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, AppSettings2.language))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun injectIfNeeded() {}

    protected open fun inject() {}

    protected open fun injectDependencies() {}

    open fun setContentLayout(@LayoutRes layout: Int) = setContentView(layout)

    fun showToastNow(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /** Shows [message] over this screen in the screen's [toastStyle]. */
    fun showMessage2(message: String) = Crouton.showText(this, message, toastStyle)

    /** Lets the screen draw behind the system bars; called before the window's content is set. */
    fun setupSystemWindow() = VersionUtil.enableEdgeToEdge(this)

    /** Loads the banner the remote config names first into this screen's ad container. */
    fun startAdPresenter() {
        adManager.requestReward(this, AppSettings2.playbackState?.banner?.firstOrNull()?.firstOrNull() ?: "")
        rotateAd()
    }

    /** Loads the banner again, for the screen's new size. */
    fun rotateAd() {
        lifecycleScope.launch { adManager.registerAd(this@AVActivity) }
    }

    /** The MediaStore id of the file at [path], or null when the store does not know it. */
    fun getMediaIdByPath(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        return contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns._ID),
            MediaStore.Files.FileColumns.DATA + "=?", arrayOf(path), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null }
    }

    /** The id of the player window the screens send their media to. */
    fun getServiceId(): Int = SERVICE_ID

    fun loadSettings() = AppSettings2.initialize(applicationContext)

    /** Opens the settings screen from [activity]. */
    fun openSettings(activity: Activity) =
        activity.startActivity(Intent(activity, SettingsActivity::class.java))

    /** Opens the main screen from [activity]. */
    fun startVideoActivity(activity: Activity) =
        activity.startActivity(Intent().setClassName(activity, VIDEO_ACTIVITY))

    /** Closes this screen and every screen of the app below it. */
    fun finishApp() = finishAffinity()

    override fun showTitle(title: String) = setTitle(title)

    override fun showSubtitle(title: String) {
        supportActionBar?.subtitle = title
    }

    override fun showUrl(url: String) = showToastNow(url)

    override fun showAccount(account: AVMediaAccount) = setTitle(account.name)

    override fun showWarning(warning: String) = showToastNow(warning)

    override fun showToast(text: String) = showToastNow(text)

    override fun showErrorCode(code: Int) = showToastNow(code.toString())

    override fun showEmpty() {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showMessage(message: String) = showToastNow(message)

    override fun clearViews() = setTitle("")

    // The banners show and hide their own containers; a screen has nothing more to do on these.
    override fun onAdClosed() {}
    override fun onAdOpened() {}
    override fun onAdFailed(adProvider: String, code: Int, errorMsg: String) {}
    override fun onAdClicked() {}
    override fun onAdLoaded(adProvider: String) {}
    override fun onAdError() {}
    override fun onAdRequested(adProvider: String) {}
    override fun onAdImpression(adProvider: String) {}
    override fun onAdRewarded(reward: String) {}
    override fun onAdReadyToShow() {}

    companion object {
        const val SERVICE_ID = 0

        // Named, not referenced, so this base class builds without the screens that extend it.
        private const val VIDEO_ACTIVITY = "ms.dev.medialist.main.AVVideoActivity"
    }
}
