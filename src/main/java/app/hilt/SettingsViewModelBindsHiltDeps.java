/*
 * Annotation installs the binds module of SettingsViewModel into Hilt's ViewModel component,
 * paired with its key module.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "ms.dev.preference.SettingsViewModel_HiltModules.BindsModule")
public class SettingsViewModelBindsHiltDeps {
}
