/*
 * Annotation registers the SettingsActivity injector entry point with Hilt's activity component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "ms.dev.preference.SettingsActivity_GeneratedInjector")
public class SettingsActivityHiltDeps {
}
