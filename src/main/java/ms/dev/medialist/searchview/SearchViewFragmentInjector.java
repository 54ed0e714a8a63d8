package ms.dev.medialist.searchview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// The original type that the annotation processor was processing when this entry point
// was generated.
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchResultFragment.class
)
public interface SearchViewFragmentInjector {
  /**
   * HiltFragmentBase casts this fragment's component to this interface and calls inject at most
   * once per instance.
   */
  void inject(SearchResultFragment fragment);
}
