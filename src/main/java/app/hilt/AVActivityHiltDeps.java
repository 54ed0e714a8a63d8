/*
 * Annotation registers the AVActivity injector entry point with Hilt's activity component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "ms.dev.activity.AVActivity_GeneratedInjector")
public class AVActivityHiltDeps {
}
