/*
 * Checks three things about ComposeNavigationHostActivity: it carries its configuration through
 * the intent built by createIntent, it shows the screen that the handed destination registers, and
 * it refuses an intent without that configuration. It also checks how NavRoute joins route
 * strings. SampleRoute is a fieldless typed route whose serializer is written out by hand, and
 * SampleDestination registers one composable with fixed text at that route. The screen test finds
 * that text in the Compose semantics tree under the activity's content view, not among Android
 * views.
 */
package ms.dev.design.composenav

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.Serializable
import java.util.concurrent.TimeUnit

/** A typed route; its serializer is written out (the build has no serialization compiler plugin). */
class SampleRoute : Serializable {
    companion object {
        /**
         * SampleRoute has no fields, so the descriptor has no elements, and serialize and
         * deserialize only open and close an empty structure; every instance encodes the same way.
         */
        fun serializer(): KSerializer<SampleRoute> = object : KSerializer<SampleRoute> {
            override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SampleRoute")
            override fun serialize(encoder: Encoder, value: SampleRoute) =
                encoder.beginStructure(descriptor).endStructure(descriptor)
            override fun deserialize(decoder: Decoder): SampleRoute =
                SampleRoute().also { decoder.beginStructure(descriptor).endStructure(descriptor) }
        }
    }
}

/** A destination as a caller of createIntent hands one over: it registers one screen at its route. */
class SampleDestination : ComposeNavDestination() {
    /**
     * A new instance on each call; with no fields, any two instances carry the same route.
     */
    override fun getRoute(): Any = SampleRoute()

    override fun navigate(builder: NavGraphBuilder, navController: NavHostController) {
        // The screen only shows the text the test looks for.
        builder.addComposable<SampleRoute>(navController = navController) { Text("Sample screen") }
    }
}

@RunWith(RobolectricTestRunner::class)
class ComposeNavigationHostActivityTest {

    /**
     * Collects Text semantics from the node and all its descendants, depth first, on the unmerged
     * tree, so nested texts are reported separately.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun opensWithItsConfigurationAndShowsTheDestinationsScreen() {
        val configuration = ComposeNavigationHostActivity.ConfigurationParameters(
            toolbarConfiguration = ComposeNavigationHostActivity.ToolbarConfiguration(backButton = true)
        )
        val intent = ComposeNavigationHostActivity.createIntent(
            RuntimeEnvironment.getApplication(),
            ComposeNavigationHostActivity.NavigationParameters(SampleDestination()),
            configuration
        )

        val activity = Robolectric.buildActivity(ComposeNavigationHostActivity::class.java, intent).setup().get()
        // The activity exposes the configuration it read from the intent, and it must compare
        // equal to the one given to createIntent.
        assertEquals(configuration, activity.configurationParameters)

        // The first child of the content frame must be a ComposeView, so the activity set its
        // content with Compose.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertTrue(content is ComposeView)
        // The ComposeView's own child is the Compose root, whose semantics owner gives the tree to
        // search.
        val root = (content as ComposeView).getChildAt(0) as ViewRootForTest
        var shown = emptyList<String>()
        // The start screen appears only after some frames, so the main looper is advanced 20 ms at
        // a time, up to 20 times (400 ms), until any text shows.
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)
            if (shown.isNotEmpty()) break
        }
        assertEquals(listOf("Sample screen"), shown)
    }

    /**
     * create alone is enough: an intent without configuration extras must fail during creation
     * with IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun anIntentWithoutItsConfigurationIsRefused() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComposeNavigationHostActivity::class.java)
        Robolectric.buildActivity(ComposeNavigationHostActivity::class.java, intent).create()
    }

    @Test
    fun routesJoinTheirContextGroupAndChild() {
        val route = NavRoute(RouteGroup("settings"), "profile")
        // A route is its group and child joined by a slash; withContext puts the context group's
        // name in front.
        assertEquals("settings/profile", route.route)
        assertEquals("home/settings/profile", route.withContext(GroupNavRoute(RouteGroup("home"))).route)
        // With an empty context group, withContext returns the very same instance, checked with
        // ===, not merely an equal route.
        assertTrue(route.withContext(GroupNavRoute(RouteGroup(""))) === route)
    }
}
