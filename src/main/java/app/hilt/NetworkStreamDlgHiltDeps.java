/*
 * Annotation registers the NetworkStreamDlg ViewEntry entry point with Hilt's singleton component
 * for dependency lookups.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "ms.dev.dialog.networkstream.NetworkStreamDlg.ViewEntry")
public class NetworkStreamDlgHiltDeps {
}
