/*
 * Holds the app's settings as mutable fields on one shared object, mirrors them to the
 * SharedPreferences obtained from PreferenceStore, and derives theme resources from some of them.
 * initialize reads each stored key into its field, and each loader falls back to a hard-coded
 * default when the key is absent. Anything that reads a field before initialize runs sees the
 * declaration default instead. Saving runs the other way: a save method either takes a new value,
 * assigns the field and writes it, or writes field values the caller has already set, always
 * through a fresh editor finished with apply. The theme and window-theme getters only read theme
 * and windowTheme, and the playback checks read the optional playbackState config.
 */
package ms.dev.utility

import app.R

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import app.ads.config.AdConfig
import app.ads.config.FeatureFlags
import app.ads.config.NotificationSettings
import app.ads.config.PreferenceStore
import app.ads.config.UpdateInfo

object AppSettings2 {

    /**
     * The string values are the keys actually stored on disk. If one is changed, values saved
     * under the old key are no longer found and the loader silently returns its default.
     */
    private const val SORTING_ORDER_KEY = "sorting_order"
    private const val DEVELOPER_MODE_KEY = "developer_mode"
    private const val DISABLE_UPDATE_DIALOG_KEY = "disable_show_update_dialog"
    private const val INSTALLATION_TIME_KEY = "installation_time"
    private const val APP_RATING_FINISHED_KEY = "app_rating_finished"
    private const val LAST_UUID_KEY = "last_uuid"
    private const val CK_FIND_KEY = "ck_find"
    private const val CK_RUNNING_KEY = "ck_running"
    private const val GLOBAL_SPEED_CONTROL_KEY = "global_speed_control"
    private const val STATUS_BAR_HEIGHT_KEY = "status_bar_height"
    private const val APP_MODE_KEY = "AppMode"
    private const val MEDIA_MODE_KEY = "MediaMode"
    private const val ONLINE_SUBTITLE_COUNTRY_KEY = "online_subtitle_country"
    private const val SUBTITLE_FONTSIZE_DELTA_KEY = "subtitle_fontsize_delta"
    private const val APP_INTRO_KEY = "app_intro"
    private const val HARDWARE_ACCELERATION_TYPE_KEY = "hardware_acceleration_type"
    private const val ENABLE_FILE_OBSERVER_KEY = "enable_file_observer"
    private const val LANGUAGE_KEY = "language"
    private const val PLAY_LOOP_KEY = "play_loop"
    private const val PLAY_QUALITY_KEY = "play_quality"
    private const val PLAY_START_POINT_KEY = "play_start_point"
    private const val ENABLE_GLOBAL_SPEED_CONTROL_KEY = "enable_global_speedcontrol"
    private const val FAST_FORWARD_KEY = "fast_forward"
    private const val DISPLAY_MODE_KEY = "display_mode"
    private const val DECODER_TYPE_KEY = "decoder_type"
    private const val NETWORK_DECODER_TYPE_KEY = "network_decoder_type"
    private const val COLOR_FORMAT_KEY = "color_format"
    private const val IMAGE_CACHE_KEY = "imagecache"
    private const val SUBTITLE_ENCODE_KEY = "subtitle_encode"
    private const val SUBTITLE_BORDER_SIZE_KEY = "subtitle_bordersize"
    private const val SUBTITLE_FONT_COLOR_KEY = "subtitle_fontcolor"
    private const val SUBTITLE_BORDER_COLOR_KEY = "subtitle_bordercolor"
    private const val SUBTITLE_USE_RELATIVE_SIZE_KEY = "subtitle_use_relativesize"
    private const val SUBTITLE_BOLD_KEY = "subtitle_bold"
    private const val SUBTITLE_BORDER_KEY = "subtitle_border"
    private const val SUBTITLE_SHADOW_KEY = "subtitle_shadow"
    private const val SUBTITLE_SHOW_KEY = "subtitle_show"
    private const val THUMBNAIL_LOCATION_KEY = "thumbnail_location"
    private const val SHOW_TOUCH_GESTURE_KEY = "show_touch_gesture"
    private const val ENABLE_BACKGROUND_KEY = "enable_background"
    private const val ENABLE_VOLUME_GESTURE_KEY = "enable_volume_gesture"
    private const val ENABLE_RESUME_GESTURE_KEY = "enable_resume_gesture"
    private const val ENABLE_BRIGHTNESS_GESTURE_KEY = "enable_brightness_gesture"
    private const val BACKPRESSED_EXIT_WINDOW_KEY = "backpressed_exit_window"
    private const val ONLINE_SUBTITLE_SAVE_INTERNAL_KEY = "online_subtitle_save_internal"
    private const val MEDIA_SCANNER_KEY = "media_scanner"
    private const val WINDOW_EDGE_MODE_KEY = "WindowEdgeMode"
    private const val EDGE_OFFSET_KEY = "edge_offset"
    private const val THEME_KEY = "theme"
    private const val THEME_WINDOW_KEY = "theme_window"
    private const val DIMENSION_WIDTH_KEY = "dimension_width"
    private const val DIMENSION_HEIGHT_KEY = "dimension_height"
    private const val DIMENSION_X_KEY = "dimension_x"
    private const val DIMENSION_Y_KEY = "dimension_y"
    private const val DIMENSION_WIDTH_LAND_KEY = "dimension_width_land"
    private const val DIMENSION_HEIGHT_LAND_KEY = "dimension_height_land"
    private const val DIMENSION_X_LAND_KEY = "dimension_x_land"
    private const val DIMENSION_Y_LAND_KEY = "dimension_y_land"
    private const val PREV_MAX_KEY = "prev_max"
    private const val PREV_MAX_LAND_KEY = "prev_max_land"
    private const val TREE_URI_KEY = "tree_uri"

