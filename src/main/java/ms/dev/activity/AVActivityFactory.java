/*
 * Supplies an AVActivity to the dependency graph by handing the Activity from its provider to
 * ActivityModule.provideActivity. The static provideActivity lets callers skip the factory object.
 * get() fetches an Activity on each call and delegates to that static method, and a null result
 * from the module fails at once instead of being injected.
 */
package ms.dev.activity;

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
public final class AVActivityFactory implements Factory<AVActivity> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  private AVActivityFactory(ActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static AVActivityFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new AVActivityFactory(module, activityProvider);
  }

  public static AVActivity provideActivity(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
  }

  @Override
  public AVActivity get() {
    return provideActivity(module, activityProvider.get());
  }
}
