/*
 * Hilt activity bindings that cast the injected Activity to AVVideoActivity (a ClassCastException
 * if it is another type) and expose that instance as both MainContract views, with MainPresenter
 * serving as the presenter.
 */
package ms.dev.medialist.main

import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
class VideoActivityModule {
    @Provides
    fun provideVideoActivity(activity: Activity): AVVideoActivity = activity as AVVideoActivity

    @Provides
    fun providePresenter(presenter: MainPresenter): MainContract.Presenter = presenter

    @Provides
    fun provideFirstView(activity: AVVideoActivity): MainContract.ActivityHost = activity

    @Provides
    fun provideSecondView(activity: AVVideoActivity): MainContract.View2 = activity

}
