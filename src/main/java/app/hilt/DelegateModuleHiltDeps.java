/*
 * Annotation tells Hilt to install the DelegateModule bindings into the application-wide singleton
 * component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "ms.dev.medialist.delegate.DelegateModule")
public class DelegateModuleHiltDeps {
}
