package ms.dev.mvc.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import entity.media.MediaItem;
import entity.receiver.MsgBroadcastReceiver;
import entity.util.MiuiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ms.dev.activity.AVActivity;
import ms.dev.analytics.ActivityTracker;
import ms.dev.analytics.ErrorLogger;
import ms.dev.analytics.SessionTracker;
import ms.dev.appintro.AppIntroActivity;
import ms.dev.config.AppPrefs;
import ms.dev.config.AppState;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVMediaAccount;
import ms.dev.model.AVSMBFolderAccount;
import ms.dev.model.ModelHolder;
import ms.dev.model.PlayerApp;
import ms.dev.mvc.controller.listener.OnAccountListener;
import ms.dev.mvc.controller.listener.OnDrawerActionListener;
import ms.dev.mvc.controller.listener.OnFragmentActionListener;
import ms.dev.mvc.controller.listener.OnSearchListener;
import ms.dev.mvc.view.MainView;
import ms.dev.task.AccountConnectTask;
import ms.dev.task.AccountScanTask;

public class AVVideoActivity extends ms.dev.activity.AVActivity implements
        GoogleApiClient.OnConnectionFailedListener, com.rey.material.app.as, OnMenuItemClickListener, FragmentHost,
        OnFragmentActionListener, OnDrawerActionListener, OnSearchListener, OnAccountListener {
    /**
     * Request codes must stay distinct from one another. With support-library activities they must
     * also fit in the lower 16 bits, which 9000, 9001, 1023 and 0 do.
     */
    public static int REQUEST_PERMISSIONS = 9000;
    public static int REQUEST_OVERLAY = 9001;
    /**
     * Intent request code for invitations.
     */
    public static final int REQUEST_INVITE = 0;
    private static final int REQUEST_VOICE = 1023;
    private static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgKGX9287ixGQpM7hNMkFS1hNtpdSlSTl7ygrLJKh0d8KtALs0qHWjF/dOtzf9UyAuVABmXoDtsi3lskzXlPWl0kwDfyNrdS0qkzjVakRAGUFhGGmLaSjrW92xN1eZWyfNqmS6YyWSMXaY5YY9O4MwQG1inN/YmfgusDWB6Z9+cqCxY2+a30eaka6ViPcFEylIpz6gkJiaThiqwOPWs6OFKopfDtI0iU+5EvMB1MlM4h68pOlO6jAMsTbsaMP8zD8irzPwUuLNEFse+0sIxGszNNAJzhRPobV2tcWMISyyCQmL1w6DLRbCht0t5McJsEhDzSlxTCeWX8wOFd5Ndg1wwIDAQAB";
    static final byte[] keyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0};

    /**
     * Window in milliseconds for the double-press exit in handleBackExit.
     */
    private final long BACK_EXIT_INTERVAL = 2000;
    public Context context = null;
    private MainView mainView = null;
    private boolean firstResume = true;
    /**
     * Starts at 0, so the first back press gives a very large gap and only arms the exit; it never
     * exits on its own.
     */
    private long lastBackPressTime = 0;
    private List<MediaItem> items = null;
    private Set<String> selectedPaths = null;
    private int menuState = 0;
    private MsgBroadcastReceiver messageReceiver = new MsgBroadcastReceiver();
    private boolean overlayGranted = true;
    /**
     * Stays false until set elsewhere. While false, the invite item shows an update prompt instead
     * of starting the invite flow.
     */
    boolean googlePlayAvailable = false;
    private DialogFragment contextMenuFragment;
    private FragmentManager fragmentManager;
    private boolean storageGranted = false;

    Handler handler;
    private int viewMode = 0;
    private boolean stateSaved = false;
    com.google.android.a.a.o googleApiClient;
    com.google.android.a.a.k inviteClient;

    private void initPlayer() {
        PlayerApp.getInstance().register(this);
    }

    /**
     * Returns true on failure, meaning the menu should be disabled. It returns false without
     * building anything when mainView is null, which leaves fragmentManager null. fragmentManager
     * is assigned before the code that can throw, so a failure can leave it set while
     * contextMenuFragment stays unset.
     */
    private boolean setupContextMenu() {
        boolean disableMenu = false;

        if (null == mainView) {
            return false;
        }
        try {
            // This is the support FragmentManager, used only for the context menu dialog. Screen
            // fragments go through the framework getFragmentManager(), so the two managers never
            // see each other's fragments.
            fragmentManager = getSupportFragmentManager();
            MenuParams menuParams = new MenuParams();
            menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
            // The menu items are fixed when the fragment is built, on the first showContextMenu
            // call. A later change to googlePlayAvailable does not reach an already built menu.
            menuParams.setMenuObjects(mainView.getMenuObjects(googlePlayAvailable));
            menuParams.setClosableOutside(true);
            contextMenuFragment = ContextMenuDialogFragment.newInstance(menuParams);
        } catch (Exception e) {
            mainView.setMenuState(0);
            disableMenu = true;
        }

        return disableMenu;
    }

    private void registerMessageReceiver() {
        try {
            if (messageReceiver != null) {
                IntentFilter intentFilter = new IntentFilter();
                // This action string must match the one used by whoever sends the broadcast.
                intentFilter.addAction("ACTION_MSG_OBS");
                messageReceiver.setListener(this);
                registerReceiver(messageReceiver, intentFilter);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    final void unregisterMessageReceiver() {
        try {
            if (messageReceiver != null) {
                // unregisterReceiver throws if the receiver is not registered, so a repeated call
                // is only logged.
                unregisterReceiver(messageReceiver);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    private void openAppIntro() {
        Intent intent = new Intent(this, AppIntroActivity.class);
        startActivity(intent);
    }

    private void onInviteClicked() {
        if (googlePlayAvailable) {
            String category = "CONTENT_VIEW";
            String action = "VIDEO_ACTIVITY";
            String label = "CALL_INVITATION";
            ErrorLogger.logDetailedEvent(category, action, label, "");
            startInviteIntent();
        } else {
            String message = getString(R.string.update_google_play);
            showToast(message);
        }
    }

    /**
     * Runs pending transactions before checking isAdded so the check is current, and again after
     * dismiss so the dialog is gone before the caller continues.
     */
    private void dismissContextMenu() {
        if (null != fragmentManager) {
            fragmentManager.executePendingTransactions();
        }
        if (contextMenuFragment != null && contextMenuFragment.isAdded()) {
            contextMenuFragment.dismiss();
            if (null != fragmentManager) {
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private void hideContextMenu() {
        // dismiss commits a transaction, so it is skipped once state is saved to avoid
        // IllegalStateException.
        if (stateSaved) {
            return;
        }

        if (contextMenuFragment != null && contextMenuFragment.isAdded()) {
            contextMenuFragment.dismiss();
            if (null != fragmentManager) {
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private void scheduleViewUpdate() {
        ShowViewRunnable showViewRunnable = new ShowViewRunnable(this);
        // A zero delay still defers the runnable until the current main-thread message has
        // finished.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(showViewRunnable, 0L);
    }

    final void connectInviteClient() {
        try {
            // Any failure marks the check as failed with result 0 and asks the user to contact the
            // developer.
            inviteClient.a(googleApiClient);
        } catch (Exception ex) {
            AppState.setCheckFailed(true);
            AppState.setCheckResult(0);
            String msg = String.format("%s", getString(R.string.application_contact_dev));
            showToast(msg);
        }
    }

    /**
     * Launch an intent to send an invitation.
     */
    private void startInviteIntent() {
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.menu_item_invite))
                .setMessage(getString(R.string.invitation_message))
                .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                .setCallToActionText(getString(R.string.invitation_cta))
                .build();
        startActivityForResult(intent, REQUEST_INVITE);
    }

    private void scheduleRefresh(boolean clearAction) {
        // Posts on the handler field, which must be non-null here.
        handler.post(new RefreshRunnable(this, clearAction));
    }

    private void saveSortOrder(int order) {
        // The in-memory value is updated first, then written; commit writes synchronously before
        // returning.
        SharedPreferences prefs = ModelHolder.getInstance(this).getPreferences();
        AppPrefs.setSortMode(order);
        SharedPreferences.Editor editor = prefs.edit();
        AppPrefs.saveSortMode(editor);
        editor.commit();
    }

    private void saveViewMode(int mode) {
        SharedPreferences prefs = ModelHolder.getInstance(this).getPreferences();
        AppPrefs.setViewMode(mode);
        SharedPreferences.Editor editor = prefs.edit();
        AppPrefs.saveViewMode(editor);
        editor.commit();
    }

    /**
     * The message is posted on the handler field, which must be set before this is called. A
     * separate main-looper handler clears it 2000 ms later.
     */
    final void showMessage(String message) {
        handler.post(new ShowMessageRunnable(this, message));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ClearMessageRunnable(this), 2000);
    }

    public void handleBackExit() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastBackPressTime;

        // Exit application
        if (0 <= timeDiff && BACK_EXIT_INTERVAL >= timeDiff) {
            unregisterMessageReceiver();
            finishApp();
        } else {
            lastBackPressTime = currentTime;
            String msg = String.format("%s", getString(R.string.toast_backpressed_exit));
            showToast(msg);
        }
    }

    @Override
    public void showContextMenu() {
        // Any fragment or dialog commit after onSaveInstanceState throws IllegalStateException. So
        // every method that changes fragments returns early while stateSaved is true.
        if (stateSaved) {
            return;
        }

        // The menu is built lazily on first use. A build failure is stored in AppState, so the
        // menu stays disabled from then on.
        if (null == fragmentManager) {
            boolean err = setupContextMenu();
            AppState.setMenuDisabled(err);
        }

        if (AppState.isMenuDisabled() || null == fragmentManager) {
            return;
        }
        try {
            // Flushing pending transactions first makes isAdded and findFragmentByTag reflect what
            // is actually shown. Without this, showing twice in a row could add a second copy of
            // the dialog.
            dismissContextMenu();
            android.support.v4.app.Fragment existFragment = fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG);
            // Shows the dialog only when none with this tag exists and this instance is not
            // already added.
            if (existFragment != null || null == contextMenuFragment || contextMenuFragment.isAdded()) {
                return;
            }

            contextMenuFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
            fragmentManager.executePendingTransactions();
        } catch (Throwable e) {
            AppState.setMenuDisabled(true);
        }
    }

    @Override
    public void startAccountScan() {
        if (stateSaved) {
            return;
        }

        new AccountScanTask(this, this).start();
    }

    @Override
    public void resetAccount() {
        // The receiver is unregistered before the activity finishes; the relaunch is started
        // before finishApp.
        unregisterMessageReceiver();
        clearSession();
        relaunch(this);
        finishApp();
    }

    @Override
    public void refreshFavorites() {
        FavoriteFragment favoriteFragment = (FavoriteFragment) getFragmentManager().findFragmentByTag("fragment_favorite");

        if (null != favoriteFragment && favoriteFragment.isVisible()) {
            favoriteFragment.refresh();
        }
    }

    @Override
    public void refreshHeader() {
        HeaderFragment headerFragment = (HeaderFragment) getFragmentManager().findFragmentByTag("fragment_header");

        if (null != headerFragment && headerFragment.isVisible()) {
            headerFragment.refresh();
        }
    }

    @Override
    public void refreshNetworkFolders() {
        NetworkFolderFragment networkFolderFragment = (NetworkFolderFragment) getFragmentManager().findFragmentByTag("fragment_network_folder");

        if (null != networkFolderFragment && networkFolderFragment.isVisible()) {
            networkFolderFragment.refresh();
        }
    }

    @Override
    public void refreshFolders() {
        FolderFragment folderFragment = (FolderFragment) getFragmentManager().findFragmentByTag("fragment_folder");

        if (null != folderFragment && folderFragment.isVisible()) {
            folderFragment.refresh();
        }
    }

    /**
     * Fragments are checked in a fixed order and only the first visible one is asked. Returns
     * false when none is visible.
     */
    @Override
    public boolean consumeBackInFragments() {
        FolderFragment folderFragment = (FolderFragment) getFragmentManager().findFragmentByTag("fragment_folder");
        FavoriteFragment favoriteFragment = (FavoriteFragment) getFragmentManager().findFragmentByTag("fragment_favorite");
        VideoListFragment videoListFragment = (VideoListFragment) getFragmentManager().findFragmentByTag("fragment_video_list");
        VideoDynamicFragment dynamicFragment = (VideoDynamicFragment) getFragmentManager().findFragmentByTag("fragment_video_dynamic");
        SearchResultFragment searchResultFragment = (SearchResultFragment) getFragmentManager().findFragmentByTag("fragment_search_result");
        NetworkFolderFragment networkFolderFragment = (NetworkFolderFragment) getFragmentManager().findFragmentByTag("fragment_network_folder");
        NetworkFileFragment networkFileFragment = (NetworkFileFragment) getFragmentManager().findFragmentByTag("fragment_network_file");

        if (null != folderFragment && folderFragment.isVisible()) {
            return folderFragment.consumeBack();
        }

        if (null != favoriteFragment && favoriteFragment.isVisible()) {
            return favoriteFragment.consumeBack();
        }

        if (null != videoListFragment && videoListFragment.isVisible()) {
            return videoListFragment.consumeBack();
        }

        if (null != dynamicFragment && dynamicFragment.isVisible()) {
            return dynamicFragment.consumeBack();
        }

        if (null != searchResultFragment && searchResultFragment.isVisible()) {
            return searchResultFragment.consumeBack();
        }

        if (null != networkFolderFragment && networkFolderFragment.isVisible()) {
            return networkFolderFragment.consumeBack();
        }

        if (null != networkFileFragment && networkFileFragment.isVisible()) {
            return networkFileFragment.consumeBack();
        }

        return false;
    }

    @Override
    public void reloadFragments() {
        FolderFragment folderFragment = (FolderFragment) getFragmentManager().findFragmentByTag("fragment_folder");
        FavoriteFragment favoriteFragment = (FavoriteFragment) getFragmentManager().findFragmentByTag("fragment_favorite");
        VideoListFragment videoListFragment = (VideoListFragment) getFragmentManager().findFragmentByTag("fragment_video_list");
        VideoDynamicFragment dynamicFragment = (VideoDynamicFragment) getFragmentManager().findFragmentByTag("fragment_video_dynamic");
        SearchResultFragment searchResultFragment = (SearchResultFragment) getFragmentManager().findFragmentByTag("fragment_search_result");
        NetworkFolderFragment networkFolderFragment = (NetworkFolderFragment) getFragmentManager().findFragmentByTag("fragment_network_folder");
        NetworkFileFragment networkFileFragment = (NetworkFileFragment) getFragmentManager().findFragmentByTag("fragment_network_file");

        if (null != folderFragment && folderFragment.isVisible()) {
            folderFragment.reload();
        }

        if (null != favoriteFragment && favoriteFragment.isVisible()) {
            favoriteFragment.reload(true);
        }

        if (null != videoListFragment && videoListFragment.isVisible()) {
            videoListFragment.reload();
        }

        if (null != dynamicFragment && dynamicFragment.isVisible()) {
            dynamicFragment.reload();
        }

        if (null != searchResultFragment && searchResultFragment.isVisible()) {
            searchResultFragment.reload();
        }

        if (null != networkFolderFragment && networkFolderFragment.isVisible()) {
            networkFolderFragment.reload();
        }

        if (null != networkFileFragment && networkFileFragment.isVisible()) {
            networkFileFragment.reload();
        }
    }

    @Override
    public void showFavorites() {
        if (stateSaved) {
            return;
        }

        android.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HeaderFragment headerFragment = new HeaderFragment();
        FavoriteFragment favoriteFragment = new FavoriteFragment();
        FavoriteFabFragment favoriteFabFragment = new FavoriteFabFragment();
        // All three areas are replaced in one transaction so header, list and FAB change together.
        transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
        transaction.replace(R.id.module_area_center, favoriteFragment, "fragment_favorite");
        transaction.replace(R.id.module_area_fab, favoriteFabFragment, "fragment_favorite_fab");
        transaction.commit();

        if (!AppState.isBannerHidden()) {
            showBanner();
        }
    }

    @Override
    public void showNetworkFolder() {
        if (stateSaved) {
            return;
        }

        if (null == mainView) {
            return;
        }

        try {
            // View mode 2 means the network folder screen, and every other value means the folder
            // screen. The mode is stored in preferences so that onCreate restores the same screen.
            viewMode = 2;
            mainView.setViewMode(viewMode);
            saveViewMode(viewMode);

            HeaderFragment headerFragment = new HeaderFragment();
            NetworkFolderFragment networkFolderFragment = new NetworkFolderFragment();
            NetworkFabFragment networkFabFragment = new NetworkFabFragment();
            android.app.FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
            transaction.replace(R.id.module_area_center, networkFolderFragment, "fragment_network_folder");
            transaction.replace(R.id.module_area_fab, networkFabFragment, "fragment_network_fab");
            transaction.commit();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void updateFragments() {
        FolderFragment folderFragment = (FolderFragment) getFragmentManager().findFragmentByTag("fragment_folder");
        FavoriteFragment favoriteFragment = (FavoriteFragment) getFragmentManager().findFragmentByTag("fragment_favorite");
        VideoListFragment videoListFragment = (VideoListFragment) getFragmentManager().findFragmentByTag("fragment_video_list");
        VideoDynamicFragment dynamicFragment = (VideoDynamicFragment) getFragmentManager().findFragmentByTag("fragment_video_dynamic");
        SearchResultFragment searchResultFragment = (SearchResultFragment) getFragmentManager().findFragmentByTag("fragment_search_result");
        NetworkFolderFragment networkFolderFragment = (NetworkFolderFragment) getFragmentManager().findFragmentByTag("fragment_network_folder");
        NetworkFileFragment networkFileFragment = (NetworkFileFragment) getFragmentManager().findFragmentByTag("fragment_network_file");

        if (null != folderFragment && folderFragment.isVisible()) {
            folderFragment.update();
        }

        if (null != favoriteFragment && favoriteFragment.isVisible()) {
            favoriteFragment.update();
        }

        if (null != videoListFragment && videoListFragment.isVisible()) {
            videoListFragment.update();
        }

        if (null != dynamicFragment && dynamicFragment.isVisible()) {
            dynamicFragment.update();
        }

        if (null != searchResultFragment && searchResultFragment.isVisible()) {
            searchResultFragment.update();
        }

        if (null != networkFolderFragment && networkFolderFragment.isVisible()) {
            networkFolderFragment.update();
        }

        if (null != networkFileFragment && networkFileFragment.isVisible()) {
            networkFileFragment.update();
        }
    }

    @Override
    public void onUpdateFinished() {
    }

    @Override
    public String getPageName() {
        return super.getPageName();
    }

    @Override
    public void onMenuGroupChanged(int totalSize, int dataSize) {
        if (null != mainView) {
            mainView.updateMenu();
        }
    }

    @Override
    public void openVideoList(int mode, String sortOrder, String filter, long duration) {
        if (null != mainView) {
            mainView.setCurrentItem(sortOrder, filter, duration);
        }
        // List style 3 selects the dynamic list; the sort mode saved by each list method (3 or 0)
        // records which list was opened.
        if (AppPrefs.getListStyle() == 3) {
            showDynamicVideoList(mode, sortOrder, filter, duration);
        } else {
            showSortedVideoList(mode, sortOrder, filter, duration);
        }
    }

    @Override
    public void connectAccount(int eventType, AVSMBFolderAccount folderAccount) {
        if (stateSaved) {
            return;
        }

        new AccountConnectTask(this, this, eventType, folderAccount).start();
    }

    @Override
    public void showSearchResult(List<AVMediaAccount> accountList) {
        if (stateSaved) {
            return;
        }

        android.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SearchResultFragment fragment = new SearchResultFragment();
        FolderFabFragment folderFabFragment = null;

        try {
            Bundle args = new Bundle();
            args.putInt("MODE", viewMode);
            // putParcelableArrayList needs an ArrayList, hence the copy. A null list throws here
            // and the method returns without changing the screen.
            args.putParcelableArrayList("SEARCH_RESULT", new ArrayList<>(accountList));
            fragment.setArguments(args);
        } catch (Exception e) {
            return;
        }

        transaction.replace(R.id.module_area_center, fragment, "fragment_search_result");

        // The search result screen has no button in the FAB area, so any folder FAB is removed in
        // the same transaction.
        folderFabFragment = (FolderFabFragment) fragmentManager.findFragmentByTag("fragment_folder_fab");
        if (null != folderFabFragment) {
            transaction.remove(folderFabFragment);
        }

        transaction.commit();
    }

    public void connectGoogleApi(AVActivity context, GoogleApiClient.OnConnectionFailedListener listener) {
        // The connection runs on a new background thread, not on the main thread.
        Thread connectThread = new Thread(new ConnectRunnable(this, context, listener));
        connectThread.start();
    }

    @Override
    public void openMedia(AVMediaAccount selectedAccount, List<AVMediaAccount> accountList, boolean forceFetch) {
        super.playMedia(selectedAccount, accountList, null, forceFetch);
    }

    @Override
    public void onNetworkFolderSelected(@NonNull AVSMBFolderAccount folderAccount) {
        showNetworkFile(folderAccount);
    }

    public boolean checkOverlayPermission(Activity activity) {
        boolean grantedOverlay = true;

        // On MIUI the overlay check returns early, so the API 23+ check below is not reached
        // there. If the MIUI permission screen cannot be opened, the app details settings page is
        // opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MiuiUtils.isMiui() && !MiuiUtils.hasOverlayPermission(activity)) {
                grantedOverlay = false;
                String message = getString(R.string.miui_popup_permission);
                showNotice(message);
                try {
                    Intent intent = MiuiUtils.getPermissionIntent(activity, getPackageName());
                    startActivityForResult(intent, REQUEST_OVERLAY);
                } catch (Exception e) {
                    openAppSettings();
                }
                // Returns false whenever a permission screen was opened; the outcome arrives in
                // onActivityResult with REQUEST_OVERLAY.
                return grantedOverlay;
            }
        }

        // An exception from the overlay check counts as not granted and only shows a notice,
        // without opening a settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                grantedOverlay = Settings.canDrawOverlays(this);
                if (!grantedOverlay) {
                    String packageName = activity.getPackageName();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + packageName));
                    activity.startActivityForResult(intent, REQUEST_OVERLAY);
                }
            } catch (Exception e) {
                String message = getString(R.string.message_overlay_permission);
                showNotice(message);
                grantedOverlay = false;
            }
        }

        return grantedOverlay;
    }

    @Override
    public String getPageCategory() {
        return super.getPageCategory();
    }

    @Override
    public void onVideoListSizeChanged(int totalSize, int dataSize) {
        VideoListFragment fragment = (VideoListFragment) getFragmentManager().findFragmentByTag("fragment_video_list");

        if (null != fragment) {
            fragment.updateSize(totalSize, dataSize);
        }
    }

    @Override
    public void showSortedVideoList(int mode, String sortOrder, String filter, long duration) {
        if (stateSaved) {
            return;
        }

        saveSortOrder(0);
        android.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HeaderSortFragment headerSortFragment = new HeaderSortFragment();
        VideoListFragment videoListFragment = new VideoListFragment();
        FolderFabFragment folderFabFragment = null;

        try {
            Bundle args = new Bundle();
            // Values go under the keys PATH, TITLE, UUID and MODE, which differ from the parameter
            // names, so the reading side must use these same keys.
            args.putString("PATH", sortOrder);
            args.putString("TITLE", filter);
            args.putLong("UUID", duration);
            args.putInt("MODE", mode);
            videoListFragment.setArguments(args);
        } catch (Exception e) {
            return;
        }

        transaction.replace(R.id.module_area_header, headerSortFragment, "fragment_header_sort");
        transaction.replace(R.id.module_area_center, videoListFragment, "fragment_video_list");

        folderFabFragment = (FolderFabFragment) fragmentManager.findFragmentByTag("fragment_folder_fab");
        if (null != folderFabFragment) {
            transaction.remove(folderFabFragment);
        }

        transaction.commit();

        if (!AppState.isBannerHidden()) {
            showBanner();
        }
    }

    @Override
    public void openNetworkMedia(@NonNull AVMediaAccount network, @Nullable List<AVMediaAccount> accountList, @Nullable Map<String, AVMediaAccount> driveList, boolean forceFetch) {
        super.openNetworkMedia(network, accountList, driveList, forceFetch);
    }

    public void showNetworkFile(AVSMBFolderAccount networkFolder) {
        if (stateSaved) {
            return;
        }

        if (null == mainView) {
            return;
        }

        try {
            HeaderFragment headerFragment = new HeaderFragment();
            NetworkFileFragment networkFileFragment = new NetworkFileFragment();
            FolderFabFragment folderFabFragment = new FolderFabFragment();
            android.app.FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("ADDRESS", networkFolder.getAddress());
            args.putString("USERNAME", networkFolder.getUsername());
            args.putString("PASSWORD", networkFolder.getPassword());
            args.putString("NAME", networkFolder.getName());
            networkFileFragment.setArguments(args);
            transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
            transaction.replace(R.id.module_area_center, networkFileFragment, "fragment_network_file");

            // The network file screen drops the network FAB in the same transaction that swaps in
            // the file list.
            Fragment networkFabFragment = fragmentManager.findFragmentByTag("fragment_network_fab");
            if (null != networkFabFragment) {
                transaction.remove(networkFabFragment);
            }

            transaction.commit();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public int getPageIndex() {
        return super.getPageIndex();
    }

    @Override
    public void setMenuState(int state) {
        // Kept so that onCreateOptionsMenu can apply it again when the menu is rebuilt.
        menuState = state;
        if (null != mainView) {
            mainView.setMenuState(menuState);
        }
    }

    @Override
    public void showDynamicVideoList(int mode, String sortOrder, String filter, long duration) {
        if (stateSaved) {
            return;
        }

        saveSortOrder(3);
        android.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        VideoDynamicFragment videoDynamicFragment = new VideoDynamicFragment();
        FolderFabFragment folderFabFragment = null;

        try {
            Bundle args = new Bundle();
            args.putString("PATH", sortOrder);
            args.putString("TITLE", filter);
            args.putLong("UUID", duration);
            args.putInt("MODE", mode);
            videoDynamicFragment.setArguments(args);
        } catch (Exception e) {
            return;
        }

        // The dynamic list has no header, so whichever header fragment is present, plain or sort,
        // is removed.
        Fragment existFragment = fragmentManager.findFragmentByTag("fragment_header");
        if (null != existFragment) {
            transaction.remove(existFragment);
        }

        existFragment = fragmentManager.findFragmentByTag("fragment_header_sort");
        if (null != existFragment) {
            transaction.remove(existFragment);
        }

        transaction.replace(R.id.module_area_center, videoDynamicFragment, "fragment_video_dynamic");

        folderFabFragment = (FolderFabFragment) fragmentManager.findFragmentByTag("fragment_folder_fab");
        if (null != folderFabFragment) {
            transaction.remove(folderFabFragment);
        }

        transaction.commit();

        if (!AppState.isBannerHidden()) {
            showBanner();
        }
    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    @Override
    public String getPageLabel() {
        return super.getPageLabel();
    }

    @Override
    public void showProgress(String text, boolean showLoading) {
        super.showProgress(text, showLoading);
    }

    @Override
    public void showTitle(String text) {
        if (null != mainView) {
            mainView.setTitle(text);
        }
    }

    @Override
    public int getPageCount() {
        return super.getPageCount();
    }

    @Override
    public void showSubtitle(String text) {
        if (null != mainView) {
            mainView.setSubtitle(text);
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
    }

    @Override
    public void showBanner() {
        if (!AppState.isBannerHidden()) {
            super.showBanner();
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public boolean checkPermissions() {
        // Below API 23 these permissions are granted at install, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result1 = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // If either permission is missing, both are requested together; the answer arrives
                // in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS);
                return false;
            }
        } else {
            return true;
        }
    }

    public AVVideoActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_OVERLAY == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On MIUI devices at API 23 or above, both this branch and the check below run.
                if (MiuiUtils.isMiui()) {
                    if (!MiuiUtils.hasOverlayPermission(context)) {
                        String message = getString(R.string.message_overlay_permission);
                        showAlert(message);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermissions();
                        } else {
                            // Below API 23 there are no runtime permissions to ask for, so the
                            // screen is shown straight after the MIUI overlay grant.
                            if (viewMode == 2) {
                                showNetworkFolder();
                            } else {
                                showFolderView(viewMode);
                            }
                        }
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    String message = getString(R.string.message_overlay_permission);
                    showAlert(message);
                } else {
                    checkPermissions();
                }
            }
        } else if (REQUEST_INVITE == requestCode) {
            // A cancelled invite returns silently; any code other than OK or CANCELED is logged
            // and reported as a failure.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                if (RESULT_CANCELED == resultCode) {
                    return;
                }
                try {
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    int id_len = ids.length;
                    // The success toast and event appear only when at least one invitation id came
                    // back.
                    if (0 < id_len) {
                        ErrorLogger.logEvent("INVITATION", "ACTION_INVITATION", "SENT_INVITATION");
                        String msg = getString(R.string.invatation_send_succeed);
                        showToast(msg);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }
            } else {
                ErrorLogger.logEvent("INVITATION", "ACTION_INVITATION", "SENT_RESULT_FAILED");
                String msg = getString(R.string.invatation_send_failed);
                showToast(msg);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VOICE) {
            // Results go only to a visible header fragment; if it is not visible, they are
            // dropped.
            ArrayList<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            HeaderFragment existFragment = (HeaderFragment) getFragmentManager().findFragmentByTag("fragment_header");

            if (null != existFragment && existFragment.isVisible()) {
                existFragment.setVoiceResults(results);
            }
            return;
        }
    }

    @Override
    public void onBackPressed() {
        if (null == mainView) {
            return;
        }

        // An open context menu takes the back press first, then an open drawer; only after that
        // does back navigate between screens.
        if (contextMenuFragment != null && contextMenuFragment.isAdded()) {
            contextMenuFragment.dismiss();
            if (null != fragmentManager) {
                fragmentManager.executePendingTransactions();
            }
            return;
        }

        DrawerLayout drawer = mainView.getDrawerLayout();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
            android.app.FragmentManager fragmentManager = getFragmentManager();
            Fragment folderFragment = fragmentManager.findFragmentByTag("fragment_folder");
            Fragment networkFileFragment = fragmentManager.findFragmentByTag("fragment_network_file");
            Fragment networkFolderFragment = fragmentManager.findFragmentByTag("fragment_network_folder");
            boolean exitApp = false;

            // From a network file list, back returns to the network folder list.
            if (null != networkFileFragment && networkFileFragment.isVisible()) {
                showNetworkFolder();
                return;
            }

            // Check whether exit application
            if (null != networkFolderFragment && networkFolderFragment.isVisible()) {
                exitApp = true;
            } else if (null != folderFragment && folderFragment.isVisible()) {
                exitApp = true;
            }

            if (exitApp) {
                handleBackExit();
            } else {
                if (!AppState.isBannerHidden()) {
                    showBanner();
                }
                if (viewMode == 2) {
                    showNetworkFolder();
                } else {
                    showFolderView(viewMode);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }

        // The banner is refreshed after a rotation only when it is not hidden; file prefixes are
        // applied again with the context set in onCreate.
        if (!AppState.isBannerHidden()) {
            refreshBanner();
        }

        Set<String> filePrefixes = AppPrefs.getFilePrefixes();
        applyFilePrefixes(context, filePrefixes);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        String category = "INVITATION";
        String action = "ACTION_INVITATION";
        String label = "SENT_ERROR_CONNECTION";
        ErrorLogger.logEvent(category, action, label);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        closed = false;
        context = this;
        firstResume = true;
        overlayGranted = true;
        storageGranted = false;
        initPlayer();

        handleIntent();

        // Adds main and navigation view to activity
        mainView = new MainView(this, this, null);
        setContentView(mainView.getContentView());

        // Restores the last view mode
        viewMode = AppPrefs.getViewMode();
        mainView.setViewMode(viewMode);

        mainView.initViews();

        com.rey.material.app.aj mDrawerToggleHelper = new com.rey.material.app.aj(getDelegate(), mainView.getToolbar(),
                0, mainView.getToolbarStyle(), mainView.getEnterAnimation(), mainView.getExitAnimation());
        mDrawerToggleHelper.a(this);
        mainView.attachToolbarHelper(mDrawerToggleHelper);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mainView.getDrawerLayout(),
                mainView.getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        mainView.getDrawerLayout().setDrawerListener(toggle);
        toggle.syncState();

        // Registers message receiver
        registerMessageReceiver();

        ActivityTracker.trackScreen(this, "AVVideoActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (null != mainView) {
            mainView.createMenu();
            mainView.setMenuState(menuState);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Clears and drops the selection before the base class tears down.
        if (null != selectedPaths) {
            selectedPaths.clear();
            selectedPaths = null;
        }

        super.onDestroy();
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        if (null == mainView) {
            return;
        }

        // Positions must follow the order of the items returned by mainView.getMenuObjects; adding
        // or reordering an item there shifts these cases.
        switch (position) {
            case 0:
                // Close context menu
                hideContextMenu();
                break;
            case 1:
                resetAccount();
                break;
            case 2:
                mainView.showHelp();
                break;
            case 3:
                openAppIntro();
                break;
            case 4:
                onInviteClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item is first offered to the visible fragment's consumeBack; if that
        // returns true, the item goes no further.
        if (consumeBackInFragments()) {
            return true;
        }

        if (null != mainView) {
            if (mainView.handleOptionsItem(item)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideContextMenu();
        SessionTracker.onPause(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (null != mainView) {
            mainView.prepareMenu();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int granted = -1;
        try {
            // Only the first result is read, which is WRITE_EXTERNAL_STORAGE in the order
            // checkPermissions uses. An empty array, as when the request is interrupted, throws
            // here and falls into the catch block, which still shows the screen. The request code
            // is not checked, so every request is handled the same way.
            granted = grantResults[0];
            if (granted == PackageManager.PERMISSION_GRANTED) {
                storageGranted = true;
                if (viewMode == 2) {
                    showNetworkFolder();
                } else {
                    showFolderView(viewMode);
                }
            }
        } catch (Throwable e) {
            String category = "EXCEPTION";
            String action = "AVFolderActivity::onRequestPermissionsResult";
            String label = e.getMessage();
            ErrorLogger.logEvent(category, action, label);
            String msg = getString(R.string.message_error_permission);
            showAlert(msg);

            // Even after an error, the screen for the current view mode is shown so the activity
            // is not left empty.
            if (viewMode == 2) {
                showNetworkFolder();
            } else {
                showFolderView(viewMode);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initPlayer();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // this method is called after onStart.
        stateSaved = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;

        // Permission checks, the Google API connection and the first screen run only on the first
        // resume of this instance. Later resumes keep whatever fragments are showing.
        if (firstResume) {
            firstResume = false;

            connectGoogleApi(this, this);

            // Make sure user granting permission for drawing on top of other apps.
            overlayGranted = checkOverlayPermission(this);
            if (overlayGranted) {
                // Verifies if the app has permission to reference external storage
                storageGranted = checkPermissions();
            }

            if (overlayGranted && storageGranted) {
                if (viewMode == 2) {
                    showNetworkFolder();
                } else {
                    showFolderView(viewMode);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Blocks fragment transactions once the state is saved.
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityTracker.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.onStop(this);
    }

    @Override
    public void showFolderView(int mode) {
        if (stateSaved) {
            return;
        }

        if (null == mainView) {
            return;
        }

        try {
            viewMode = mode;
            mainView.setViewMode(viewMode);
            saveViewMode(viewMode);
            HeaderFragment headerFragment = new HeaderFragment();
            FolderFragment folderFragment = new FolderFragment();
            FolderFabFragment folderFabFragment = new FolderFabFragment();
            android.app.FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle args = new Bundle();
            args.putInt("MODE", mode);
            folderFragment.setArguments(args);
            transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
            transaction.replace(R.id.module_area_center, folderFragment, "fragment_folder");
            // Replaces all three areas, so returning to the folder screen restores the header and
            // FAB that other screens removed.
            transaction.replace(R.id.module_area_fab, folderFabFragment, "fragment_folder_fab");

            transaction.commit();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
