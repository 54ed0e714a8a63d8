/*
 * Dagger factory that constructs AVFabPresenter from four dependencies. These are a Context, the
 * AccountSelectionListener and FabContextProvider that FabModule derives from the AVFabFragment,
 * and the AccountProvider that FabModule derives from AVImageAccountRepository. Its output feeds
 * FabModule_ProvidePresenterFactory, which hands the presenter to the fragment as
 * FabPresenterBase.
 */
package ms.dev.medialist.fab;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FabPresenterParams_Factory implements Factory<AVFabPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FabContract.AccountSelectionListener> listenerProvider;

  /**
   * Holds the FabContextProvider, which is passed to AVFabPresenter in the view position.
   */
  private final Provider<FabContract.FabContextProvider> viewProvider;

  private final Provider<FabContract.AccountProvider> accountProvider;

  private FabPresenterParams_Factory(Provider<Context> contextProvider,
      Provider<FabContract.AccountSelectionListener> listenerProvider,
      Provider<FabContract.FabContextProvider> viewProvider,
      Provider<FabContract.AccountProvider> accountProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.viewProvider = viewProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public AVFabPresenter get() {
    // Providers are read in constructor-argument order, so a failure in one skips the later ones.
    return provideInstance(contextProvider.get(), listenerProvider.get(), viewProvider.get(), accountProvider.get());
  }

  public static FabPresenterParams_Factory create(Provider<Context> contextProvider,
      Provider<FabContract.AccountSelectionListener> listenerProvider,
      Provider<FabContract.FabContextProvider> viewProvider,
      Provider<FabContract.AccountProvider> accountProvider) {
    return new FabPresenterParams_Factory(contextProvider, listenerProvider, viewProvider, accountProvider);
  }

  /**
   * Builds a new AVFabPresenter on every call, with no null checks on the arguments.
   */
  public static AVFabPresenter provideInstance(Context context,
      FabContract.AccountSelectionListener listener, FabContract.FabContextProvider view,
      FabContract.AccountProvider accountProvider) {
    return new AVFabPresenter(context, listener, view, accountProvider);
  }
}
