/*
 * Entry point in the fragment component through which a BaseFragment has its fields injected;
 * HiltBaseFragment casts its component to this type to call it.
 */
package ms.dev.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseFragment.class
)
@GeneratedEntryPoint
public interface BaseFragmentInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
