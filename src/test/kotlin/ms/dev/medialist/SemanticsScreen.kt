package ms.dev.medialist

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * What the Compose screen in [fragmentView] shows and offers to tap, read from its merged semantics
 * as a user sees it. Nothing is drawn under Robolectric, so [idle] lays the screen out each pass.
 */
class SemanticsScreen(private val fragmentView: View) {

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    @OptIn(ExperimentalComposeUiApi::class)
    fun idle() {
        repeat(30) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root(fragmentView)?.measureAndLayoutForTest()
            Thread.sleep(5)
        }
    }

    private val nodes: List<SemanticsNode>
        get() = root(fragmentView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun SemanticsNode.shown(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.tappable() = config.getOrNull(SemanticsActions.OnClick) != null

    private fun SemanticsNode.tap() {
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The tappable rows, each by the texts it shows, top to bottom. */
    fun rows(): List<List<String>> = nodes.filter { it.tappable() && it.shown().isNotEmpty() }.map { it.shown() }

    fun tapRow(title: String) = nodes.first { it.tappable() && title in it.shown() }.tap()

    /** Taps the button described by [description] in the row titled [title]. */
    fun tapButton(title: String, description: String) = nodes.first { it.tappable() && title in it.shown() }
        .children.first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.tap()

    /**
     * Compose keeps one UI dispatcher per process, bound to the Choreographer and main-thread
     * Handler of the first test; Robolectric renews those for every test. This points it at the
     * current ones, so recompositions and effects run in every test.
     */
    class DispatcherRule : ExternalResource() {
        override fun before() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val choreographer = Choreographer.getInstance()
            ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
            ReflectionHelpers.setField(dispatcher, "handler", Handler(Looper.getMainLooper()))
            ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
            ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
        }
    }
}
