/*
 * Binds the two delegate implementations to the MediaDelegate and ViewDelegate interfaces in the
 * singleton Hilt component; because neither binding is scoped, each injection gets a new instance.
 */
package ms.dev.medialist.delegate

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DelegateModule {

    @Provides
    fun provideMediaDeleteDelegate(impl: MediaDeleteDelegateImpl): MediaDelegate = impl

    @Provides
    fun provideFolderPermissionDelegate(impl: FolderPermissionDelegateImpl): ViewDelegate = impl
}
