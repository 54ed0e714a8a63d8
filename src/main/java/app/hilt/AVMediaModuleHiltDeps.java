/*
 * Annotation tells Hilt to install the AVMediaModule bindings into the service component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ServiceComponent", modules = "ms.window.service.AVMediaModule")
public class AVMediaModuleHiltDeps {
}
