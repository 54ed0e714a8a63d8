/*
 * Factory for GlobalMediaCacheImpl: get() and newInstance() each build a fresh cache, and create()
 * always returns the same factory object.
 */
package ms.dev.cache.globalmedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class GlobalMediaCacheFactory implements Factory<GlobalMediaCacheImpl> {
  @Override
  public GlobalMediaCacheImpl get() {
    return newInstance();
  }

  public static GlobalMediaCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalMediaCacheImpl newInstance() {
    return new GlobalMediaCacheImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built when the holder class is first loaded, which happens on the first create() call.
     */
    static final GlobalMediaCacheFactory INSTANCE = new GlobalMediaCacheFactory();
  }
}
