/*
 * Annotation installs the androidx.hilt.work worker factory module into the singleton component,
 * so WorkManager workers can be injected.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "androidx.hilt.work.HiltWrapper_WorkerFactoryModule")
public class WorkerFactoryModuleHiltDeps {
}
