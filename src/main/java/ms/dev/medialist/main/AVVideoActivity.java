package ms.dev.medialist.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rey.material.app.ToolbarManager;

import app.R;
import app.log.Logger;

import callback.ReceiverCallback;
import controller.ICommonControllerListener;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import listener.NetworkStreamListener;
import listener.SmbDialogListener;

import ms.dev.analytics.FacebookAnalytics;
import ms.dev.analytics.GoogleAnalytics;
import ms.dev.dialog.networksmb.NetworkSmbDialog;
import ms.dev.dialog.networkstream.NetworkStreamDialog;
import ms.dev.medialist.directory.AVDirectoryFragment;
import ms.dev.medialist.dynamicview.AVVideoDynamicFragment;
import ms.dev.medialist.fab.AVFabFavoriteFragment;
import ms.dev.medialist.fab.AVFabFragment;
import ms.dev.medialist.fab.AVFabNetworkFragment;
import ms.dev.medialist.favorite.FavoriteFragment;
import ms.dev.medialist.folder.FolderFragment;
import ms.dev.medialist.header.AVHeaderFragment;
import ms.dev.medialist.helper.MediaAccountHolder;
import ms.dev.medialist.listview.AVVideoListFragment;
import ms.dev.medialist.searchview.SearchResultFragment;
import ms.dev.medialist.smbfile.SmbFileFragment;
import ms.dev.medialist.smbfolder.SMBFolderFragment;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AVMediaAccount;
import ms.dev.model.AVSMBFolderAccount;
import ms.dev.permission.Permission;
import ms.dev.permission.RequestCodes;
import ms.dev.receiver.MainBroadcastReceiver;
import ms.dev.utility.AppSettings2;
import ms.dev.utility.DialogUtil;
import ms.dev.utility.MediaPlaybackManager;
import ms.dev.utility.license.LicenseChecker;

