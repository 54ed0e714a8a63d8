/*
 * Annotation tells Hilt to install the ApplicationModule bindings into the application-wide
 * singleton component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "ms.dev.application.ApplicationModule")
public class ApplicationModuleHiltDeps {
}
