// Stand-in for Audience Network's AdSize, which is not served here: the banner sizes the code
// names, never used to show an ad.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
