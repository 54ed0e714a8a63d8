/*
 * Hilt entry point on the fragment component. HiltAVFabFragmentBase casts its generatedComponent()
 * to this type and calls injectFragment to fill the fragment.
 */
package ms.dev.medialist.fab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AVFabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AVFabFragment_GeneratedInjector {
  void injectFragment(AVFabFragment fragment);
}
