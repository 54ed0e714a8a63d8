/*
 * Supplies the MainContract.View2 binding to Dagger by passing the AVVideoActivity that
 * activityProvider yields to VideoActivityModule.provideSecondView. create stores the module and
 * provider, get resolves the activity again on every call, and the static provideSecondCallback
 * performs the module call so it can run without a factory instance.
 */
package ms.dev.medialist.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideSecondCallbackFactory implements Factory<MainContract.View2> {
  private final VideoActivityModule module;

  private final Provider<AVVideoActivity> activityProvider;

  private ProvideSecondCallbackFactory(VideoActivityModule module,
      Provider<AVVideoActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainContract.View2 get() {
    return provideSecondCallback(module, activityProvider.get());
  }

  public static ProvideSecondCallbackFactory create(VideoActivityModule module,
      Provider<AVVideoActivity> activityProvider) {
    return new ProvideSecondCallbackFactory(module, activityProvider);
  }

  public static MainContract.View2 provideSecondCallback(VideoActivityModule module,
      AVVideoActivity activity) {
    // A null result from provideSecondView is turned into an exception here rather than injected.
    return Preconditions.checkNotNullFromProvides(module.provideSecondView(activity));
  }
}
