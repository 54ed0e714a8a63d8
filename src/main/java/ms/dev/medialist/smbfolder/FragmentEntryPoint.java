/*
 * Entry point in the fragment component that a fragment base class calls to have an
 * SMBFolderFragment's fields injected.
 */
package ms.dev.medialist.smbfolder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SMBFolderFragment.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {
  void inject(SMBFolderFragment theFragment);
}
