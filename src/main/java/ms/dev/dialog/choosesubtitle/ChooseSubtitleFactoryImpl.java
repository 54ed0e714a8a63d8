/*
 * Implements the assisted factory by forwarding each create call to a
 * ChooseSubtitleProviderFactory, which supplies the remaining dependencies. Both static methods
 * wrap a new implementation in an InstanceFactory, so the provider they return hands out that one
 * instance.
 */
package ms.dev.dialog.choosesubtitle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;


@DaggerGenerated
public final class ChooseSubtitleFactoryImpl implements ChooseSubtitleFactory {
    private final ChooseSubtitleProviderFactory factory;

    ChooseSubtitleFactoryImpl(ChooseSubtitleProviderFactory chooseSubtitleProviderFactory) {
        this.factory = chooseSubtitleProviderFactory;
    }

    @Override
    public ChooseSubtitlePresenter create(ChooseSubtitleContract.ChooseSubtitleView chooseSubtitleView) {
        // Each call builds a new presenter; the view is the only argument the caller provides.
        return this.factory.get(chooseSubtitleView);
    }

    public static Factory<ChooseSubtitleFactory> createFactory(ChooseSubtitleProviderFactory chooseSubtitleProviderFactory) {
        return InstanceFactory.create(new ChooseSubtitleFactoryImpl(chooseSubtitleProviderFactory));
    }

    public static Provider<ChooseSubtitleFactory> createProvider(ChooseSubtitleProviderFactory chooseSubtitleProviderFactory) {
        return InstanceFactory.create(new ChooseSubtitleFactoryImpl(chooseSubtitleProviderFactory));
    }
}
