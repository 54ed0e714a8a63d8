/*
 * Builds a MediaOperationUseCaseImpl by pulling a delete helper, an account helper, a media
 * repository and a dispatcher provider from four injected providers, then passing them in that
 * order to its constructor. Each get call fetches all four dependencies again and constructs a new
 * implementation object, so any sharing depends on how the providers themselves are scoped.
 */
package ms.dev.medialist.business.usecases.media;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import media.repository.local.MediaRepository;

import ms.dev.medialist.helper.MediaAccountHelper;
import ms.dev.medialist.helper.MediaDeleteHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUseCaseFactory implements Factory<MediaOperationUseCaseImpl> {
  private final Provider<MediaDeleteHelper> helperProvider;

  /**
   * Supplies the MediaAccountHelper whatever the field name says; it becomes the second
   * constructor argument.
   */
  private final Provider<MediaAccountHelper> settingsProvider;

  private final Provider<MediaRepository> repositoryProvider;

  private final Provider<DispatcherProvider> schedulerProvider;

  private MediaUseCaseFactory(Provider<MediaDeleteHelper> helperProvider,
      Provider<MediaAccountHelper> settingsProvider,
      Provider<MediaRepository> repositoryProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MediaOperationUseCaseImpl get() {
    return provideMediaAccountManager(helperProvider.get(), settingsProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static MediaUseCaseFactory create(Provider<MediaDeleteHelper> helperProvider,
      Provider<MediaAccountHelper> settingsProvider, Provider<MediaRepository> repositoryProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    return new MediaUseCaseFactory(helperProvider, settingsProvider, repositoryProvider, schedulerProvider);
  }

  public static MediaOperationUseCaseImpl provideMediaAccountManager(
      MediaDeleteHelper helper, MediaAccountHelper settings, MediaRepository repository,
      DispatcherProvider schedulerProvider) {
    // Argument order must match the MediaOperationUseCaseImpl constructor: delete helper, account
    // helper, repository, then dispatcher provider.
    return new MediaOperationUseCaseImpl(helper, settings, repository, schedulerProvider);
  }
}
