/*
 * Fills the presenter and analytics fields of an AVActivity from two providers held since
 * construction. injectMembers resolves the presenter first and then the analytics object, each by
 * a separate provider call, and writes them straight into the fields. The two static setters are
 * public, so injectors for other types that pass as an AVActivity can reuse them.
 */
package ms.dev.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.activity.AVContracts.AVPresenter;
import ms.dev.analytics.GoogleAnalytics;

@QualifierMetadata
@DaggerGenerated
public final class AVActivityMembersInjector implements MembersInjector<AVActivity> {
  private final Provider<AVPresenter> presenter;

  private final Provider<GoogleAnalytics> googleAnalytics;

  private AVActivityMembersInjector(Provider<AVPresenter> presenter,
      Provider<GoogleAnalytics> googleAnalytics) {
    this.presenter = presenter;
    this.googleAnalytics = googleAnalytics;
  }

  public static MembersInjector<AVActivity> create(Provider<AVPresenter> presenter,
      Provider<GoogleAnalytics> googleAnalytics) {
    return new AVActivityMembersInjector(presenter, googleAnalytics);
  }

  @InjectedFieldSignature("ms.dev.activity.AVActivity.mGoogleAnalytics")
  public static void injectGoogleAnalytics(AVActivity instance, GoogleAnalytics googleAnalytics) {
    instance.analytics = googleAnalytics;
  }

  @InjectedFieldSignature("ms.dev.activity.AVActivity.mPresenter")
  public static void injectPresenter(AVActivity instance, AVPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Whether instances share the same presenter or analytics object depends on the providers'
   * bindings, not on this method.
   */
  @Override
  public void injectMembers(AVActivity instance) {
    injectPresenter(instance, presenter.get());
    injectGoogleAnalytics(instance, googleAnalytics.get());
  }
}