    /**
     * Stays 0 until loadStatusBarHeight finds a stored value or saveStatusBarHeight sets one.
     */
    var statusBarHeight: Int = 0
    /**
     * Portrait window geometry. The 400 and 300 match the fallbacks in loadWindowDimensions, so
     * with nothing stored these values are the same before and after initialize.
     */
    var dimensionWidth = 400
    var dimensionHeight = 300
    var dimensionX = 0
    var dimensionY = 0

    /**
     * Landscape counterparts of the portrait geometry, loaded by loadWindowDimensions and written
     * by saveDimensions together with it.
     */
    var dimensionWidthLand = 400
    var dimensionHeightLand = 300
    var dimensionXLand = 0
    var dimensionYLand = 0

    /**
     * Whether the window was maximized in each orientation, stored under PREV_MAX_KEY and
     * PREV_MAX_LAND_KEY.
     */
    var prevMaxPortrait = false
    var prevMaxLandscape = false

    /**
     * Nullable because it keeps the raw result of getString, unlike language, which is coerced to
     * "".
     */
    var thumbnailLocation: String? = ""

    var hardwareAccelerationType = 0

    @JvmStatic
    var fileObserverMode = 0

    @JvmStatic
    var appIntro  = 0

    var showTouchGesture = true

    var enableBackground = false
    var enableVolumeGesture = true
    var enableResumeGesture = true
    var enableBrightnessGesture = true
    var backpressedExitWindow = true
    @JvmStatic
    var onlineSubtitleCountry = 0
    var onlineSubtitleSaveInternal = true

    @JvmStatic
    var controlsVisible = true

    var mediaScanner = 0

    var treeUri: String? = ""

    /**
     * Speed is stored as a Float. 1.0f is both the field default and the loader fallback.
     */
    var globalSpeedControl = 1.0f
    /**
     * Set to true only at the end of initialize. No code in this object sets it back to false.
     */
    @JvmStatic
    var initialized = false
    var globalSpeedControlEnabled = 0

    /**
     * In memory only: set while a play request waits for the player window to take it up again
     * (the window's presenter and MediaPlaybackManager read and clear it).
     */
    private var active = false

    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun setActive(value: Boolean) {
        active = value
    }
    /**
     * Current theme. getThemeIcon and getThemeStyle derive resources from it, and loadPreferences
     * rebuilds it from a stored ordinal.
     */
    var theme= Theme.THEME1
    var fastForward = 0
    @JvmStatic
    var language = ""
    @JvmStatic
    var mediaMode= 0

    /**
     * Plain int read by the three window-theme getters. Values 1 to 13 select their own entries;
     * any other value, including the default 0, selects the shared fallback.
     */
    var windowTheme = 0
    var windowEdgeMode=0
    var edgeOffset = 0

    var playLoop = 0
    @JvmStatic
    var appMode= 0

    var playQuality = 1

    @JvmStatic
    var disableUpdateDialogTime: Long = 0L

    var playStartPoint = 0

    @JvmStatic
    var installationTime: Long = 0L

    var displayMode = 0

    @JvmStatic
    var appRatingFinished =false
    var subtitleEncode= 0
    var developerMode = false

    var subtitleShow= 0

    var sortingOrder= 0

    var decoderType= 0

    /**
     * Optional config. While it is null, the three playback checks return false and
     * getPlaybackStepOrDefault returns 12.
     */
    @JvmStatic
    var playbackState: AdConfig? = null

    var networkDecoderType= 0

    @JvmStatic
    var subtitleSettings: UpdateInfo? = null

    var colorFormat = 0

    @JvmStatic
    var touchGestures: NotificationSettings? = null

    var imageCache= 0

    @JvmStatic
    var displayConfig: FeatureFlags? = null

    var lastUuid: Long = 0L

    /**
     * Starts at 0, but loadSubtitleFontSizeDelta falls back to 50. With empty preferences, the
     * value therefore changes from 0 to 50 once initialize runs.
     */
    var subtitleFontSizeDelta= 0

