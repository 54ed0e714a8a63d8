// Stand-in for Audience Network's NativeAdListener, which is not served here: AdListener plus the
// media-downloaded event, which the stand-in never sends.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