public class AVVideoActivity extends BaseInjectActivity implements
        ToolbarManager.OnToolbarGroupChangedListener, ICommonControllerListener, ReceiverCallback,
        SmbDialogListener, NetworkStreamListener, MainContract.ActivityHost, MainContract.View2 {
    private static final String TAG = "AVVideoActivity";
    /**
     * Request code of the voice search that the header fragment's search view starts.
     */
    private static final int REQUEST_VOICE = 1023;

    /**
     * Window in milliseconds for the double-press exit in handleBackExit.
     */
    private final long BACK_EXIT_INTERVAL = 2000;

    @Inject
    FacebookAnalytics facebookAnalytics;
    @Inject
    GoogleAnalytics googleAnalytics;
    @Inject
    AppSettings2 instanceUtil;
    @Inject
    Permission permissionChain;
    @Inject
    MediaAccountHolder searchResultHolder;
    @Inject
    Context context;
    /**
     * Injected before the presenter, which reads it through getLicenseManager() when it is built.
     */
    @Inject
    LicenseChecker licenseUtils;
    @Inject
    MainContract.Presenter presenter;
    @Inject
    MediaPlaybackManager mediaPlaybackManager;

    private MainDrawerView mainView = null;
    private boolean firstResume = true;
    /**
     * Starts at 0, so the first back press gives a very large gap and only arms the exit; it never
     * exits on its own.
     */
    private long lastBackPressTime = 0;
    private int menuState = 0;
    /**
     * The count the current centre screen reported through setCount.
     */
    private int itemCount = 0;

    private int viewMode = 0;
    private boolean stateSaved = false;

    /**
     * The app's own broadcasts: the player's item updates and the file observer's notice that
     * media files changed on disk.
     */
    private final MainBroadcastReceiver broadcastReceiver = new MainBroadcastReceiver();

    /**
     * The list style is kept in AppSettings2.appMode: 3 selects the dynamic (grid) list, 0 the
     * plain list.
     */
    private void saveListStyle(int style) {
        instanceUtil.saveAppMode(this, style);
    }

    /**
     * The view mode is kept in AppSettings2.mediaMode: 0 video folders, 1 audio folders, 2 the
     * network folders.
     */
    private void saveViewMode(int mode) {
        instanceUtil.saveMediaMode(this, mode);
    }

    private void playMedia(AVMediaAccount account, @Nullable List<AVMediaAccount> accountList,
                           @Nullable Map<String, AVMediaAccount> subtitles) {
        // Without a list the item is queued on its own.
        List<AVMediaAccount> playableList = accountList != null ? accountList : Collections.singletonList(account);
        mediaPlaybackManager.dispatchByState(getServiceId(), account, playableList, subtitles);
    }

    private void openStorePage() {
        // The market scheme needs the store app; the web page is the fallback.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void handleBackExit() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastBackPressTime;

        // Exit application
        if (0 <= timeDiff && BACK_EXIT_INTERVAL >= timeDiff) {
            finishApp();
        } else {
            lastBackPressTime = currentTime;
            String msg = String.format("%s", getString(R.string.toast_backpressed_exit));
            showToast(msg);
        }
    }

    public void refreshNetworkFolders() {
        SMBFolderFragment networkFolderFragment = (SMBFolderFragment) getSupportFragmentManager().findFragmentByTag("fragment_network_folder");

        if (null != networkFolderFragment && networkFolderFragment.isVisible()) {
            networkFolderFragment.startPresenter();
        }
    }

    public void showFavorites() {
        if (stateSaved) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AVHeaderFragment headerFragment = new AVHeaderFragment();
        FavoriteFragment favoriteFragment = new FavoriteFragment();
        AVFabFavoriteFragment favoriteFabFragment = new AVFabFavoriteFragment();
        // All three areas are replaced in one transaction so header, list and FAB change together.
        transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
        transaction.replace(R.id.module_area_center, favoriteFragment, "fragment_favorite");
        transaction.replace(R.id.module_area_fab, favoriteFabFragment, "fragment_favorite_fab");
        transaction.commit();
    }

    public void showNetworkFolder() {
        if (stateSaved) {
            return;
        }

        if (null == mainView) {
            return;
        }

        try {
            // View mode 2 means the network folder screen, and every other value means the folder
            // screen. The mode is stored in the settings so that onCreate restores the same screen.
            viewMode = 2;
            saveViewMode(viewMode);

            AVHeaderFragment headerFragment = new AVHeaderFragment();
            SMBFolderFragment networkFolderFragment = SMBFolderFragment.Companion.create();
            AVFabNetworkFragment networkFabFragment = new AVFabNetworkFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
            transaction.replace(R.id.module_area_center, networkFolderFragment, "fragment_network_folder");
            transaction.replace(R.id.module_area_fab, networkFabFragment, "fragment_network_fab");
            transaction.commit();
        } catch (Exception e) {
            Logger.error(TAG, "showNetworkFolder()", e);
        }
    }

    public void showDirectory() {
        if (stateSaved) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.module_area_header, new AVHeaderFragment(), "fragment_header");
        transaction.replace(R.id.module_area_center, AVDirectoryFragment.Companion.newInstance(), "fragment_directory");

        // The file browser has no button in the FAB area, so whichever FAB is shown is removed in
        // the same transaction.
        Fragment fabFragment = fragmentManager.findFragmentById(R.id.module_area_fab);
        if (null != fabFragment) {
            transaction.remove(fabFragment);
        }

        transaction.commit();
    }

    @Override
    public void openVideoList(int mode, String sortOrder, String filter, long duration) {
        if (null != mainView) {
            mainView.setMediaInfo(sortOrder, filter, duration);
        }
        // List style 3 selects the dynamic list; the style saved by each list method (3 or 0)
        // records which list was opened.
        if (instanceUtil.getAppMode() == 3) {
            showDynamicVideoList(mode, sortOrder, filter, duration);
        } else {
            showSortedVideoList(mode, sortOrder, filter, duration);
        }
    }

    public void showSortedVideoList(int mode, String sortOrder, String filter, long duration) {
        if (stateSaved) {
            return;
        }

        saveListStyle(0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AVHeaderFragment headerFragment = new AVHeaderFragment();
        AVVideoListFragment videoListFragment = new AVVideoListFragment();
        Fragment folderFabFragment = null;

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

        transaction.replace(R.id.module_area_header, headerFragment, "fragment_header");
        transaction.replace(R.id.module_area_center, videoListFragment, "fragment_video_list");

        folderFabFragment = fragmentManager.findFragmentByTag("fragment_folder_fab");
        if (null != folderFabFragment) {
            transaction.remove(folderFabFragment);
        }

        transaction.commit();
    }

    public void showNetworkFile(AVSMBFolderAccount networkFolder) {
        if (stateSaved) {
            return;
        }

        if (null == mainView) {
            return;
        }

        try {
            AVHeaderFragment headerFragment = new AVHeaderFragment();
            SmbFileFragment networkFileFragment = SmbFileFragment.Companion.createFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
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
            Logger.error(TAG, "showNetworkFile()", e);
        }
    }

    public void showDynamicVideoList(int mode, String sortOrder, String filter, long duration) {
        if (stateSaved) {
            return;
        }

        saveListStyle(3);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AVVideoDynamicFragment videoDynamicFragment = new AVVideoDynamicFragment();
        Fragment folderFabFragment = null;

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

        // The dynamic list has no header, so the header fragment is removed.
        Fragment existFragment = fragmentManager.findFragmentByTag("fragment_header");
        if (null != existFragment) {
            transaction.remove(existFragment);
        }

        transaction.replace(R.id.module_area_center, videoDynamicFragment, "fragment_video_dynamic");

        folderFabFragment = fragmentManager.findFragmentByTag("fragment_folder_fab");
        if (null != folderFabFragment) {
            transaction.remove(folderFabFragment);
        }

        transaction.commit();
    }

    public AVVideoActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VOICE && data != null) {
            // Results go only to a visible header fragment; if it is not visible, they are
            // dropped.
            ArrayList<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            AVHeaderFragment existFragment = (AVHeaderFragment) getSupportFragmentManager().findFragmentByTag("fragment_header");

            if (null != existFragment && existFragment.isVisible() && null != results) {
                existFragment.populateVoiceResults(results);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (null == mainView) {
            return;
        }

        // An open drawer takes the back press first; only after that does back navigate between
        // screens.
        DrawerLayout drawer = mainView.getDrawerLayout();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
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
                if (viewMode == 2) {
                    showNetworkFolder();
                } else {
                    showFolderView(viewMode);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstResume = true;

        // Adds main and navigation view to activity
        mainView = new MainDrawerView(this, this, null);
        setContentView(mainView.getRootView());

        // Restores the last view mode and sort order
        viewMode = instanceUtil.getMediaMode();
        mainView.setSortOption(instanceUtil.getSortingOrder());

        mainView.setupToolbar();

        // The toolbar manager makes the toolbar the action bar and shows one menu group at a time.
        ToolbarManager toolbarManager = new ToolbarManager(getDelegate(), mainView.getToolbar(),
                0, mainView.getMenuTheme(), mainView.getMenuEnterAnim(), mainView.getMenuExitAnim());
        toolbarManager.registerOnToolbarGroupChangedListener(this);
        mainView.setContextMenu(toolbarManager);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mainView.getDrawerLayout(),
                mainView.getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        mainView.getDrawerLayout().addDrawerListener(toggle);
        toggle.syncState();

        // A recreated activity gets its fragments back from the fragment manager.
        if (null == savedInstanceState) {
            if (viewMode == 2) {
                showNetworkFolder();
            } else {
                showFolderView(viewMode);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, TAG);
        googleAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"ACTION_ITEM_UPDATED", "ACTION_FAVORITE_ITEM_UPDATED", "ACTION_SHOW_NAV",
                "ACTION_HIDE_NAV", "ACTION_CLOSE_PAGE", "ACTION_BACK_PRESS", "ACTION_MSG_OBS"}) {
            filter.addAction(action);
        }
        broadcastReceiver.setCallback(this);
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (null != mainView) {
            mainView.showContextMenu();
            mainView.showSortState(menuState);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null != mainView) {
            if (mainView.handleMenuAction(item)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (null != mainView) {
            mainView.dismissContextMenu();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read. A granted link lets the chain go on to the next one; a
        // refusal ends it, as the chain itself does.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionChain.checkPermission(this);
            // With storage granted, the screen for the current view mode is shown again so it
            // reads the media it could not read before.
            if (requestCode == RequestCodes.SECOND_REQUEST_CODE || requestCode == RequestCodes.THIRD_REQUEST_CODE) {
                if (viewMode == 2) {
                    showNetworkFolder();
                } else {
                    showFolderView(viewMode);
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // this method is called after onStart.
        super.onRestoreInstanceState(savedInstanceState);
        stateSaved = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;

        // The licence check runs only on the first resume of this instance.
        if (firstResume) {
            firstResume = false;
            presenter.checkLicense();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Blocks fragment transactions once the state is saved.
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Overlay, notification, storage, then ad consent; each link asks only once the one
        // before it is granted.
        permissionChain.checkPermission(this);
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    public void showFolderView(int mode) {
        if (stateSaved) {
            return;
        }

        if (null == mainView) {
            return;
        }

        try {
            viewMode = mode;
            saveViewMode(viewMode);
            AVHeaderFragment headerFragment = new AVHeaderFragment();
            FolderFragment folderFragment = new FolderFragment();
            AVFabFragment folderFabFragment = new AVFabFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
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
            Logger.error(TAG, "showFolderView()", e);
        }
    }

    // ToolbarManager.OnToolbarGroupChangedListener

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
        if (null != mainView) {
            mainView.hideContextMenu();
        }
    }

    // MainContract.ActivityHost

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public LicenseChecker getLicenseManager() {
        return licenseUtils;
    }

    /**
     * Results reach the views on the main thread; the work runs on one shared background thread.
     */
    @NonNull
    @Override
    public Scheduler observeState() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler observeEvents() {
        return Schedulers.single();
    }

    // MainContract.View2

    /**
     * The licence check ended with an error; the presenter has already let the app go on as
     * licensed.
     */
    @Override
    public void onUpdateReady() {
        Logger.i(TAG, "onUpdateReady()");
    }

    /**
     * No licence has ever been found on this device: the app runs restricted and asks for the
     * paid version.
     */
    @Override
    public void onTrialStarted() {
        showToastNow(getString(R.string.toast_request_download_paid_version));
    }

    @Override
    public void onRatingRequested(final boolean v) {
        if (isFinishing()) {
            return;
        }
        DialogUtil.showRateDialog(this);
    }

    /**
     * A forced update can only be taken, not dismissed.
     */
    @Override
    public void showUpdateDialog(final boolean f, final String v) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.msg_update_available, v))
                .setCancelable(!f)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openStorePage());
        if (!f) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * The licence check refused the app after its one grace run: the dialog cannot be dismissed
     * and closing it ends the app.
     */
    @Override
    public void onLicenseExpired() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.application_contact_dev)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishApp())
                .show();
    }

    // ICommonControllerListener: drawer and toolbar menu

    /**
     * Every action that changes fragments is blocked once the state is saved.
     */
    @Override
    public boolean isActionBlocked() {
        return stateSaved;
    }

    @Override
    public void sortMedia(int order) {
        instanceUtil.saveSortingOrder(this, order);
        if (null != mainView) {
            mainView.setSortOption(order);
        }

        // A visible list is sorted at once; any other screen reads the saved order when it opens
        // its list.
        FragmentManager fragmentManager = getSupportFragmentManager();
        AVVideoListFragment videoListFragment = (AVVideoListFragment) fragmentManager.findFragmentByTag("fragment_video_list");
        AVVideoDynamicFragment dynamicFragment = (AVVideoDynamicFragment) fragmentManager.findFragmentByTag("fragment_video_dynamic");

        if (null != videoListFragment && videoListFragment.isVisible()) {
            videoListFragment.sortMedia(order);
        }

        if (null != dynamicFragment && dynamicFragment.isVisible()) {
            dynamicFragment.sortMedia(order);
        }
    }

    @Override
    public void sortByResolution() {
        sortMedia(3);
    }

    @Override
    public void sortByLength() {
        sortMedia(2);
    }

    /**
     * The most played items are the favourites, which keep the last played position.
     */
    @Override
    public void sortByTopTracks() {
        showFavorites();
    }

    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The colour resource of the current theme.
     */
    @Override
    public int getThemeColor() {
        return AppSettings2.getThemeIcon();
    }

    @Override
    public void openSettings() {
        openSettings(this);
    }

    @Override
    public void openSearch() {
        AVHeaderFragment headerFragment = (AVHeaderFragment) getSupportFragmentManager().findFragmentByTag("fragment_header");

        if (null != headerFragment && headerFragment.isVisible()) {
            headerFragment.openSearch();
        }
    }

    @Override
    public void showAsList(int mode, String sortOrder, String filter, long duration) {
        // The menu passes its sort option first; the list keeps the folder screen's view mode.
        showSortedVideoList(viewMode, sortOrder, filter, duration);
    }

    @Override
    public void showAsGrid(int mode, String sortOrder, String filter, long duration) {
        showDynamicVideoList(viewMode, sortOrder, filter, duration);
    }

    /**
     * Opens the file browser.
     */
    @Override
    public void onSwipeSelected() {
        showDirectory();
    }

    /**
     * Opens the network (SMB) folders.
     */
    @Override
    public void onTouchSelected() {
        showNetworkFolder();
    }

    /**
     * Switches the folder screen between video (0) and audio (1) folders.
     */
    @Override
    public void toggleSwipe() {
        showFolderView(viewMode == 0 ? 1 : 0);
    }

    @Override
    public void showInfo() {
        String version = "";
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (null != versionName) {
                version = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "showInfo()", e);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.action_info)
                .setMessage(getString(R.string.app_name) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void exit() {
        finishApp();
    }

    // ICommonControllerListener: centre screens

    /**
     * Nothing in the activity depends on the list contents.
     */
    @Override
    public void onListUpdated() {
    }

    @Override
    public void onEmptyStateShown() {
    }

    @Override
    public void setTitle(@NonNull String title) {
        if (null != mainView) {
            mainView.setTitle(title);
        }
    }

    @Override
    public void showTitle(@NonNull String text) {
        if (null != mainView) {
            mainView.setTitle(text);
        }
    }

    @Override
    public void setSubtitle(@NonNull String text) {
        if (null != mainView) {
            mainView.setSubtitle(text);
        }
    }

    @Override
    public void showStatus(@NonNull String status) {
        setSubtitle(status);
    }

    /**
     * 1 while the screen is loading, 0 once it is done.
     */
    @Override
    public void showStatus(int status) {
        if (status != 0) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void setCount(int count) {
        itemCount = count;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Kept so that onCreateOptionsMenu can apply it again when the menu is rebuilt.
     */
    @Override
    public void setMode(int mode) {
        menuState = mode;
        if (null != mainView) {
            mainView.showSortState(menuState);
        }
    }

    @Override
    public void showMessageText(@NonNull String message) {
        showMessage(message);
    }

    @Override
    public void showError(@NonNull String message) {
        showToastNow(message);
    }

    @Override
    public void showAccountDetails(@NonNull AVMediaAccount account, @Nullable List<AVMediaAccount> accountList,
                                   @Nullable Map<String, AVMediaAccount> subtitles, boolean checkProtected) {
        playMedia(account, accountList, subtitles);
    }

    @Override
    public void showFiles(@NonNull AVMediaAccount account, @Nullable List<AVMediaAccount> accountList,
                          @Nullable Map<String, AVMediaAccount> subtitles, boolean unSelectAll) {
        playMedia(account, accountList, subtitles);
    }

    @Override
    public void playAccount(@NonNull AVMediaAccount account, @NonNull ArrayList<AVMediaAccount> accountList) {
        playMedia(account, accountList, null);
    }

    /**
     * Removes every favourite through the visible favourites screen, which then shows the empty
     * list.
     */
    @Override
    public void removeFavorite() {
        FavoriteFragment favoriteFragment = (FavoriteFragment) getSupportFragmentManager().findFragmentByTag("fragment_favorite");

        if (null != favoriteFragment && favoriteFragment.isVisible()) {
            favoriteFragment.refresh();
        }
    }

    @Override
    public void setSearchResults(@NonNull List<AVMediaAccount> accountList) {
        if (stateSaved) {
            return;
        }

        // The result screen's view model reads the accounts from the shared holder.
        searchResultHolder.setAccounts(accountList);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SearchResultFragment fragment = new SearchResultFragment();
        Fragment folderFabFragment = null;

        Bundle args = new Bundle();
        args.putInt("MODE", viewMode);
        fragment.setArguments(args);

        transaction.replace(R.id.module_area_center, fragment, "fragment_search_result");

        // The search result screen has no button in the FAB area, so any folder FAB is removed in
        // the same transaction.
        folderFabFragment = fragmentManager.findFragmentByTag("fragment_folder_fab");
        if (null != folderFabFragment) {
            transaction.remove(folderFabFragment);
        }

        transaction.commit();
    }

    /**
     * Opens the network stream form for a null account (the network button); a share is edited in
     * the share form.
     */
    @Override
    public void openNetwork(@Nullable AVSMBFolderAccount account) {
        if (null == account) {
            new NetworkStreamDialog(this, this).showDialog();
            return;
        }
        new NetworkSmbDialog(this, this, account).showDialog();
    }

    @Override
    public void onAccountEdit(@NonNull AVSMBFolderAccount account) {
        openNetwork(account);
    }

    @Override
    public void onAccountSelected(@NonNull AVSMBFolderAccount account) {
        showNetworkFile(account);
    }

    /**
     * The file list reached the share's root; back to the list of shares.
     */
    @Override
    public void clearFiles() {
        showNetworkFolder();
    }

    // NetworkStreamListener

    /**
     * Plays the location entered in the network stream form.
     */
    @Override
    public void onPathChanged(@NonNull String path) {
        AVMediaAccount account = new AVMediaAccount();
        account.setName(path);
        account.setPath(path);
        account.setType(1L);
        account.setUuid(-1L);
        playMedia(account, null, null);
    }

    // SmbDialogListener

    /**
     * The share form closed; after a save the list of shares is read again.
     */
    @Override
    public void onCancel() {
        refreshNetworkFolders();
    }

    // ReceiverCallback

    /**
     * The player reports the item it played; a shown list takes its new position and duration.
     */
    @Override
    public void onItemUpdated(@NonNull AVMediaAccount item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AVVideoListFragment videoListFragment = (AVVideoListFragment) fragmentManager.findFragmentByTag("fragment_video_list");
        AVVideoDynamicFragment dynamicFragment = (AVVideoDynamicFragment) fragmentManager.findFragmentByTag("fragment_video_dynamic");
        if (null != videoListFragment && videoListFragment.isVisible()) {
            videoListFragment.updateItem(item);
        }
        if (null != dynamicFragment && dynamicFragment.isVisible()) {
            dynamicFragment.updateItem(item);
        }
    }

    /**
     * The favourites screen reads the database each time it is shown.
     */
    @Override
    public void onFavoriteUpdated(@NonNull AVImageAccount item) {
    }

    @Override
    public void onShowNav() {
        if (null != mainView) {
            mainView.getAppBarLayout().setExpanded(true);
        }
    }

    @Override
    public void onHideNav() {
        if (null != mainView) {
            mainView.getAppBarLayout().setExpanded(false);
        }
    }

    @Override
    public void onClosePage() {
        finish();
    }

    @Override
    public void onBackPress() {
        onBackPressed();
    }

    /**
     * Media files were deleted or moved on disk: the shown list, grid or folder screen reads its
     * folder again.
     */
    @Override
    public void onMsgObs() {
        if (stateSaved) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        AVVideoListFragment videoListFragment = (AVVideoListFragment) fragmentManager.findFragmentByTag("fragment_video_list");
        AVVideoDynamicFragment dynamicFragment = (AVVideoDynamicFragment) fragmentManager.findFragmentByTag("fragment_video_dynamic");
        FolderFragment folderFragment = (FolderFragment) fragmentManager.findFragmentByTag("fragment_folder");
        if (null != videoListFragment && videoListFragment.isVisible()) {
            videoListFragment.sortMedia(-1);
        }
        if (null != dynamicFragment && dynamicFragment.isVisible()) {
            dynamicFragment.sortMedia(-1);
        }
        if (null != folderFragment && folderFragment.isVisible()) {
            folderFragment.refresh();
        }
    }
}
