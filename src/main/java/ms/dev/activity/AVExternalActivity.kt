/*
 * Takes a view or share intent from outside the app, decides whether it carries a local file, a
 * direct stream URL or a link matched by MediaUtils.isYoutubeUrl, and asks the playback manager to
 * play it. onCreate starts a collector on the event manager that finishes the activity on Loading,
 * Success, Idle or Failure. It also starts a six-second timer that posts Idle. Rejected launches,
 * missing permissions, unreadable input and playback-start errors all post Loading, so the
 * activity closes right after the toast. Starting playback loads settings on an io thread through
 * Rx and then calls play on the main thread.
 */
package ms.dev.activity

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ms.dev.base.BaseMarkerOne
import ms.dev.event.Event
import ms.dev.event.EventManager
import ms.dev.utility.DialogUtil
import ms.dev.utility.ExternalFileUtil
import app.log.Logger
import ms.dev.utility.MediaPlaybackManager
import ms.dev.utility.NumberUtil
import ms.dev.utility.RxDisposer
import ms.dev.utility.VersionUtil
import nativelib.mediaplayer.utils.MediaUtils

@AndroidEntryPoint
class AVExternalActivity : Hilt_AVExternalActivity() {
    @Inject
    lateinit var mMediaPlayUtil: MediaPlaybackManager

    @Inject
    lateinit var mEventManager: EventManager

    private var disposable: Disposable? = null

    /**
     * Ignores the given layout, so this activity sets no content layout of its own.
     */
    override fun setContentLayout(@LayoutRes layout: Int) = Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VersionUtil.enableEdgeToEdge(this)
        checkPermissionsAndPlay()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    private fun checkPermissionsAndPlay() {
        // The collector is launched before anything else here, so it is already running when the
        // branches below post events.
        registerEventReceiver()
        startExpirationTimer()
        // Called once per launch because it also stores the current time, which changes the result
        // of the next call.
        val isClickAllowed = shouldHandleClick()

        val hasMediaPermissions = VersionUtil.hasMediaPermissions(this)
        val hasOverlayPermission = VersionUtil.canDrawOverlays(this)
        val hasNotificationPermission = VersionUtil.hasNotificationPermission(this)
        // Branch order fixes which permission message wins: overlay, then notification, then
        // media. A debounced launch skips every toast and only closes.
        if (isClickAllowed && hasOverlayPermission && hasNotificationPermission && hasMediaPermissions) {
            handleStartPlayback(
                startPlayFromPath,
                startPlayFromUrl,
                startPlayUnavailableText,
                showError,
            )
        } else if (isClickAllowed && !hasOverlayPermission) {
            showToastNow(getString(R.string.msg_enable_overlay_setting))
            mEventManager.notifyEvent(Event.Loading)
        } else if (isClickAllowed && !hasNotificationPermission) {
            showToastNow(getString(R.string.msg_enable_notification_setting))
            mEventManager.notifyEvent(Event.Loading)
        } else if (isClickAllowed && !hasMediaPermissions) {
            showToastNow(getString(R.string.msg_enable_media_setting))
            mEventManager.notifyEvent(Event.Loading)
        } else {
            mEventManager.notifyEvent(Event.Loading)
        }
    }

    /**
     * Shows the message and then closes the activity through the Loading event.
     */
    private val showError = { error: String ->
        showToastNow(error)
        mEventManager.notifyEvent(Event.Loading)
    }

    /**
     * Media type 0 marks a local file. The id comes from looking up the path and parsing the
     * result as a long.
     */
    private val startPlayFromPath = { path: String? ->
        val fileName = MediaUtils.getFileName(path)
        val id = NumberUtil.parseLong(getMediaIdByPath(path))
        startPlayback(
            id,
            0,
            path,
            fileName,
            false,
        )
    }

    /**
     * Media type 1 marks a network source. The title is decoded from the URL itself.
     */
    private val startPlayFromUrl = { url: String? ->
        val id = NumberUtil.parseLong(getMediaIdByPath(url))
        startPlayback(
            id,
            1,
            url,
            MediaUtils.decodeFileName(url),
            false,
        )
    }

    /**
     * Shared or playlist text has no known media id, so it passes -1, an empty title and showInfo
     * true.
     */
    private val startPlayUnavailableText = { text: String? ->
        startPlayback(
            -1L,
            1,
            text,
            "",
            true,
        )
    }

