/*
 * Implements SubtitleTrackDialogFactory by passing each create call on to
 * SubtitleTrackDialog_Factory. Because the presenter has no injected dependencies, the callbacks
 * are the only input.
 */
package ms.dev.dialog.subtitletrack;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import inject.InjectProvider;

@DaggerGenerated
public final class SubtitleTrackDialogFactory_Impl implements SubtitleTrackDialogFactory {
  private final SubtitleTrackDialog_Factory delegateFactory;

  SubtitleTrackDialogFactory_Impl(SubtitleTrackDialog_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SubtitleTrackPresenter create(SubtitleTrackDialogContract.SubtitleTrackCallbacks callbacks) {
    return delegateFactory.createPresenter(callbacks);
  }

  /**
   * Each call wraps a new SubtitleTrackDialogFactory_Impl around the given delegate. This variant
   * returns Dagger's Provider type, while createFactory below returns InjectProvider around the
   * same kind of wrapper.
   */
  public static Provider<SubtitleTrackDialogFactory> createFactoryProvider(
      SubtitleTrackDialog_Factory delegateFactory) {
    return InstanceFactory.a(new SubtitleTrackDialogFactory_Impl(delegateFactory));
  }

  public static InjectProvider<SubtitleTrackDialogFactory> createFactory(
      SubtitleTrackDialog_Factory delegateFactory) {
    return InstanceFactory.a(new SubtitleTrackDialogFactory_Impl(delegateFactory));
  }
}
