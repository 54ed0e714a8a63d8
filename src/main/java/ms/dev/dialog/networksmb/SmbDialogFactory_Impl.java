/*
 * Implements SmbDialogFactory by passing each create call on to SmbDialogPresenter_Factory. That
 * delegate supplies the injected dependencies, so the caller provides only the callbacks.
 */
package ms.dev.dialog.networksmb;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import inject.InjectProvider;

@DaggerGenerated
public final class SmbDialogFactory_Impl implements SmbDialogFactory {
  private final SmbDialogPresenter_Factory delegateFactory;

  SmbDialogFactory_Impl(SmbDialogPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NetworkSMBPresenter create(SmbDialogContract.SmbDialogCallbacks callbacks) {
    return delegateFactory.createPresenter(callbacks);
  }

  /**
   * Each call wraps a new SmbDialogFactory_Impl around the same delegate. This variant returns
   * Dagger's Provider type, while createFactory below returns InjectProvider.
   */
  public static Provider<SmbDialogFactory> createFactoryProvider(
      SmbDialogPresenter_Factory delegateFactory) {
    return InstanceFactory.a(new SmbDialogFactory_Impl(delegateFactory));
  }

  public static InjectProvider<SmbDialogFactory> createFactory(
      SmbDialogPresenter_Factory delegateFactory) {
    return InstanceFactory.a(new SmbDialogFactory_Impl(delegateFactory));
  }
}
