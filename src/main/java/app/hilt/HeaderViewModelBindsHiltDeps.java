/*
 * Annotation installs the binds module of HeaderViewModel into Hilt's ViewModel component, paired
 * with its key module.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "ms.dev.medialist.header.HeaderViewModel_HiltModules.BindsModule")
public class HeaderViewModelBindsHiltDeps {
}
