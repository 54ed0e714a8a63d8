/*
 * Dagger factory that builds the MediaDatabase from a Context through
 * ProvidersModule.provideDatabase. The qualifier metadata marks the Context dependency as the
 * application context, and the scope metadata marks the database as a singleton.
 */
package app.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.database.MediaDatabase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MediaDatabaseProvider implements Factory<MediaDatabase> {
    private final ProvidersModule module;

    /**
     * Supplies the context that carries the application-context qualifier, rather than any other
     * bound Context.
     */
    private final Provider<Context> contextProvider;

    private MediaDatabaseProvider(ProvidersModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MediaDatabase get() {
        // Fetches the context at call time and then runs the module method; a non-singleton
        // wrapper would open a new database on each call.
        return provide(module, contextProvider.get());
    }

    public static MediaDatabaseProvider create(ProvidersModule module,
                                               Provider<Context> contextProvider) {
        return new MediaDatabaseProvider(module, contextProvider);
    }

    public static MediaDatabase provide(ProvidersModule instance, Context context) {
        // Throws if provideDatabase returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
    }
}
