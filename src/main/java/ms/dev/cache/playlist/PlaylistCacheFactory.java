/*
 * Factory for PlayListCacheImpl: each get() goes through newInstance() and yields a new cache,
 * while create() always returns the one shared factory.
 */
package ms.dev.cache.playlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class PlaylistCacheFactory implements Factory<PlayListCacheImpl> {
  @Override
  public PlayListCacheImpl get() {
    return newInstance();
  }

  public static PlaylistCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayListCacheImpl newInstance() {
    return new PlayListCacheImpl();
  }

  private static final class InstanceHolder {
    /**
     * The holder class keeps this shared factory unbuilt until create() is called the first time.
     */
    static final PlaylistCacheFactory INSTANCE = new PlaylistCacheFactory();
  }
}
