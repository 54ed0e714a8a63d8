package app.expandable;

/**
 * Implementers must be Views, because ExpandableHelper casts them to View.
 */
public interface Expandable {
  /**
   * Returns whether or not this view is expanded.
   *
   * @return Whether or not this view is expanded.
   */
  boolean isExpanded();

  /**
   * Sets the expanded state of this view.
   *
   * @return true if state is changed, otherwise false.
   */
  boolean setExpanded(boolean expanded);
}
