/*
 * Hosts the settings fragment and adds a toolbar, a navigation drawer and two floating action
 * buttons that open theme and window-theme picker dialogs. A picked theme is written to
 * AppSettings2 and to shared preferences. A main theme change then hands off to openSettings and
 * finishApp, while a window-theme change only shows a message. Back presses and the toolbar
 * navigation icon run the same exit sequence: save the fragment's settings, start the video
 * activity, then finishApp. FeatureFlags.isEnabled() decides which labels the dialogs show, which
 * picks are accepted, and whether ads are started or rotated.
 */
package ms.dev.preference

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.rey.material.app.ToolbarManager
import app.ads.config.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ms.dev.ads.AdListener2
import ms.dev.ads.AdManager
import ms.dev.analytics.CrashLogger
import de.keyboardsurfer.android.widget.crouton.Style as ToastStyle
import ms.dev.utility.AppSettings2
import ms.dev.utility.FeatureFlags
import ms.dev.utility.LocaleContextWrapper
import ms.dev.utility.VersionUtil
import app.R

/**
 * Registers itself with the ToolbarManager in setupDrawer as its group-change listener, so group
 * switches reach onToolbarGroupChanged.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(), ToolbarManager.OnToolbarGroupChangedListener, AdListener2 {

    /**
     * Set by setupToolbar, which onCreate runs before setupDrawer because the ToolbarManager and
     * its navigation manager both take this toolbar; if the order changed they would get null.
     */
    private var toolbar: Toolbar? = null
    /**
     * Null until setupDrawer runs; the menu callbacks use safe calls, so a menu event before setup
     * does nothing.
     */
    private var drawer: ToolbarManager? = null
    /**
     * These views are looked up once in onCreate and read only by applyWindowInsets, which skips
     * any that are null.
     */
    private var container: View? = null
    private var bannerView: View? = null
    private var footerView: View? = null
    /**
     * Filled in by setupFabs, which onCreate calls before applyWindowInsets; without that order
     * the FAB menu would get no insets.
     */
    private var fabMenuView: View? = null
    /**
     * Reset by setupFabs; each menu in it gets a delayed showMenuButton call.
     */
    private var fabMenus: MutableList<FloatingActionMenu> = mutableListOf()

    override val toastStyle: ToastStyle
        get() = ToastStyle.INFO

    /**
     * The callback is enabled from the start and tied to this activity's lifecycle, so back
     * presses come here rather than to the default handling, and the back stack entry added in
     * onCreate is not popped by back. dismissFragment runs first so the fragment's settings are
     * saved while it is still visible.
     */
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissFragment()
                startVideoActivity(this@SettingsActivity)
                finishApp()
            }
        })
    }

    /**
     * Wraps the base context with the language from AppSettings2 at attach time, before any
     * resources are read, so strings resolve in that language.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(context, AppSettings2.language))
    }

    /**
     * Refreshes the navigation state because isBackState and shouldSyncDrawerSlidingProgress both
     * depend on currentGroup.
     */
    override fun onToolbarGroupChanged(oldId: Int, newId: Int) {
        drawer?.notifyNavigationStateChanged()
    }

    /**
     * Passes the given value straight to setTheme, so it is treated as a style resource id.
     */
    override fun setContentLayout(layout: Int) {
        setTheme(layout)
    }

    /**
     * Ad rotation follows the same flag gate as the ad start in setupFabs: it runs only when the
     * flag is off.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(!FeatureFlags.isEnabled()) rotateAd()
    }

    /**
     * setTheme and setupSystemWindow run before super.onCreate and setContentView, so the inflated
     * layout picks up the chosen theme style.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(AppSettings2.getThemeStyle())
        setupSystemWindow()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.preference_am)

        // After a recreation the fragment manager restores the fragment itself, so the lookup
        // keeps a second copy from being added; the tag is what dismissFragment later searches
        // for.
        if (supportFragmentManager.findFragmentById(R.id.preference_fragment) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.preference_fragment, SettingsFragment.newInstance(), SettingsFragment.logTag)
                addToBackStack(null)
                commit()
            }
        }

        // These lookups must follow setContentView, or they return null.
        container = findViewById(R.id.preference_fragment)
        bannerView = findViewById(R.id.banner_layout)
        footerView = findViewById(R.id.footer)

        // Order matters: toolbar before drawer, and fabs before insets, because each later step
        // reads a field the earlier one sets.
        setupToolbar()
        setupDrawer()
        setupFabs()
        registerBackCallback()
        applyWindowInsets()
    }

    /**
     * Builds the drawer menu and selects the main group; returning true lets the menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        drawer?.createMenu(R.menu.menu_drawer_pro2)
        drawer?.setCurrentGroup(R.id.tb_group_main)
        return true
    }

    /**
     * Returning true marks the hardware menu key as consumed, so it never opens the options menu;
     * every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Lets the drawer adjust the menu before the default preparation runs.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        drawer?.onPrepareMenu()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Logs a screen-open event on every start; the coroutine runs in lifecycleScope, so it is
     * cancelled if the activity is destroyed first.
     */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            analytics.logScreenOpenEvent(LOG_TAG)
        }
    }

    // region Setup methods

    private fun setupFabs() {
        // Starts from an empty list so a repeated call does not keep stale menus.
        fabMenus = mutableListOf()

        // The !! throws if the layout has no fab_menu view.
        val fabMenu = findViewById<FloatingActionMenu>(R.id.fab_menu)!!
        fabMenuView = fabMenu
        fabMenus.add(fabMenu)
        // The button is hidden without animation here, and the delayed post below shows it with
        // animation 500 ms later.
        fabMenu.hideMenuButton(false)
        fabMenu.setMenuButtonColorNormal(resources.getColor(layoutId))
        fabMenu.setMenuButtonColorPressed(resources.getColor(layoutId))
        fabMenu.setClosedOnTouchOutside(true)

        val fab1 = findViewById<FloatingActionButton>(R.id.fab_1)!!
        val fab2 = findViewById<FloatingActionButton>(R.id.fab_2)!!

        fab1.setButtonSize(1)
        fab2.setButtonSize(1)

        val activity = this
        for (menu in fabMenus) {
            menu.postDelayed({ openFabMenu(menu) }, 500)
        }

        // One listener serves both buttons; onFabClick tells them apart by view id.
        val fabClickListener = View.OnClickListener { v -> onFabClick(activity, v) }
        fab1.setOnClickListener(fabClickListener)
        fab2.setOnClickListener(fabClickListener)

        // Ads start only when the flag is off and the AdManager reports that ads can be requested;
        // either condition alone is not enough.
        val manager = AdManager.getInstance(this)
        val isAdEnabled = manager.canRequestAds()
        if (!FeatureFlags.isEnabled() && isAdEnabled) {
            startAdPresenter()
        }
    }

    private fun setupDrawer() {
        drawer = ToolbarManager(
            delegate, toolbar,
            0,
            R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out
        )
        // The navigation icon runs the same sequence as the back callback, so both exits save the
        // settings and leave the same way.
        drawer!!.setNavigationManager(
            object : ToolbarManager.ThemableNavigationManager(R.style.NavigationDrawerDrawable, supportFragmentManager, toolbar, null) {
                override fun onNavigationClick() {
                    dismissFragment()
                    startVideoActivity(this@SettingsActivity)
                    finishApp()
                }

                override fun isBackState(): Boolean {
                    // If drawer is null, currentGroup is skipped and null != 0 is true, so this
                    // returns true.
                    return super.isBackState() || drawer?.currentGroup != 0
                }

                override fun shouldSyncDrawerSlidingProgress(): Boolean {
                    // If drawer is null, null == 0 is false, so this returns false whatever
                    // super.shouldSyncDrawerSlidingProgress() gives.
                    return super.shouldSyncDrawerSlidingProgress() && drawer?.currentGroup == 0
                }
            }
        )
        // Without this registration onToolbarGroupChanged would never run and the navigation state
        // would not refresh.
        drawer!!.registerOnToolbarGroupChangedListener(this)
    }

    private fun setupToolbar() {
        // The toolbar title is fixed to the theme category string, whatever the fragment shows.
        toolbar = findViewById(R.id.toolbar)
        toolbar?.setTitle(getString(R.string.pref_category_theme))
    }

    // endregion

    // region Fragment and preference save methods

    private fun dismissFragment() {
        // The cast is to a nullable type, so a missing tag gives null and nothing is saved;
        // settings are saved only while the fragment is visible.
        val fragment = supportFragmentManager.findFragmentByTag(SettingsFragment.logTag) as SettingsFragment?
        if (fragment != null && fragment.isVisible) {
            fragment.saveSettings()
        }
    }

    /**
     * Updates the in-memory AppSettings2.theme and stores the enum ordinal under "theme"; apply()
     * writes in the background. Because the ordinal is stored, reordering the Theme constants
     * would change what saved values mean. Any exception goes to CrashLogger and is swallowed, so
     * the caller still continues to the restart.
     */
    private fun saveThemePreference(theme: AppSettings2.Theme) {
        try {
            val preferences = PreferenceStore.getInstance(this).preferences
            val editor = preferences.edit()
            AppSettings2.theme = theme
            editor.putInt("theme", theme.ordinal)
            editor.apply()
        } catch (e: Exception) {
            CrashLogger.recordException(e)
        }
    }

    /**
     * Same pattern as saveThemePreference, but it stores the raw dialog index under "theme_window"
     * and updates AppSettings2.windowTheme; failures are logged and swallowed.
     */
    private fun saveWindowThemePreference(windowTheme: Int) {
        try {
            val preferences = PreferenceStore.getInstance(this).preferences
            val editor = preferences.edit()
            AppSettings2.windowTheme = windowTheme
            editor.putInt("theme_window", windowTheme)
            editor.apply()
        } catch (e: Exception) {
            CrashLogger.recordException(e)
        }
    }

    // endregion

    // region Dialog methods

    private fun showThemeDialog() {
        // Both branches give 14 items in the same icon order (4 shared, then 10); only the labels
        // depend on the flag. List positions must stay aligned with the index branches in
        // onThemeSelected.
        val adapter = MaterialSimpleListAdapter(this)
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.dark).icon(R.drawable.ic_preference_theme_dark).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.blue).icon(R.drawable.ic_preference_theme_blue).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green).icon(R.drawable.ic_preference_theme_green).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.orange).icon(R.drawable.ic_preference_theme_orange).build())

        if (FeatureFlags.isEnabled()) {
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryPurpleDark).icon(R.drawable.ic_preference_theme_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryBlueDark).icon(R.drawable.ic_preference_theme_blue_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGreenDark).icon(R.drawable.ic_preference_theme_green_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryOrangeDark).icon(R.drawable.ic_preference_theme_orange_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryRed).icon(R.drawable.ic_preference_theme_red).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryTeal2).icon(R.drawable.ic_preference_theme_teal2).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryBluePurple).icon(R.drawable.ic_preference_theme_blue_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGreenBlue).icon(R.drawable.ic_preference_theme_green_blue).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGreenPurple).icon(R.drawable.ic_preference_theme_green_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGrey).icon(R.drawable.ic_preference_theme_grey).build())
        } else {
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.purple).icon(R.drawable.ic_preference_theme_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.blue_dark).icon(R.drawable.ic_preference_theme_blue_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green_dark).icon(R.drawable.ic_preference_theme_green_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.orange_dark).icon(R.drawable.ic_preference_theme_orange_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.red).icon(R.drawable.ic_preference_theme_red).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.teal2).icon(R.drawable.ic_preference_theme_teal2).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.blue_purple).icon(R.drawable.ic_preference_theme_blue_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green_blue).icon(R.drawable.ic_preference_theme_green_blue).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green_purple).icon(R.drawable.ic_preference_theme_green_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.grey).icon(R.drawable.ic_preference_theme_grey).build())
        }

        val activity = this
        // The tapped row's index goes to onThemeSelected, which maps it to a Theme constant.
        MaterialDialog.Builder(this)
            .title(R.string.pref_title_theme_select)
            .backgroundColorAttr(R.attr.colorDialogBackground)
            .titleColorAttr(R.attr.textColorTitle)
            .contentColorAttr(R.attr.textColorContent)
            .adapter(adapter) { dialog, _, index, _ ->
                onThemeSelected(adapter, activity, dialog, index)
            }.show()
    }

    private fun showWindowThemeDialog() {
        // Both branches give 14 items: index 0 is system, 1 to 4 are shared colours, and 5 to 13
        // depend on the flag. The index itself is what gets stored.
        val adapter = MaterialSimpleListAdapter(this)
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.system).icon(R.drawable.ic_preference_theme_grey).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.dark).icon(R.drawable.ic_preference_theme_dark).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.blue).icon(R.drawable.ic_preference_theme_blue).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green).icon(R.drawable.ic_preference_theme_green).build())
        adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.orange).icon(R.drawable.ic_preference_theme_orange).build())

        if (FeatureFlags.isEnabled()) {
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryPurpleDark).icon(R.drawable.ic_preference_theme_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryBlueDark).icon(R.drawable.ic_preference_theme_blue_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGreenDark).icon(R.drawable.ic_preference_theme_green_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryOrangeDark).icon(R.drawable.ic_preference_theme_orange_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryRed).icon(R.drawable.ic_preference_theme_red).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryTeal2).icon(R.drawable.ic_preference_theme_teal2).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryBluePurple).icon(R.drawable.ic_preference_theme_blue_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGreenBlue).icon(R.drawable.ic_preference_theme_green_blue).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.colorPrimaryGreenPurple).icon(R.drawable.ic_preference_theme_green_purple).build())
        } else {
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.purple).icon(R.drawable.ic_preference_theme_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.blue_dark).icon(R.drawable.ic_preference_theme_blue_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green_dark).icon(R.drawable.ic_preference_theme_green_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.orange_dark).icon(R.drawable.ic_preference_theme_orange_dark).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.red).icon(R.drawable.ic_preference_theme_red).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.teal2).icon(R.drawable.ic_preference_theme_teal2).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.blue_purple).icon(R.drawable.ic_preference_theme_blue_purple).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green_blue).icon(R.drawable.ic_preference_theme_green_blue).build())
            adapter.add(MaterialSimpleListItem.Builder(this).content(R.string.green_purple).icon(R.drawable.ic_preference_theme_green_purple).build())
        }

        val activity = this
        MaterialDialog.Builder(this)
            .title(R.string.pref_title_theme_window_select)
            .backgroundColorAttr(R.attr.colorDialogBackground)
            .titleColorAttr(R.attr.textColorTitle)
            .contentColorAttr(R.attr.textColorContent)
            .adapter(adapter) { dialog, _, index, _ ->
                onWindowThemeSelected(adapter, activity, dialog, index)
            }.show()
    }

    // endregion

    // region Event callback methods

    private fun onThemeSelected(
        adapter: MaterialSimpleListAdapter,
        activity: SettingsActivity,
        dialog: MaterialDialog,
        index: Int
    ) {
        // Flag on: index n maps to THEME(n+1), for example 7 to THEME8, and anything past 13 falls
        // back to THEME1. Flag off: only indices 0 to 3 are accepted; index 7 shows the premium
        // message, closes the dialog and returns early, with no save and no restart.
        if (adapter.getItem(index) != null) {
            if (FeatureFlags.isEnabled()) {
                when (index) {
                    0 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME1)
                        // The choice is persisted first and then the matching style id is applied
                        // to this running activity.
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME1))
                    }
                    1 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME2)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME2))
                    }
                    2 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME3)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME3))
                    }
                    3 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME4)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME4))
                    }
                    4 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME5)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME5))
                    }
                    5 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME6)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME6))
                    }
                    6 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME7)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME7))
                    }
                    7 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME8)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME8))
                    }
                    8 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME9)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME9))
                    }
                    9 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME10)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME10))
                    }
                    10 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME11)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME11))
                    }
                    11 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME12)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME12))
                    }
                    12 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME13)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME13))
                    }
                    13 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME14)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME14))
                    }
                    else -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME1)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME1))
                    }
                }
            } else {
                when (index) {
                    0 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME1)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME1))
                    }
                    1 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME2)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME2))
                    }
                    2 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME3)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME3))
                    }
                    3 -> {
                        activity.saveThemePreference(AppSettings2.Theme.THEME4)
                        activity.setTheme(AppSettings2.getThemeStyleRes(AppSettings2.Theme.THEME4))
                    }
                    else -> {
                        // Formatting with "%s" returns the string unchanged.
                        val message = String.format("%s", activity.getString(R.string.premium_not_available_message))
                        activity.showMessage2(message)
                        dialog.dismiss()
                        return
                    }
                }
            }
        }
        // Reached after any accepted pick, and also when the adapter has no item at the index; in
        // that case nothing is saved, but the dialog still closes and applyThemeAndRestart still
        // runs.
        dialog.dismiss()
        activity.applyThemeAndRestart()
    }

    private fun onWindowThemeSelected(
        adapter: MaterialSimpleListAdapter,
        activity: SettingsActivity,
        dialog: MaterialDialog,
        index: Int
    ) {
        // Starts as true, so a missing adapter item still produces the success message. Flag off:
        // indices 0 to 4 are stored as-is (index 3 stores 3), while 9 stores nothing and shows the
        // premium message. Unlike the main theme, no restart follows.
        var success = true
        if (adapter.getItem(index) != null) {
            if (FeatureFlags.isEnabled()) {
                activity.saveWindowThemePreference(index)
                success = true
            } else {
                if (index == 0) {
                    activity.saveWindowThemePreference(0)
                    success = true
                } else if (index < 5) {
                    activity.saveWindowThemePreference(index)
                    success = true
                } else {
                    success = false
                }
            }
        }
        val message = if (success) {
            String.format("%s", activity.getString(R.string.theme_change_success_message))
        } else {
            String.format("%s", activity.getString(R.string.premium_not_available_message))
        }
        activity.showMessage2(message)
        dialog.dismiss()
    }

    /**
     * Ids other than the two buttons are ignored.
     */
    private fun onFabClick(activity: SettingsActivity, v: View) {
        when (v.id) {
            R.id.fab_1 -> {
                activity.showThemeDialog()
            }
            R.id.fab_2 -> {
                activity.showWindowThemeDialog()
            }
        }
    }

    /**
     * Reached only from onThemeSelected after a theme was stored; it calls openSettings first and
     * then finishApp, in that order.
     */
    private fun applyThemeAndRestart() {
        openSettings(this)
        finishApp()
    }

    // endregion

    // region Window insets

    private fun applyWindowInsets() {
        // The toolbar and banner share one flag pattern, and the content, footer and FAB menu
        // share the other; views still null are skipped.
        toolbar?.let { VersionUtil.applyMarginInsets(it, true, false, true, true) }
        container?.let { VersionUtil.applyMarginInsets(it, false, true, true, true) }
        bannerView?.let { VersionUtil.applyMarginInsets(it, true, false, true, true) }
        footerView?.let { VersionUtil.applyMarginInsets(it, false, true, true, true) }
        fabMenuView?.let { VersionUtil.applyMarginInsets(it, false, true, true, true) }
    }

    // endregion

    companion object {
        /**
         * Built from SettingsFragment's simple class name and used as the screen name in the open
         * event.
         */
        private val LOG_TAG = SettingsFragment::class.java.simpleName

        /**
         * The safe call ignores a null menu; passing true animates the button into view.
         */
        private fun openFabMenu(menu: FloatingActionMenu?) {
            menu?.showMenuButton(true)
        }

    }

}
