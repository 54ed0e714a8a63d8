/*
 * Implements StreamDialogFactory by passing each create call on to StreamDialog_Factory. That
 * delegate supplies the injected repository and dispatcher, so the caller provides only the
 * callbacks.
 */
package ms.dev.dialog.networkstream;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import inject.InjectProvider;

@DaggerGenerated
public final class StreamDialogFactory_Impl implements StreamDialogFactory {
  private final StreamDialog_Factory delegateFactory;

  StreamDialogFactory_Impl(StreamDialog_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NetworkStreamPresenter create(StreamDialogContract.StreamDialogCallbacks callbacks) {
    return delegateFactory.createPresenter(callbacks);
  }

  /**
   * Each call wraps a new StreamDialogFactory_Impl around the same delegate. This variant returns
   * Dagger's Provider type, while createFactory below returns InjectProvider.
   */
  public static Provider<StreamDialogFactory> createFactoryProvider(
      StreamDialog_Factory delegateFactory) {
    return InstanceFactory.a(new StreamDialogFactory_Impl(delegateFactory));
  }

  public static InjectProvider<StreamDialogFactory> createFactory(
      StreamDialog_Factory delegateFactory) {
    return InstanceFactory.a(new StreamDialogFactory_Impl(delegateFactory));
  }
}
