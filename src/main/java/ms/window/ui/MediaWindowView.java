/*
 * View-side contract for a window of media items. Methods that take an int item attach and lay out
 * item views, route touches, track selection and checked state, and report counts. The remaining
 * methods control the current window, the loading indicator, the menu, scrolling and list
 * refreshes.
 */
package ms.window.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ms.window.service.BaseMediaService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaWindowView {

    void attachView(int item, @NotNull FrameLayout hostLayout);

    void applyLayout(int item, @NotNull BaseMediaService.MediaLayoutParams params);

    boolean onItemTouch(int item, @NotNull MediaWindow window, @NotNull View view, @NotNull MotionEvent event);

    void select(@Nullable MediaWindow window);
    
    void unselect(@Nullable MediaWindow window);

    void moveItem(int params, int target);

    void setCurrent(@Nullable MediaWindow window);

    boolean isSelected(int item);

    void showLoading();
    
    void hideLoading();

    @Nullable
    BaseMediaService.MediaLayoutParams findLayout(int item, @NotNull MediaWindow window);

    int getItemCount(int item);

    @NotNull
    String getTitle();

    void scrollToTop();

    void onResume();

    void clearSelection();

    void showMenu();

    boolean setChecked(int item, @NotNull MediaWindow window, boolean flag);

    boolean isEnabled(@Nullable MediaWindow window);

    void dismissMenu();

    void showItem(int target, @Nullable MediaWindow window);

    void refreshList();
}
