/*
 * Turns license-check callbacks into events on an Rx emitter and updates the shared license state
 * kept in DialogUtil and AppSettings2. An accepted outcome sets the checked flag and state 0.
 * Other outcomes set state 1 and tell the presenter's view either that the license expired or that
 * a trial started. Result callbacks complete the stream, and onError forwards the throwable.
 */
package ms.dev.medialist.main;

import io.reactivex.ObservableEmitter;

import ms.dev.utility.AppSettings2;
import ms.dev.utility.DialogUtil;
import ms.dev.utility.license.LicenseCallback;

class LicenseResultHandler implements LicenseCallback {
    final MainPresenter presenter;
    final ObservableEmitter<Object> emitter;

    LicenseResultHandler(MainPresenter presenter, ObservableEmitter<Object> emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onResult(int error) {
        // Error code 291 is accepted only when getCkFind already returns 1.
        if (error == 291 && AppSettings2.getCkFind() == 1) {
            DialogUtil.setLicenseChecked(true);
            DialogUtil.setLicenseState(0);
            emitter.onComplete();
        } else {
            final int n = AppSettings2.getCkRunning();
            // Otherwise one grace run is allowed: at ckRunning 0 the count becomes 1 and is saved,
            // so the next rejected result takes the expired branch.
            if (n < 1) {
                AppSettings2.setCkRunning(n + 1);
                DialogUtil.setLicenseChecked(true);
                DialogUtil.setLicenseState(0);
                AppSettings2.saveCkState(MainPresenter.getContext(presenter));
                emitter.onComplete();
            } else {
                DialogUtil.setLicenseState(1);
                MainPresenter.getView(presenter).onLicenseExpired();
                emitter.onComplete();
            }
        }
    }


    @Override
    public void onSuccess(int code) {
        // The first success stores ckFind as 1, which later lets failures and code 291 results
        // pass.
        if (AppSettings2.getCkFind() == 0) {
            AppSettings2.setCkFind(1);
            AppSettings2.saveCkState(MainPresenter.getContext(presenter));
        }
        DialogUtil.setLicenseChecked(true);
        DialogUtil.setLicenseState(0);
        emitter.onComplete();
    }

    @Override
    public void onFailure(int errorCode) {
        if (AppSettings2.getCkFind() == 1) {
            DialogUtil.setLicenseChecked(true);
            DialogUtil.setLicenseState(0);
            emitter.onComplete();
        } else {
            DialogUtil.setLicenseState(1);
            MainPresenter.getView(presenter).onTrialStarted();
            emitter.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        emitter.onError(e);
    }
}