    private fun handleStartPlayback(
        onPathHandler: (String?) -> Unit,
        onUrlHandler: (String?) -> Unit,
        onTextHandler: (String?) -> Unit,
        onErrorHandler: (String) -> Unit,
    ) {
        // Formatting with "%s" yields the give-up message unchanged.
        val notExternal = java.lang.String.format("%s", getString(R.string.give_up_msg))

        // Share intents are tried first, and their data URI is never checked. let returns Unit, so
        // the error handler runs only when no usable text was found.
        if (isSendIntent()) {
            val externalText = getExternalText()
            externalText?.let(onTextHandler) ?: (onErrorHandler(notExternal))
        } else {
            val uri: Uri? = intent.data

            // The checks are ordered local, direct stream, then playlist. The last two are
            // exclusive because they differ only in the isYoutubeUrl result.
            if (isLocalUri(uri)) {
                // uri is non-null here because isLocalUri returned true.
                val filePath: String? = ExternalFileUtil.getFilePath(this, uri!!)
                onPathHandler(filePath)
            } else if (isDirectStreamUri(uri)) {
                val httpPath: String? = intent.dataString
                onUrlHandler(httpPath)
            } else if (isPlaylistUri(uri)) {
                val textPath: String? = intent.dataString
                onTextHandler(textPath)
            } else {
                // Reached for a null uri, which closes the activity.
                mEventManager.notifyEvent(Event.Loading)
            }
        }
    }

    /**
     * Tests intent.dataString for the link check, not the uri passed in, although both come from
     * the same intent.
     */
    private fun isPlaylistUri(uri: Uri?): Boolean {
        return uri != null && uri.scheme != null && MediaUtils.isNetworkScheme(uri.scheme) && MediaUtils.isYoutubeUrl(
            intent.dataString,
        )
    }

    private fun isSendIntent(): Boolean {
        return intent != null && intent.action != null && intent.action == ACTION_SEND
    }

    private fun isDirectStreamUri(uri: Uri?): Boolean {
        return uri != null && uri.scheme != null && MediaUtils.isNetworkScheme(uri.scheme) && !MediaUtils.isYoutubeUrl(
            intent.dataString,
        )
    }

    private fun isLocalUri(uri: Uri?): Boolean {
        // "Local" means a non-null uri with either no scheme or a scheme MediaUtils does not
        // count as network.
        return uri != null && uri.scheme == null || uri != null && uri.scheme != null && !MediaUtils.isNetworkScheme(
            uri.scheme,
        )
    }

    // Sends an idle event after the delay so the activity finishes.
    private fun startExpirationTimer() {
        // lifecycleScope is cancelled on destroy, so Idle is posted only if the activity is still
        // alive after six seconds.
        lifecycleScope.launch {
            delay(EXPIRATION_DELAY_MS)
            mEventManager.notifyEvent(Event.Idle)
        }
    }

    /**
     * Every event other than these four leaves the activity open.
     */
    private val handleEvent = { event: BaseMarkerOne ->
        when (event) {
            Event.Loading, Event.Success, Event.Idle, Event.Failure -> finish()
            else -> Unit
        }
    }

    private fun registerEventReceiver() {
        lifecycleScope.launch {
            // Collection suspends for the activity's lifetime and ends when lifecycleScope is
            // cancelled.
            mEventManager.getEvents().collect { handleEvent(it) }
        }
    }

    // Ignores launches repeated within 1.5 seconds.
    private fun shouldHandleClick(): Boolean {
        var shouldHandle = true
        // A stored time of 0 means no earlier launch, so the launch is handled.
        if (lastClickTime == 0L) {
            saveClickTime(System.currentTimeMillis())
        } else {
            val currentTime = System.currentTimeMillis()
            // abs keeps the gap positive if the clock moved backwards. Example: stored 10,000 and
            // now 11,200 gives 1,200, which is under 1,500, so the launch is skipped.
            val clickDiff: Long = abs(currentTime - lastClickTime)
            // Saving even on a skipped launch means rapid repeats keep pushing the window forward.
            saveClickTime(currentTime)
            if (clickDiff < 1500) {
                shouldHandle = false
                timber.log.Timber.d("CLICK_DIFF:%s", clickDiff)
            }
        }
        return shouldHandle
    }

    private val lastClickTime: Long
        get() = DialogUtil.getLastClickTime()

