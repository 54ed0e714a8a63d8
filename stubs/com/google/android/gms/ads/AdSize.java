// Stand-in for the Google Mobile Ads banner size, which is not served here: the sizes the code
// names, never used to show an ad.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
