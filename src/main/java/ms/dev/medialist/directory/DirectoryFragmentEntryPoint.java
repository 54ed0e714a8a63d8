/*
 * Lets the fragment component inject AVDirectoryFragment. HiltDirectoryFragment casts its
 * component to this interface and calls inject3 from injectIfNeeded, guarded so that it runs once.
 */
package ms.dev.medialist.directory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(
    value = FragmentComponent.class
)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = AVDirectoryFragment.class
)
public interface DirectoryFragmentEntryPoint {
  void inject3(AVDirectoryFragment paramAVDirectoryFragment);
}
