package ms.dev.medialist.smbfile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// The original type that the annotation processor was processing when this entry point
// was generated.
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SmbFileFragment.class
)
public interface SmbFileFragmentInjector {
  /**
   * SmbFileHiltFragmentBase casts its component to this interface and calls this at most once per
   * fragment.
   */
  void injectSmbFileFragment(SmbFileFragment fragment);
}
