/*
 * Dagger factory that gets the AVVideoActivity binding by asking VideoActivityModule to build it
 * from an Activity taken from a provider. Each get call reads the provider again and passes the
 * result to the static provideVideoActivity, which rejects a null result.
 */
package ms.dev.medialist.main;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AVVideoActivityFactory implements Factory<AVVideoActivity> {
  private final VideoActivityModule module;

  private final Provider<Activity> activityProvider;

  private AVVideoActivityFactory(VideoActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AVVideoActivity get() {
    return provideVideoActivity(module, activityProvider.get());
  }

  public static AVVideoActivityFactory create(VideoActivityModule module,
      Provider<Activity> activityProvider) {
    return new AVVideoActivityFactory(module, activityProvider);
  }

  public static AVVideoActivity provideVideoActivity(VideoActivityModule instance,
      Activity activity) {
    // checkNotNullFromProvides throws when the module's provides method returns null, so a null
    // activity never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoActivity(activity));
  }
}
