/*
 * Hilt entry point installed in the fragment component. HiltHeaderFragment casts its component to
 * this interface and calls inject once, which fills an AVHeaderFragment's injectable fields.
 */
package ms.dev.medialist.header;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AVHeaderFragment.class)
public interface HeaderFragmentEntryPoint {
    void inject(AVHeaderFragment aVHeaderFragment);
}
