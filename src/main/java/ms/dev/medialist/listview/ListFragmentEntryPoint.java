/*
 * Hilt entry point in the fragment component. HiltVideoListFragment casts its component to this
 * interface and calls inject once to fill an AVVideoListFragment's fields.
 */
package ms.dev.medialist.listview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AVVideoListFragment.class)
public interface ListFragmentEntryPoint {
    void inject(AVVideoListFragment aVVideoListFragment);
}
