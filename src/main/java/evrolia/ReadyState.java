/*
 * Four readiness answers, separating an unready client from purchases not yet fetched.
 */
package evrolia;

public enum ReadyState {
    CLIENT_NOT_READY,
    PURCHASED_PRODUCTS_NOT_FETCHED_YET,
    YES,
    NO
}
