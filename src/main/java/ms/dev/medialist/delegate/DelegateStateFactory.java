/*
 * Creates a new MediaDeleteDelegateImpl with no arguments on every get call. create returns one
 * shared factory stored in a nested holder class, which the JVM initialises only on first access.
 */
package ms.dev.medialist.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DelegateStateFactory implements Factory<MediaDeleteDelegateImpl> {
  @Override
  public MediaDeleteDelegateImpl get() {
    return provideDelegateState();
  }

  public static DelegateStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaDeleteDelegateImpl provideDelegateState() {
    return new MediaDeleteDelegateImpl();
  }

  private static final class InstanceHolder {
    static final DelegateStateFactory INSTANCE = new DelegateStateFactory();
  }
}
