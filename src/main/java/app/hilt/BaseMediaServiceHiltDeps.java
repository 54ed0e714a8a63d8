/*
 * Annotation registers the BaseMediaService injector entry point with Hilt's service component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ServiceComponent", entryPoints = "ms.window.service.BaseMediaService_GeneratedInjector")
public class BaseMediaServiceHiltDeps {
}
