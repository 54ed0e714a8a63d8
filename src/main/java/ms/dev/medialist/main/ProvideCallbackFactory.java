/*
 * Supplies the MainContract.ActivityHost binding to Dagger by asking
 * VideoActivityModule.provideFirstView for it, using the AVVideoActivity that activityProvider
 * yields on each get call. create only stores the module and provider, and the static
 * provideCallback holds the actual module call so it can also be used without a factory instance.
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
public final class ProvideCallbackFactory implements Factory<MainContract.ActivityHost> {
  private final VideoActivityModule module;

  private final Provider<AVVideoActivity> activityProvider;

  private ProvideCallbackFactory(VideoActivityModule module,
      Provider<AVVideoActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainContract.ActivityHost get() {
    return provideCallback(module, activityProvider.get());
  }

  public static ProvideCallbackFactory create(VideoActivityModule module,
      Provider<AVVideoActivity> activityProvider) {
    return new ProvideCallbackFactory(module, activityProvider);
  }

  public static MainContract.ActivityHost provideCallback(VideoActivityModule module,
      AVVideoActivity activity) {
    // checkNotNullFromProvides throws if the module method returns null, so a null host never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideFirstView(activity));
  }
}
