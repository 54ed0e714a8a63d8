/*
 * Lets the singleton component inject PlayerApp's members through inject, which
 * ApplicationComponent provides by implementing this interface.
 */
package ms.dev.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {SingletonComponent.class})
@OriginatingElement(topLevelClass = PlayerApp.class)
public interface PlayerAppEntryPoint {
    void inject(PlayerApp player);
}