    var subtitleBorderSize = 0
    /**
     * Packed ARGB colour int. The loader falls back to Color.WHITE, while the field itself starts
     * at 0.
     */
    var subtitleFontColor = 0
    var subtitleBorderColor = 0
    var subtitleUseRelativeSize = 0
    var subtitleBold = 1
    var subtitleBorder = 0
    var subtitleShadow = 0
    /** The subtitle font's name; empty for the default font. */
    var textFont: String? = ""


    /**
     * Each loader fetches the preferences again and overwrites its fields unconditionally. Calling
     * initialize a second time therefore replaces any unsaved in-memory changes with the stored
     * values.
     */
    @JvmStatic
    fun initialize(context: Context) {
        loadAppMode(context)
        loadMediaMode(context)
        loadPreferences(context)
        loadLastUuid(context)
        loadCkState(context)
        loadSubtitleFontSizeDelta(context)
        loadWindowDimensions(context)
        loadGlobalSpeedControl(context)
        loadStatusBarHeight(context)
        loadDisableUpdateDialogTime(context)
        loadInstallationTime(context)
        loadAppRatingFinished(context)
        loadDeveloperMode(context)
        loadSortingOrder(context)

        // Set last: if any loader throws, for example on a key stored with another type,
        // initialized stays false.
        initialized = true
    }

    /**
     * Loaded by loadCkState and written by saveCkState, which reads these fields rather than
     * taking parameters.
     */
    @JvmStatic var ckFind: Int = 0
    @JvmStatic var ckRunning: Int = 0

    @JvmStatic
    fun isPlaybackActive(): Boolean {
        // True only when playbackState is non-null and its bannerEnable is true; comparing with ==
        // true turns a null receiver into false.
        return playbackState?.bannerEnable == true
    }

    @JvmStatic
    fun canSeekPlayback(): Boolean {
        // Same null handling as isPlaybackActive, applied to interstitialEnable.
        return playbackState?.interstitialEnable == true
    }

    @JvmStatic
    fun canPausePlayback(): Boolean {
        // Same null handling, applied to nativeListEnable.
        return playbackState?.nativeListEnable == true
    }

    /**
     * Maps a theme to its resource ID.
     */
    private fun getThemeIconRes(themeId: Theme): Int {
        // Returns a colour resource from R.color, not a drawable. The when has no else and is
        // exhaustive over Theme, so adding a constant breaks compilation until it gets an entry
        // here.
        return when (themeId) {
            Theme.THEME1 -> R.color.theme_color1
            Theme.THEME2 -> R.color.theme_color2
            Theme.THEME3 -> R.color.theme_color3
            Theme.THEME4 -> R.color.theme_color4
            Theme.THEME5 -> R.color.theme_color5
            Theme.THEME6 -> R.color.theme_color6
            Theme.THEME7 -> R.color.theme_color7
            Theme.THEME8 -> R.color.theme_color8
            Theme.THEME9 -> R.color.theme_color9
            Theme.THEME10 -> R.color.theme_color10
            Theme.THEME11 -> R.color.theme_color11
            Theme.THEME12 -> R.color.theme_color12
            Theme.THEME13 -> R.color.theme_color13
            Theme.THEME14 -> R.color.theme_color14
        }
    }

    /**
     * Maps a theme to its style resource.
     */
    fun getThemeStyleRes(themeId: Theme): Int {
        // Exhaustive like getThemeIconRes, so each new Theme constant also needs a style here. It
        // is public, so callers can resolve a style for a theme other than the current one.
        return when (themeId) {
            Theme.THEME1 -> R.style.Theme_VideoPlayer_Theme1
            Theme.THEME2 -> R.style.Theme_VideoPlayer_Theme2
            Theme.THEME3 -> R.style.Theme_VideoPlayer_Theme3
            Theme.THEME4 -> R.style.Theme_VideoPlayer_Theme4
            Theme.THEME5 -> R.style.Theme_VideoPlayer_Theme5
            Theme.THEME6 -> R.style.Theme_VideoPlayer_Theme6
            Theme.THEME7 -> R.style.Theme_VideoPlayer_Theme7
            Theme.THEME8 -> R.style.Theme_VideoPlayer_Theme8
            Theme.THEME9 -> R.style.Theme_VideoPlayer_Theme9
            Theme.THEME10 -> R.style.Theme_VideoPlayer_Theme10
            Theme.THEME11 -> R.style.Theme_VideoPlayer_Theme11
            Theme.THEME12 -> R.style.Theme_VideoPlayer_Theme12
            Theme.THEME13 -> R.style.Theme_VideoPlayer_Theme13
            Theme.THEME14 -> R.style.Theme_VideoPlayer_Theme14
        }
    }

    /**
     * Get the resource ID for the current theme.
     */

    @JvmStatic
    fun getThemeIcon(): Int {
        // Reads theme at call time, so an assignment to theme takes effect on the next call
        // without reloading preferences.
        return getThemeIconRes(theme)
    }


