package ms.dev.preference;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingsViewModelReferences {
  /**
   * Class-name string and typed field kept referenced for s_2.
   */
  public static String settingsViewModelClassName = "ms.dev.preference.s";

  @KeepFieldType
  static s_2 settingsViewModel;
}
