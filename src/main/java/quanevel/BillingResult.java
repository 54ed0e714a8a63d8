/*
 * Immutable billing outcome pairing a package-level error classification with a response code and
 * debug message; the second constructor copies those two from the library's BillingResult.
 */
package quanevel;

import androidx.annotation.NonNull;

import evrolia.BillingErrorType;

public class BillingResult {
    private final BillingErrorType errorType;
    private final String debugMessage;
    /**
     * Raw response code as reported; errorType is supplied separately by the caller and is not
     * derived from this value here.
     */
    private final int responseCode;

    public BillingResult(BillingErrorType errorType, String debugMessage, int responseCode) {
        this.errorType = errorType;
        this.debugMessage = debugMessage;
        this.responseCode = responseCode;
    }

    /**
     * 回傳debug訊息.<br>
     *
     * @return debug訊息
     */
    public String getDebugMessage() {
        return debugMessage;
    }

    /**
     * 回應碼類型.
     *
     * @return 錯誤類型{@link BillingErrorType}
     */
    public BillingErrorType getErrorType() {
        return errorType;
    }

    /**
     * Google {@link quanevel.BillingResult} 物件回應碼.
     *
     * @return 回應碼
     */
    public int getResponseCode() {
        return responseCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "BillingResponse: " +
               "Error type: " +
               errorType +
               " Response code: " +
               responseCode +
               " Message: " + debugMessage;
    }

    /**
     * The caller chooses errorType; only the debug message and response code are read from
     * billingResult, which must be non-null.
     */
    public BillingResult(BillingErrorType errorType, @NonNull com.android.billingclient.api.BillingResult billingResult) {
        this(errorType,  billingResult.getDebugMessage(), billingResult.getResponseCode());
    }
}
