/*
 * Entry point installed in the activity component through which the graph fills the injected
 * fields of an AVActivity.
 */
package ms.dev.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AVActivity.class
)
public interface AVActivityInjector {
  void inject(AVActivity uiContext);
}
