package ms.dev.medialist

import app.ads.config.PreferenceStore
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import java.util.concurrent.TimeUnit
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.junit.rules.ExternalResource
import androidx.lifecycle.ViewModelProvider
import app.R
import ms.dev.database.MediaDatabase
import ms.dev.medialist.dynamicview.AVVideoDynamicFragment
import ms.dev.medialist.listview.AVMediaListViewModel
import ms.dev.medialist.listview.AVVideoListFragment
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.utility.AppSettings2
import ms.dev.utility.DialogUtil
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowLooper

/**
 * MediaStore under test: the "files" table of the real store in an in-memory database, so the
 * app's own queries (sub-selects, bucket_id, media_type) run as written. Like the real store,
 * deleting a row deletes its file; a delete request is a PendingIntent the test answers.
 */
class FakeMediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, " +
                "_display_name TEXT, date_modified INTEGER, _size INTEGER, media_type INTEGER, " +
                "mime_type TEXT, bucket_id INTEGER)"
        )
        return true
    }

    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<out String>?> {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return selection to args
        val sel = if (selection == null) "_id=$id" else "($selection) AND _id=$id"
        return sel to args
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val (sel, a) = where(uri, selection, args)
        return db.query("files", projection, sel, a, null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert("files", null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val (sel, a) = where(uri, selection, args)
        return db.update("files", values, sel, a)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val (sel, a) = where(uri, selection, args)
        db.query("files", arrayOf("_data"), sel, a, null, null, null).use { c ->
            while (c.moveToNext()) c.getString(0)?.let { File(it).delete() }
        }
        return db.delete("files", sel, a)
    }

    override fun getType(uri: Uri): String? = null

    var deleteRequests = 0

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        deleteRequests++
        val intent = PendingIntent.getActivity(context, 0, Intent("test.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", intent) }
    }

    fun count(): Int = db.rawQuery("SELECT COUNT(*) FROM files", null).use { it.moveToFirst(); it.getInt(0) }

    companion object {
        fun install(): FakeMediaProvider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
    }
}

/**
 * The settings object, the licence answer and the database outlive a test in this JVM; this puts
 * them back to a new install's (whose first licence refusal is let through once, as the app does).
 */
fun Context.freshInstall() {
    MediaDatabase.getInstance(this).clearAllTables()
    // The settings store outlives a test's application: start from empty settings.
    PreferenceStore.getInstance(this).preferences.edit().clear().commit()
    AppSettings2.initialize(this)
    AppSettings2.saveSortingOrder(this, 0)
    AppSettings2.saveAppMode(this, 0)
    AppSettings2.ckRunning = 0
    DialogUtil.setLicenseState(0)
}

/** A video file of [size] bytes in [folder] on the external storage, known to MediaStore. */
fun Context.addVideo(folder: String, name: String, size: Int = 64, modified: Long = 1000): File {
    val dir = File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }
    val file = File(dir, name).apply { writeBytes(ByteArray(size) { 1 }) }
    contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
        put("_data", file.path)
        put("title", file.nameWithoutExtension)
        put("_display_name", file.name)
        put("date_modified", modified)
        put("_size", size)
        put("media_type", 3)
        put("mime_type", "video/mp4")
        put("bucket_id", dir.path.lowercase().hashCode())
    })
    return file
}

/** The Compose views of the activity. */
fun Activity.composeRoots(): List<ViewRootForTest> {
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return roots
}

/**
 * Runs the main looper until [done], laying out the Compose views each time (nothing is drawn
 * under Robolectric) and giving the app's background work time.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.waitUntil(done: () -> Boolean): Boolean {
    repeat(300) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        composeRoots().forEach { it.measureAndLayoutForTest() }
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}

/** The merged semantics nodes of every Compose view in the activity. */
fun Activity.semanticsNodes(): List<SemanticsNode> =
    composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The clickable row or card whose texts include [text]. */
fun Activity.row(text: String): SemanticsNode? =
    semanticsNodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it == text } }

fun Activity.click(text: String) = row(text)!!.config[SemanticsActions.OnClick].action!!.invoke()

fun Activity.longClick(text: String) = row(text)!!.config[SemanticsActions.OnLongClick].action!!.invoke()

/** The titles of the video rows or cards, top to bottom. */
fun Activity.videoTitles(): List<String> =
    semanticsNodes().filter { it.config.contains(SemanticsActions.OnLongClick) }.map { it.texts().first() }

/** Taps the heart of the row or card titled [text]. */
fun Activity.clickHeart(text: String) = row(text)!!.children
    .first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null || it.config.getOrNull(SemanticsProperties.Role) != null }
    .config[SemanticsActions.OnClick].action!!.invoke()

/** Every row of the shown list or grid has had its details (basic info, metadata, subtitle) read. */
fun AVVideoActivity.rowsRead(): Boolean {
    val fragment = supportFragmentManager.findFragmentById(R.id.module_area_center) ?: return false
    if (fragment !is AVVideoListFragment && fragment !is AVVideoDynamicFragment) return false
    val items = ViewModelProvider(fragment)[AVMediaListViewModel::class.java].viewStateFlow.value.items
    return items.isNotEmpty() && items.none { it.shouldInitialise || it.shouldReadMetadata || it.shouldReadSubtitleInfo }
}

/** Taps the toolbar menu item [id] as a user does: it has to be shown on the current screen. */
fun AVVideoActivity.tapMenuItem(id: Int) {
    // The toolbar builds its menu on the next frame.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    val menu = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
    check(menu.findItem(id)?.isVisible == true) { "menu item ${resources.getResourceEntryName(id)} not shown" }
    menu.performIdentifierAction(id, 0)
}

/** Starts the main screen and taps the folder [name], as a user does. */
fun openFolder(name: String, activityClass: Class<out AVVideoActivity> = AVVideoActivity::class.java): AVVideoActivity {
    val activity = Robolectric.buildActivity(activityClass).setup().get()
    check(activity.waitUntil { activity.row(name) != null }) { "folder $name not listed" }
    activity.click(name)
    return activity
}

/**
 * Compose keeps one UI dispatcher per process, bound to the Choreographer and main-thread Handler
 * of the first test; Robolectric renews those for every test. This points the dispatcher (and its
 * frame clock) at the current ones and clears its "already scheduled" flags, so effects and
 * recompositions run in every test, not only in the first.
 */
class ComposeDispatcherRule : ExternalResource() {
    override fun before() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
        ReflectionHelpers.setField(dispatcher, "handler", Handler(Looper.getMainLooper()))
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
    }

    override fun after() {
        ShadowLooper.idleMainLooper()
    }
}
