package work;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The background-work bindings of the application component. The worker factories come from
 * hilt-work's own module; the app declares no worker of its own.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class WorkModule {
}
