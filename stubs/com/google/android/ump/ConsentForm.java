// Stand-in for the User Messaging Platform's consent form, which is not served here: the
// stand-in cannot show a form, so only the dismissal listener type is needed.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
