package evrolia;

/**
 * The kind of answer a billing call got, one per Play Billing response code.
 */
public enum BillingErrorType {
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    SERVICE_DISCONNECTED,
    SERVICE_TIMEOUT,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    FEATURE_NOT_SUPPORTED,
    DEVELOPER_ERROR,
    NETWORK_ERROR,
    ERROR
}
