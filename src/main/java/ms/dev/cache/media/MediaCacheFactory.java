/*
 * Factory for MediaCacheImpl whose get() and newInstance() return a new cache on every call;
 * create() hands out a single shared factory.
 */
package ms.dev.cache.media;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class MediaCacheFactory implements Factory<MediaCacheImpl> {
  @Override
  public MediaCacheImpl get() {
    return newInstance();
  }

  public static MediaCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaCacheImpl newInstance() {
    return new MediaCacheImpl();
  }

  private static final class InstanceHolder {
    /**
     * Lazily built once through the holder class the first time create() runs.
     */
    static final MediaCacheFactory INSTANCE = new MediaCacheFactory();
  }
}
