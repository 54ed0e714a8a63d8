/*
 * Fills the injectable fields of an SmbFileFragment: the GoogleAnalytics instance through the
 * shared BaseFragmentMembersInjector helper, then mContext and presenter directly. Each
 * injectMembers call pulls fresh values from its three providers, so whether fragments share these
 * objects depends on how those providers are scoped. The static inject methods write the
 * non-private fields and can also be called on their own.
 */
package ms.dev.medialist.smbfile;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.base.BaseFragmentMembersInjector;
import ms.dev.medialist.smbfile.SmbFileContract.SmbFilePresenter;

@QualifierMetadata
@DaggerGenerated
public final class SmbFilePresenterMembersInjector implements MembersInjector<SmbFileFragment> {
  private final Provider<GoogleAnalytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SmbFilePresenter> presenterProvider;

  private SmbFilePresenterMembersInjector(Provider<GoogleAnalytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<SmbFilePresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SmbFileFragment instance) {
    // The base-class field is set first, then this class's own fields, in the order the providers
    // are listed.
    BaseFragmentMembersInjector.injectGoogleAnalytics(instance, analyticsProvider.get());
    injectMContext(instance, contextProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SmbFileFragment> create(
      Provider<GoogleAnalytics> analyticsProvider, Provider<Context> contextProvider,
      Provider<SmbFilePresenter> presenterProvider) {
    return new SmbFilePresenterMembersInjector(analyticsProvider, contextProvider, presenterProvider);
  }

  /**
   * The annotation records which SmbFileFragment field this method writes.
   */
  @InjectedFieldSignature("ms.dev.medialist.smbfile.SmbFileFragment.mContext")
  public static void injectMContext(SmbFileFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * Assigns whatever the provider yields without a null check here, so nullness depends on the
   * provider, which in the usual wiring is ProvidePresenterFactory and rejects null.
   */
  @InjectedFieldSignature("ms.dev.medialist.smbfile.SmbFileFragment.presenter")
  public static void injectMPresenter(SmbFileFragment instance, SmbFilePresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
