/*
 * Annotation registers the SubtitleTrackDialog ViewEntry entry point with Hilt's singleton
 * component for dependency lookups.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "ms.dev.dialog.subtitletrack.SubtitleTrackDialog.ViewEntry")
public class SubtitleTrackDialogHiltDeps {
}
