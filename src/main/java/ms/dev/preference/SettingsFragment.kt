/*
 * Shows the settings screen and keeps it in step with the values held in AppSettings2. When the
 * view model renders Action.Click, the fragment looks up every preference by key and turns each
 * stored setting into a display label. A setting may be an int code, a boolean or a millisecond
 * count, and the label becomes the ListPreference value. saveSettings goes the other way: it turns
 * each selected value back into its index in the list, writes that into AppSettings2 and then
 * persists everything at once. Destination events from the view model drive the clear-data
 * progress, error and reset steps, and taps on plain preferences open dialogs or bundled web
 * pages.
 */
package ms.dev.preference

import app.R

import model.route.Action
import model.route.Destination
import model.route.Event
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import ms.dev.base.BaseViewModel
import ms.dev.dialog.PlayerSettingsDialog
import de.keyboardsurfer.android.widget.crouton.Style as ToastStyle
import ms.dev.utility.AppSettings2
import ms.dev.utility.DialogUtil
import app.log.Logger

@AndroidEntryPoint
class SettingsFragment : BaseHiltFragment<Action, Destination, Event, BaseViewModel<Action, Destination, Event>>() {

    /**
     * Holds the single clear-data progress dialog. showProgressDialog dismisses any previous one
     * before replacing it, and hideProgressDialog sets this back to null.
     */
    private var progressDialog: MaterialDialog? = null
    /**
     * Each preference field stays null until bindPreferences runs, and stays null if its key is
     * missing from the XML. Every update and save step goes through ?.let, so it skips a null
     * field.
     */
    private var languagePref: ListPreference? = null
    private var subtitleEncodingPref: ListPreference? = null
    private var textSettingPref: Preference? = null
    private var textShowPref: ListPreference? = null
    private var decoderPref: ListPreference? = null
    private var decoderNetworkPref: ListPreference? = null
    private var colorFormatPref: ListPreference? = null
    private var imagePref: ListPreference? = null
    private var textFontPref: ListPreference? = null
    /**
     * Plain preferences like this one are bound, but taps on them are routed by key in
     * onPreferenceTreeClick rather than through the field.
     */
    private var storageClearDataPref: Preference? = null
    private var playLoopPref: ListPreference? = null
    private var playQualityPref: ListPreference? = null
    private var playStartingPointPref: ListPreference? = null
    private var globalSpeedControlPref: ListPreference? = null
    private var fastForwardPref: ListPreference? = null
    private var helpProductInfoPref: Preference? = null
    private var helpOpensourcePref: Preference? = null
    private var helpNewfeaturePref: Preference? = null
    private var generalBackgroundPlayPref: ListPreference? = null
    private var generalFileObserverPref: ListPreference? = null
    private var generalGestureIndicatorPref: ListPreference? = null
    private var generalVolumeGesturePref: ListPreference? = null
    private var generalResumeGesturePref: ListPreference? = null
    private var generalBrightnessGesturePref: ListPreference? = null
    private var generalBackpressKeyExitPref: ListPreference? = null
    private var generalMediaScannerPref: ListPreference? = null
    private var generalEdgeLimitPref: ListPreference? = null

    /**
     * Scoped to this fragment and created on first access. Dialog buttons and onResume send it
     * Event values through handleIntention.
     */
    override val viewModel: SettingsViewModel by viewModels()

    companion object {
        // Exposed as a plain static field for Java callers, and used as the tag in every Logger.e
        // call in this class.
        @JvmField
        val logTag: String = SettingsFragment::class.java.simpleName

        // Each key must match a preference key in R.xml.preferences_settings exactly, because
        // bindPreferences and onPreferenceTreeClick compare against these strings. A mismatch
        // makes findPreference return null, and that setting is then silently skipped everywhere.
        private const val storageClearDataKey = "key_storage_clear_data"
        private const val fastForwardKey = "key_fast_forward"
        private const val helpProductInfoKey = "key_help_product_info"
        private const val helpOpensourceInfoKey = "key_help_opensource_info"
        private const val helpNewfeatureInfoKey = "key_help_newfeature_info"
        private const val generalFileObserverKey = "key_general_file_observer"
        private const val playLoopKey = "key_play_loop"
        private const val playStartingPointKey = "key_play_starting_point"
        private const val generalGestureIndicatorKey = "key_general_gesture_indicator"
        private const val generalVolumeGestureKey = "key_general_volume_gesture"
        private const val generalResumeGestureKey = "key_general_resume_gesture"
        private const val generalBrightnessGestureKey = "key_general_brightness_gesture"
        private const val generalBackgroundPlayKey = "key_general_background_play"
        private const val generalBackpressKeyExitKey = "key_general_backpress_key_exit"
        private const val generalMediaScannerKey = "key_general_media_scanner"
        private const val generalEdgeLimitKey = "key_general_edge_limit"
        private const val languageKey = "key_language"
        private const val subtitleEncodingKey = "key_subtitle_encoding"
        private const val textSettingKey = "key_text_setting"
        private const val playQualityKey = "key_play_quality"
        private const val globalSpeedControlKey = "key_global_speedcontrol"
        private const val textShowKey = "key_text_show"
        private const val decoderKey = "key_decoder"
        private const val decoderNetworkKey = "key_decoder_network"
        private const val colorFormatKey = "key_color_format"
        private const val imageKey = "key_iamge"

        @JvmStatic
        fun newInstance(): SettingsFragment {
            // Plain factory with no arguments Bundle; all state the fragment shows comes from
            // AppSettings2 and the XML.
            return SettingsFragment()
        }
    }

