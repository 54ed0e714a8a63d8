/*
 * Entry point installed in the activity component that lets the graph fill the injected fields of
 * an InitComponent.
 */
package ms.dev.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = InitComponent.class
)
public interface InitComponentInjector {
  void inject(InitComponent uiContext);
}
