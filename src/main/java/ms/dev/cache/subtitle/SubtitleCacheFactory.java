/*
 * Factory for SubtitleCacheImpl: get() and newInstance() build a new cache on every call, and
 * create() returns one factory shared by all callers.
 */
package ms.dev.cache.subtitle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class SubtitleCacheFactory implements Factory<SubtitleCacheImpl> {
  @Override
  public SubtitleCacheImpl get() {
    return newInstance();
  }

  public static SubtitleCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleCacheImpl newInstance() {
    return new SubtitleCacheImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when the holder class is first loaded by a create() call.
     */
    static final SubtitleCacheFactory INSTANCE = new SubtitleCacheFactory();
  }
}
