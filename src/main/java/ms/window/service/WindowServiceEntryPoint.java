package ms.window.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point AVMediaService injects itself through (its presenter and helpers) when it is
 * created.
 */
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = AVMediaService.class
)
public interface WindowServiceEntryPoint {
  void injectAVMediaService(AVMediaService service);
}
