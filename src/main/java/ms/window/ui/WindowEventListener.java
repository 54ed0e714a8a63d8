/*
 * Listener for events from a media window: list ranges and scrolling, lifecycle steps such as
 * attach, show, pause and detach, selection and check changes, drag and swipe gestures, menu and
 * toolbar actions, and key and touch input for each item. Many methods take no arguments and
 * others take an int position; onItemKey and onItemTouch return a boolean, while onItemTouchMove
 * returns nothing.
 */
package ms.window.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WindowEventListener {

    void onRange(int start, int end);

    void onHighlight(int client);

    void onScrolled(int scrollY);

    void onScrollDown();

    void onAttach();

    void onDetach();

    void onSort();

    void onFilter();

    void onRename();

    void onRelease();

    void onLoad(int client);

    void onFocus(int client);

    void onExpand(int client);

    void onTabSelected(int tab);

    void onSearchOpened();

    void onMove(int start, int target);

    void onSelectAll();

    void onItemClick(int client);

    void onPageChanged(int page);

    void onLongPress(int client);

    void onMenuClick();

    void onSettingsClick();

    void onCheckedChanged(int client, boolean delete);

    void onItemView(int client, @NotNull View view);

    /**
     * The text is nullable, so implementations must handle an absent query.
     */
    void onQueryChanged(int client, @Nullable String text);

    void onError();

    void onEmpty();

    void onShare();

    void onDelete();

    void onRetry();

    void onCopy();

    void onToggle();

    void onTitleClick(int client);

    void onEnd();

    void onReady();

    void onShow();

    void onStop();

    void onRefresh();

    void onHide();

    void onStart();

    void onDrop();

    void onPause();

    void onSwipe(int x);

    void onReload();

    void onCancel();

    void onDragEnd();

    void onDragStart(int drag);

    void onLayout();

    void onDismiss(int client);

    void onVisibilityChanged(int client, boolean flag);

    void onBack();

    boolean onItemKey(int client, @NotNull MediaWindow window, @NotNull KeyEvent event);

    boolean onItemTouch(int client, @NotNull MediaWindow window, @NotNull View view, @NotNull MotionEvent event);

    void onItemTouchMove(int client, @NotNull MediaWindow window, @NotNull View view, @NotNull MotionEvent event);
}
