/*
 * Builds NetworkSMBPresenter instances by combining caller-supplied callbacks with an
 * SmbFolderRepository and a DispatcherProvider taken from injected providers. The constructor is
 * private, so the static create method is the only way to get a factory. newPresenter lets a
 * caller pass the dependencies directly and skip the providers.
 */
package ms.dev.dialog.networksmb;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import smbfolder.SmbFolderRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmbDialogPresenter_Factory {
  private final Provider<SmbFolderRepository> sessionProvider;

  private final Provider<DispatcherProvider> dependencyProvider;

  private SmbDialogPresenter_Factory(Provider<SmbFolderRepository> sessionProvider,
      Provider<DispatcherProvider> dependencyProvider) {
    this.sessionProvider = sessionProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public NetworkSMBPresenter createPresenter(SmbDialogContract.SmbDialogCallbacks callbacks) {
    // Both providers are queried on every call, so each presenter gets whatever instances the
    // providers return at that moment.
    return newPresenter(callbacks, sessionProvider.get(), dependencyProvider.get());
  }

  public static SmbDialogPresenter_Factory create(
      Provider<SmbFolderRepository> sessionProvider,
      Provider<DispatcherProvider> dependencyProvider) {
    return new SmbDialogPresenter_Factory(sessionProvider, dependencyProvider);
  }

  public static NetworkSMBPresenter newPresenter(SmbDialogContract.SmbDialogCallbacks callbacks,
      SmbFolderRepository session, DispatcherProvider dependency) {
    return new NetworkSMBPresenter(callbacks, session, dependency);
  }
}
