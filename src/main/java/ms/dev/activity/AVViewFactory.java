/*
 * Binds the AVView interface for the activity graph by passing the AVActivity from its provider to
 * ActivityModule.provideView. The activity is resolved first, through its own binding, and then
 * exposed as the view that presenters are built with. A null return from the module raises an
 * error rather than being injected.
 */
package ms.dev.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.activity.AVContracts.AVView;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AVViewFactory implements Factory<AVView> {
  private final ActivityModule module;

  private final Provider<AVActivity> activityProvider;

  private AVViewFactory(ActivityModule module, Provider<AVActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static AVViewFactory create(ActivityModule module,
      Provider<AVActivity> activityProvider) {
    return new AVViewFactory(module, activityProvider);
  }

  public static AVView provideView(ActivityModule instance, AVActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
  }

  @Override
  public AVView get() {
    return provideView(module, activityProvider.get());
  }
}
