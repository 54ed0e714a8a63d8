/*
 * Annotation registers the AVExternalActivity injector entry point with Hilt's activity component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "ms.dev.activity.AVExternalActivity_GeneratedInjector")
public class AVExternalActivityHiltDeps {
}
