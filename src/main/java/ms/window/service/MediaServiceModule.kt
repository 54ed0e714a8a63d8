/*
 * Hilt module for the service component. It casts the injected Service to AVMediaService, then
 * exposes AVMediaPresenter as the contract's PresenterView and AVMediaService as its ServiceView.
 */
package ms.window.service

import android.app.Service
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

@Module
@InstallIn(ServiceComponent::class)
class MediaServiceModule {
    @Provides
    fun provideAVMediaService(service: Service): AVMediaService {
        // Throws ClassCastException if the component's service is not an AVMediaService.
        return service as AVMediaService
    }

    @Provides
    fun provideMediaPresenter(mediaPresenter: AVMediaPresenter): AVMediaContract.PresenterView {
        return mediaPresenter
    }

    @Provides
    fun provideMediaServiceHandle(mediaService: AVMediaService): AVMediaContract.ServiceView {
        return mediaService
    }
}