    /**
     * Loads entries and entryValues into the list, selects the item whose value equals the given
     * string, shows that item's entry as the summary and attaches a fresh change listener. The
     * summary parameter is used as the value, so it must equal one of entryValues. With
     * entryValues [On, Off] and summary Off, entry resolves to the Off label; a string that
     * matches nothing leaves entry null and no summary text. A null preference makes the call a
     * no-op.
     */
    private fun setupListPreference(preference: ListPreference?, summary: String, entries: Array<CharSequence>, entryValues: Array<CharSequence>) {
        preference?.let {
            it.entries = entries
            it.entryValues = entryValues
            // entryValues must already be set when value is assigned, so that entry on the next
            // line can find the matching index.
            it.value = summary
            it.setSummary(it.entry)
            // Replaces any earlier listener, so repeated calls (one per Action.Click render) never
            // stack listeners on the same preference.
            it.onPreferenceChangeListener = ListPreferenceChangeListener(it)
        }
    }

    /**
     * Runs on Destination.Profile. It passes the application context, which outlives this
     * fragment. It does not refresh the visible summaries; that takes a later Action.Click render.
     */
    private fun resetData() {
        context?.let {
            AppSettings2.initialize(it.applicationContext)
        }
    }

    /**
     * Shows the bundled index.html asset in a WebView inside a themed, cancelable dialog. Does
     * nothing when the fragment has no context.
     */
    private fun showProductInfo() {
        context?.let { ctx ->
            val webView = WebView(ctx)
            webView.webViewClient = object : WebViewClient() {
                // Any link the page follows is handed to an ACTION_VIEW intent for an outside app.
                // Returning true stops the WebView from loading that URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, sUrl: String): Boolean {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(sUrl)
                    startActivity(intent)
                    return true
                }
            }
            // setOnLongClickListener makes the view long-clickable as a side effect, so
            // isLongClickable = false has to come after it. The listener returns true to consume
            // any long press that still arrives.
            webView.setOnLongClickListener { productInfoLongClick(it) }
            webView.isLongClickable = false
            webView.loadUrl("file:///android_asset/index.html")

            // The OK button only dismisses the dialog; setCancelable(true) also lets the back key
            // close it.
            AlertDialog.Builder(ctx, R.style.Theme_VideoPlayer_HelpDialog)
                .setView(webView)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { di: DialogInterface, i: Int -> dismissProductInfoDialog(di, i) }
                .show()
        }
    }

    /**
     * Always true, marking the long press as handled so the WebView's own long-press handling does
     * not run.
     */
    private fun productInfoLongClick(v: View?): Boolean {
        return true
    }

    /**
     * Called from the dialog's OK button; the button index is not used.
     */
    private fun dismissProductInfoDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Asks for confirmation before clearing data. Only the positive button acts, sending
     * Event.Refresh to the view model; negative and cancel just close the dialog. What happens
     * next depends on the Destination events the view model sends back to handleEvent.
     */
    private fun showClearDataDialog() {
        context?.let { ctx ->
            MaterialDialog.Builder(ctx)
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(dialog: MaterialDialog) {
                        viewModel.handleIntention(Event.Refresh)
                    }
                })
                .title(R.string.pref_clear_data_title)
                .content(getString(R.string.pref_clear_data_message))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .backgroundColorAttr(R.attr.colorDialogBackground)
                .titleColorAttr(R.attr.textColorTitle)
                .positiveColorAttr(R.attr.textColorTitle)
                .negativeColorAttr(R.attr.textColorTitle)
                .dividerColorAttr(R.attr.listRippleColor)
                .contentColorAttr(R.attr.listItemTitleColor)
                .buttonsGravity(GravityEnum.START)
                .titleGravity(GravityEnum.START)
                .contentGravity(GravityEnum.START)
                .show()
        }
    }

    /**
     * Same pattern as showProductInfo, with the newfeature.html asset: links open in an outside
     * viewer, long presses are swallowed and OK dismisses.
     */
    private fun showNewFeatureInfo() {
        context?.let { ctx ->
            val webView = WebView(ctx)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, sUrl: String): Boolean {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(sUrl)
                    startActivity(intent)
                    return true
                }
            }
            // The listener is set before isLongClickable = false, for the same reason as in
            // showProductInfo.
            webView.setOnLongClickListener { newFeatureLongClick(it) }
            webView.isLongClickable = false
            webView.loadUrl("file:///android_asset/newfeature.html")

            AlertDialog.Builder(ctx, R.style.Theme_VideoPlayer_HelpDialog)
                .setView(webView)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { di: DialogInterface, i: Int -> dismissNewFeatureDialog(di, i) }
                .show()
        }
    }

    /**
     * Always true, consuming the long press as in productInfoLongClick.
     */
    private fun newFeatureLongClick(v: View?): Boolean {
        return true
    }

    private fun dismissNewFeatureDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Same pattern as showProductInfo, with the opensource.html asset.
     */
    private fun showOpenSourceInfo() {
        context?.let { ctx ->
            val webView = WebView(ctx)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, sUrl: String): Boolean {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(sUrl)
                    startActivity(intent)
                    return true
                }
            }
            // The listener is set before isLongClickable = false so the flag is not switched back
            // on.
            webView.setOnLongClickListener { openSourceLongClick(it) }
            webView.isLongClickable = false
            webView.loadUrl("file:///android_asset/opensource.html")

            AlertDialog.Builder(ctx, R.style.Theme_VideoPlayer_HelpDialog)
                .setView(webView)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { di: DialogInterface, i: Int -> dismissOpenSourceDialog(di, i) }
                .show()
        }
    }

    private fun openSourceLongClick(v: View?): Boolean {
        return true
    }

    private fun dismissOpenSourceDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Opened from the text-setting preference tap; a no-op without a context.
     */
    private fun showTextSettings() {
        context?.let {
            PlayerSettingsDialog(it).showSettings()
        }
    }

    /**
     * true maps to the on label, and saveSettings reads index 0 back as true. So the round trip
     * holds only while the on entry is first in the list and its value equals this label.
     */
    private fun updateBackgroundPlaySummary() {
        generalBackgroundPlayPref?.let {
            val summary = if (AppSettings2.enableBackground) getString(R.string.pref_background_play_on) else getString(R.string.pref_background_play_off)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Same boolean round trip as background play: true shows the on label, and index 0 saves back
     * as true.
     */
    private fun updateBackpressSummary() {
        generalBackpressKeyExitPref?.let {
            val summary = if (AppSettings2.backpressedExitWindow) getString(R.string.pref_backpress_exit_on) else getString(R.string.pref_backpress_exit_off)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Code 0 maps to the RGB565 label and every other code to RGBX8888. saveSettings stores the
     * selected index, so code 1 comes back as 1 only if RGBX8888 sits at index 1.
     */
    private fun updateColorFormatSummary() {
        colorFormatPref?.let {
            val summary = if (AppSettings2.colorFormat == 0) getString(R.string.pref_color_format_rgb565) else getString(R.string.pref_color_format_rgbx8888)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 shows the hardware label and any other code the software label; the saved value is the
     * list index.
     */
    private fun updateDecoderSummary() {
        decoderPref?.let {
            val summary = if (AppSettings2.decoderType == 0) getString(R.string.pref_decoder_hardware) else getString(R.string.pref_decoder_software)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 shows the inside label and any other code the free label.
     */
    private fun updateEdgeLimitSummary() {
        generalEdgeLimitPref?.let {
            val summary = if (AppSettings2.windowEdgeMode == 0) getString(R.string.pref_edge_limit_inside) else getString(R.string.pref_edge_limit_free)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Converts a stored millisecond count to its label: 15000 gives pref_ff_15. A value outside
     * the six listed, such as 20000, falls back to the 30-second label, the same default
     * saveSettings uses.
     */
    private fun updateFastForwardSummary() {
        fastForwardPref?.let {
            val summary = when (AppSettings2.fastForward) {
                5000 -> getString(R.string.pref_ff_5)
                10000 -> getString(R.string.pref_ff_10)
                15000 -> getString(R.string.pref_ff_15)
                30000 -> getString(R.string.pref_ff_30)
                60000 -> getString(R.string.pref_ff_60)
                120000 -> getString(R.string.pref_ff_120)
                else -> getString(R.string.pref_ff_30)
            }
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Unlike the gesture switches, code 0 here is the off label, so the off entry has to be at
     * index 0 for saveSettings to store 0.
     */
    private fun updateFileObserverSummary() {
        generalFileObserverPref?.let {
            val summary = if (AppSettings2.fileObserverMode == 0) getString(R.string.pref_file_observer_off) else getString(R.string.pref_file_observer_on)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Boolean setting: true shows the on label. saveSettings turns index 0, or a value not found
     * in the list, back into true.
     */
    private fun updateBrightnessGestureSummary() {
        generalBrightnessGesturePref?.let {
            val summary = if (AppSettings2.enableBrightnessGesture) getString(R.string.pref_brightness_gesture_on) else getString(R.string.pref_brightness_gesture_off)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Same boolean mapping as the brightness gesture: true shows the on label.
     */
    private fun updateGestureIndicatorSummary() {
        generalGestureIndicatorPref?.let {
            val summary = if (AppSettings2.showTouchGesture) getString(R.string.pref_gesture_indicator_on) else getString(R.string.pref_gesture_indicator_off)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Same boolean mapping: true shows the on label, saved back as true from index 0.
     */
    private fun updateResumeGestureSummary() {
        generalResumeGesturePref?.let {
            val summary = if (AppSettings2.enableResumeGesture) getString(R.string.pref_resume_gesture_on) else getString(R.string.pref_resume_gesture_off)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Same boolean mapping: true shows the on label, saved back as true from index 0.
     */
    private fun updateVolumeGestureSummary() {
        generalVolumeGesturePref?.let {
            val summary = if (AppSettings2.enableVolumeGesture) getString(R.string.pref_volume_gesture_on) else getString(R.string.pref_volume_gesture_off)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 shows per-video speed and any other code a single global speed.
     */
    private fun updateGlobalSpeedSummary() {
        globalSpeedControlPref?.let {
            val summary = if (AppSettings2.globalSpeedControlEnabled == 0) getString(R.string.pref_speed_per_video) else getString(R.string.pref_speed_global)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 shows the show-images label and any other code the hide label.
     */
    private fun updateImageSummary() {
        imagePref?.let {
            val summary = if (AppSettings2.imageCache == 0) getString(R.string.pref_image_show) else getString(R.string.pref_image_hide)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Opens an indeterminate, non-cancelable dialog while data is cleared, on
     * Destination.Settings2. It stays until hideProgressDialog runs on Destination.Home, because
     * the back key and outside taps cannot close it.
     */
    private fun showProgressDialog() {
        try {
            context?.let {
                // Dismissing first means a second Settings2 event replaces the old dialog instead
                // of leaving it on screen with no reference to it.
                progressDialog?.dismiss()
                // progress(true, 0) makes the bar indeterminate; with cancelable and
                // canceledOnTouchOutside both false, the user cannot close it.
                progressDialog = MaterialDialog.Builder(it)
                    .title(getString(R.string.pref_clear_data_progress_title))
                    .content(getString(R.string.pref_clear_data_progress))
                    .backgroundColorAttr(R.attr.colorDialogBackground)
                    .titleColorAttr(R.attr.textColorTitle)
                    .contentColorAttr(R.attr.listItemTitleColor)
                    .widgetColorAttr(R.attr.textColorTitle)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show()
            }
        } catch (e: Exception) {
            // Any exception while building or showing is logged and swallowed. If show() throws,
            // the field keeps its earlier value.
            Logger.e(logTag, "showProgressDlg", e)
        }
    }

    /**
     * With no dialog open, ?. skips dismiss and the field is simply set to null again.
     */
    private fun hideProgressDialog() {
        try {
            progressDialog?.dismiss()
            // Cleared so the dismissed dialog is not kept and a later showProgressDialog starts
            // from nothing.
            progressDialog = null
        } catch (e: Exception) {
            Logger.e(logTag, "hideProgressDlg()", e)
        }
    }

    /**
     * Rebuilds the font list each time: the default-font label first, then each name from
     * DialogUtil.getFontList(). The same strings serve as both entries and values. The selection
     * starts at the default label and moves to a font whose name equals AppSettings2.textFont,
     * ignoring case. With textFont roboto and fonts [Arial, Roboto], the selection is Roboto. With
     * a null or empty font list, only the default remains.
     */
    private fun updateFontList() {
        textFontPref?.let {
            val entriesList = ArrayList<CharSequence>()
            val currentFont = AppSettings2.textFont
            var summary = ""

            entriesList.add(getString(R.string.pref_font_default))
            summary = getString(R.string.pref_font_default)

            DialogUtil.getFontList()?.let { fontList ->
                if (fontList.isNotEmpty()) {
                    for (font in fontList) {
                        entriesList.add(font)
                        // A null currentFont makes the safe call yield null, which never equals 0,
                        // so the default stays selected. If several names match, the last one
                        // wins.
                        if (currentFont?.compareTo(font, ignoreCase = true) == 0) {
                            summary = font
                        }
                    }
                }
            }

            // Entries and values hold the same strings, so the selected value is the font name
            // itself.
            val entries = entriesList.toTypedArray<CharSequence>()
            val entryValues = entriesList.toTypedArray<CharSequence>()
            setupListPreference(it, summary, entries, entryValues)
        }
    }

    /**
     * Unlike the other lists, the stored language string is used directly as the value, with no
     * label mapping. Any exception is logged, so updateAllSummaries still goes on to the remaining
     * preferences.
     */
    private fun updateLanguageSummary() {
        languagePref?.let {
            try {
                setListPreferenceValue(it, AppSettings2.language)
            } catch (e: Exception) {
                Logger.e(logTag, "setupLanguage()", e)
            }
        }
    }

    /**
     * 0 shows the automatic-scan label and any other code the manual label.
     */
    private fun updateMediaScannerSummary() {
        generalMediaScannerPref?.let {
            val summary = if (AppSettings2.mediaScanner == 0) getString(R.string.pref_media_scanner_auto) else getString(R.string.pref_media_scanner_manual)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 shows the hardware label and other codes software. This is kept apart from the local
     * decoder setting.
     */
    private fun updateDecoderNetworkSummary() {
        decoderNetworkPref?.let {
            val summary = if (AppSettings2.networkDecoderType == 0) getString(R.string.pref_decoder_network_hardware) else getString(R.string.pref_decoder_network_software)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Three-way mapping: 0 playlist, 1 next, and anything else (2, or an unexpected code such as
     * 7) repeat.
     */
    private fun updatePlayLoopSummary() {
        playLoopPref?.let {
            val summary = when (AppSettings2.playLoop) {
                0 -> getString(R.string.pref_play_loop_playlist)
                1 -> getString(R.string.pref_play_loop_next)
                else -> getString(R.string.pref_play_loop_repeat)
            }
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 low, 1 normal, and every other code high.
     */
    private fun updatePlayQualitySummary() {
        playQualityPref?.let {
            val summary = when (AppSettings2.playQuality) {
                0 -> getString(R.string.pref_play_quality_low)
                1 -> getString(R.string.pref_play_quality_normal)
                else -> getString(R.string.pref_play_quality_high)
            }
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 starts from the beginning and any other code resumes.
     */
    private fun updatePlayStartingPointSummary() {
        playStartingPointPref?.let {
            val summary = if (AppSettings2.playStartPoint == 0) getString(R.string.pref_play_start_beginning) else getString(R.string.pref_play_start_resume)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Re-selects a value but keeps the entries and entryValues the preference already holds, so
     * those must be present before the call. A null value becomes an empty string, which matches
     * no entry and leaves no summary text.
     */
    private fun setListPreferenceValue(preference: ListPreference, value: String?) {
        setupListPreference(preference, value ?: "", preference.entries, preference.entryValues)
    }

    /**
     * Codes 0 to 27 each have their own label, and anything outside that range falls back to the
     * code-0 label. saveSettings stores the list index, so the XML list must keep these 28 labels
     * in this order for code n to come back as n.
     */
    private fun updateSubtitleEncodingSummary() {
        subtitleEncodingPref?.let {
            val summary = when (AppSettings2.subtitleEncode) {
                0 -> getString(R.string.pref_encoding_00)
                1 -> getString(R.string.pref_encoding_01)
                2 -> getString(R.string.pref_encoding_02)
                3 -> getString(R.string.pref_encoding_03)
                4 -> getString(R.string.pref_encoding_04)
                5 -> getString(R.string.pref_encoding_05)
                6 -> getString(R.string.pref_encoding_06)
                7 -> getString(R.string.pref_encoding_07)
                8 -> getString(R.string.pref_encoding_08)
                9 -> getString(R.string.pref_encoding_09)
                10 -> getString(R.string.pref_encoding_10)
                11 -> getString(R.string.pref_encoding_11)
                12 -> getString(R.string.pref_encoding_12)
                13 -> getString(R.string.pref_encoding_13)
                14 -> getString(R.string.pref_encoding_14)
                15 -> getString(R.string.pref_encoding_15)
                16 -> getString(R.string.pref_encoding_16)
                17 -> getString(R.string.pref_encoding_17)
                18 -> getString(R.string.pref_encoding_18)
                19 -> getString(R.string.pref_encoding_19)
                20 -> getString(R.string.pref_encoding_20)
                21 -> getString(R.string.pref_encoding_21)
                22 -> getString(R.string.pref_encoding_22)
                23 -> getString(R.string.pref_encoding_23)
                24 -> getString(R.string.pref_encoding_24)
                25 -> getString(R.string.pref_encoding_25)
                26 -> getString(R.string.pref_encoding_26)
                27 -> getString(R.string.pref_encoding_27)
                else -> getString(R.string.pref_encoding_00)
            }
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * 0 shows the hide label and any other code the show label.
     */
    private fun updateTextShowSummary() {
        textShowPref?.let {
            val summary = if (AppSettings2.subtitleShow == 0) getString(R.string.pref_text_hide) else getString(R.string.pref_text_show)
            setListPreferenceValue(it, summary)
        }
    }

    /**
     * Reports a failed data clear on Destination.Search. It has one OK button, and any exception
     * while showing it is logged and swallowed.
     */
    private fun showErrorDialog() {
        try {
            context?.let { ctx ->
                MaterialDialog.Builder(ctx)
                    .title(R.string.pref_clear_data_error_title)
                    .content(getString(R.string.pref_clear_data_error))
                    .positiveText(R.string.ok)
                    .backgroundColorAttr(R.attr.colorDialogBackground)
                    .titleColorAttr(R.attr.textColorTitle)
                    .positiveColorAttr(R.attr.textColorTitle)
                    .dividerColorAttr(R.attr.listRippleColor)
                    .contentColorAttr(R.attr.listItemTitleColor)
                    .buttonsGravity(GravityEnum.START)
                    .titleGravity(GravityEnum.START)
                    .contentGravity(GravityEnum.START)
                    .show()
            }
        } catch (e: Exception) {
            Logger.e(logTag, "showErrorDialog", e)
        }
    }

    /**
     * Applies a list change by hand: it shows the chosen entry as the summary and sets the value
     * itself. It then returns false, so the framework does not apply the same change again.
     */
    private class ListPreferenceChangeListener(private val listPreference: ListPreference?) : Preference.OnPreferenceChangeListener {
        @Override
        override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
            val summary = newValue.toString()
            // The new value is expected to be one of entryValues; its index picks the label that
            // becomes the summary.
            val index = listPreference?.findIndexOfValue(summary) ?: -1

            listPreference?.let {
                val entries = it.entries
                it.setSummary(entries?.get(index))
            }

            listPreference?.let {
                // Assigned right after the summary, so the displayed label and the stored value
                // come from the same string.
                it.value = summary
            }
            return false
        }
    }

    /**
     * Resolves every field from the inflated XML by key; findPreference returns null for a key it
     * cannot find. The requested type must fit the XML element; the storage clear data, text
     * setting and help entries are plain Preference. This runs at the start of each Action.Click
     * render, so the fields are set only after the first such render.
     */
    private fun bindPreferences() {
        languagePref = findPreference<ListPreference>(languageKey)
        subtitleEncodingPref = findPreference<ListPreference>(subtitleEncodingKey)
        textSettingPref = findPreference<Preference>(textSettingKey)
        textShowPref = findPreference<ListPreference>(textShowKey)
        decoderPref = findPreference<ListPreference>(decoderKey)
        decoderNetworkPref = findPreference<ListPreference>(decoderNetworkKey)
        colorFormatPref = findPreference<ListPreference>(colorFormatKey)
        imagePref = findPreference<ListPreference>(imageKey)
        storageClearDataPref = findPreference<Preference>(storageClearDataKey)
        playLoopPref = findPreference<ListPreference>(playLoopKey)
        playQualityPref = findPreference<ListPreference>(playQualityKey)
        playStartingPointPref = findPreference<ListPreference>(playStartingPointKey)
        globalSpeedControlPref = findPreference<ListPreference>(globalSpeedControlKey)
        fastForwardPref = findPreference<ListPreference>(fastForwardKey)
        helpProductInfoPref = findPreference<Preference>(helpProductInfoKey)
        helpOpensourcePref = findPreference<Preference>(helpOpensourceInfoKey)
        helpNewfeaturePref = findPreference<Preference>(helpNewfeatureInfoKey)
        generalFileObserverPref = findPreference<ListPreference>(generalFileObserverKey)
        generalGestureIndicatorPref = findPreference<ListPreference>(generalGestureIndicatorKey)
        generalVolumeGesturePref = findPreference<ListPreference>(generalVolumeGestureKey)
        generalResumeGesturePref = findPreference<ListPreference>(generalResumeGestureKey)
        generalBrightnessGesturePref = findPreference<ListPreference>(generalBrightnessGestureKey)
        generalBackgroundPlayPref = findPreference<ListPreference>(generalBackgroundPlayKey)
        generalBackpressKeyExitPref = findPreference<ListPreference>(generalBackpressKeyExitKey)
        generalMediaScannerPref = findPreference<ListPreference>(generalMediaScannerKey)
        generalEdgeLimitPref = findPreference<ListPreference>(generalEdgeLimitKey)
    }

    /**
     * Binds first because every update below reads the fields. Each update then writes one list
     * from AppSettings2; none reads another's result, so their order does not change the outcome.
     */
    private fun updateAllSummaries() {
        bindPreferences()
        updateLanguageSummary()
        updatePlayLoopSummary()
        updatePlayQualitySummary()
        updatePlayStartingPointSummary()
        updateGlobalSpeedSummary()
        updateFastForwardSummary()
        updateDecoderSummary()
        updateDecoderNetworkSummary()
        updateColorFormatSummary()
        updateSubtitleEncodingSummary()
        updateTextShowSummary()
        updateImageSummary()
        updateFileObserverSummary()
        updateGestureIndicatorSummary()
        updateVolumeGestureSummary()
        updateResumeGestureSummary()
        updateBrightnessGestureSummary()
        updateBackgroundPlaySummary()
        updateBackpressSummary()
        updateMediaScannerSummary()
        updateEdgeLimitSummary()
    }

    /**
     * Action.Click triggers a full refresh of every list from AppSettings2; Action.LongPress does
     * nothing.
     */
    override fun renderState(state: Action) {
        when (state) {
            is Action.Click -> updateAllSummaries()
            is Action.LongPress -> {}
        }
    }

    /**
     * Maps each Destination to one clear-data step. Settings2 opens the progress dialog, Home
     * closes it, Search shows the error dialog, and Profile reinitializes AppSettings2.
     */
    override fun handleEvent(event: Destination) {
        when (event) {
            is Destination.Settings2 -> {
                showProgressDialog()
            }

            is Destination.Home -> {
                hideProgressDialog()
            }

            is Destination.Search -> {
                showErrorDialog()
            }

            is Destination.Profile -> {
                resetData()
            }
        }
    }

    /**
     * Always returns the INFO style.
     */
    fun getToastType(): ToastStyle {
        return ToastStyle.INFO
    }

    /**
     * Routes taps by key to the five preferences that open dialogs or pages; other keys, including
     * the list preferences, match nothing here. A null key skips all checks, and every tap returns
     * true.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        preference.key?.let {
            if (it == storageClearDataKey) {
                showClearDataDialog()
            }
            if (it == textSettingKey) {
                showTextSettings()
            }
            if (it == helpProductInfoKey) {
                showProductInfo()
            }
            if (it == helpOpensourceInfoKey) {
                showOpenSourceInfo()
            }
            if (it == helpNewfeatureInfoKey) {
                showNewFeatureInfo()
            }
        }
        return true
    }

    /**
     * Copies each selection back into AppSettings2 and then persists everything with
     * saveAllPreferences; it does nothing without a context. Most lists store the selected item's
     * index, turning -1 (value not found) into a default. A field that is still null, for example
     * before the first Action.Click render, leaves its AppSettings2 value as it was.
     */
    fun saveSettings() {
        context?.let { ctx ->
            languagePref?.let {
                // Stored as the value string itself, not as an index.
                val language = it.value
                AppSettings2.language = language
            }
            playLoopPref?.let {
                val value = it.value
                // findIndexOfValue returns -1 when the value is null or not among entryValues, and
                // -1 is stored as 0. Otherwise the index becomes the code, e.g. index 2 saves
                // playLoop = 2, which the summary shows as repeat.
                val playLoopIdx = it.findIndexOfValue(value)
                if (playLoopIdx == -1) {
                    AppSettings2.playLoop = 0
                } else {
                    AppSettings2.playLoop = playLoopIdx
                }
            }
            playQualityPref?.let {
                val value = it.value
                val playQualityIdx = it.findIndexOfValue(value)
                if (playQualityIdx == -1) {
                    AppSettings2.playQuality = 0
                } else {
                    AppSettings2.playQuality = playQualityIdx
                }
            }
            playStartingPointPref?.let {
                val value = it.value
                val playStartingPtIdx = it.findIndexOfValue(value)
                if (playStartingPtIdx == -1) {
                    AppSettings2.playStartPoint = 0
                } else {
                    AppSettings2.playStartPoint = playStartingPtIdx
                }
            }
            globalSpeedControlPref?.let {
                val value = it.value
                val globalPlaySpeed = it.findIndexOfValue(value)
                    if (globalPlaySpeed == -1) {
                        AppSettings2.globalSpeedControlEnabled = 0
                    } else {
                        AppSettings2.globalSpeedControlEnabled = globalPlaySpeed
                    }
            }
            // Converts the index back to milliseconds: index 2 gives 15000. Both -1 and any index
            // past 5 give 30000, matching the summary's fallback.
            fastForwardPref?.let {
                val value = it.value
                val ffTime = it.findIndexOfValue(value)
                when (ffTime) {
                    -1 -> AppSettings2.fastForward = 30000
                    0 -> AppSettings2.fastForward = 5000
                    1 -> AppSettings2.fastForward = 10000
                    2 -> AppSettings2.fastForward = 15000
                    3 -> AppSettings2.fastForward = 30000
                    4 -> AppSettings2.fastForward = 60000
                    5 -> AppSettings2.fastForward = 120000
                    else -> AppSettings2.fastForward = 30000
                }
            }
            // The index is stored as the encoding code, so index n must be the label
            // updateSubtitleEncodingSummary shows for code n.
            subtitleEncodingPref?.let {
                val value = it.value
                val subtitleIdx = it.findIndexOfValue(value)

                if (subtitleIdx == -1) {
                    AppSettings2.subtitleEncode = 0
                } else {
                    AppSettings2.subtitleEncode = subtitleIdx
                }
            }
            textShowPref?.let {
                val value = it.value
                val textShowIdx = it.findIndexOfValue(value)
                if (textShowIdx == -1) {
                    AppSettings2.subtitleShow = 0
                } else {
                    AppSettings2.subtitleShow = textShowIdx
                }
            }
            decoderPref?.let {
                val value = it.value
                val decoderIdx = it.findIndexOfValue(value)
                if (decoderIdx == -1) {
                    AppSettings2.decoderType = 0
                } else {
                    AppSettings2.decoderType = decoderIdx
                }
            }
            decoderNetworkPref?.let {
                val value = it.value
                val decoderNetworkIdx = it.findIndexOfValue(value)
                if (decoderNetworkIdx == -1) {
                    AppSettings2.networkDecoderType = 0
                } else {
                    AppSettings2.networkDecoderType = decoderNetworkIdx
                }
            }
            colorFormatPref?.let {
                val value = it.value
                val colorFormatIdx = it.findIndexOfValue(value)
                if (colorFormatIdx == -1) {
                    AppSettings2.colorFormat = 0
                } else {
                    AppSettings2.colorFormat = colorFormatIdx
                }
            }
            imagePref?.let {
                val value = it.value
                val imageCacheIdx = it.findIndexOfValue(value)
                if (imageCacheIdx == -1) {
                    AppSettings2.imageCache = 0
                } else {
                    AppSettings2.imageCache = imageCacheIdx
                }
            }
            generalFileObserverPref?.let {
                val value = it.value
                val fileObserverIdx = it.findIndexOfValue(value)
                if (fileObserverIdx == -1) {
                    AppSettings2.fileObserverMode = 0
                } else {
                    AppSettings2.fileObserverMode = fileObserverIdx
                }
            }
            // Boolean lists: index 0 and -1 both save true, and any other index saves false. So a
            // value missing from the list turns the setting on.
            generalGestureIndicatorPref?.let {
                val value = it.value
                val gestureIndicatorIdx = it.findIndexOfValue(value)
                when (gestureIndicatorIdx) {
                    -1 -> AppSettings2.showTouchGesture = true
                    0 -> AppSettings2.showTouchGesture = true
                    else -> AppSettings2.showTouchGesture = false
                }
            }
            generalVolumeGesturePref?.let {
                val value = it.value
                val volGestureIdx = it.findIndexOfValue(value)
                when (volGestureIdx) {
                    -1 -> AppSettings2.enableVolumeGesture = true
                    0 -> AppSettings2.enableVolumeGesture = true
                    else -> AppSettings2.enableVolumeGesture = false
                }
            }
            generalResumeGesturePref?.let {
                val value = it.value
                val resumeGestureIdx = it.findIndexOfValue(value)
                when (resumeGestureIdx) {
                    -1 -> AppSettings2.enableResumeGesture = true
                    0 -> AppSettings2.enableResumeGesture = true
                    else -> AppSettings2.enableResumeGesture = false
                }
            }
            generalBrightnessGesturePref?.let {
                val value = it.value
                val brightnessGestureIdx = it.findIndexOfValue(value)
                when (brightnessGestureIdx) {
                    -1 -> AppSettings2.enableBrightnessGesture = true
                    0 -> AppSettings2.enableBrightnessGesture = true
                    else -> AppSettings2.enableBrightnessGesture = false
                }
            }
            // Same boolean rule: index 0 or an unmatched value enables background play, and any
            // other index disables it.
            generalBackgroundPlayPref?.let {
                val value = it.value
                val bgPlayIdx = it.findIndexOfValue(value)
                when (bgPlayIdx) {
                    -1 -> AppSettings2.enableBackground = true
                    0 -> AppSettings2.enableBackground = true
                    else -> AppSettings2.enableBackground = false
                }
            }
            generalBackpressKeyExitPref?.let {
                val value = it.value
                val backpressKeyExitIdx = it.findIndexOfValue(value)
                when (backpressKeyExitIdx) {
                    -1 -> AppSettings2.backpressedExitWindow = true
                    0 -> AppSettings2.backpressedExitWindow = true
                    else -> AppSettings2.backpressedExitWindow = false
                }
            }
            generalMediaScannerPref?.let {
                val value = it.value
                val mediaScannerIdx = it.findIndexOfValue(value)
                if (mediaScannerIdx == -1) {
                    AppSettings2.mediaScanner = 0
                } else {
                    AppSettings2.mediaScanner = mediaScannerIdx
                }
            }
            generalEdgeLimitPref?.let {
                val value = it.value
                val edgeLimitIdx = it.findIndexOfValue(value)
                if (edgeLimitIdx == -1) {
                    AppSettings2.windowEdgeMode = 0
                } else {
                    AppSettings2.windowEdgeMode = edgeLimitIdx
                }
            }

            // Persisted once, after every field above is set, and only when a context exists.
            AppSettings2.saveAllPreferences(ctx)
        }
    }

    /**
     * Inflates the preference hierarchy under rootKey; the fields are bound later, in
     * bindPreferences, not here.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_settings, rootKey)
    }

    /**
     * Sends Event.Dismiss to the view model on every resume, after super.onResume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleIntention(Event.Dismiss)
    }
}
