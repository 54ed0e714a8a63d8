package ms.dev.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.utility.AppDataCleaner;

/**
 * Dagger factory for AppDataCleaner, obtained from AppModule.provideFileUtil with the application
 * Context. Each get() reads the context provider once and passes the value with the stored module
 * to providePreferences. Nothing is cached here, so each get() invokes the module method again.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreferencesFactory implements Factory<AppDataCleaner> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataCleaner get() {
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if provideFileUtil returns null, so the
  // failure surfaces when the value is requested.
  public static AppDataCleaner providePreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtil(context));
  }
}
