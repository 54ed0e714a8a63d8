/*
 * Fills an AVFabFragment's analytics, context and presenter from three providers. Analytics goes
 * through BaseFragmentMembersInjector, and the other two go through the static setters. create is
 * the only way to build an instance, and each injection asks the providers again.
 */
package ms.dev.medialist.fab;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.base.BaseFragmentMembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class AVFabFragment_MembersInjector implements MembersInjector<AVFabFragment> {
  private final Provider<GoogleAnalytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields a FabPresenterBase, the type FabModule_ProvidePresenterFactory returns, which ends up
   * in mPresenter.
   */
  private final Provider<FabContract.FabPresenterBase> presenterProvider;

  private AVFabFragment_MembersInjector(Provider<GoogleAnalytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<FabContract.FabPresenterBase> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AVFabFragment instance) {
    a(instance);
  }

  /**
   * Analytics is set first, then context, then presenter. A provider that throws stops the rest.
   */
  public void a(AVFabFragment instance) {
    BaseFragmentMembersInjector.injectGoogleAnalytics(instance, analyticsProvider.get());
    injectMContext(instance, contextProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AVFabFragment> create(Provider<GoogleAnalytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<FabContract.FabPresenterBase> presenterProvider) {
    return new AVFabFragment_MembersInjector(analyticsProvider, contextProvider, presenterProvider);
  }

  @InjectedFieldSignature("ms.dev.medialist.fab.AVFabFragment.mContext")
  public static void injectMContext(AVFabFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * Assigns the package-visible field directly, so the fragment and this class must share a
   * package.
   */
  @InjectedFieldSignature("ms.dev.medialist.fab.AVFabFragment.mPresenter")
  public static void injectMPresenter(AVFabFragment instance,
      FabContract.FabPresenterBase mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
