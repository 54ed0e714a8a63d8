/*
 * Hilt module that supplies FileListUseCase as a new, unscoped DirectoryUseCaseImpl built with the
 * application context.
 */
package app.media

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DirectoryModule {
    @Provides
    fun provideDirectoryUseCase(@ApplicationContext appContext: Context): FileListUseCase {
        return DirectoryUseCaseImpl(appContext)
    }
}
