package ms.window.service;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;

/**
 * The window service is the view its presenter drives.
 */
@Module
@InstallIn(ServiceComponent.class)
public abstract class AVMediaModule {
    @Binds
    abstract AVMediaContract.View bindMediaView(AVMediaService service);
}
