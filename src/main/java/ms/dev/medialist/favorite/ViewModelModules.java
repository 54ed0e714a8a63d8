/*
 * Registers FavoriteViewModel in two maps, both keyed by the FavoriteViewModel class. The key-set
 * module, in the activity-retained component, puts true into the map qualified with
 * HiltViewModelMap.KeySet. The binds module, in the view model component, maps the same key to the
 * FavoriteViewModel instance typed as ViewModel. Private constructors keep all three holder
 * classes from being instantiated.
 */
package ms.dev.medialist.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = FavoriteViewModel.class
)
public final class ViewModelModules {
  private ViewModelModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class FavoriteViewModelKeySetModule {
    private FavoriteViewModelKeySetModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKeySet() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class FavoriteViewModelBindsModule {
    private FavoriteViewModelBindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindFavoriteViewModel(FavoriteViewModel vm);
  }
}
