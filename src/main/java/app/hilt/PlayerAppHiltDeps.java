/*
 * Annotation registers the PlayerApp injector entry point with Hilt's singleton component for
 * injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "ms.dev.application.PlayerApp_GeneratedInjector")
public class PlayerAppHiltDeps {
}
