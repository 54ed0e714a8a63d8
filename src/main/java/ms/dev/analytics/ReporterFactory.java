package ms.dev.analytics;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that builds a GoogleAnalytics from a DispatcherProvider. create only stores the
 * provider, and each get() asks it for a dispatcher and calls newInstance, which invokes the
 * constructor directly. get() keeps no instance, so each call yields a new object.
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
public final class ReporterFactory implements Factory<GoogleAnalytics> {
  private final Provider<DispatcherProvider> settingsProvider;

  private ReporterFactory(Provider<DispatcherProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GoogleAnalytics get() {
    return newInstance(settingsProvider.get());
  }

  public static ReporterFactory create(Provider<DispatcherProvider> settingsProvider) {
    return new ReporterFactory(settingsProvider);
  }

  public static GoogleAnalytics newInstance(DispatcherProvider settings) {
    return new GoogleAnalytics(settings);
  }
}
