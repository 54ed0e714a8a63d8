/*
 * Annotation tells Hilt to install the DataModule bindings into the singleton component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "ms.dev.di.DataModule")
public class DataModuleHiltDeps {
}
