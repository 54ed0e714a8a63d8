package app.expandable;

import androidx.annotation.IdRes;

/** Interface definition for a view that can be expanded or collapsed. */
public interface ExpandableWidget extends Expandable {
  /** Sets the id of the component associated with the expanded state. */
  void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);

  /**
   * Returns the hint id last given to setExpandedComponentIdHint.
   */
  @IdRes
  int getExpandedComponentIdHint();
}
