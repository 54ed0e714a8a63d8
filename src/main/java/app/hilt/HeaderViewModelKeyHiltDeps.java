/*
 * Annotation installs the key module of HeaderViewModel into Hilt's activity-retained component,
 * paired with its binds module.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "ms.dev.medialist.header.HeaderViewModel_HiltModules.KeyModule")
public class HeaderViewModelKeyHiltDeps {
}
