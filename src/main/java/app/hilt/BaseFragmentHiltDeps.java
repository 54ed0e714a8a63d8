/*
 * Annotation registers the BaseFragment injector entry point with Hilt's fragment component,
 * enabling injection.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "ms.dev.base.BaseFragment_GeneratedInjector")
public class BaseFragmentHiltDeps {
}
