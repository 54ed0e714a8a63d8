// Stand-in for Audience Network's Ad, which is not served here: what every ad (banner, native)
// is to a listener.
package com.facebook.ads;

public interface Ad {
}
