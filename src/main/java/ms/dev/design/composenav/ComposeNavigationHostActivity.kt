/*
 * Launches and hosts a Compose navigation graph from two Serializable intent extras. createIntent
 * stores a NavigationParameters and a ConfigurationParameters under fixed keys, and onCreate reads
 * both back. The configuration goes into the lateinit field, and then the content is set up as
 * ActionBarLayout, then ToolbarWrapper, then ComposableContent. ComposableContent builds a NavHost
 * that starts at the destination's route and lets that destination register its own graph. The
 * configuration extra is required, while a missing navigation extra just leaves the wrapper empty.
 */
package ms.dev.design.composenav

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.AnimRes
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.theme.ActionBarLayout
import java.io.Serializable

class ComposeNavigationHostActivity : ComponentActivity() {
    
    data class AnimationConfiguration(
        @AnimRes
        val enterAnim: Int = 0, @AnimRes
        val exitAnim: Int = 0,
    ): Serializable

    data 
    class ToolbarConfiguration(
        val backButton: Boolean = false,
    ): Serializable

    data 
    class ConfigurationParameters(
        val toolbarConfiguration: ToolbarConfiguration? = null,
        val animationConfiguration: AnimationConfiguration = AnimationConfiguration(),
        val isActivityRequiresAuthentication: Boolean = false,
    ): Serializable

    data
    class NavigationParameters(
        val componentNavigation: ComposeNavDestination
    ): Serializable

    /**
     * Assigned in onCreate before setContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configurationParameters: ConfigurationParameters

    companion object {
        private const val NAVIGATION_PARAMETERS_KEY = "NavigationParameters"
        private const val CONFIGURATION_PARAMETERS_KEY = "ConfigurationParameters"
        
        fun createIntent(
            context: Context, 
            navigationParameters: NavigationParameters, 
            configurationParameters: ConfigurationParameters = ConfigurationParameters()
        ): Intent {
            // Both extras are always written, so the default ConfigurationParameters is enough for
            // onCreate's requireNotNull to pass on intents built here.
            return Intent(context, ComposeNavigationHostActivity::class.java)
                .putExtra(NAVIGATION_PARAMETERS_KEY, navigationParameters)
                .putExtra(CONFIGURATION_PARAMETERS_KEY, configurationParameters)
        }
    }

    @Composable
    private fun ComposableContent(
        navigationParameters: NavigationParameters
    ) {
        val navController = rememberNavController()

        // The start route comes from the same destination that fills the graph, so it must be one
        // of the routes that registerNavGraph adds, or the NavHost cannot resolve its start
        // destination.
        NavHostWithDefaultTransition(
            navController = navController,
            startDestination = navigationParameters.componentNavigation.route,
            builder = {
                navigationParameters.componentNavigation.registerNavGraph(navController, this)
            }
        )
    }

    @Composable
    private fun ToolbarWrapper(
        toolbarConfiguration: ToolbarConfiguration?,
        content: @Composable () -> Unit
    ) {
        content()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and above use the typed overload, and older versions cast the untyped result.
        // requireNotNull throws IllegalArgumentException when the extra is absent, for example on
        // an intent not made by createIntent.
        val configurationParameters: ConfigurationParameters = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(CONFIGURATION_PARAMETERS_KEY, ConfigurationParameters::class.java)
            } else {
                intent.getSerializableExtra(CONFIGURATION_PARAMETERS_KEY) as ConfigurationParameters?
            }
        )

        this.configurationParameters = configurationParameters

        // Unlike the configuration, this value may stay null without failing onCreate.
        val navigationParameters: NavigationParameters? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(NAVIGATION_PARAMETERS_KEY, NavigationParameters::class.java)
        } else {
            intent.getSerializableExtra(NAVIGATION_PARAMETERS_KEY) as NavigationParameters?
        }

        setContent {
            ActionBarLayout(
                content = {
                    ToolbarWrapper(
                        toolbarConfiguration = this@ComposeNavigationHostActivity.configurationParameters.toolbarConfiguration,
                        content = {
                            navigationParameters?.apply {
                                // Runs only when the navigation parameters are non-null; otherwise
                                // the wrapper renders nothing.
                                ComposableContent(navigationParameters)
                            }
                        }
                    )
                }
            )
        }
    }
}
