/*
 * Hilt entry point on the fragment component. HiltAVVideoDynamicFragmentBase casts its
 * generatedComponent() to this type and calls injectFragment on the fragment.
 */
package ms.dev.medialist.dynamicview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AVVideoDynamicFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AVVideoDynamicFragment_GeneratedInjector {
  void injectFragment(AVVideoDynamicFragment fragment);
}
