// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which is not served here: the error a consent step reports. The stand-in never shows a consent
// form and takes the "consent not required" path, so it reports no error.
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
