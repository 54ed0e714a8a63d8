// Stand-in for Google Play Licensing's Policy (the License Verification Library), which is not
// served here: the licence server's answer codes. A policy decides from the server's answers;
// the stand-in server only ever answers NOT_LICENSED.
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;
}
