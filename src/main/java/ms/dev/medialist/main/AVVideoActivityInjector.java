package ms.dev.medialist.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point to access the injector from an activity. */
@OriginatingElement(topLevelClass = AVVideoActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AVVideoActivityInjector {
  void inject(AVVideoActivity avVideoActivity);
}
