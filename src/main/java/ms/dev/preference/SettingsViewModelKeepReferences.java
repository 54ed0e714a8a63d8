package ms.dev.preference;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingsViewModelKeepReferences {
  /**
   * Holds s_2's class name and a field of its type.
   */
  public static String settingsViewModelClassName = "ms.dev.preference.s";

  @KeepFieldType
  static s_2 settingsViewModel;
}
