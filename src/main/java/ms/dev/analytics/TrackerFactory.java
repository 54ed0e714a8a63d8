package ms.dev.analytics;

import android.content.Context;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that builds a FacebookAnalytics from a Context and a DispatcherProvider. Each
 * get() pulls one value from each stored provider, context first, and hands both to newInstance,
 * which calls the constructor directly. Nothing is cached here, so every get() returns a new
 * object and queries both providers again.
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
public final class TrackerFactory implements Factory<FacebookAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<DispatcherProvider> settingsProvider;

  private TrackerFactory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FacebookAnalytics get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static TrackerFactory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> settingsProvider) {
    return new TrackerFactory(contextProvider, settingsProvider);
  }

  // Usable without providers when both values are already at hand; it adds no null check on either
  // argument.
  public static FacebookAnalytics newInstance(Context context, DispatcherProvider settings) {
    return new FacebookAnalytics(context, settings);
  }
}
