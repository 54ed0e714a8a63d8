/*
 * Runs the main activity as a fresh install, inserts three media records through the header's
 * repository, then types and submits "beach" in the search box. It reads the result fragment's
 * merged semantics to check which names are listed, taps one, and checks the path that reached the
 * recording activity's play entry points.
 */
package ms.dev.medialist.header

import android.os.Environment
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.io.File
import java.util.concurrent.TimeUnit
import ms.dev.medialist.SemanticsScreen
import ms.dev.medialist.RecordingMainActivity
import ms.dev.model.AVMediaAccount
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A typed search lists its matches on the result screen; a tapped result plays. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

    @get:Rule
    val compose = SemanticsScreen.DispatcherRule()

    /**
     * Passes the main looper 50 ms at a time, twenty times, sleeping between passes so background
     * loads can finish; unlike SemanticsScreen.idle it lays nothing out.
     */
    private fun idle() {
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first, the first EditText under the view, which is the search widget's input field.
     */
    private fun searchBox(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchBox(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun resultsAreListedAndOnePlays() {
        val movies = File(Environment.getExternalStorageDirectory(), "Movies").apply { mkdirs() }
        RecordingMainActivity.firstStart(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(RecordingMainActivity::class.java).setup().get()
        idle()
        val header = main.supportFragmentManager.findFragmentByTag("fragment_header") as AVHeaderFragment
        listOf("Holiday Beach.mp4", "Birthday.mkv", "beach-volley.mp4").forEachIndexed { i, name ->
            val file = File(movies, name).apply { writeBytes(ByteArray(32)) }
            header.mGlobalMediaRepository.insert(AVMediaAccount().apply {
                idx = i.toLong(); this.name = name; path = file.absolutePath; uuid = -1L
            })
        }
        main.openSearch()
        idle()
        val box = searchBox(main.findViewById(app.R.id.searchview)!!)!!
        box.setText("beach")
        // The editor action submits the query; the header offers no suggestions while typing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()

        val results = main.supportFragmentManager.findFragmentByTag("fragment_search_result")!!
        val screen = SemanticsScreen(results.requireView())
        screen.idle()
        // Compared as a set, so the row order is not checked; "Birthday.mkv" does not contain
        // "beach" and must be absent.
        assertEquals(setOf("Holiday Beach.mp4", "beach-volley.mp4"), screen.rows().map { it.first() }.toSet())

        screen.tapRow("beach-volley.mp4")
        screen.idle()
        // single() also fails if the tap reached the play entry points more than once.
        assertEquals(File(movies, "beach-volley.mp4").absolutePath, main.played.single().first.path)
    }
}
