/*
 * Hilt binds DataSource to MediaStoreDataSource in SingletonComponent, so injecting DataSource
 * yields that implementation.
 */
package app.media2

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class StorageModule {

    @Binds
    abstract fun bindDataSource(impl: MediaStoreDataSource): DataSource
}
