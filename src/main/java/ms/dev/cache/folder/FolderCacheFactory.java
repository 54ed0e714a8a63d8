/*
 * Factory for FolderCacheImpl: get() delegates to newInstance(), which builds a new cache on each
 * call, while create() returns one shared factory.
 */
package ms.dev.cache.folder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class FolderCacheFactory implements Factory<FolderCacheImpl> {
  @Override
  public FolderCacheImpl get() {
    return newInstance();
  }

  public static FolderCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FolderCacheImpl newInstance() {
    return new FolderCacheImpl();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the shared factory until create() is first called.
     */
    static final FolderCacheFactory INSTANCE = new FolderCacheFactory();
  }
}
