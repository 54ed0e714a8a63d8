/*
 * Runs the main screen's startup and license checks as Rx streams and reports the results to the
 * view. On start it fetches remote config. The fetch callbacks emit progress markers, run the
 * update check and, unless it is already done, the rating check. checkLicense wraps the
 * LicenseChecker in a LicenseResultHandler; an error there still marks the license as checked and
 * tells the view it is ready. Each new run disposes the previous subscription of its kind. onStop
 * disposes both, and destroys the license checker when FeatureFlags allows it.
 */
package ms.dev.medialist.main;

import app.ads.config.NotificationSettings;
import app.ads.config.UpdateInfo;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import ms.dev.utility.AppInfoUtil;
import ms.dev.utility.AppSettings2;
import ms.dev.utility.DialogUtil;
import ms.dev.utility.FeatureFlags;
import app.log.Logger;
import ms.dev.utility.RemoteConfigHelper;
import ms.dev.utility.RxDisposer;
import ms.dev.utility.TimeUtils;
import ms.dev.utility.license.LicenseChecker;

import javax.inject.Inject;

public class MainPresenter extends MainContract.Presenter {
    private static final String TAG = "G";
    /**
     * Seconds the startup stream may wait for its next event before timeout turns it into an
     * error, which is only logged.
     */
    private static final int TIMEOUT_SECONDS = 7;
    private final Context context;
    private final MainContract.View2 view;
    private Disposable updateDisposable;
    private Disposable ratingDisposable;
    private LicenseChecker licenseManager;
    private final MainContract.ActivityHost activityHost;
    @Inject
    MainPresenter(@NonNull Context context, @NonNull MainContract.View2 view,
                  @NonNull MainContract.ActivityHost host) {
        super();

        this.context = context;
        this.view = view;
        this.activityHost = host;
        // The checker is taken once from the host, when the presenter is built.
        this.licenseManager = activityHost.getLicenseManager();
    }

    private void checkForUpdate2() {
        try {
            // Update rules come from AppSettings2.getSubtitleSettings; a null or disabled value
            // skips the check.
            final UpdateInfo r = AppSettings2.getSubtitleSettings();
            if (!(r != null && r.getEnabled())) return;
            // Version codes are compared without their leading digits.
            final int v = AppInfoUtil.getVersionCode() % 1000000;
            // Example: version code 21000123 becomes 123. Below the minimum supported version, a
            // forced dialog is shown. From the minimum up to, but not including, the latest
            // version, a reminder may be shown. Otherwise the result is only logged.
            if (v < r.getMinSupportedVersion()) {
                showLaunchDialog(r.getLatestVersionName());
            } else if (v >= r.getMinSupportedVersion() && v < r.getLatestVersion()) {
                promptIfDue(r.getReminderInterval(), r.getLatestVersionName());
            } else Logger.i(TAG, "Current ver is more than latest ver");
        } catch (Exception e) {
            // Any failure while reading settings is logged and the check is dropped.
            Logger.error(TAG, "checkForUpdate()", e);
        }
    }

    private void runStartupChecks() {
        // Disposing first keeps only one startup stream alive when onStart runs again.
        RxDisposer.dispose(ratingDisposable);
        MainPresenter presenter = MainPresenter.this;
        // fetchRemoteConfig receives six callbacks. The first four emit markers, and the update
        // and rating callbacks also run their checks. The last two complete the stream.
        ratingDisposable = Observable.create(emitter -> RemoteConfigHelper.fetchRemoteConfig(activityHost.getActivityContext(), () -> {
                    emitter.onNext("ads");
                    return Unit.INSTANCE;
                }, () -> {
                    emitter.onNext("update");
                    presenter.checkForUpdate2();
                    return Unit.INSTANCE;
                }, () -> {
                    emitter.onNext("rating");
                    // The rating check runs only while rating is not recorded as finished.
                    // checkForAppRating2 records it when it prompts, so later runs skip it.
                    if (!AppSettings2.getAppRatingFinished())
                        presenter.checkForAppRating2();
                    return Unit.INSTANCE;
                }, () -> {
                    emitter.onNext("featureSetting");
                    return Unit.INSTANCE;
                }, () -> {
                    emitter.onComplete();
                    return Unit.INSTANCE;
                }, () -> {
                    emitter.onComplete();
                    return Unit.INSTANCE;
                })).timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(activityHost.observeEvents())
                .observeOn(activityHost.observeState())
                .subscribe(n -> Logger.i(TAG, "onNext()"),
                        e -> Logger.i(TAG, "onError()"),
                        () -> Logger.i(TAG, "onComplete()"));
    }

