/*
 * Creates SubtitleTrackPresenter instances from callbacks alone, since the presenter takes no
 * other constructor arguments.
 */
package ms.dev.dialog.subtitletrack;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubtitleTrackDialog_Factory {
  public SubtitleTrackPresenter createPresenter(
      SubtitleTrackDialogContract.SubtitleTrackCallbacks callbacks) {
    return newPresenter(callbacks);
  }

  /**
   * Returns one shared factory. The JVM initializes InstanceHolder only once, on first access, so
   * no instance exists before the first call.
   */
  public static SubtitleTrackDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleTrackPresenter newPresenter(
      SubtitleTrackDialogContract.SubtitleTrackCallbacks callbacks) {
    return new SubtitleTrackPresenter(callbacks);
  }

  private static final class InstanceHolder {
    static final SubtitleTrackDialog_Factory INSTANCE = new SubtitleTrackDialog_Factory();
  }
}
