/*
 * Declares the injection hook, installed in FragmentComponent, that FavoriteFragmentBase calls
 * through the fragment component to fill FavoriteFragment's fields.
 */
package ms.dev.medialist.favorite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FavoriteFragment.class
)
public interface FavoriteFragmentEntryPoint {
  void inject(FavoriteFragment fragment);
}
