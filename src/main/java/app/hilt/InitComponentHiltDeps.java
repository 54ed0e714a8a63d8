/*
 * Annotation registers the InitComponent injector entry point with Hilt's activity component for
 * injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "ms.dev.activity.InitComponent_GeneratedInjector")
public class InitComponentHiltDeps {
}