    /**
     * Get the style resource ID for the current theme.
     */
    @JvmStatic
    fun getThemeStyle(): Int {
        // Same as getThemeIcon but for the style; it follows the theme field, not the stored
        // value.
        return getThemeStyleRes(theme)
    }

    /**
     * Each call starts a new editor. Only changes made through that same editor are written, and
     * only when apply or commit runs on it.
     */
    private fun createEditor(context: Context): SharedPreferences.Editor {
        // Passes applicationContext rather than the caller's context, so from here the store never
        // receives an Activity or other short-lived context.
        val pm = PreferenceStore.getInstance(context.applicationContext)
        return pm.getPreferences().edit()
    }

    private fun getPreferences(context: Context): SharedPreferences {
        val pm = PreferenceStore.getInstance(context.applicationContext)
        return pm.getPreferences()
    }

    private fun loadAppMode(context: Context) {
        val prefs = getPreferences(context)
        // A missing key yields 0, matching the field default.
        appMode = prefs.getInt(APP_MODE_KEY, 0)
    }

    private fun loadAppRatingFinished(context: Context) {
        val prefs = getPreferences(context)
        appRatingFinished = prefs.getBoolean(APP_RATING_FINISHED_KEY, false)
    }

    /**
     * Reads both counters in one pass; the keys are written back together only by saveCkState.
     */
    private fun loadCkState(context: Context) {
        val prefs = getPreferences(context)
        ckFind = prefs.getInt(CK_FIND_KEY, 0)
        ckRunning = prefs.getInt(CK_RUNNING_KEY, 0)
    }

    private fun loadDeveloperMode(context: Context) {
        val prefs = getPreferences(context)
        developerMode = prefs.getBoolean(DEVELOPER_MODE_KEY, false)
    }

    /**
     * Loads the ten keys that saveDimensions writes: eight ints and two booleans. The fallbacks
     * are the same as the field initializers.
     */
    private fun loadWindowDimensions(context: Context) {
        val prefs = getPreferences(context)

        dimensionWidth = prefs.getInt(DIMENSION_WIDTH_KEY, 400)
        dimensionHeight = prefs.getInt(DIMENSION_HEIGHT_KEY, 300)
        dimensionX = prefs.getInt(DIMENSION_X_KEY, 0)
        dimensionY = prefs.getInt(DIMENSION_Y_KEY, 0)

        prevMaxPortrait = prefs.getBoolean(PREV_MAX_KEY, false)

        dimensionWidthLand = prefs.getInt(DIMENSION_WIDTH_LAND_KEY, 400)
        dimensionHeightLand = prefs.getInt(DIMENSION_HEIGHT_LAND_KEY, 300)
        dimensionXLand = prefs.getInt(DIMENSION_X_LAND_KEY, 0)
        dimensionYLand = prefs.getInt(DIMENSION_Y_LAND_KEY, 0)

        prevMaxLandscape = prefs.getBoolean(PREV_MAX_LAND_KEY, false)
    }

    private fun loadDisableUpdateDialogTime(context: Context) {
        val prefs = getPreferences(context)
        // The stored time is a Long. 0L means no time was ever saved.
        disableUpdateDialogTime = prefs.getLong(DISABLE_UPDATE_DIALOG_KEY, 0L)
    }

    private fun loadGlobalSpeedControl(context: Context) {
        val prefs = getPreferences(context)
        // SharedPreferences getters throw ClassCastException when a key holds a different type. A
        // float written elsewhere under this key as another type would therefore break initialize.
        globalSpeedControl = prefs.getFloat(GLOBAL_SPEED_CONTROL_KEY, 1.0f)
    }

    private fun loadInstallationTime(context: Context) {
        val prefs = getPreferences(context)
        installationTime = prefs.getLong(INSTALLATION_TIME_KEY, 0L)
    }

    private fun loadMediaMode(context: Context) {
        val prefs = getPreferences(context)
        mediaMode = prefs.getInt(MEDIA_MODE_KEY, 0)
    }

