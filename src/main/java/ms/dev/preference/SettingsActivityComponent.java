/*
 * Hilt entry point installed in the activity component; its single method injects a
 * SettingsActivity and is called from Hilt_SettingsActivity.
 */
package ms.dev.preference;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsActivityComponent {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
