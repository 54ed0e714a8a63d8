package ms.dev.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.repository.AVImageAccountRepository;

import media.repository.local.MediaRepository;

import ms.dev.medialist.helper.MediaAccountHelper;
import ms.dev.utility.AppDataCleaner;

/**
 * Dagger factory for MediaAccountHelper, made by AppModule.provideReadHelper from the application
 * Context, an AppDataCleaner, an AVImageAccountRepository and a MediaRepository. create only
 * stores the module and the four providers; each get() queries all four once, in the order
 * context, utility, first, second, and forwards the values to provideQueue. No scope is recorded
 * and no instance is kept, so each get() calls the module method again.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QueueFactory implements Factory<MediaAccountHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Supplies the AppDataCleaner handed to the module as its second argument.
  private final Provider<AppDataCleaner> utilityProvider;

  private final Provider<AVImageAccountRepository> firstProvider;

  private final Provider<MediaRepository> secondProvider;

  private QueueFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AppDataCleaner> utilityProvider,
      Provider<AVImageAccountRepository> firstProvider,
      Provider<MediaRepository> secondProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilityProvider = utilityProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MediaAccountHelper get() {
    return provideQueue(module, contextProvider.get(), utilityProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static QueueFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<AppDataCleaner> utilityProvider,
      Provider<AVImageAccountRepository> firstProvider,
      Provider<MediaRepository> secondProvider) {
    return new QueueFactory(module, contextProvider, utilityProvider, firstProvider, secondProvider);
  }

  // Wraps the module call in checkNotNullFromProvides, which throws a NullPointerException on a
  // null result; the four inputs are passed on unchecked.
  public static MediaAccountHelper provideQueue(AppModule instance, Context context,
      AppDataCleaner utility, AVImageAccountRepository first, MediaRepository second) {
    return Preconditions.checkNotNullFromProvides(instance.provideReadHelper(context, utility, first, second));
  }
}
