/*
 * Stateless singleton factory for MediaAccountHolder. get builds a new holder on each call. The
 * Singleton scope recorded above is applied by the component, which caches the first holder, so
 * injected code still shares one instance.
 */
package ms.dev.medialist.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MediaAccountHolderFactory implements Factory<MediaAccountHolder> {

    private static final class InstanceHolder {
        static final MediaAccountHolderFactory INSTANCE = new MediaAccountHolderFactory();
    }

    public static MediaAccountHolderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MediaAccountHolder newInstance() {
        return new MediaAccountHolder();
    }

    @Override
    public MediaAccountHolder get() {
        return newInstance();
    }
}
