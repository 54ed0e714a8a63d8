/*
 * Groups the contracts of the main screen: a host that supplies the activity, license checker and
 * Rx schedulers; a presenter base that adds checkLicense; the view callbacks the presenter drives;
 * and an empty marker.
 */
package ms.dev.medialist.main;

import android.app.Activity;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.base.RxStateSource;

import ms.dev.utility.license.LicenseChecker;

public interface MainContract {
    interface ActivityHost extends RxStateSource {
        Activity getActivityContext();

        LicenseChecker getLicenseManager();
    }

    abstract class Presenter extends BaseCoroutineScope {
        abstract void checkLicense();
    }

    interface View2 {
        void onUpdateReady();

        void onTrialStarted();

        void onRatingRequested(final boolean v);

        void showUpdateDialog(final boolean f, final String v);

        void onLicenseExpired();
    }

    interface ViewMarker {
    }
}
