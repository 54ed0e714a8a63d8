/*
 * Dagger factory that returns the application CoroutineScope by calling
 * CoroutineScopeModule.provideApplicationScope. The metadata annotations record the singleton
 * scope and the qualifier for the component.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("ms.dev.coroutine.ApplicationCoroutineScope")
@DaggerGenerated
public final class CoroutineScopeProvider implements Factory<CoroutineScope> {
    private final CoroutineScopeModule module;

    private CoroutineScopeProvider(CoroutineScopeModule module) {
        this.module = module;
    }

    @Override
    public CoroutineScope get() {
        // Each call goes back to the module and builds a new scope, so the single shared scope
        // depends on the singleton caching around this factory.
        return provide(module);
    }

    public static CoroutineScopeProvider create(CoroutineScopeModule module) {
        return new CoroutineScopeProvider(module);
    }

    public static CoroutineScope provide(CoroutineScopeModule instance) {
        // Throws if the module returns null, so a null scope never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideApplicationScope());
    }
}
