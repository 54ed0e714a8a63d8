/*
 * Re-exports one generated view ID from R through a nested holder. Neither class can be
 * instantiated.
 */
package app.view;

import app.R;

public final class IdResources {

    private IdResources() {
    }

    public static final class ViewTreeIds {
        public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;

        private ViewTreeIds() {
        }
    }
}