    private fun loadPreferences(context: Context) {
        val prefs = getPreferences(context)
        // The elvis satisfies the nullable return type of getString and keeps language a non-null
        // String.
        language = prefs.getString(LANGUAGE_KEY, "") ?: ""
        // The theme is stored as an enum ordinal. THEME1's ordinal, 0, is the default when nothing
        // is stored.
        val themeIndex = prefs.getInt(THEME_KEY, Theme.THEME1.ordinal)

        // Maps the ordinal back to its constant: a stored 3 gives THEME4, while anything outside
        // 0..13, such as -1 or 14, falls through to THEME1. Reordering the Theme constants would
        // change which theme a saved number selects.
        theme= if (themeIndex == Theme.THEME1.ordinal) {
            Theme.THEME1
        } else if (themeIndex == Theme.THEME2.ordinal) {
            Theme.THEME2
        } else if (themeIndex == Theme.THEME3.ordinal) {
            Theme.THEME3
        } else if (themeIndex == Theme.THEME4.ordinal) {
            Theme.THEME4
        } else if (themeIndex == Theme.THEME5.ordinal) {
            Theme.THEME5
        } else if (themeIndex == Theme.THEME6.ordinal) {
            Theme.THEME6
        } else if (themeIndex == Theme.THEME7.ordinal) {
            Theme.THEME7
        } else if (themeIndex == Theme.THEME8.ordinal) {
            Theme.THEME8
        } else if (themeIndex == Theme.THEME9.ordinal) {
            Theme.THEME9
        } else if (themeIndex == Theme.THEME10.ordinal) {
            Theme.THEME10
        } else if (themeIndex == Theme.THEME11.ordinal) {
            Theme.THEME11
        } else if (themeIndex == Theme.THEME12.ordinal) {
            Theme.THEME12
        } else if (themeIndex == Theme.THEME13.ordinal) {
            Theme.THEME13
        } else if (themeIndex == Theme.THEME14.ordinal) {
            Theme.THEME14
        } else {
            Theme.THEME1
        }
        windowTheme = prefs.getInt(THEME_WINDOW_KEY, 0)
        // playLoop falls back to 1 here, although the field itself starts at 0.
        playLoop = prefs.getInt(PLAY_LOOP_KEY, 1)
        playQuality = prefs.getInt(PLAY_QUALITY_KEY, 1)
        playStartPoint = prefs.getInt(PLAY_START_POINT_KEY, 0)
        globalSpeedControlEnabled = prefs.getInt(ENABLE_GLOBAL_SPEED_CONTROL_KEY, 0)
        // With nothing stored, fastForward becomes 30000.
        fastForward = prefs.getInt(FAST_FORWARD_KEY, 30000)
        displayMode = prefs.getInt(DISPLAY_MODE_KEY, 0)
        decoderType = prefs.getInt(DECODER_TYPE_KEY, 0)
        networkDecoderType = prefs.getInt(NETWORK_DECODER_TYPE_KEY, 0)
        colorFormat = prefs.getInt(COLOR_FORMAT_KEY, 0)
        imageCache = prefs.getInt(IMAGE_CACHE_KEY, 0)
        lastUuid = prefs.getLong(LAST_UUID_KEY, 0L)
        subtitleEncode = prefs.getInt(SUBTITLE_ENCODE_KEY, 0)
        subtitleBorderSize = prefs.getInt(SUBTITLE_BORDER_SIZE_KEY, 0)
        subtitleFontColor = prefs.getInt(SUBTITLE_FONT_COLOR_KEY, Color.WHITE)
        subtitleBorderColor = prefs.getInt(SUBTITLE_BORDER_COLOR_KEY, 0)
        // subtitleUseRelativeSize, subtitleBold and subtitleShow fall back to 1; the other
        // subtitle ints fall back to 0.
        subtitleUseRelativeSize = prefs.getInt(SUBTITLE_USE_RELATIVE_SIZE_KEY, 1)
        subtitleBold = prefs.getInt(SUBTITLE_BOLD_KEY, 1)
        subtitleBorder = prefs.getInt(SUBTITLE_BORDER_KEY, 0)
        subtitleShadow = prefs.getInt(SUBTITLE_SHADOW_KEY, 0)
        subtitleShow= prefs.getInt(SUBTITLE_SHOW_KEY, 1)
        thumbnailLocation = prefs.getString(THUMBNAIL_LOCATION_KEY, "")

        hardwareAccelerationType = prefs.getInt(HARDWARE_ACCELERATION_TYPE_KEY, 0)
        fileObserverMode = prefs.getInt(ENABLE_FILE_OBSERVER_KEY, 0)
        appIntro = prefs.getInt(APP_INTRO_KEY, 0)

        showTouchGesture= prefs.getBoolean(SHOW_TOUCH_GESTURE_KEY, true)
        // enableBackground falls back to true and backpressedExitWindow to false, the reverse of
        // their field initializers. On a fresh install their values therefore differ before and
        // after initialize.
        enableBackground= prefs.getBoolean(ENABLE_BACKGROUND_KEY, true)
        enableVolumeGesture= prefs.getBoolean(ENABLE_VOLUME_GESTURE_KEY, true)
        enableResumeGesture= prefs.getBoolean(ENABLE_RESUME_GESTURE_KEY, true)
        enableBrightnessGesture= prefs.getBoolean(ENABLE_BRIGHTNESS_GESTURE_KEY, true)
        backpressedExitWindow= prefs.getBoolean(BACKPRESSED_EXIT_WINDOW_KEY, false)
        onlineSubtitleCountry = prefs.getInt(ONLINE_SUBTITLE_COUNTRY_KEY, 0)
        onlineSubtitleSaveInternal= prefs.getBoolean(ONLINE_SUBTITLE_SAVE_INTERNAL_KEY, true)
        mediaScanner = prefs.getInt(MEDIA_SCANNER_KEY, 0)
        // Keeps the nullable getString result, like thumbnailLocation.
        treeUri = prefs.getString(TREE_URI_KEY, "")
        windowEdgeMode= prefs.getInt(WINDOW_EDGE_MODE_KEY, 0)
        edgeOffset = prefs.getInt(EDGE_OFFSET_KEY, 0)
    }

