package ms.window.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point BaseMediaService injects itself through when it is created.
 */
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = BaseMediaService.class
)
public interface WindowServiceComponent {
  void injectBaseMediaService(BaseMediaService service);
}
