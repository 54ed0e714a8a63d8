package ms.dev.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.analytics.GoogleMobileAds;
import ms.dev.permission.Permission;

/**
 * Dagger factory for Permission, produced by AppModule.providePermissionChain from a
 * GoogleMobileAds and a GoogleAnalytics. Each get() takes one value from each provider, ads first,
 * and forwards them with the module to providePermission. The factory holds no instance of its
 * own, so repeated get() calls run the module method again.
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
public final class PermissionFactory implements Factory<Permission> {
  private final AppModule module;

  private final Provider<GoogleMobileAds> firstProvider;

  private final Provider<GoogleAnalytics> secondProvider;

  private PermissionFactory(AppModule module, Provider<GoogleMobileAds> firstProvider,
      Provider<GoogleAnalytics> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Permission get() {
    return providePermission(module, firstProvider.get(), secondProvider.get());
  }

  public static PermissionFactory create(AppModule module,
      Provider<GoogleMobileAds> firstProvider, Provider<GoogleAnalytics> secondProvider) {
    return new PermissionFactory(module, firstProvider, secondProvider);
  }

  // A null result from providePermissionChain becomes a NullPointerException via
  // checkNotNullFromProvides; the two inputs are not checked here.
  public static Permission providePermission(AppModule instance, GoogleMobileAds first,
      GoogleAnalytics second) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionChain(first, second));
  }
}
