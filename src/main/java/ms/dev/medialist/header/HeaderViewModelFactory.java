/*
 * Dagger factory for HeaderViewModel, which takes no dependencies. The factory itself is a
 * stateless singleton, yet every get and newInstance builds a fresh view model.
 */
package ms.dev.medialist.header;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HeaderViewModelFactory implements Factory<HeaderViewModel> {

    /**
     * INSTANCE is created on the first getInstance call, when class loading initialises this
     * holder exactly once.
     */
    private static final class InstanceHolder {
        static final HeaderViewModelFactory INSTANCE = new HeaderViewModelFactory();
    }

    public static HeaderViewModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static HeaderViewModel newInstance() {
        return new HeaderViewModel();
    }

    @Override
    public HeaderViewModel get() {
        return newInstance();
    }
}
