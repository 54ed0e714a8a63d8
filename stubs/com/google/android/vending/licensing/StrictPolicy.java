// Stand-in for Google Play Licensing's StrictPolicy, which is not served here: grants access only
// on a LICENSED answer, which the stand-in licence server never gives.
package com.google.android.vending.licensing;

public class StrictPolicy implements Policy {
}
