package ms.dev.application;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import media.repository.local.MediaRepository;

import ms.dev.medialist.business.usecases.media.MediaAccountUseCase;
import ms.dev.medialist.helper.MediaAccountHelper;
import ms.dev.medialist.helper.MediaDeleteHelper;

/**
 * Dagger factory for MediaAccountUseCase, assembled by AppModule.provideMediaUseCase from a
 * MediaDeleteHelper, a MediaAccountHelper, a MediaRepository and a DispatcherProvider. create only
 * stores the module and the four providers; each get() draws one value from each provider and
 * passes them with the module to provideMediaUseCase. No scope is recorded and no instance is
 * kept, so every get() calls the module method again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaUseCaseFactory implements Factory<MediaAccountUseCase> {
  private final AppModule module;

  private final Provider<MediaDeleteHelper> helperProvider;

  private final Provider<MediaAccountHelper> queueProvider;

  private final Provider<MediaRepository> repositoryProvider;

  private final Provider<DispatcherProvider> settingsProvider;

  private MediaUseCaseFactory(AppModule module, Provider<MediaDeleteHelper> helperProvider,
      Provider<MediaAccountHelper> queueProvider, Provider<MediaRepository> repositoryProvider,
      Provider<DispatcherProvider> settingsProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.queueProvider = queueProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MediaAccountUseCase get() {
    // Providers are queried left to right, so the delete helper is obtained before the account
    // helper, the repository and the dispatcher.
    return provideMediaUseCase(module, helperProvider.get(), queueProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static MediaUseCaseFactory create(AppModule module,
      Provider<MediaDeleteHelper> helperProvider, Provider<MediaAccountHelper> queueProvider,
      Provider<MediaRepository> repositoryProvider,
      Provider<DispatcherProvider> settingsProvider) {
    return new MediaUseCaseFactory(module, helperProvider, queueProvider, repositoryProvider, settingsProvider);
  }

  // Returns the module's result after checkNotNullFromProvides, which throws a
  // NullPointerException instead of letting null reach the injection site; the four inputs are not
  // checked.
  public static MediaAccountUseCase provideMediaUseCase(AppModule instance,
      MediaDeleteHelper helper, MediaAccountHelper queue, MediaRepository repository,
      DispatcherProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaUseCase(helper, queue, repository, settings));
  }
}
