/*
 * Registers HeaderViewModel with Hilt in two class-keyed maps. The ViewModel component binds the
 * instance, and the activity-retained component records a key-set marker. That marker tells Hilt
 * the class is injectable before any ViewModel component exists. The outer class only groups the
 * two modules and cannot be instantiated.
 */
package ms.dev.medialist.header;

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

@OriginatingElement(topLevelClass = HeaderViewModel.class)
public final class HeaderViewModelModule {
    private HeaderViewModelModule() {
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {
        }

        // Binds HeaderViewModel as a ViewModel map entry with no wrapper object; the lazy class
        // key avoids loading the class just to build the key.
        @Binds
        @IntoMap
        @LazyClassKey(HeaderViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(HeaderViewModel headerViewModel);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class ViewModelKeySetModule {
        private ViewModelKeySetModule() {
        }

        // Returns a constant true, because only the key is read from the key-set map.
        @Provides
        @IntoMap
        @LazyClassKey(HeaderViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideKeySetValue() {
            return true;
        }
    }
}
