/*
 * Supplies the app-wide bindings of Hilt's singleton component: the application context, a
 * permission chain, helper utilities, a coroutine dispatcher, Rx schedulers and the media helpers
 * that the media use case combines. Bindings marked @Singleton are built once per component. The
 * media helpers and the use case are unscoped, so each injection builds new ones. The settings
 * binding hands out the same Kotlin object every time.
 */
package ms.dev.application;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import app.repository.AVImageAccountRepository;
import dispatcher.DispatcherProvider;
import dispatchers.SchedulerProvider;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.Dispatchers;
import media.repository.local.MediaRepository;
import ms.dev.analytics.GoogleAnalytics;
import ms.dev.analytics.GoogleMobileAds;
import ms.dev.medialist.business.usecases.media.MediaAccountUseCase;
import ms.dev.medialist.business.usecases.media.MediaOperationUseCaseImpl;
import ms.dev.medialist.helper.MediaAccountHelper;
import ms.dev.medialist.helper.MediaDeleteHelper;
import ms.dev.permission.AdConsentPermission;
import ms.dev.permission.NotificationPermission;
import ms.dev.permission.OverlayPermission;
import ms.dev.permission.Permission;
import ms.dev.permission.StoragePermission;
import ms.dev.utility.AppDataCleaner;
import ms.dev.utility.AppSettings2;
import ms.dev.utility.DPIUtil;
import ms.dev.utility.DeviceTypeChecker;

/**
 * The application-wide helpers (the factories beside this class call these methods).
 */
@Module
@InstallIn(SingletonComponent.class)
public class AppModule {

    /** The plain Context that most classes inject is the application's. */
    @Provides
    @Singleton
    Context provideAppContext(@ApplicationContext Context context) {
        return context;
    }

    /**
     * Overlay, then notifications, then storage; the ad consent comes last, as it hands on to
     * no further link.
     */
    @Provides
    @Singleton
    Permission providePermissionChain(GoogleMobileAds googleMobileAds, GoogleAnalytics googleAnalytics) {
        Permission chain = new OverlayPermission();
        chain.chain(new NotificationPermission())
                .chain(new StoragePermission())
                .chain(new AdConsentPermission(googleMobileAds, googleAnalytics));
        // The overlay link is returned, not the result of the chained calls, so a request enters
        // the chain at its head and passes to the later links in turn.
        return chain;
    }

    @Provides
    @Singleton
    AppDataCleaner provideFileUtil(Context context) {
        return new AppDataCleaner(context);
    }

    @Provides
    @Singleton
    DeviceTypeChecker provideUtilityHelper(Context context) {
        return new DeviceTypeChecker(context);
    }

    @Provides
    @Singleton
    DispatcherProvider provideDispatcherProvider() {
        // DispatcherProvider is implemented by a method reference, so every call on it returns
        // Dispatchers.IO.
        return Dispatchers::getIO;
    }

    @Provides
    @Singleton
    DPIUtil provideUtilities(Context context) {
        // The instance comes from DPIUtil's own getInstance rather than a constructor, and
        // @Singleton keeps this binding to the first one returned.
        return DPIUtil.Companion.getInstance(context);
    }

    /** Rx work of the screens runs on the io pool; its results come back on the main thread. */
    @Provides
    @Singleton
    SchedulerProvider provideSchedulerProvider() {
        return new SchedulerProvider() {
            @Override
            public Scheduler io() {
                return Schedulers.io();
            }

            @Override
            public Scheduler main() {
                return AndroidSchedulers.mainThread();
            }
        };
    }

    /**
     * Without a scope, each injection of this helper creates a new one over the injected
     * repositories.
     */
    @Provides
    MediaDeleteHelper provideDeleteHelper(@ApplicationContext Context context,
            AVImageAccountRepository first, MediaRepository second) {
        return new MediaDeleteHelper(context, first, second);
    }

    @Provides
    MediaAccountHelper provideReadHelper(@ApplicationContext Context context, AppDataCleaner utility,
            AVImageAccountRepository first, MediaRepository second) {
        return new MediaAccountHelper(context, utility, first, second);
    }

    /**
     * Each injection builds a new use case and, since the helpers are unscoped, new deletion and
     * read helpers with it; the dispatcher provider is the singleton above.
     */
    @Provides
    MediaAccountUseCase provideMediaUseCase(MediaDeleteHelper helper, MediaAccountHelper queue,
            MediaRepository repository, DispatcherProvider settings) {
        return new MediaOperationUseCaseImpl(helper, queue, repository, settings);
    }

    /** The settings object, for the classes that take it by injection. */
    @Provides
    AppSettings2 provideSettings() {
        // AppSettings2 is a Kotlin object, so INSTANCE is its one instance and every injection
        // gets the same settings even without a scope.
        return AppSettings2.INSTANCE;
    }
}
