/*
 * Pairs a string holding FavoriteViewModel's qualified name with a static field of that type.
 */
package ms.dev.medialist.favorite;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoriteViewModelRefs {
  /**
   * A class name string for FavoriteViewModel.
   * <p>
   * @see FavoriteViewModel
   */
  public static String favoriteViewModelName = "ms.dev.medialist.favorite.FavoriteViewModel";

  // The field's declared type links this class to FavoriteViewModel. The string above has to be
  // kept in step with that class's package and name.
  @KeepFieldType
  static FavoriteViewModel favoriteViewModel;
}
