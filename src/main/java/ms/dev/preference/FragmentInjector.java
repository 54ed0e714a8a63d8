/*
 * Hilt entry point installed in the fragment component; its single method injects a
 * SettingsFragment, and BaseHiltFragment reaches it by casting its generated component.
 */
package ms.dev.preference;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectFragment(SettingsFragment settingsFragment);
}
