/*
 * Annotation registers the NetworkSMBDlg ViewEntry entry point with Hilt's singleton component for
 * lookups.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "ms.dev.dialog.networksmb.NetworkSMBDlg.ViewEntry")
public class NetworkSMBDlgHiltDeps {
}
