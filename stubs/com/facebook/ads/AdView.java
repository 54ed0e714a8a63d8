// Stand-in for Audience Network's banner AdView, which is not served here: an empty FrameLayout
// that never loads an ad (callers attach no listener to it, so a load tells no one).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
