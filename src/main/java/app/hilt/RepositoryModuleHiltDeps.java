/*
 * Annotation tells Hilt to install the RepositoryModule bindings into the singleton component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "ms.dev.di.RepositoryModule")
public class RepositoryModuleHiltDeps {
}
