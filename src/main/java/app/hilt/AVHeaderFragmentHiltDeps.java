/*
 * Annotation registers the AVHeaderFragment injector entry point with Hilt's fragment component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "ms.dev.medialist.header.AVHeaderFragment_GeneratedInjector")
public class AVHeaderFragmentHiltDeps {
}
