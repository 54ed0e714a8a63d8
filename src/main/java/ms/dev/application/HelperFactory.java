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

import ms.dev.medialist.helper.MediaDeleteHelper;

/**
 * Dagger factory for MediaDeleteHelper, built by AppModule.provideDeleteHelper from the
 * application Context, an AVImageAccountRepository and a MediaRepository. create only stores the
 * module and the three providers; each get() queries every provider once, in the order context,
 * first, second, and forwards the values to provideHelper. No scope is recorded and nothing is
 * cached, so each get() calls the module method again.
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
public final class HelperFactory implements Factory<MediaDeleteHelper> {
  private final AppModule module;

  // Carries the application-context qualifier named in the qualifier metadata.
  private final Provider<Context> contextProvider;

  private final Provider<AVImageAccountRepository> firstProvider;

  private final Provider<MediaRepository> secondProvider;

  private HelperFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AVImageAccountRepository> firstProvider,
      Provider<MediaRepository> secondProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MediaDeleteHelper get() {
    return provideHelper(module, contextProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static HelperFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<AVImageAccountRepository> firstProvider,
      Provider<MediaRepository> secondProvider) {
    return new HelperFactory(module, contextProvider, firstProvider, secondProvider);
  }

  // A null from provideDeleteHelper becomes a NullPointerException via checkNotNullFromProvides;
  // the arguments themselves are passed on unchecked.
  public static MediaDeleteHelper provideHelper(AppModule instance, Context context,
      AVImageAccountRepository first, MediaRepository second) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteHelper(context, first, second));
  }
}
