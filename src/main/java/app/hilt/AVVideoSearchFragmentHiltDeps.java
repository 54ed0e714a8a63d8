/*
 * Annotation registers the AVVideoSearchFragment injector entry point with Hilt's fragment
 * component, so the fragment can be injected.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "ms.dev.medialist.searchview.AVVideoSearchFragment_GeneratedInjector")
public class AVVideoSearchFragmentHiltDeps {
}
