/*
 * Creates FavoriteAccountItemMapper objects from a Context provider. create stores the provider.
 * Each get call asks the provider for a Context and passes it to newInstance, which calls the
 * mapper's constructor. Every call therefore yields a new mapper, bound to whatever context the
 * provider gives at that moment.
 */
package ms.dev.medialist.favorite.view;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoriteView_Factory implements Factory<FavoriteAccountItemMapper> {
  private final Provider<Context> contextProvider;

  private FavoriteView_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteAccountItemMapper get() {
    return newInstance(contextProvider.get());
  }

  public static FavoriteView_Factory create(Provider<Context> contextProvider) {
    return new FavoriteView_Factory(contextProvider);
  }

  public static FavoriteAccountItemMapper newInstance(Context context) {
    return new FavoriteAccountItemMapper(context);
  }
}
