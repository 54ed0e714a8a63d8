/*
 * Host contract for selecting or removing an item by position, or resetting.
 */
package callbacks;

public interface Callbacks {
    void selectItem(final int position);
    void removeItem(final int position);
    void reset();
}
