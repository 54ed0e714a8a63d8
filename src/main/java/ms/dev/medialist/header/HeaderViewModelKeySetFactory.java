/*
 * Singleton factory for the Boolean that marks HeaderViewModel in Hilt's view-model key set. Both
 * keySet and get return HeaderViewModelModule's key-set value, which is the constant true. Only
 * the map entry's presence matters, not the value.
 */
package ms.dev.medialist.header;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HeaderViewModelKeySetFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        static final HeaderViewModelKeySetFactory INSTANCE = new HeaderViewModelKeySetFactory();
    }

    public static HeaderViewModelKeySetFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean keySet() {
        return HeaderViewModelModule.ViewModelKeySetModule.provideKeySetValue();
    }

    @Override
    public Boolean get() {
        return keySet();
    }
}
