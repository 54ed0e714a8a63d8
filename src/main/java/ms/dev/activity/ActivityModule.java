package ms.dev.activity;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * The screen itself as AVActivity and AVView, and the presenter every screen gets.
 */
@Module
@InstallIn(ActivityComponent.class)
public final class ActivityModule {
    @Provides
    static AVActivity provideActivity(Activity activity) {
        return (AVActivity) activity;
    }

    @Provides
    static AVContracts.AVView provideView(AVActivity activity) {
        return activity;
    }

    @Provides
    static AVContracts.AVPresenter providePresenter(AVMainPresenter presenter) {
        return presenter;
    }
}
