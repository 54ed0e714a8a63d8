/*
 * Annotation tells Hilt to install the AVDirectoryModule bindings into the fragment component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", modules = "ms.dev.medialist.directory.AVDirectoryModule")
public class AVDirectoryModuleHiltDeps {
}