    private fun saveClickTime(clickTime: Long) {
        DialogUtil.saveClickTime(clickTime)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
    }

    private fun initSettings(): Job {
        // Runs on the Rx io thread, since startPlayback calls this from fromCallable.
        loadSettings()
        // The returned Job becomes the Observable's item, and onSuccess ignores it.
        return lifecycleScope.launch {
            analytics.logAppOpenEvent(LOG_TAG)
        }
    }

    private fun getExternalText(): String? {
        val bundle = intent.extras

        bundle?.let { b ->
            var text = b.getString(EXTRA_TEXT)
            if (text == null) {
                text = intent.dataString
            }

            if (text != null && text.isNotEmpty()) {
                text = extractText(text)
                // Only text that MediaUtils treats as a YouTube link is returned. Anything else,
                // or a failed extraction, gives null.
                if (MediaUtils.isYoutubeUrl(text)) {
                    return text
                }
            }
        }

        return null
    }

    // Rebuilds the intent without its extras when they cannot be read.
    override fun getIntent(): Intent {
        val intent: Intent? = super.getIntent()
        var result: Intent

        if (intent == null) {
            result = super.getIntent()
        } else {
            result = intent
            try {
                // Reading extras serves only as a probe: if the bundle cannot be read, the catch
                // below builds a replacement intent.
                intent.extras
            } catch (e: Throwable) {
                Logger.logError(LOG_TAG, "getIntent() - corrupted extras", e)
                // The copy keeps action, data, type, flags, component and categories, but not the
                // extras.
                val cleanIntent = Intent()
                cleanIntent.action = intent.action
                cleanIntent.data = intent.data
                cleanIntent.type = intent.type
                cleanIntent.flags = intent.flags
                cleanIntent.component = intent.component
                val categories = intent.categories
                if (categories != null) {
                    val iterator = categories.iterator()
                    while (iterator.hasNext()) {
                        val category = iterator.next()
                        cleanIntent.addCategory(category)
                    }
                }
                result = cleanIntent
            }
        }

        return result
    }

    private fun extractText(text: String): String? {
        try {
            // Example: "[abc]xyz" gives "abc". Without a ']', indexOf returns -1, so substring
            // throws and the catch returns null.
            return if (text[0] == '[') {
                text.substring(1, text.indexOf(']'))
            } else {
                text
            }
        } catch (e: Throwable) {
            Logger.logError(LOG_TAG, "externalPlay:extractText", e)
            return null
        }
    }

    private fun startPlayback(
        mediaId: Long,
        mediaType: Int,
        url: String?,
        title: String?,
        showInfo: Boolean,
    ) {
        // Disposes any earlier subscription, so only the latest startPlayback can reach play.
        RxDisposer.dispose(disposable)
        // Settings load off the main thread, and the result is delivered back on the main thread,
        // where play is called.
        val source = Observable.fromCallable {
            initSettings()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (Any?) -> Unit = {
            mMediaPlayUtil.play(getServiceId(), mediaId, mediaType, url, title ?: "", showInfo)
        }
        // On failure the error is logged and Loading is posted, which closes the activity without
        // playing.
        val onError = { throwable: Throwable ->
            Logger.logError(
                LOG_TAG,
                "subscribeToExternalPlay()",
                throwable,
            )
            mEventManager.notifyEvent(
                Event.Loading,
            )
        }
        disposable = source.subscribe(Consumer { invokeOnSuccess(onSuccess, it) },
            Consumer { invokeOnError(onError, it) })
    }

    private fun invokeOnSuccess(onSuccess: (Any?) -> Unit, any: Any?) {
        onSuccess(any)
    }

    private fun invokeOnError(onError: (Throwable) -> Unit, e: Throwable) {
        onError(e)
    }

    companion object {
        /**
         * These constants have the same values as the platform's Intent.EXTRA_TEXT and
         * Intent.ACTION_SEND.
         */
        private const val EXTRA_TEXT = "android.intent.extra.TEXT"
        private const val ACTION_SEND = "android.intent.action.SEND"
        /**
         * Delay before the timer posts Idle, and with it the longest the activity stays open
         * without an event: 6,000 ms.
         */
        private const val EXPIRATION_DELAY_MS = 6000L
        private val LOG_TAG: String = AVExternalActivity::class.java.simpleName
    }
}
