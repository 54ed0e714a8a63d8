/*
 * Two-outcome callback with argument-free success and failure notifications.
 */
package alleto;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
