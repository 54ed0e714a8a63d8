package ms.dev.preference;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingsViewModelReferences {
  /**
   * Class-name string and typed field kept referenced for SettingsViewModel.
   */
  public static String settingsViewModelClassName = "ms.dev.preference.SettingsViewModel";

  @KeepFieldType
  static SettingsViewModel settingsViewModel;
}
