// Stand-in for the Google Mobile Ads ad request, which is not served here: a request that no ad
// server answers (every load reports ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