    /**
     * showUpdateDialog gets true here and false from promptIfDue.
     */
    private void showLaunchDialog(final String v) {
        view.showUpdateDialog(true, v);
    }

    /**
     * Shows the reminder only when more than interval milliseconds have passed since the saved
     * time, and saves the current time first. Example: saved 1000, now 5000, interval 3000 gives
     * 4000 > 3000, so the dialog shows and 5000 is stored.
     */
    private void promptIfDue(final long interval, final String v) {
        final long n = TimeUtils.currentMillis();

        if (n - AppSettings2.getDisableUpdateDialogTime() > interval) {
            AppSettings2.saveDisableUpdateDialogTime(context, n);
            view.showUpdateDialog(false, v);
        }
    }

    // Accessors for LicenseResultHandler.
    static Context getContext(MainPresenter presenter) {
        return presenter.context;
    }

    static MainContract.View2 getView(MainPresenter presenter) {
        return presenter.view;
    }

    private void checkForAppRating2() {
        try {
            // Rating rules come from getTouchGestures; a missing or disabled config skips the
            // check.
            final NotificationSettings cfg = AppSettings2.getTouchGestures();
            if (!(cfg != null && cfg.isEnabled())) return;

            final long interval = cfg.getReminderInterval();
            final long now = TimeUtils.currentMillis();
            final long after = AppSettings2.getInstallationTime();
            // An install time of 0 or less never prompts. Example: installed at 1000, interval
            // 500, now 2000 gives 1000 > 500, so finished is saved before the view is asked to
            // prompt.
            if (after > 0 && now - after > interval) {
                AppSettings2.saveAppRatingFinished(context, true);
                view.onRatingRequested(cfg.isAnimation());
            }
        } catch (Exception e) {
            Logger.error(TAG, "checkForAppRating()", e);
        }
    }

    @Override
    public void onStart() {
        Logger.i(TAG, "start()");
        runStartupChecks();
    }

    @Override
    public void onStop() {
        Logger.i(TAG, "stop()");
        // The license checker is destroyed on stop only when FeatureFlags.isAllowed is true.
        if (FeatureFlags.isAllowed() && licenseManager != null)
            licenseManager.destroy();
        RxDisposer.dispose(updateDisposable);
        RxDisposer.dispose(ratingDisposable);
    }

    @Override
    public void checkLicense() {
        // Replaces any license stream that is still pending.
        RxDisposer.dispose(updateDisposable);
        MainPresenter presenter = MainPresenter.this;
        // The handler completes or errors the emitter from its callbacks, so the stream ends only
        // when the checker reports back.
        updateDisposable = Observable.create(emitter -> presenter.licenseManager.checkLicense(new LicenseResultHandler(presenter, emitter)))
                .subscribeOn(activityHost.observeEvents())
                .observeOn(activityHost.observeState())
                .subscribe(n -> Logger.i(TAG, "onNext()"),
                        e -> {
                            // On error the license counts as checked with state 0, and the view is
                            // told it is ready; normal completion does not call onUpdateReady.
                            Logger.i(TAG, "onError()");
                            DialogUtil.setLicenseChecked(true);
                            DialogUtil.setLicenseState(0);
                            presenter.view.onUpdateReady();
                        },
                        () -> Logger.i(TAG, "onComplete()")
                );
    }

}
