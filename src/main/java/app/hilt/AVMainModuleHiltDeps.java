/*
 * Annotation tells Hilt to install the AVMainModule bindings into the activity component.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", modules = "ms.dev.activity.AVMainModule")
public class AVMainModuleHiltDeps {
}
