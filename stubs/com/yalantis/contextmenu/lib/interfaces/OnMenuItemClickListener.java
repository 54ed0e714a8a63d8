// Stand-in for the Yalantis context menu's item click listener, which is not served here: told
// which row of the menu was clicked.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
