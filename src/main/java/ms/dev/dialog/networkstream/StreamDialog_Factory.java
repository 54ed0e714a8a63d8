/*
 * Builds NetworkStreamPresenter instances by combining caller-supplied callbacks with an
 * AVImageAccountRepository and a DispatcherProvider taken from injected providers. The constructor
 * is private, so the static create method is the only way to get a factory. newPresenter lets a
 * caller pass the dependencies directly and skip the providers.
 */
package ms.dev.dialog.networkstream;

import app.repository.AVImageAccountRepository;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamDialog_Factory {
  private final Provider<AVImageAccountRepository> sessionProvider;

  private final Provider<DispatcherProvider> dependencyProvider;

  private StreamDialog_Factory(Provider<AVImageAccountRepository> sessionProvider,
      Provider<DispatcherProvider> dependencyProvider) {
    this.sessionProvider = sessionProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public NetworkStreamPresenter createPresenter(StreamDialogContract.StreamDialogCallbacks callbacks) {
    // Both providers are queried on every call, so each presenter gets whatever instances the
    // providers return at that moment.
    return newPresenter(callbacks, sessionProvider.get(), dependencyProvider.get());
  }

  public static StreamDialog_Factory create(Provider<AVImageAccountRepository> sessionProvider,
      Provider<DispatcherProvider> dependencyProvider) {
    return new StreamDialog_Factory(sessionProvider, dependencyProvider);
  }

  public static NetworkStreamPresenter newPresenter(StreamDialogContract.StreamDialogCallbacks callbacks,
      AVImageAccountRepository session, DispatcherProvider dependency) {
    return new NetworkStreamPresenter(callbacks, session, dependency);
  }
}
