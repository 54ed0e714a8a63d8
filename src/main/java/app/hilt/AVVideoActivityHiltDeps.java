/*
 * Annotation registers the AVVideoActivity injector entry point with Hilt's activity component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "ms.dev.medialist.main.AVVideoActivity_GeneratedInjector")
public class AVVideoActivityHiltDeps {
}
