// Stand-in for the Yalantis context menu (com.yalantis:contextmenu), which is not served here: a
// plain dialog that lists the MenuObjects as rows (icon + title, built in code, no animation) and
// tells the OnMenuItemClickListener host (parent fragment or activity) which row was clicked,
// closing the menu first.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.List;

public class ContextMenuDialogFragment extends DialogFragment {

    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();

    private static final String ARG_MENU_PARAMS = "menu_params";

    private OnMenuItemClickListener itemClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MENU_PARAMS, menuParams);
        fragment.setArguments(args);
        return fragment;
    }

    private MenuParams getMenuParams() {
        Bundle args = getArguments();
        MenuParams params = args != null ? (MenuParams) args.getSerializable(ARG_MENU_PARAMS) : null;
        return params != null ? params : new MenuParams();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnMenuItemClickListener) {
            itemClickListener = (OnMenuItemClickListener) getParentFragment();
        } else if (context instanceof OnMenuItemClickListener) {
            itemClickListener = (OnMenuItemClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        itemClickListener = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(getMenuParams().isClosableOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        MenuParams params = getMenuParams();
        int rowHeight = params.getActionBarSize() > 0 ? params.getActionBarSize()
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                        context.getResources().getDisplayMetrics());
        int padding = rowHeight / 4;

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        List<MenuObject> menuObjects = params.getMenuObjects();
        for (int i = 0; i < menuObjects.size(); i++) {
            MenuObject item = menuObjects.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(rowHeight);
            row.setBackgroundColor(item.getBgColor());
            row.setPadding(padding, 0, padding, 0);

            ImageView icon = new ImageView(context);
            if (item.getResource() != 0) {
                icon.setImageResource(item.getResource());
            }
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            row.addView(icon, new LinearLayout.LayoutParams(rowHeight - 2 * padding, rowHeight - 2 * padding));

            TextView title = new TextView(context);
            title.setText(item.getTitle());
            // Titles are always white, because this stub's MenuObject has no text colour. The
            // library's MenuObject can set a text colour for each item.
            title.setTextColor(Color.WHITE);
            title.setPadding(padding, 0, 0, 0);
            row.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final int position = i;
            // Only clicks are wired here. The library also reports long clicks through a separate
            // long-click listener, which this stub lacks.
            row.setOnClickListener(v -> onItemClick(v, position));
            rows.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rows);
        return scrollView;
    }

    private void onItemClick(View clickedView, int position) {
        OnMenuItemClickListener listener = itemClickListener;
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onMenuItemClick(clickedView, position);
        }
    }
}
