// Stand-in for the User Messaging Platform's consent request parameters, which are not served
// here: the stand-in asks no consent server, so there is nothing to carry.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
