/*
 * Annotation registers the AVVideoFavoriteFragment injector entry point with Hilt's fragment
 * component, so the fragment can be injected.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "ms.dev.medialist.favorite.AVVideoFavoriteFragment_GeneratedInjector")
public class AVVideoFavoriteFragmentHiltDeps {
}
