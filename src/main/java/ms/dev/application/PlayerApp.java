package ms.dev.application;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ms.dev.utility.AppSettings2;
import ms.dev.utility.FeatureFlags;
import nativelib.mediaplayer.utils.PlayerConfig;

/**
 * The application: it holds the Dagger component of the whole app, which every activity,
 * fragment and service reaches through Hilt's component managers, and tracks whether the app is
 * in the foreground (PlayerApp_LifecycleAdapter calls the two callbacks below).
 */
public class PlayerApp extends Application implements GeneratedComponentManagerHolder, LifecycleObserver {

    /** True while no activity of the app is started. */
    public static boolean isAppInBackground = true;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerAppHiltComponents_ApplicationComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());

    @Override
    public void onCreate() {
        super.onCreate();
        ((PlayerAppEntryPoint) generatedComponent()).inject(this);
        AppSettings2.initialize(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    void onAppForegrounded() {
        isAppInBackground = false;
    }

    void onAppBackgrounded() {
        isAppInBackground = true;
    }

    /** A release build: features under test stay closed. */
    public static boolean isAppStable() {
        return !PlayerConfig.isDebug;
    }

    /** Ads are dropped only for the premium features (FeatureFlags), which nothing here unlocks. */
    public static boolean isAdFree() {
        return FeatureFlags.isEnabled();
    }

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
