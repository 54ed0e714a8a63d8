package ms.dev.application;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for DispatcherProvider with no input but the module: each get() calls
 * provideSettings, which returns the result of AppModule.provideDispatcherProvider. Nothing is
 * cached here, so each get() runs the module method again.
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
public final class SettingsFactory implements Factory<DispatcherProvider> {
  private final AppModule module;

  private SettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(AppModule module) {
    return new SettingsFactory(module);
  }

  // Throws a NullPointerException through checkNotNullFromProvides if the module returns null.
  public static DispatcherProvider provideSettings(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcherProvider());
  }
}
