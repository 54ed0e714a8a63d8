/*
 * Annotation tells Hilt to install the FavoriteModule use-case bindings into the singleton
 * component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "ms.dev.medialist.business.usecases.favorite.FavoriteModule")
public class FavoriteModuleHiltDeps {
}
