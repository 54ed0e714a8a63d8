/*
 * Annotation registers the MediaWindow WindowEntry entry point with Hilt's singleton component for
 * lookups.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "ms.window.ui.MediaWindow.WindowEntry")
public class MediaWindowEntryHiltDeps {
}
