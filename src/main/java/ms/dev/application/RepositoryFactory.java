package ms.dev.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import repository.Repository;

/**
 * Dagger factory for Repository that needs nothing but the module: get() calls provideRepository,
 * which asks the stored module's provideDefaultService for the value. The factory keeps no
 * instance, so each get() runs the module method again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  private RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Repository get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }

  // A null result throws a NullPointerException from checkNotNullFromProvides.
  public static Repository provideRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultService());
  }
}