    private fun loadLastUuid(context: Context) {
        val prefs = getPreferences(context)
        lastUuid = prefs.getLong(LAST_UUID_KEY, 0L)
    }

    private fun loadSortingOrder(context: Context) {
        val prefs = getPreferences(context)
        sortingOrder = prefs.getInt(SORTING_ORDER_KEY, 0)
    }

    private fun loadStatusBarHeight(context: Context) {
        val prefs = getPreferences(context)
        statusBarHeight = prefs.getInt(STATUS_BAR_HEIGHT_KEY, 0)
    }


    /**
     * Public, unlike the other loaders, so callers can re-read just this value. It falls back to
     * 50.
     */
    fun loadSubtitleFontSizeDelta(context: Context) {
        val prefs = getPreferences(context)
        subtitleFontSizeDelta = prefs.getInt(SUBTITLE_FONTSIZE_DELTA_KEY, 50)
    }


    /**
     * Like the other value-taking savers, it updates the field before writing, so readers in this
     * process see the new value at once. apply schedules the disk write and reports no failure.
     */
    @JvmStatic
    fun saveAppIntro(context: Context, appIntro: Int) {
        // this. is required because the parameter shadows the property of the same name.
        this.appIntro = appIntro
        val editor = createEditor(context)
        editor.putInt(APP_INTRO_KEY, appIntro)
        editor.apply()
    }

    @JvmStatic
    fun saveAppMode(context: Context, appMode: Int) {
        this.appMode = appMode
        val editor = createEditor(context)
        editor.putInt(APP_MODE_KEY, appMode)
        editor.apply()
    }

    @JvmStatic
    fun saveAppRatingFinished(context: Context, appRatingFinished: Boolean) {
        this.appRatingFinished = appRatingFinished
        val editor = createEditor(context)
        editor.putBoolean(APP_RATING_FINISHED_KEY, appRatingFinished)
        editor.apply()
    }

    @JvmStatic
    fun saveCkState(context: Context) {
        // Takes no value and writes whatever ckFind and ckRunning hold now, so callers must assign
        // them first.
        val editor = createEditor(context)
        editor.putInt(CK_FIND_KEY, ckFind)
        editor.putInt(CK_RUNNING_KEY, ckRunning)
        editor.apply()
    }

    @JvmStatic
    fun saveDisableUpdateDialogTime(context: Context, disableUpdateDialogTime: Long) {
        this.disableUpdateDialogTime = disableUpdateDialogTime
        val editor = createEditor(context)
        editor.putLong(DISABLE_UPDATE_DIALOG_KEY, disableUpdateDialogTime)
        editor.apply()
    }

    @JvmStatic
    fun saveInstallationTime(context: Context, installationTime: Long) {
        this.installationTime = installationTime
        val editor = createEditor(context)
        editor.putLong(INSTALLATION_TIME_KEY, installationTime)
        editor.apply()
    }

    @JvmStatic
    fun saveMediaMode(context: Context, mediaMode: Int) {
        this.mediaMode= mediaMode
        val editor = createEditor(context)
        editor.putInt(MEDIA_MODE_KEY, mediaMode)
        editor.apply()
    }

    @JvmStatic
    fun saveFileObserverMode(context: Context, fileObserverMode: Int) {
        this.fileObserverMode = fileObserverMode
        val editor = createEditor(context)
        editor.putInt(ENABLE_FILE_OBSERVER_KEY, fileObserverMode)
        // Also writes the current hardwareAccelerationType, so that field must already hold the
        // value wanted on disk before this call.
        editor.putInt(HARDWARE_ACCELERATION_TYPE_KEY, hardwareAccelerationType)
        editor.apply()
    }

    /**
     * Persists the field as it stands. Callers change subtitleFontSizeDelta first and then call
     * this.
     */
    fun saveSubtitleFontSizeDelta(context: Context) {
        val editor = createEditor(context)
        editor.putInt(SUBTITLE_FONTSIZE_DELTA_KEY, subtitleFontSizeDelta)
        editor.apply()
    }

    fun saveTreeUri(context: Context, uri: String?) {
        treeUri = uri
        val editor = createEditor(context)
        // Following the SharedPreferences editor contract, putting a null string removes the key,
        // so the next load of treeUri yields the "" fallback.
        editor.putString(TREE_URI_KEY, uri)
        editor.apply()
    }

    fun saveDeveloperMode(context: Context, developerMode: Boolean) {
        this.developerMode = developerMode
        val editor = createEditor(context)
        editor.putBoolean(DEVELOPER_MODE_KEY, developerMode)
        editor.apply()
    }

