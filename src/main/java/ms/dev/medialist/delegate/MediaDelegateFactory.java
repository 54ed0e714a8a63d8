/*
 * Exposes a MediaDeleteDelegateImpl under the MediaDelegate interface by passing the provided
 * implementation through DelegateModule.provideMediaDeleteDelegate. Callers depend only on the
 * interface, while the concrete object comes from the state provider on each get.
 */
package ms.dev.medialist.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaDelegateFactory implements Factory<MediaDelegate> {
  private final DelegateModule module;

  private final Provider<MediaDeleteDelegateImpl> stateProvider;

  private MediaDelegateFactory(DelegateModule module,
      Provider<MediaDeleteDelegateImpl> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public MediaDelegate get() {
    return provideMediaDelegate(module, stateProvider.get());
  }

  public static MediaDelegateFactory create(DelegateModule module,
      Provider<MediaDeleteDelegateImpl> stateProvider) {
    return new MediaDelegateFactory(module, stateProvider);
  }

  public static MediaDelegate provideMediaDelegate(DelegateModule instance,
      MediaDeleteDelegateImpl delegate) {
    // A null from the module method fails here with an exception instead of being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaDeleteDelegate(delegate));
  }
}
