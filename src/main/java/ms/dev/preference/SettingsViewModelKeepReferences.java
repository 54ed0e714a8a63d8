package ms.dev.preference;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingsViewModelKeepReferences {
  /**
   * Holds SettingsViewModel's class name and a field of its type.
   */
  public static String settingsViewModelClassName = "ms.dev.preference.SettingsViewModel";

  @KeepFieldType
  static SettingsViewModel settingsViewModel;
}
