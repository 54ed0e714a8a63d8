/*
 * Receives integer progress, offset, limit and mode values, and reports a count.
 */
package callbacks;

public interface ValueCallbacks {
    void setProgress(final int value);
    void setOffset(final int value);
    void setLimit(final int value);
    void setMode(final int value);
    int getCount();
}
