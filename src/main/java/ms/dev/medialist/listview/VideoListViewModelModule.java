/*
 * Registers AVMediaListViewModel with Hilt in two class-keyed maps. The ViewModel component maps
 * the class to the instance. The activity-retained component adds a key-set marker, so Hilt can
 * tell the class is injectable before creating a ViewModel component. The outer class just groups
 * both modules and has a private constructor.
 */
package ms.dev.medialist.listview;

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

@OriginatingElement(topLevelClass = AVMediaListViewModel.class)
public final class VideoListViewModelModule {
    private VideoListViewModelModule() {
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {
        }

        // Binds the view model directly as a ViewModel map entry; the lazy class key avoids
        // loading the class merely to form the key.
        @Binds
        @IntoMap
        @LazyClassKey(AVMediaListViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(AVMediaListViewModel aVMediaListViewModel);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class ViewModelKeySetModule {
        private ViewModelKeySetModule() {
        }

        // Returns the constant true, since only the key's presence in the key-set map is read.
        @Provides
        @IntoMap
        @LazyClassKey(AVMediaListViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideKeySetValue() {
            return true;
        }
    }
}
