/*
 * Supplies AVMediaItemMapper instances to Dagger. get and newInstance build a new mapper on every
 * call, while create returns one shared factory that a lazily loaded holder class keeps.
 */
package ms.dev.medialist.listview.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListViewFactory implements Factory<AVMediaItemMapper> {
  @Override
  public AVMediaItemMapper get() {
    return newInstance();
  }

  public static ListViewFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AVMediaItemMapper newInstance() {
    return new AVMediaItemMapper();
  }

  private static final class InstanceHolder {
    static final ListViewFactory INSTANCE = new ListViewFactory();
  }
}
