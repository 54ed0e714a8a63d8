package ms.window.service

import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import app.R
import app.di.modules.ProvidersModule
import ms.dev.database.favorite.FavoriteRepositoryImpl
import java.io.File
import java.util.concurrent.TimeUnit
import ms.dev.medialist.FakeMediaProvider
import ms.dev.medialist.addVideo
import ms.dev.medialist.click
import ms.dev.medialist.freshInstall
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.medialist.openFolder
import ms.dev.medialist.rowsRead
import ms.dev.medialist.waitUntil
import ms.dev.model.AVMediaAccount
import ms.dev.utility.DialogUtil
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.PlayerState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowSettings

/**
 * Drives the player as a user does: an item is tapped on the main screen, the started service
 * runs, its window gets a surface, and time passes.
 */
class PlayerWindowRobot {
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        PlayerConfig.state = PlayerState.NONE
        DialogUtil.saveClickTime(0L)
        DialogUtil.setLicenseState(0)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** A video file of [durationMs] in the app's files, known to the media retriever. */
    fun video(name: String, uuid: Long, durationMs: Long = 60_000L, idx: Long = 0L): AVMediaAccount {
        val file = File(app.filesDir, name)
        file.writeBytes(ByteArray(1024))
        playable(file, durationMs)
        val account = AVMediaAccount()
        account.path = file.path
        account.name = name
        account.uuid = uuid
        account.idx = idx
        return account
    }

    private fun playable(file: File, durationMs: Long) {
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
    }

    /** The main screen showing the folder "Movies" of videos on the storage ([lengths]: name to ms), each row read. */
    fun openMovies(lengths: Map<String, Long>): AVVideoActivity {
        FakeMediaProvider.install()
        app.freshInstall()
        lengths.forEach { (name, ms) -> playable(app.addVideo("Movies", name, 1024), ms) }
        val main = openFolder("Movies")
        check(main.waitUntil { main.rowsRead() }) { "rows not read" }
        return main
    }

    /** Taps the row [name] of [main]; the service it starts is run. */
    fun tap(main: AVVideoActivity, name: String): AVMediaService {
        main.click(name)
        check(main.waitUntil { shadowOf(app).peekNextStartedService() != null }) { "the tap started no service" }
        return runStartedService()
    }

    /** Taps [item] in the main screen's list of [list]; the service it starts is run. */
    var mainScreen: AVVideoActivity? = null

    fun playFromMainScreen(item: AVMediaAccount, list: List<AVMediaAccount>): AVMediaService {
        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()
        mainScreen = main
        main.playAccount(item, ArrayList(list))
        return runStartedService()
    }

    fun runStartedService(): AVMediaService {
        val intent: Intent = shadowOf(app).nextStartedService ?: error("no service was started")
        val controller: ServiceController<AVMediaService> =
            Robolectric.buildService(AVMediaService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        idle(100)
        surfaceReady(service)
        settle()
        licensed()
        return service
    }

    /**
     * The licence server stand-in refuses every check, so the app allows only its first run; the
     * tests play as that run does.
     */
    fun licensed() {
        DialogUtil.setLicenseState(0)
    }

    /** What the system does once the window's video view can draw. */
    fun surfaceReady(service: AVMediaService) {
        val view = service.controller.frame.findViewById<TextureView>(R.id.screenview)!!
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 360)
    }

    /** Hands a later startService of the main screen or the external opener to the running service. */
    fun deliverNextCommand(service: AVMediaService) {
        val intent: Intent = shadowOf(app).nextStartedService ?: error("no service was started")
        service.onStartCommand(intent, 0, 2)
        idle(100)
    }

    /**
     * The database is one per process, shared by every test: what the player saved there (resume
     * points, favourites) is dropped after each test.
     */
    fun forgetSavedItems() {
        val module = ProvidersModule()
        module.provideFavoriteRepository(FavoriteRepositoryImpl(module.provideDatabase(app)))
            .hasAccounts()
    }

    fun idle(ms: Long) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    }

    /** Lets the presenter's refresh timer (a background clock) tick, then runs what it posted. */
    fun waitForTimer() {
        Thread.sleep(700)
        idle(10)
    }

    /** Waits for work the engine does on a background thread (closing an item), then runs it. */
    fun settle() {
        for (i in 0 until 20) {
            Thread.sleep(50)
            idle(60)
        }
    }

    fun windowViews(service: AVMediaService): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views

    fun text(service: AVMediaService, id: Int): String =
        service.controller.frame.findViewById<android.widget.TextView>(id)!!.text.toString()

    fun click(service: AVMediaService, id: Int) {
        service.controller.frame.findViewById<View>(id)!!.performClick()
        idle(50)
    }
}
