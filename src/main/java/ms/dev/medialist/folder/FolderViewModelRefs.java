/*
 * Pairs the qualified name of AVMediaFolderViewModel, kept as a string, with a static field of
 * that type.
 */
package ms.dev.medialist.folder;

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
public final class FolderViewModelRefs {
  /**
   * A class name string for AVMediaFolderViewModel.
   * <p>
   * @see AVMediaFolderViewModel
   */
  public static String folderViewModelName = "ms.dev.medialist.folder.AVMediaFolderViewModel";

  // The field's declared type links this class to AVMediaFolderViewModel. Keep the string above in
  // step with that class's location and name.
  @KeepFieldType
  static AVMediaFolderViewModel folderViewModel;
}
