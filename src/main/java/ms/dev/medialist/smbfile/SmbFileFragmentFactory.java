/*
 * Supplies SmbFileLoader to Dagger with no dependencies: create returns one shared factory, while
 * get and newInstance build a new SmbFileLoader on every call.
 */
package ms.dev.medialist.smbfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmbFileFragmentFactory implements Factory<SmbFileLoader> {
  @Override
  public SmbFileLoader get() {
    return newInstance();
  }

  public static SmbFileFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmbFileLoader newInstance() {
    return new SmbFileLoader();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, relying on
   * class initialisation for thread safety.
   */
  private static final class InstanceHolder {
    static final SmbFileFragmentFactory INSTANCE = new SmbFileFragmentFactory();
  }
}
