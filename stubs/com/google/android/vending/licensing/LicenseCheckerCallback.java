// Stand-in for Google Play Licensing's LicenseCheckerCallback, which is not served here: the
// outcome of a licence check (reasons are Policy codes).
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
