package ms.dev.analytics;

import android.content.Context;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that builds a GoogleMobileAds from a Context and a DispatcherProvider. Each get()
 * pulls one value from each stored provider, context first, and hands both to newInstance, which
 * calls the constructor directly. Nothing is cached here, so every get() returns a new object and
 * queries both providers again.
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
public final class ServiceFactory implements Factory<GoogleMobileAds> {
  private final Provider<Context> contextProvider;

  private final Provider<DispatcherProvider> settingsProvider;

  private ServiceFactory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GoogleMobileAds get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> settingsProvider) {
    return new ServiceFactory(contextProvider, settingsProvider);
  }

  // Usable without providers when both values are already at hand; it adds no null check on either
  // argument.
  public static GoogleMobileAds newInstance(Context context, DispatcherProvider settings) {
    return new GoogleMobileAds(context, settings);
  }
}
