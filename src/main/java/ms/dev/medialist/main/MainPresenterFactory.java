/*
 * Dagger factory for MainPresenter that holds providers for its context, view and host. Each get
 * call reads all three providers and builds a new presenter through newInstance, so this factory
 * caches nothing. create only wraps the providers.
 */
package ms.dev.medialist.main;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MainContract.View2> viewProvider;

  private final Provider<MainContract.ActivityHost> hostProvider;

  private MainPresenterFactory(Provider<Context> contextProvider,
      Provider<MainContract.View2> viewProvider, Provider<MainContract.ActivityHost> hostProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public MainPresenter get() {
    // Providers are read in the constructor's argument order: context, view, host.
    return newInstance(contextProvider.get(), viewProvider.get(), hostProvider.get());
  }

  public static MainPresenterFactory create(Provider<Context> contextProvider,
      Provider<MainContract.View2> viewProvider, Provider<MainContract.ActivityHost> hostProvider) {
    return new MainPresenterFactory(contextProvider, viewProvider, hostProvider);
  }

  public static MainPresenter newInstance(Context context, MainContract.View2 view,
      MainContract.ActivityHost host) {
    return new MainPresenter(context, view, host);
  }
}
