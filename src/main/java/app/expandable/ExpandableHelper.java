package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Keeps the expanded state and the expanded component id hint of an expandable view.
 *
 * <p>The parent coordinator layout is notified whenever the expanded state changes.
 */
public final class ExpandableHelper {

    private boolean expanded = false;
    @IdRes
    private int expandedComponentIdHint = 0;
    @NonNull
    private final View view;

    /** Creates a new helper for the given expandable. */
    public ExpandableHelper(Expandable expandableView) {
        // Throws ClassCastException unless the expandable is also a View.
        view = (View) expandableView;
    }

    /** Notifies the coordinator layout that this view's expansion state has changed. */
    private void notifyCoordinator() {
        // Only a direct CoordinatorLayout parent is told. A detached view or any other parent gets
        // no call.
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            coordinatorLayout.dispatchDependentViewsChanged(view);
        }
    }

    /** Returns the expanded component id hint. */
    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    /** Returns true if the expandable is expanded. */
    public boolean isExpanded() {
        return expanded;
    }


    /**
     * Restores this expandable's expandedComponentIdHint and expansion state from a Bundle.
     *
     * <p>This automatically lets the coordinator layout know about views that have been restored as
     * expanded views.
     *
     */
    public void restoreState(@NonNull Bundle savedInstanceState) {
        // Keys must match those written by saveState. Missing keys fall back to collapsed and hint
        // 0.
        this.expanded = savedInstanceState.getBoolean("expanded", false);
        this.expandedComponentIdHint =
                savedInstanceState.getInt("expandedComponentIdHint", 0);

        // Restoring a collapsed state sends nothing, since collapsed is also the starting state.
        if (this.expanded) {
            notifyCoordinator();
        }
    }

    /**
     * Saves this expandable's expandedComponentIdHint and expansion state into Bundle.
     *
     */
    @NonNull
    public Bundle saveState() {
        // Builds a new Bundle on each call, so later changes to it do not touch this helper.
        Bundle state = new Bundle();
        state.putBoolean("expanded", this.expanded);
        state.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return state;
    }

    /**
     * Sets the expanded state of the expandable.
     *
     */
    public boolean setExpanded(boolean expanded) {
        // Setting the current value again returns false and does not notify.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyCoordinator();
            return true;
        }
        return false;
    }

    /** Sets the expanded component id hint. */
    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        // Changing the hint never notifies the coordinator.
        this.expandedComponentIdHint = expandedComponentIdHint;
    }

}
