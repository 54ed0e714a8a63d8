/*
 * Fills the injectable fields of an AVDirectoryFragment after construction. The analytics object
 * goes in through the shared base fragment injector, then the Context goes into mContext and the
 * presenter into mPresenter. Each injectMembers call fetches all three values from their providers
 * again, so whether the presenter is the same object across calls depends on its binding.
 */
package ms.dev.medialist.directory;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.base.BaseFragmentMembersInjector;
import ms.dev.medialist.directory.DirectoryContract.DirectoryPresenter;

@QualifierMetadata
@DaggerGenerated
public final class DirectoryFragmentInjector implements MembersInjector<AVDirectoryFragment> {
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DirectoryPresenter> presenterProvider;

  private DirectoryFragmentInjector(Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Context> contextProvider, Provider<DirectoryPresenter> presenterProvider) {
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AVDirectoryFragment instance) {
    // Base-class members go first, then this fragment's own fields; the static helpers below also
    // allow either field to be injected on its own.
    BaseFragmentMembersInjector.injectGoogleAnalytics(instance, googleAnalyticsProvider.get());
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AVDirectoryFragment> create(
      Provider<GoogleAnalytics> googleAnalyticsProvider, Provider<Context> contextProvider,
      Provider<DirectoryPresenter> presenterProvider) {
    return new DirectoryFragmentInjector(googleAnalyticsProvider, contextProvider, presenterProvider);
  }

  @InjectedFieldSignature("ms.dev.medialist.directory.AVDirectoryFragment.mContext")
  public static void injectContext(AVDirectoryFragment instance, Context context) {
    // Direct field write, so mContext must be visible from this package and cannot be private.
    instance.mContext = context;
  }

  @InjectedFieldSignature("ms.dev.medialist.directory.AVDirectoryFragment.mPresenter")
  public static void injectPresenter(AVDirectoryFragment instance,
      DirectoryPresenter presenter) {
    // Overwrites any presenter the fragment held before.
    instance.mPresenter = presenter;
  }
}
