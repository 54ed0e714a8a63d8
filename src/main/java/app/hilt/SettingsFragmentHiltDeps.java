/*
 * Annotation registers the SettingsFragment injector entry point with Hilt's fragment component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "ms.dev.preference.SettingsFragment_GeneratedInjector")
public class SettingsFragmentHiltDeps {
}