    /**
     * Writes the current portrait and landscape geometry and both maximized flags in a single
     * apply, mirroring loadWindowDimensions key for key.
     */
    fun saveDimensions(context: Context) {
        val editor = createEditor(context)

        editor.putInt(DIMENSION_WIDTH_KEY, dimensionWidth)
        editor.putInt(DIMENSION_HEIGHT_KEY, dimensionHeight)
        editor.putInt(DIMENSION_X_KEY, dimensionX)
        editor.putInt(DIMENSION_Y_KEY, dimensionY)

        editor.putInt(DIMENSION_WIDTH_LAND_KEY, dimensionWidthLand)
        editor.putInt(DIMENSION_HEIGHT_LAND_KEY, dimensionHeightLand)
        editor.putInt(DIMENSION_X_LAND_KEY, dimensionXLand)
        editor.putInt(DIMENSION_Y_LAND_KEY, dimensionYLand)

        editor.putBoolean(PREV_MAX_KEY, prevMaxPortrait)
        editor.putBoolean(PREV_MAX_LAND_KEY, prevMaxLandscape)
        editor.apply()
    }

    fun saveGlobalSpeedControl(context: Context, globalSpeedControl: Float) {
        this.globalSpeedControl = globalSpeedControl
        val editor = createEditor(context)
        editor.putFloat(GLOBAL_SPEED_CONTROL_KEY, globalSpeedControl)
        editor.apply()
    }

    /**
     * Writes the current values of the general settings through one editor, so they land in a
     * single apply. Settings with their own savers, such as dimensions, speed, sorting order, edge
     * offset and status bar height, are not written here.
     */
    fun saveAllPreferences(context: Context) {
        val editor = createEditor(context)

        editor.putString(LANGUAGE_KEY, language)
        editor.putInt(PLAY_LOOP_KEY, playLoop)
        editor.putInt(PLAY_QUALITY_KEY, playQuality)
        editor.putInt(PLAY_START_POINT_KEY, playStartPoint)
        editor.putInt(ENABLE_GLOBAL_SPEED_CONTROL_KEY, globalSpeedControlEnabled)
        editor.putInt(FAST_FORWARD_KEY, fastForward)
        editor.putInt(DISPLAY_MODE_KEY, displayMode)
        editor.putInt(DECODER_TYPE_KEY, decoderType)
        editor.putInt(NETWORK_DECODER_TYPE_KEY, networkDecoderType)
        editor.putInt(COLOR_FORMAT_KEY, colorFormat)
        editor.putInt(IMAGE_CACHE_KEY, imageCache)
        editor.putInt(SUBTITLE_ENCODE_KEY, subtitleEncode)
        editor.putInt(SUBTITLE_BORDER_SIZE_KEY, subtitleBorderSize)
        editor.putInt(SUBTITLE_FONT_COLOR_KEY, subtitleFontColor)
        editor.putInt(SUBTITLE_BORDER_COLOR_KEY, subtitleBorderColor)
        editor.putInt(SUBTITLE_USE_RELATIVE_SIZE_KEY, subtitleUseRelativeSize)
        editor.putInt(SUBTITLE_BOLD_KEY, subtitleBold)
        editor.putInt(SUBTITLE_BORDER_KEY, subtitleBorder)
        editor.putInt(SUBTITLE_SHADOW_KEY, subtitleShadow)
        editor.putInt(SUBTITLE_SHOW_KEY, subtitleShow)
        editor.putString(THUMBNAIL_LOCATION_KEY, thumbnailLocation)

        // hardwareAccelerationType and fileObserverMode are written both here and by
        // saveFileObserverMode, each time from the in-memory fields.
        editor.putInt(HARDWARE_ACCELERATION_TYPE_KEY, hardwareAccelerationType)
        editor.putInt(ENABLE_FILE_OBSERVER_KEY, fileObserverMode)
        editor.putBoolean(SHOW_TOUCH_GESTURE_KEY, showTouchGesture)
        editor.putBoolean(ENABLE_BACKGROUND_KEY, enableBackground)
        editor.putBoolean(ENABLE_VOLUME_GESTURE_KEY, enableVolumeGesture)
        editor.putBoolean(ENABLE_RESUME_GESTURE_KEY, enableResumeGesture)
        editor.putBoolean(ENABLE_BRIGHTNESS_GESTURE_KEY, enableBrightnessGesture)
        editor.putBoolean(BACKPRESSED_EXIT_WINDOW_KEY, backpressedExitWindow)
        editor.putBoolean(ONLINE_SUBTITLE_SAVE_INTERNAL_KEY, onlineSubtitleSaveInternal)

        editor.putInt(MEDIA_SCANNER_KEY, mediaScanner)
        editor.putString(TREE_URI_KEY, treeUri)
        editor.putInt(WINDOW_EDGE_MODE_KEY, windowEdgeMode)

        editor.apply()
    }

