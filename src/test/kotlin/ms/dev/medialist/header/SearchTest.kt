package ms.dev.medialist.header

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.ads.config.FeatureFlags
import ms.dev.medialist.RecordingMainActivity
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The header's search over every video MediaStore listed: typed, spoken, and the developer key. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun idle() {
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun openSearch(): RecordingMainActivity {
        val main = Robolectric.buildActivity(RecordingMainActivity::class.java).setup().get()
        idle()
        val header = main.supportFragmentManager.findFragmentByTag("fragment_header") as AVHeaderFragment
        listOf("Holiday Beach.mp4", "Birthday.mkv", "beach-volley.mp4").forEachIndexed { i, name ->
            header.mGlobalMediaRepository.insert(AVMediaAccount().apply {
                idx = i.toLong(); this.name = name; path = "/sdcard/Movies/$name"
            })
        }
        main.openSearch()
        idle()
        return main
    }

    private fun searchBox(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchBox(view.getChildAt(it)) }
        else -> null
    }

    private fun type(main: RecordingMainActivity, text: String) {
        val box = searchBox(main.findViewById(app.R.id.searchview)!!)!!
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    @Test
    fun typedNameListsTheMatchingVideos() {
        val main = openSearch()
        type(main, "BEACH")
        assertEquals(listOf("Holiday Beach.mp4", "beach-volley.mp4"), main.searchResults.single().map { it.name })
    }

    @Test
    fun spokenNameComesBackThroughTheVoiceRequest() {
        val main = openSearch()
        val matches = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("birthday", "birth day"))
        shadowOf(main).callOnActivityResult(1023, Activity.RESULT_OK, matches)
        idle()
        assertEquals(listOf("Birthday.mkv"), main.searchResults.single().map { it.name })
    }

    @Test
    fun developerKeyTurnsOnDeveloperMode() {
        val main = openSearch()
        AppSettings2.saveDeveloperMode(main, false)
        // The key comes with the remote configuration's feature settings.
        AppSettings2.displayConfig = FeatureFlags(true, "letmein", false, false, false, false, false)

        type(main, "nothing")
        assertFalse(AppSettings2.developerMode)
        type(main, "letmein")
        assertTrue(AppSettings2.developerMode)
        assertTrue(main.searchResults.isEmpty())
    }
}
