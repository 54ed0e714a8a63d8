/*
 * Shows the user's favorite accounts in a list and plays, removes or clears them. onCreate loads
 * native libraries, stops any playing media, then builds the toolbar, drawer, context menu, list
 * and theme button in that order. The first onResume starts a LoadTask with the progress view
 * shown, and DoRefresh swaps in a new AccountAdapter built from AccountStore's favorites. A tap
 * goes through ClickPlay, which takes the lock, and then playAccount, which turns the account into
 * a MediaItem and plays it in the session's play mode or releases the lock. While the progress
 * view is visible, options and back presses are swallowed.
 */
package ms.dev.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rey.material.widget.ProgressView;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import entity.dialog.MessageDialog;
import entity.task.LoadTask;
import ms.dev.adapter.AccountAdapter;
import ms.dev.adapter.AccountItem;
import ms.dev.dialog.NetworkDialog;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AccountStore;
import ms.dev.model.MediaItem;
import ms.dev.model.PlayerApp;
import ms.dev.model.TrackerId;
import ms.win.widget.SystemClassWindow;

public class AVFavoriteActivity extends AVActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener,
		AdapterView.OnItemClickListener, com.rey.material.app.F, com.yalantis.contextmenu.lib.a.c,
		com.yalantis.contextmenu.lib.a.d {

	/**
	 * Null until the first DoRefresh and replaced on each one, so every user checks it for null.
	 */
	AccountAdapter mAdapter;
	private LinearLayout squareMenuView, listMenuView, widgetMenuView, headerDesc;
	TextView listDesc;
	private Toolbar mToolbar;
	com.rey.material.app.w mDrawer;
	ProgressView progressView;
	private FragmentManager fragmentManager;
	private DialogFragment mMenuDialogFragment;
	private static final AVImageAccount[] EMPTY_ARRAY = new AVImageAccount[0];
	/**
	 * Last array fetched in DoRefresh; uniqueName derives its suffix from its length.
	 */
	private AVImageAccount[] accounts = new AVImageAccount[0];
	public static final int MODE_LIST = 1;
	public static final int MODE_GRID = 2;
	public Context context = null;
	public AVActivity activity = null;
	RecyclerView mRecyclerView = null;
	private LinearLayoutManager mLayoutManager = null;
	/**
	 * Makes onResume load the favorites only once per activity instance.
	 */
	private boolean firstResume = true;
	/**
	 * Set by PlayNextForce and passed to ExecuteMediaPlay; playCurrentMedia resets it to 0 after
	 * playing.
	 */
	private int playIndex = 0;
	private String returnCode = "";
	private Bundle extras = new Bundle();
	AdView adView = null;
	/**
	 * Last item built by playAccount or PlayStream, replayed by playCurrentMedia.
	 */
	private MediaItem currentMedia = null;

	public AVFavoriteActivity() {
	}

	/**
	 * Appends the count of loaded accounts plus one, e.g. with 3 accounts "clip" becomes "clip-4".
	 */
	public String uniqueName(String name) {
		int temp = (accounts.length + 1);
		return name + "-" + temp;
	}

	/**
	 * Loads in order; an UnsatisfiedLinkError stops at the failing library, so later ones stay
	 * unloaded, and the error is swallowed. Runs in both onCreate and onNewIntent.
	 */
	public void loadNativeLibs() {
		try {
			System.loadLibrary("ffmpeg");
			System.loadLibrary("luadl");
			System.loadLibrary("luacon");
			System.loadLibrary("luauni");
			System.loadLibrary("luaimg");
			System.loadLibrary("luamedia");
		} catch (java.lang.UnsatisfiedLinkError e) {
		}
	}

	/**
	 * Clears the favorite flag of the item at position and writes it through AccountStore with
	 * open, update, close. refreshAccount sits in finally, so it runs even when the update throws.
	 * The list is not reloaded here.
	 */
	private void removeFavorite(int position) {
		if (mAdapter == null)
			return;
		if (mAdapter.getItemCount() == 0)
			return;
		if (mAdapter.getItemCount() > position) {
			List<AccountItem> mDataset = mAdapter.getItems();
			if (mDataset != null) {
				AccountItem account = mDataset.get(position);
				if (account != null) {
					AVImageAccount fav = account.getAccount();
					if (fav != null) {
						final long id = fav.GetIdx();
						fav.SetFavorite(0);
						try {
							AccountStore.getInstance(this).open();
							AccountStore.getInstance(this).updateAccount(id, fav);
							AccountStore.getInstance(this).close();
						} catch (Exception e) {
						} finally {
							AccountStore.getInstance(this).refreshAccount(fav);
						}
					}
				}
			}
		}

	}

	private void showMessage(final int titleStringId, final int messageStringId, final Object... args) {
		new MessageDialog(titleStringId, messageStringId, args).show(this);
	}

	/**
	 * Stores the index in PlayerApp, then writes it through an editor on the store's preferences;
	 * commit writes synchronously.
	 */
	private void savePreference(int index) {
		SharedPreferences sharedPref = AccountStore.getInstance(this).getPreferences();
		PlayerApp.setPreferenceIndex(index);
		SharedPreferences.Editor editor = sharedPref.edit();
		PlayerApp.saveIndexPreference(editor);
		editor.commit();
	}

	private void initToolbar() {
		mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
		mToolbar.setTitle(getString(R.string.favorite_main_title));
	}

	/**
	 * Needs mToolbar, so it must run after initToolbar. The context menu is offset by the toolbar
	 * height and filled from buildMenuItems.
	 */
	private void initDrawer() {
		fragmentManager = getSupportFragmentManager();
		MenuParams menuParams = new MenuParams();
		menuParams.a((int) getResources().getDimension(R.dimen.tool_bar_height));
		menuParams.a(buildMenuItems());
		menuParams.c(true);
		mMenuDialogFragment = com.yalantis.contextmenu.lib.b_2.a(menuParams);
		mDrawer = new com.rey.material.app.w(this, mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
		mDrawer.a(new DrawerNavigationManager(this, R.style.NavigationDrawerDrawable, this, mToolbar, null));
		mDrawer.a(this);
	}

	/**
	 * Order matters: positions 0, 1 and 2 (close, option, network) are the ones handled by a(View,
	 * int).
	 */
	private List<MenuObject> buildMenuItems() {
		List<MenuObject> menuItems = new ArrayList<MenuObject>();
		MenuObject close = new MenuObject();
		close.a(getResources().getColor(GetStyleColor()));
		close.e(R.drawable.ic_action_close_menu);
		MenuObject favorite = new MenuObject();
		favorite.a(getResources().getColor(GetStyleColor()));
		favorite.e(R.xml.selector_action_option);
		favorite.a(getResources().getString(R.string.menu_item_option));
		MenuObject network = new MenuObject();
		network.a(getResources().getColor(GetStyleColor()));
		network.e(R.xml.selector_action_network);
		network.a(getResources().getString(R.string.menu_item_network));
		menuItems.add(close);
		menuItems.add(favorite);
		menuItems.add(network);
		return menuItems;
	}

	private void initFab() {
		FloatingActionButton fabPlus = (FloatingActionButton) findViewById(R.id.fab_global_theme);
		fabPlus.setOnClickListener(new ThemeClickListener(this));
	}

	/**
	 * Any failure in tracking is ignored, so analytics never stops the screen from opening.
	 */
	private void trackScreen() {
		try {
			// Get the Analytics Tracker
			Tracker mTracker = ((PlayerApp) getApplication()).getTracker(TrackerId.APP_TRACKER);
			// Set Screen Name
			mTracker.setScreenName("AVFavoriteActivity");
			// Send a screen view
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
		}
	}

	private void startAnalytics() {
		try {
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception ex) {
		}
	}

	private void stopAnalytics() {
		try {
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception ex) {
		}
	}

	/**
	 * The three menu views send their clicks to onClick.
	 */
	private void initViews() {
		squareMenuView = (LinearLayout) findViewById(R.id.item_menu_squareview);
		listMenuView = (LinearLayout) findViewById(R.id.item_menu_listview);
		widgetMenuView = (LinearLayout) findViewById(R.id.item_menu_widgetview);
		headerDesc = (LinearLayout) findViewById(R.id.item_header_desc);
		listDesc = (TextView) findViewById(R.id.item_list_desc);
		mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		progressView = (ProgressView) findViewById(R.id.progress);

		squareMenuView.setOnClickListener(this);
		listMenuView.setOnClickListener(this);
		widgetMenuView.setOnClickListener(this);

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// produces RecyclerView animations.
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		mRecyclerView.setOnScrollListener(new ListScrollListener(this));
	}

	/**
	 * The progress view's visibility doubles as a busy flag read by onOptionsItemSelected and
	 * onBackPressed.
	 */
	private void showProgress() {
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
			progressView.d();
		}
	}

	final void hideProgress() {
		if (progressView != null) {
			progressView.e();
			progressView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs only when PlayerApp reports it enabled. An already checked state is applied as stored,
	 * and a reward state of 1 marks it checked with state 0. Otherwise the first access (count 0)
	 * raises the count to 1, marks it checked with state 0 and persists the count; later accesses
	 * get SetLbChecker(1). Any exception falls back to checked with state 0. It reads the context
	 * field, which onCreate sets.
	 */
	private void updateLbChecker() {
		try {
			if (PlayerApp.isLbEnabled()) {
				if (PlayerApp.isLbChecked())
					SetLbChecker(PlayerApp.getLbState());
				else {
					int rewarded = PlayerApp.getRewardState();
					if (rewarded == 1) {
						PlayerApp.setLbChecked(true);
						PlayerApp.setLbState(0);
						SetLbChecker(PlayerApp.getLbState());
					} else {
						int access_check_count = PlayerApp.getAccessCheckCount();
						if (access_check_count < 1) {
							SharedPreferences sharedPref = AccountStore.getInstance(context).getPreferences();
							PlayerApp.setAccessCheckCount(++access_check_count);
							PlayerApp.setLbChecked(true);
							PlayerApp.setLbState(0);
							SetLbChecker(PlayerApp.getLbState());
							SharedPreferences.Editor editor = sharedPref.edit();
							PlayerApp.saveAccessCheck(editor);
							editor.commit();
						} else
							SetLbChecker(1);
					}
				}
			}
		} catch (Exception ex) {
			PlayerApp.setLbChecked(true);
			PlayerApp.setLbState(0);
			SetLbChecker(PlayerApp.getLbState());
		}
	}

	/**
	 * Checks both the fragment tag and isAdded, so repeated taps never show the menu twice.
	 */
	private void showContextMenu() {
		if (fragmentManager.findFragmentByTag(com.yalantis.contextmenu.lib.b_2.a) == null) {
			if (mMenuDialogFragment != null) {
				if (!mMenuDialogFragment.isAdded()) {
					mMenuDialogFragment.show(fragmentManager, com.yalantis.contextmenu.lib.b_2.a);
				}
			}
		}
	}

	private void showNetworkDialog() {
		new NetworkDialog(this).show();
	}

	/**
	 * Refused while media is locked; otherwise it stops media, applies the option preference and
	 * finishes.
	 */
	private void optionAction() {
		if (IsLock())
			Log.e("LuaPlayer", "Media is Lock");
		else {
			ExitMedia();
			ActionOptionPreference(this);
			FinishActivity();
		}
	}

	/**
	 * Resets the session play mode to 0 and closes every window of both MultiWindow classes.
	 */
	@Override
	public void ExitMedia() {
		PlayerApp.getSession().setPlayMode(0);
		SystemClassWindow.closeAll(this, MultiWindow.class);
		SystemClassWindow.closeAll(this, MultiWindowH.class);
	}

	/**
	 * The adapter field is assigned on the calling thread, while the list update is posted to the
	 * UI thread through RefreshRunnable.
	 */
	@Override
	public void DoRefresh(boolean A) {
		accounts = AccountStore.getInstance(this).getFavoriteAccounts(A);
		final List<AVImageAccount> list = new ArrayList<AVImageAccount>(accounts.length);
		list.addAll(Arrays.asList(accounts));
		mAdapter = new AccountAdapter(this, list.toArray(EMPTY_ARRAY));
		runOnUiThread(new RefreshRunnable(this));
	}

	@SuppressWarnings("unchecked")
	public void handleCursor(Loader<Cursor> loader, Cursor data) {
		clearLoading();
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleCursor(loader, (Cursor) data);
	}

	private void clearLoading() {
	}

	/**
	 * Posts PlayNextRunnable to the main looper with a delay of 1000 ms.
	 */
	@Override
	public void PlayNext() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new PlayNextRunnable(this), 1000);
	}

	@Override
	public void PlayNextItem() {
	}

	/**
	 * The index is stored before posting, so the delayed runnable sees it.
	 */
	@Override
	public void PlayNextForce(int mIndex) {
		playIndex = mIndex;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new PlayNextForceRunnable(this), 1000);
	}

	@Override
	public void SetDatasetChanged(Long A) {
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}

	@Override
	public String GetReturnCode() {
		return returnCode;
	}

	/**
	 * The empty-list description shows only when the adapter has no items; with no adapter nothing
	 * changes.
	 */
	@Override
	public void RefreshList() {
		if (this.mAdapter != null) {
			if (mAdapter.getItemCount() > 0) {
				this.listDesc.setVisibility(View.INVISIBLE);
			} else {
				this.listDesc.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	private void dismissContextMenu() {
		if (mMenuDialogFragment != null) {
			if (mMenuDialogFragment.isAdded()) {
				mMenuDialogFragment.dismiss();
			}
		}
	}

	private void postInitUi() {
		runOnUiThread(new InitUiRunnable(this));
	}

	private void postConfigUi() {
		runOnUiThread(new ConfigUiRunnable(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The UI is reconfigured only when PlayerApp reports the feature disabled, matching onCreate.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int ori = newConfig.orientation;
		}
		if (!PlayerApp.isLbEnabled())
			postConfigUi();
	}

	/**
	 * SetStrictMode runs before super.onCreate. context is assigned before anything that reads it,
	 * and the layout must be set before the init methods look up views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		SetStrictMode();
		super.onCreate(savedInstanceState);
		loadNativeLibs();
		ExitMedia();
		this.context = this;
		this.activity = this;
		returnCode = "-8";
		playIndex = 0;
		PlayerApp.getSession().setCurrentActivity(this);
		setContentView(R.layout.layout_list_favorite_gallery);
		initToolbar();
		initDrawer();
		initViews();
		initFab();
		if (!PlayerApp.isLbEnabled())
			postInitUi();
		trackScreen();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return null;
	}

	/**
	 * Uses mDrawer, which initDrawer creates in onCreate.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		mDrawer.b(R.menu.menu_actionbar_video_gallery_favorite);
		mDrawer.a(R.id.tb_group_contextual);
		return true;
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void onNewIntent(Intent intent) { // Catch intent
		super.onNewIntent(intent);
		loadNativeLibs();
	}

	/**
	 * While the progress view is visible every item is consumed and returns true without acting.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (progressView != null) {
			if (progressView.getVisibility() == View.VISIBLE)
				return result;
		}
		int id = item.getItemId();
		switch (id) {
		case R.id.menu_item_option:
			optionAction();
			break;
		case R.id.menu_item_extra:
			showContextMenu();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawer.b();
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Logs 'deactivate' App Event.
		try {
			AppEventsLogger.deactivateApp(this);
		} catch (Exception ex2) {
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ExitMedia();
	}

	/**
	 * Only the first resume loads, with reload true (event 2).
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
			loadFavorites(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		startAnalytics();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopAnalytics();
	}

	/**
	 * Shows progress, then starts the task with event 2 for a reload or 3 otherwise; deleteAll
	 * uses 3.
	 */
	public void loadFavorites(boolean reload) {
		showProgress();
		LoadTask ccLoad = new LoadTask(this);
		if (reload)
			ccLoad.setEvent(2);
		else
			ccLoad.setEvent(3);
		ccLoad.setTitle(getString(R.string.progress_notification_title));
		ccLoad.setMessage(getString(R.string.progress_loading_favorite));
		ccLoad.execute();
	}

	/**
	 * Only plays when the app is in the foreground. Play mode 0 calls ExecuteMediaPlay with 1 and
	 * mode 1 with 2; any other mode logs and unlocks. In the background it resets the mode to 0
	 * and unlocks, so the lock from ClickPlay is released on every path that does not play.
	 */
	public void playAccount(AVImageAccount fav_account) {
		if (IsAppInForeground(this)) {
			updateLbChecker();
			String path = fav_account.GetPath();
			String name = fav_account.GetName();
			long uuid = fav_account.GetUUID();
			long device = fav_account.GetType();
			MediaItem cParams = new MediaItem();
			cParams.setUuid(uuid);
			cParams.setPath(path);
			cParams.setName(name);
			cParams.setType(device);
			currentMedia = cParams;
			int action = PlayerApp.getSession().getPlayMode();
			switch (action) {
			case 0:
				this.ExecuteMediaPlay(cParams, 1, playIndex);
				break;
			case 1:
				this.ExecuteMediaPlay(cParams, 2, playIndex);
				break;
			default:
				Log.e("wPlayer", "Disabled touch2...");
				UnLock();
				break;
			}
		} else {
			PlayerApp.getSession().setPlayMode(0);
			UnLock();
		}
	}

	@Override
	public void b(View view, int position) {
	}

	/**
	 * An open context menu is dismissed first; a visible progress view ignores the press;
	 * otherwise folderAction runs.
	 */
	@Override
	public void onBackPressed() {
		if (mMenuDialogFragment != null && mMenuDialogFragment.isAdded()) {
			mMenuDialogFragment.dismiss();
		} else if (progressView == null) {
			folderAction();
		} else if (progressView.getVisibility() == View.VISIBLE) {

		} else {
			folderAction();
		}
	}

	/**
	 * Same as optionAction, but it applies the folder preference before finishing.
	 */
	final void folderAction() {
		if (IsLock())
			Log.e("LuaPlayer", "Media is Lock");
		else {
			ExitMedia();
			ActionFolderPreference(this);
			FinishActivity();
		}
	}

	/**
	 * Null accounts and taps while locked are ignored. The lock is taken before playAccount, which
	 * releases it when nothing is played.
	 */
	@Override
	public void ClickPlay(AVImageAccount fav_account) {
		if (fav_account != null) {
			if (IsLock())
				Log.e("LuaPlayer", "Media is Lock");
			else {
				Lock();
				playAccount(fav_account);
			}
		}
	}

	@Override
	public void Delete(int position) {
		removeFavorite(position);
	}

	/**
	 * Positions follow buildMenuItems: 0 closes the menu, 1 runs the option action and 2 opens the
	 * network dialog; others do nothing.
	 */
	@Override
	public void a(View view, int position) {
		switch (position) {
		case 0:
			dismissContextMenu();
			break;
		case 1:
			optionAction();
			break;
		case 2:
			showNetworkDialog();
			break;
		}
	}

	@Override
	public void a(int position, int id) {
		if (mDrawer != null)
			mDrawer.d();
	}

	/**
	 * The dialog's confirm path goes to DeleteAllCallback. Any exception while building or showing
	 * it is swallowed.
	 */
	public void confirmDeleteAll() {
		try {
			new com.afollestad.materialdialogs.r(this).a(new DeleteAllCallback(this)).a(R.string.dialog_title_delete_all_favorite).c(GetStyleColor())
					.b(getString(R.string.dialog_title_delete_all_favorite_sub)).o(R.string.okay_action).w(R.string.cancel_action).j();
		} catch (Exception ex) {
		}
	}

	/**
	 * Applies removeFavorite's per-item update to every adapter item, skipping null entries, then
	 * reloads with event 3 so the list drops them.
	 */
	final void deleteAll() {
		if (mAdapter == null)
			return;
		List<AccountItem> mDataset = mAdapter.getItems();
		if (mDataset == null)
			return;
		for (int i = 0; i < mAdapter.getItemCount(); i++) {
			AccountItem account = mDataset.get(i);
			if (account != null) {
				AVImageAccount fav = account.getAccount();
				if (fav != null) {
					final long id = fav.GetIdx();
					fav.SetFavorite(0);
					try {
						AccountStore.getInstance(this).open();
						AccountStore.getInstance(this).updateAccount(id, fav);
						AccountStore.getInstance(this).close();
					} catch (Exception e) {
					} finally {
						AccountStore.getInstance(this).refreshAccount(fav);
					}
				}
			}
		}
		loadFavorites(false);
	}

	/**
	 * Null media only unlocks. A local item (type 0) plays only if CheckFile passes and otherwise
	 * returns without playing. Other types play directly, always in mode 0.
	 */
	public void playCurrentMedia() {
		if (currentMedia == null)
			UnLock();
		else {
			// Local files (type 0) must still exist before playing
			if (currentMedia.getType() == 0) {
				if (CheckFile(currentMedia.getPath(), true)) {
					updateLbChecker();
					this.ExecuteMediaPlay(currentMedia, 0, playIndex);
					playIndex = 0;
				} else
					return;
			} else {
				updateLbChecker();
				this.ExecuteMediaPlay(currentMedia, 0, playIndex);
				playIndex = 0;
			}
		}
	}

	/**
	 * Builds a stream item with uuid -1 and type 1, and plays it with index 0 in the current play
	 * mode; it does not check or take the lock.
	 */
	@Override
	public void PlayStream(String dataPath) {
		updateLbChecker();
		MediaItem cParams = new MediaItem();
		cParams.setUuid(-1);
		cParams.setName(dataPath);
		cParams.setPath(dataPath);
		cParams.setType(1);
		currentMedia = cParams;
		int action = PlayerApp.getSession().getPlayMode();
		switch (action) {
		case 0:
			this.ExecuteMediaPlay(cParams, 1, 0);
			break;
		case 1:
			this.ExecuteMediaPlay(cParams, 2, 0);
			break;
		default:
			Log.e("wPlayer", "Disabled touch2...");
			break;
		}
	}
}
