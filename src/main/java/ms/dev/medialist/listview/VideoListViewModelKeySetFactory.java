/*
 * Singleton factory for the Boolean that marks AVMediaListViewModel in Hilt's view-model key set.
 * keySet and get both return VideoListViewModelModule's key-set value, which is the constant true.
 * The entry's presence is what counts.
 */
package ms.dev.medialist.listview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VideoListViewModelKeySetFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        static final VideoListViewModelKeySetFactory INSTANCE = new VideoListViewModelKeySetFactory();
    }

    public static VideoListViewModelKeySetFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean keySet() {
        return VideoListViewModelModule.ViewModelKeySetModule.provideKeySetValue();
    }

    @Override
    public Boolean get() {
        return keySet();
    }
}
