/*
 * Injects the GoogleAnalytics field of a BaseFragment: create wraps a provider, and injectMembers
 * takes an instance from it and passes it to the static setter.
 */
package ms.dev.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.analytics.GoogleAnalytics;

@DaggerGenerated
@QualifierMetadata
public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<GoogleAnalytics> analyticsProvider;

  private BaseFragmentMembersInjector(Provider<GoogleAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<GoogleAnalytics> analyticsProvider) {
    return new BaseFragmentMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one instance
    // depends on how the provider is scoped.
    injectGoogleAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ms.dev.base.BaseFragment.mGoogleAnalytics")
  public static void injectGoogleAnalytics(BaseFragment instance,
      GoogleAnalytics googleAnalytics) {
    // Assigns the field directly, so it cannot be private to BaseFragment.
    instance.mGoogleAnalytics = googleAnalytics;
  }
}
