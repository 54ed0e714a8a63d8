/*
 * Declares the hook, installed in FragmentComponent, through which FolderFragmentBase has the
 * fragment component fill FolderFragment's fields.
 */
package ms.dev.medialist.folder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FolderFragment.class
)
public interface FolderFragmentEntryPoint {
  void inject(FolderFragment fragment);
}