    /**
     * Writes the field as it stands; callers set lastUuid first.
     */
    fun saveLastUuid(context: Context) {
        val editor = createEditor(context)
        editor.putLong(LAST_UUID_KEY, lastUuid)
        editor.apply()
    }

    fun saveSortingOrder(context: Context, sortingOrder: Int) {
        this.sortingOrder = sortingOrder
        val editor = createEditor(context)
        editor.putInt(SORTING_ORDER_KEY, sortingOrder)
        editor.apply()
    }

    /**
     * Stores the value under the key that loadStatusBarHeight reads, so the cached height survives
     * a restart.
     */
    fun saveStatusBarHeight(context: Context, statusBarHeight: Int) {
        this.statusBarHeight = statusBarHeight
        val editor = createEditor(context)
        editor.putInt(STATUS_BAR_HEIGHT_KEY, statusBarHeight)
        editor.apply()
    }

    /** How far past the screen edge a window placed at the edge reaches (WindowUtil.placeWindowAtEdge). */
    fun saveEdgeOffset(context: Context, offset: Int) {
        edgeOffset = offset
        val editor = createEditor(context)
        editor.putInt(EDGE_OFFSET_KEY, offset)
        editor.apply()
    }

    /**
     * Writes the current onlineSubtitleCountry field, so callers assign it first.
     */
    fun saveOnlineSubtitleCountry(context: Context) {
        val editor = createEditor(context)
        editor.putInt(ONLINE_SUBTITLE_COUNTRY_KEY, onlineSubtitleCountry)
        editor.apply()
    }

    fun getPlaybackStepOrDefault(): Int {
        // A null playbackState or a null nativeAdsOffset both become 0 here.
        val step = playbackState?.nativeAdsOffset ?: 0
        // Any non-positive step falls back to 12: an offset of 5 returns 5, while 0, -3 or a
        // missing config return 12.
        return if (step > 0) step else 12
    }

    /**
     * Returns literal ints keyed on windowTheme: 1 to 13 each have their own value, and any other
     * number falls to the else branch.
     */
    fun getWindowThemeDrawableA(): Int {
        return when (windowTheme) {
            1 -> 2131231345
            2 -> 2131231351
            3 -> 2131231352
            4 -> 2131231353
            5 -> 2131231354
            6 -> 2131231355
            7 -> 2131231356
            8 -> 2131231357
            9 -> 2131231358
            10 -> 2131231346
            11 -> 2131231347
            12 -> 2131231348
            13 -> 2131231349
            else -> 2131231350
        }
    }


    /**
     * Colour resource chosen by windowTheme with the same 1 to 13 split as the drawable getters;
     * every other value gets the else colour.
     */
    fun getWindowThemeColor(): Int {
        return when (windowTheme) {
            1 -> R.color.m3_sys_color_dynamic_light_tertiary_container
            2 -> R.color.m3_sys_color_dynamic_on_tertiary_fixed_variant
            3 -> R.color.m3_sys_color_dynamic_primary_fixed
            4 -> R.color.m3_sys_color_dynamic_primary_fixed_dim
            5 -> R.color.m3_sys_color_dynamic_secondary_fixed
            6 -> R.color.m3_sys_color_dynamic_secondary_fixed_dim
            7 -> R.color.m3_sys_color_dynamic_tertiary_fixed
            8 -> R.color.m3_sys_color_dynamic_tertiary_fixed_dim
            9 -> R.color.material_dynamic_color_dark_error
            10 -> R.color.m3_sys_color_dynamic_on_primary_fixed
            11 -> R.color.m3_sys_color_dynamic_on_primary_fixed_variant
            12 -> R.color.m3_sys_color_dynamic_on_secondary_fixed
            13 -> R.color.m3_sys_color_dynamic_on_secondary_fixed_variant
            else -> R.color.m3_sys_color_dynamic_on_tertiary_fixed
        }
    }
    /**
     * Same shape as getWindowThemeDrawableA, with its own set of literal values for 1 to 13 and a
     * fallback for everything else.
     */
    fun getWindowThemeDrawableB(): Int {
        return when (windowTheme) {
            1 ->  2131231331
            2 ->  2131231337
            3 ->  2131231338
            4 ->  2131231339
            5 ->  2131231340
            6 ->  2131231341
            7 ->  2131231342
            8 ->  2131231343
            9 ->  2131231344
            10 -> 2131231332
            11 -> 2131231333
            12 -> 2131231334
            13 -> 2131231335
            else -> 2131231336
        }
    }

    /**
     * The ordinals 0 to 13 are what loadPreferences compares a stored number against, so adding or
     * moving constants changes what saved values mean.
     */
    enum class Theme {
        THEME1,
        THEME2,
        THEME3,
        THEME4,
        THEME5,
        THEME6,
        THEME7,
        THEME8,
        THEME9,
        THEME10,
        THEME11,
        THEME12,
        THEME13,
        THEME14
    }

}
