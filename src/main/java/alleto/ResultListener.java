/*
 * Same shape as ResultCallback: argument-free success and failure notifications.
 */
package alleto;

public interface ResultListener {
    void onSuccess();
    void onFailure();
}
