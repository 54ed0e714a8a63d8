/*
 * Shows the device's video files as a list or a grid, plays them, deletes them, and moves to the
 * app's other screens. The saved gallery mode is read once in setupLayout, so changing modes saves
 * the new mode and starts a fresh instance of this activity. Refresh and startScan show the
 * progress view and run an AsyncScanTask; onRefreshDone hides it again. While the progress view is
 * visible, back, the options menu and new scans are ignored. Refresh requests are throttled by
 * shouldRefresh and can be skipped once through skipNextRefresh. The current and selected items
 * are static, so they outlive each activity instance.
 */
package ms.dev.activity;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rey.material.widget.ProgressView;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;

import entity.receiver.MsgBroadcastReceiver;
import entity.task.AsyncScanTask;
import entity.event.ActivityEvents;
import entity.dialog.DialogCallback;
import entity.dialog.MessageDialog;
import entity.util.AppLog;
import nativelib.mediaplayer.utils.MediaUtils;
import entity.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ms.dev.adapter.VideoGridAdapter;
import ms.dev.adapter.VideoListAdapter;
import ms.dev.dialog.NetworkDialog;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AccountStore;
import ms.dev.model.MediaItem;
import ms.dev.model.PlayerApp;
import ms.dev.model.StorageUtils;
import ms.dev.model.TrackerId;
import ms.win.widget.SystemClassWindow;

/**
 * Many of the callbacks below are empty and exist only to satisfy the implemented interfaces. The
 * real work is in refresh, play, delete and navigation.
 */
public class AVMediaGalleryActivity extends AVActivity implements 
	   LoaderManager.LoaderCallbacks,
	   View.OnClickListener, 
       AdapterView.OnItemClickListener,
       com.rey.material.app.F, 
       com.yalantis.contextmenu.lib.a.c,
       com.yalantis.contextmenu.lib.a.d,
       DialogCallback
{

	/**
	 * These mirror the values PlayerApp.getGalleryMode returns: 0 builds the RecyclerView list
	 * layout and 1 builds the GridView layout.
	 */
	private static final int MODE_LIST = 0;
	private static final int MODE_GRID = 1;
	
	/**
	 * Shared zero-length array, so an empty result needs no new allocation.
	 */
	static final MediaItem[] emptyItems = new MediaItem[0];
	
	
	Toolbar toolbar;
	com.rey.material.app.w navigationDrawer;
 
	VideoListAdapter listAdapter;
	VideoGridAdapter gridAdapter;

    
    private FragmentManager fragmentManager;
    private DialogFragment menuDialog;

	/**
	 * Both point at this activity; onCreate sets them so helpers can reach AccountStore and the
	 * base-class API.
	 */
	public AVActivity baseActivity;
	public Context activityContext;
	   
	GridView gridView = null;
	RecyclerView recyclerView = null;
	private LinearLayoutManager layoutManager = null;
	
	/**
	 * Read by onItemClick, which positions it by adapter index, so it must be set before a grid
	 * item click arrives.
	 */
	private android.database.Cursor cursor = null;
	
	private ActivityEvents activityEvents = new ActivityEvents();
	private ScanController scanController = null;
	
	public LinearLayout squareViewMenu;
	public LinearLayout headerDesc;
	
	public LinearLayout listViewMenu;
	public LinearLayout widgetViewMenu;

	public int pendingCount = 0;
	public boolean refreshEnabled = true;
	public TextView listDescText;
	public ImageView sortIcon = null;

	/**
	 * Start index for the next forced play. PlayNextForce sets it; playCurrentItem passes it to
	 * ExecuteMediaPlay and then resets it to 0.
	 */
	private int playNextIndex = 0;
	
	/**
	 * True on creation, so the first onResume triggers exactly one Refresh; later resumes leave
	 * the list as it is.
	 */
	private boolean needsRefresh = true;
	/**
	 * Handed out unchanged by GetReturnCode; onCreate sets it.
	 */
	private  String returnCode = "";
	
	ProgressView progressView;
	
	/**
	 * Static so the playing item and the item chosen for deletion survive when a mode switch
	 * finishes this instance and starts a new one.
	 */
	static private MediaItem currentItem = null;
	static private MediaItem selectedItem = null;
	
	/**
	 * Taken from the launching intent's PATH and TITLE extras. openGalleryActivity passes them on
	 * so each restarted instance gets the same values.
	 */
	static String mediaPath;
	static private String mediaTitle;
	
	AdView adView = null;
	
    private GestureDetector gestureDetector = null;
    
    
    /**
     * An empty code falls back to the device default locale. A five-character code with an
     * underscore at index 2 is split into language and country, so "pt_BR" becomes
     * Locale("pt","BR"). Any other code, such as "en", is used as the language only. The new
     * Configuration carries only the locale, and it is applied to the given context's resources.
     */
    public static void setLocale(Context activity, String langCode) {
        String languageToLoad = langCode;
        Locale locale = null;

        if (StringUtils.isEmpty(langCode)) {
            locale = Locale.getDefault();
          }
          else {
            if (languageToLoad.length() == 5 && languageToLoad.charAt(2) == '_') {
                locale = new Locale(languageToLoad.substring(0, 2), languageToLoad.substring(3));
              }
              else {
                locale = new Locale(languageToLoad);
              }
          }

        Configuration config = new Configuration();
        config.locale = locale;

        Resources resources = activity.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Shows the menu dialog only when no fragment with its tag exists and the dialog is not
     * already added. Two quick taps therefore cannot stack two copies.
     */
    private void showContextMenu() {
        if (fragmentManager.findFragmentByTag(com.yalantis.contextmenu.lib.b_2.a) == null) {
            if (menuDialog != null && !menuDialog.isAdded()) {
                menuDialog.show(fragmentManager, com.yalantis.contextmenu.lib.b_2.a);
              }
          }
        
    }
    
    private void resetState() {
    	
    }
	
	
	/**
	 * Returns true only when the selected item's path is an existing regular file and File.delete
	 * succeeds. A null selection, a directory or any exception gives false.
	 */
	private boolean deleteSelectedFile() {
		boolean result = false;
		try {
			if(selectedItem != null) {
				File file = new File(selectedItem.getPath());
				if (file != null && file.isFile()) {
					if(file.exists()){
						result = file.delete();
					}
				}
			}
		} catch (Exception ex) {
		}
		return result;
	}
    
    private void showMessageDialog(int title, int content, Object... arg) {
      MessageDialog md = new MessageDialog(title,content,arg);
      md.show(this);
    }
    
    /**
     * Removes the AccountStore image record that matches the media-store id, inside a begin/end
     * transaction pair. The record is released in finally, so it is freed even when the delete
     * throws.
     */
    private void deleteMediaById(long id) {
    	AVImageAccount imageAccount = AccountStore.getInstance(activityContext).findImageAccount(id);
	     if (imageAccount != null) {
	         // delete from the database 
	         try {
	        	 long idx = imageAccount.GetIdx();
	        	 AccountStore.getInstance(activityContext).beginTransaction();
	      		 AccountStore.getInstance(activityContext).deleteImageAccount(idx);
	       	     AccountStore.getInstance(activityContext).endTransaction();
	         }
	         catch (Exception ex) {
	           	   AppLog.e("TAG_GALLERY", "Deleting database error");
	         }
	         finally {
	           	 AccountStore.getInstance(activityContext).releaseImageAccount(imageAccount);
	         }
	     }
    }
    
    
	/**
	 * First deletes the media-store row for the id under the external files URI. Then it looks for
	 * a sibling .jpg thumbnail and, if one exists, deletes its Images row using the value in
	 * column 0 of the match. Any failure is only logged.
	 */
	private void deleteMediaFile(long id) {
		try {
			Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
			if(uri != null) {
				getContentResolver().delete(uri, null, null);
			}
			// search & delete thumbnail
			if(selectedItem != null) {
				String thumbfile = findThumbnailPath(selectedItem.getPath());
				if(thumbfile != "") {
					Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					String where = MediaStore.Images.Media.DATA + "=?";
					Cursor cursor = getContentResolver().query(contentUri, null, where, new String[] { thumbfile }, null);
					if(cursor != null && cursor.getCount() > 0) {
				        cursor.moveToNext();	
					    Long thumb_id = cursor.getLong(0);
					    if(thumb_id != 0) {
					    	Uri thumbUri = ContentUris.withAppendedId(contentUri, thumb_id);
					    	if(thumbUri != null) {
					    		getContentResolver().delete(thumbUri, null, null);
					    	}
					    }
					}
					cursor.close();
				}
		    }
		} catch (Exception ex) {
			AppLog.e("TAG_GALLERY", "File Deleting error in file system");
		}
	}
	
		
	private void removeFromDatabase(MediaItem item) {
		if(item != null){	
			AccountStore.getInstance(activityContext).removeMediaItem(item);
		}
	}

	/**
	 * Returns true when this folder or any ancestor contains a .nomedia entry. It climbs one
	 * parent per recursive call. Starting at /sdcard/Movies/a, it checks a, then Movies, then
	 * /sdcard, then /. The climb stops when there is no parent or the parent reports zero free
	 * space. Exceptions return false.
	 */
	private boolean hasNoMediaFolder(String folder) {
		boolean result = false;
		try {
			File dir = new File(folder);
			if(dir != null) {
				String[] list = dir.list();
				if(list != null && list.length > 0 && new ArrayList<String>(Arrays.asList(list)).contains(".nomedia")) {
					result = true;
				} else {
					folder = dir.getParent();
					if(folder != null) {
						dir = new File(folder);
						if(dir.getFreeSpace() != 0) {
							result = hasNoMediaFolder(folder);
						}
					}
				}
			}
		} catch (Exception e) {
			// nothing
		} 
		return result;
	}
	
	
	/**
	 * Adds media files from one folder to AccountStore. It skips the whole folder when the folder
	 * or any ancestor is hidden by .nomedia. Each file that passes MediaFileFilter must also pass
	 * CheckFile(path, false) before a MediaItem with its path and file name is stored. Subfolders
	 * are not visited.
	 */
	private void scanFolder(String folder) {
		try {
			File dir = new File(folder);
			
			String[] list = dir.list();
			if(list != null && list.length > 0 && new ArrayList<String>(Arrays.asList(list)).contains(".nomedia"))
				return;
			
			if(hasNoMediaFolder(folder)) {
				return;
			}
			
			File[] files = dir.listFiles(new MediaFileFilter(this));
			if(files != null && files.length > 0) {
				for(int i = 0; i < files.length; i++) {
					String f = files[i].getPath();
					String t = MediaUtils.getFileName(f);
					boolean c = false;
					c = CheckFile(f, false);
					if(c) {
						MediaItem mi = new MediaItem();
						mi.setPath(f);
						mi.setName(t);
						AccountStore.getInstance(this.activityContext).addMediaItem(mi);
					}
				}
			}
		} catch (Exception ex) {
			// nothing
		}
	}
		
	/**
	 * Updates the in-memory gallery mode first, then writes it through PlayerApp into the
	 * preferences. commit is synchronous, so the saved mode is in place before the new activity
	 * instance reads it.
	 */
	private void savePlayerMode(int mode) {
		SharedPreferences settings;
		settings = AccountStore.getInstance(this).getPreferences();
		PlayerApp.setGalleryMode(mode);
		SharedPreferences.Editor editor = settings.edit();
		PlayerApp.saveGalleryMode(editor);
		editor.commit();
	}
	
	
	
	/**
	 * Refresh requests that arrive within this many milliseconds of the last accepted one are
	 * dropped.
	 */
	private final long refreshDebounceMs = 200;
	private long lastRefreshTime = 0;

	
	/**
	 * With the last accepted refresh at t=1000, a call at t=1150 gives elapsed=150 ≤ 200, so it is
	 * skipped and the timestamp stays at 1000. A call at t=1300 gives 300, which is accepted and
	 * moves the timestamp to 1300. A negative elapsed time, after a clock change, is always
	 * accepted. The skipNextRefresh flag is checked after the timestamp update, so consuming it
	 * still starts a new 200 ms window.
	 */
	private boolean shouldRefresh() {
		// timer	
		long now = System.currentTimeMillis();
		long elapsed = now - lastRefreshTime;
		if ((0 <= elapsed) && (refreshDebounceMs >= elapsed)) {
			Log.i("LuaPlayer", "MSG_OBSERVER_SKIP_REFRESH");
			return false;
		}
		lastRefreshTime = now;
		
		if (skipNextRefresh) {
			skipNextRefresh = false;
			return false;
		}
	
		return true;
	}
	
	
	/**
	 * Called when a scan finishes. It stops and hides the progress view, which clears the busy
	 * state used by back, the menu and startScan. It then updates the empty-list text and tells
	 * the scan controller.
	 */
	final void onRefreshDone() {
		if (progressView != null) {
			progressView.e();
			progressView.setVisibility(View.INVISIBLE);
		}
	 	updateEmptyView(); 
	 	
	 	if (scanController != null) {
	 		scanController.notifyRefreshDone();
	 	}
	}
	

   	/**
   	 * Needs the layout from setupLayout to be set first, because the toolbar is looked up inside
   	 * it.
   	 */
   	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.main_toolbar);
		toolbar.setTitle(getString(R.string.gallery_main_title));
		toolbar.setSubtitle(getString(R.string.gallery_main_sub_title));
	}
    
    
    /**
     * The menu dialog is built from buildMenuItems, and its height setting comes from the
     * toolbar-height dimension. The drawer object is attached to the toolbar, so initToolbar must
     * run first.
     */
    private void initContextMenu() {
    	fragmentManager = getSupportFragmentManager();
    	MenuParams menuParams = new MenuParams();
        menuParams.a((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.a(buildMenuItems());
        menuParams.c(true);
        menuDialog = com.yalantis.contextmenu.lib.b_2.a(menuParams);
        
    	navigationDrawer = new com.rey.material.app.w(
 	    		this, 
 	    		toolbar,
 	    		0,
 	    		R.style.ToolbarRippleStyle,
 	    		R.anim.abc_fade_in,
 	    		R.anim.abc_fade_out);
    	navigationDrawer.a(new DrawerStateListener(this, R.style.NavigationDrawerDrawable, this, toolbar, null));
    	navigationDrawer.a(this);
	}

    
    /**
     * The order of these items is the position that a(View,int) switches on: 0 close, 1 options
     * screen, 2 network dialog. Reordering this list changes which action each row runs.
     */
    private List<MenuObject> buildMenuItems() {
        List<MenuObject> menuItems = new ArrayList<MenuObject>();
     
       
        MenuObject close = new MenuObject();
        close.a(getResources().getColor(this.GetStyleColor()));
        close.e(R.drawable.ic_action_close_menu);
     
        MenuObject settings = new MenuObject();
        settings.a(getResources().getColor(this.GetStyleColor()));
        settings.e(R.xml.selector_action_option);
        settings.a(getResources().getString(R.string.menu_item_option));
     
        MenuObject network = new MenuObject();
        network.a(getResources().getColor(this.GetStyleColor()));
        network.e(R.xml.selector_action_network);
        network.a(getResources().getString(R.string.menu_item_network));
        
     
        menuItems.add(close);
        menuItems.add(settings);
        menuItems.add(network);
        return menuItems;
    }
    
    
    /**
     * Sends one screen-view hit on the app tracker. Any failure, such as a missing tracker, is
     * ignored so the gallery still opens.
     */
    private void sendScreenView() {
		 final String SCREEN_NAME = "AVMediaGalleryActivity";
			  try {
				  PlayerApp application = ((PlayerApp)getApplication());
				  Tracker tracker = application.getTracker(TrackerId.APP_TRACKER);
				  tracker.setScreenName(SCREEN_NAME);
				  tracker.send(new HitBuilders.AppViewBuilder().build());
			  } catch (Exception e) {
			  }
		  }
    
    /**
     * Paired with stopAnalytics in onStart and onStop. Both swallow errors.
     */
    private void startAnalytics() {
        try {
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        } catch (Exception e) {
        }
    }

    private void stopAnalytics() {
        try {
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        } catch (Exception e) {
        }
    }
	

	private MsgBroadcastReceiver messageReceiver = new MsgBroadcastReceiver();
	
	/**
	 * Listens for the "ACTION_MSG_OBS" broadcast with this activity as the listener. Every path
	 * that leaves the screen unregisters it first.
	 */
	private void registerMessageReceiver() {
		try {
			if (messageReceiver != null) {
				final IntentFilter filter = new IntentFilter();
		        filter.addAction("ACTION_MSG_OBS");
	
		        messageReceiver.setListener(this);
				registerReceiver(messageReceiver, filter);
			}
		} catch (Exception ex)  {	
		}
	}
	
	/**
	 * unregisterReceiver throws when the receiver is not registered. The catch makes a second call
	 * harmless, for example a navigation method followed by onDestroy.
	 */
	private void unregisterMessageReceiver() {
		try {
			if (messageReceiver != null) {
				unregisterReceiver(messageReceiver);
			}
		} catch (Exception ex) {
		}
	}
	
	
	/**
	 * Posts the task to the UI thread, so it runs after onCreate returns rather than inside it.
	 */
	private void scheduleInitialLayout() {
		runOnUiThread(
			new ResetLayoutTask(this));	
	}
	
	private void scheduleLayoutSwitch() {
		runOnUiThread(
			new ConfigChangeTask(this));
	}
	
	private void noop() {
		
	}

	
		 	
	/**
	 * Mode 2 falls back to the list layout. Grid mode uses a GridView with a scroll listener. List
	 * mode uses a fixed-size RecyclerView with a linear layout manager, plus a clickable header
	 * and a sort icon. Both layouts wire the three view-switch menu entries to this activity's
	 * onClick.
	 */
	private void setupLayout() {
		int mode = PlayerApp.getGalleryMode();
		if (mode == 2)
	       	mode = 0;
		
    	if(mode == 1) {
    	    setContentView(R.layout.layout_grid_media_gallery);
    	    
    	    // grid view
    	    gridView = (GridView) findViewById(R.id.gridview);
    	    gridView.setOnScrollListener(new GridScrollListener(this));
    	    
    	    // progress view
    	    progressView = (ProgressView) findViewById(R.id.progress);
    	    
    	    // menu
    	    squareViewMenu = (LinearLayout) findViewById( R.id.item_menu_squareview );
    	    listViewMenu = (LinearLayout) findViewById( R.id.item_menu_listview );
    	    widgetViewMenu = (LinearLayout) findViewById( R.id.item_menu_widgetview );
    	    listDescText = (TextView) findViewById( R.id.item_list_desc );
    	    
    	    squareViewMenu.setOnClickListener(this);
    	    listViewMenu.setOnClickListener(this);
    	    widgetViewMenu.setOnClickListener(this);
 
       }
       else if(mode == 0) {
    	  	setContentView(R.layout.layout_list_media_gallery);
    	    layoutManager = new LinearLayoutManager(getApplicationContext());
    	    
    	    // recycler view
    	    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    	    recyclerView.setHasFixedSize(true);
    	    recyclerView.setLayoutManager(layoutManager);
    	    recyclerView.setItemAnimator(new DefaultItemAnimator());
    	    recyclerView.setOnScrollListener(new ListScrollListener(this));
    	    
    	    // progress view
    	    progressView = (ProgressView) findViewById(R.id.progress);
    	    
    	    // menu
    	    squareViewMenu = (LinearLayout) findViewById( R.id.item_menu_squareview );
    	    listViewMenu = (LinearLayout) findViewById( R.id.item_menu_listview );
    	    widgetViewMenu = (LinearLayout) findViewById( R.id.item_menu_widgetview );
    	    headerDesc = (LinearLayout) findViewById( R.id.item_header_desc );
    	    sortIcon = (ImageView) findViewById( R.id.item_sort_name );
    	    listDescText = (TextView) findViewById( R.id.item_list_desc );

    	    squareViewMenu.setOnClickListener(this);
    	    listViewMenu.setOnClickListener(this);
    	    widgetViewMenu.setOnClickListener(this);

    	    //onclick header
    	    HeaderClickListener gridModeListener = new HeaderClickListener(this);
    	    headerDesc.setOnClickListener(gridModeListener);
       }
	}
	 
	
    /**
     * The order matters. The layout must exist before the toolbar and drawer are looked up.
     * scanController must exist before ClickPlayVideo or goOptionPreference synchronize on it. The
     * receiver is registered last, after the views its callbacks touch are ready.
     */
    @Override
   	public void onCreate(Bundle savedInstanceState) {
		SetStrictMode();
	    super.onCreate(savedInstanceState);

	    needsRefresh = true;
	    PlayerApp.userInteracted = false;
		PlayerApp.menuSelected = false;
		
		// gesture detector
		gestureDetector = new GestureDetector(this, new GestureListener(this));
		
	 	activityContext = this;
	 	baseActivity = this;
		
	 	returnCode = "-8";
	 	
	 	playNextIndex = 0;

	 	PlayerApp.getSettings().setActivity(this);
	 	
	 	loadNativeLibs();
	 	
	    activityEvents.setObserver(new MessageObserver(this));
	
	 	// Stops playback state and closes any open floating player windows before the gallery
	 	// builds its views.
	 	ExitMedia();	   	
	   	
	   	// set content view
	   	setupLayout();
	   
	   	
	   	initToolbar();
        initContextMenu();
	   	
	 	//scan
	   	scanController = new ScanController(this);
	   	scanController.start();
		
	   	// path, title
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			mediaPath  =  extras.getString("PATH");
			mediaTitle  = extras.getString("TITLE");
		}

		sendScreenView();

		// The initial layout pass is only scheduled when PlayerApp.isLbMode is false.
		if(PlayerApp.isLbMode() == false) {
			scheduleInitialLayout();
		}
		
		registerMessageReceiver();
   }
    
    
    
    /**
     * Set by deleteMediaItem in list mode after the row has already been removed from the adapter.
     * The next accepted refresh is then dropped instead of reloading.
     */
    private boolean skipNextRefresh = false;
	
	MediaItem[] items = new MediaItem[0];
   
   
   final String[] projection = {
    	MediaStore.Files.FileColumns._ID,   // 0
    	MediaStore.Files.FileColumns.DATA,  // 1
    	MediaStore.Files.FileColumns.DISPLAY_NAME, // 2
    	MediaStore.Video.Media.TITLE,       // 3
    	MediaStore.Video.Media.SIZE,        // 4
    	MediaStore.Video.Media.DATE_ADDED,  // 5
    	MediaStore.Video.Media.DURATION,    // 6
    	MediaStore.Video.Media.RESOLUTION,  // 7
    	MediaStore.Video.Media.DATE_TAKEN   // 8
    };

    
	@Override
    public void ExitMedia() {
		PlayerApp.getSettings().setPlayState(0);
		SystemClassWindow.closeAll(this, MultiWindow.class);
		SystemClassWindow.closeAll(this, MultiWindowH.class);
	}
    
    // interface 
	@Override
	public void CallDialog(int id, int index) {
		// Only id 1 is handled. It opens a delete confirmation for the selected item, and
		// DeleteConfirmListener receives the adapter index.
		switch (id) {
		case 1:
			if (selectedItem != null) {
				try {
					new com.afollestad.materialdialogs.r(this)
			        .a(new DeleteConfirmListener(this,index))
					.a(R.string.dlg_video_delete_title)
					.c(this.GetStyleColor())
					.b(getString(R.string.video_selected_item_delete, selectedItem.getName()))
					.o(R.string.okay_action)
					.w(R.string.cancel_action)
					.j();
				} catch (Exception ex) {
				
				}
			}
			break;
		}
	}
   
    
	@Override
	public void ClickPlayVideo(int accId, String path, String name) {
		PlayerApp.userInteracted = true;
 		if (CheckFile(path,true)) {
 			if (PlayerApp.getSettings().isPlayable()) {
		   		synchronized (scanController) {
					MediaItem item = AccountStore.getInstance(activityContext).getMediaItem(accId);
					if(item != null) {
						if (IsLock()) {
							Log.e("LuaPlayer", "Media is Lock");
						} else {
							Lock();
							currentItem = item;
							playItem(item);
						}
					}
		   		}
			}
		}
	}
	
	
	@Override
	public void DoRefresh() {
		// Posting to the main looper with no delay runs RefreshTask on the UI thread at the next
		// loop pass, even when the caller is on a worker thread.
		new Handler(Looper.getMainLooper()).postDelayed(new RefreshTask(this), 0);
	}
	

	@Override
	public void DoRefresh(int state) {
		new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask(this, state), 0);
	}

	
	
	@Override
	public String GetReturnCode() {
		return returnCode;
	}

	
	@Override
	public void InitComponent() {

	}
	
	
	@Override
	public void NotifyMessage(int msgId) {
		switch(msgId) {
			case 1:
			   showMessageDialog(R.string.working_warning_header,R.string.toast_cant_play);
			   break;
		}		
	}
	

	@Override
	public void PlayNext() {
		// Waits one second before PlayNextTask runs on the UI thread.
		new Handler(Looper.getMainLooper()).postDelayed(new PlayNextTask(this), 1000);
	}
	

	@Override
	public void PlayNextForce(int startIndex){
		// The index is stored before the delayed task is posted, so playCurrentItem sees it when
		// the task plays the item.
		playNextIndex = startIndex;
		new Handler(Looper.getMainLooper()).postDelayed(new PlayNextForceTask(this), 1000);
		
	}
	

	@Override
	public void PlayNextItem() {
		// Moves currentItem to whatever AccountStore returns after it. When that is null, nothing
		// plays and currentItem stays null.
		currentItem = AccountStore.getInstance(activityContext).getNextMediaItem(currentItem);
		if (currentItem != null) {
			playItem(currentItem);
		}	
	}
	

	@Override
	public void PlayStream(String stream) {
		applyLbSetting();
    	MediaItem item = new MediaItem();
		item.setId(-1L);
		item.setName(stream);
		item.setPath(stream);
		item.setStreamType(1L);
		currentItem = item;
		int touchMode = PlayerApp.getSettings().getTouchMode();
		if(touchMode == 0) {
    		ExecuteMediaPlay(item,1,0);
    	} else if (touchMode == 1) {
    		ExecuteMediaPlay(item, 2,0);
    	} else {
    		Log.e("LuaPlayer" , "Disabled touch2...");
    	}
	}
	
	
	@Override
	public void onBackPressed() {
		// An open menu dialog is closed first. Otherwise the app goes to the folder screen, unless
		// the progress view is visible, in which case back is ignored.
		if (menuDialog != null && menuDialog.isAdded()) {
			menuDialog.dismiss();
		} else {
			if(progressView != null) {
				if(progressView.getVisibility() != View.VISIBLE) {
					openFolderPreference();
				}
			} else {
				openFolderPreference();
			}
		}
	}
	
	
	
    
	@Override
	public void Refresh() {
		// A throttled or skipped refresh still updates the empty-list text, so it matches the
		// current adapter.
		if (!shouldRefresh()) {
			updateEmptyView();
			// refresh skipped
			return;		
		}
		if(progressView != null) {
			progressView.setVisibility(View.VISIBLE);   	
			progressView.d();
		}
			
		// Scan mode 9 is the full refresh; startScan uses modes 6 and 7.
		AsyncScanTask task = new AsyncScanTask(this);
		task.setMode(9);
	    task.setTitle(getString(R.string.progress_notification_title));
	    task.setMessage(getString(R.string.progress_waiting_dialog));
	    task.execute();
	  	
	}
		
	
	@Override
	public void onResume() {
		super.onResume();
	    if (needsRefresh) {
	    	needsRefresh = false;
	    	Refresh();
	    }
	}
    
	
  	
	@Override
	public void onClick(View v) {
			
	}
	
	

	@Override
	public void SetFocusedAccount(MediaItem item) {
		if (item != null) {
			selectedItem = item;
		}
	}
	
	
	/**
	 * The id is not used. The whole adapter for the current mode is notified.
	 */
	@Override
	public void SetDatasetChanged(Long id) {
		int mode = PlayerApp.getGalleryMode();
		if(mode == 1) {
			if (gridAdapter != null)
				gridAdapter.notifyDataSetChanged();
		} else {
			if (listAdapter != null )
				listAdapter.notifyDataSetChanged();
		}
	}
						
		
			    
    /**
	 * Queries the media store for video files and removes entries of empty files.
	 * 
	 * @param sort 0 = no sort, 1 = by id descending, 2 = by id ascending
	 * @param exclusionList LIKE patterns of paths to leave out, may be null
	 * @return the cursor, or null on error
	 */
    public Cursor queryVideos(int sort, List<String> exclusionList) {
		Cursor cursor = null;
		try {
			String sortString = null;
			// Any sort value other than 0, 1 or 2 also leaves the order unset.
			if (sort == 0) { 	// no sort
				sortString = null;
			} else if (sort == 2) { 	// asc
				sortString = "_id COLLATE LOCALIZED ASC";
			} else if (sort == 1) { 	// desc
				sortString = "_id COLLATE LOCALIZED DESC";
			}
		
			
			String whereExclude = "";
			String[] exclusionArgs = null;
			Uri filesUri = MediaStore.Files.getContentUri("external");
			
			if (exclusionList != null && exclusionList.size() > 0) {
				   exclusionArgs = exclusionList.toArray(new String[exclusionList.size()]);
			       for (int i = 0; i < exclusionList.size(); i++) {
			    	   whereExclude = whereExclude
		        	      + MediaStore.Files.FileColumns.DATA 
		        	      + " NOT LIKE ? AND ";
			       }
			        whereExclude = whereExclude 
			        		      + MediaStore.Files.FileColumns.DATA
				                  + " NOT LIKE '%/.%' AND ";

			         // exclude buckets that contain a .nomedia file
			         whereExclude = whereExclude
			        		           + "bucket_id"
			        		           + " NOT IN (SELECT " 
			        		           + "bucket_id"
			        		           + " FROM "
			        		           + " files "
			        		           + " WHERE "
			        		           + MediaStore.Files.FileColumns.DATA
			        		           + " LIKE '%nomedia%') AND ";
			       } else {
			        	 // remove hidden files
			        	 whereExclude = whereExclude + MediaStore.Files.FileColumns.DATA
			        			                       + " NOT LIKE '%/.%' AND ";
			        	 // exclude buckets that contain a .nomedia file
			        	 whereExclude = whereExclude + "bucket_id"
			        			                       + " NOT IN (SELECT "
			        			                       + "bucket_id"
			        			                       + " FROM "
			        			                       + " files "
			        			                       + " WHERE "
			        			                       + MediaStore.Files.FileColumns.DATA
			        			                       + " LIKE '%nomedia%') AND ";
			        }
			
			  String where = whereExclude +
			      "("
						// by mime type
						 + MediaStore.Files.FileColumns.MIME_TYPE + " like 'video/%'"
						// or by name for non-standard media formats:
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.avi'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.mpg'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.wmv'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.mp4'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.mkv'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.mov'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.flv'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.divx'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.h264'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.h263'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.h261'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.m2ts'"
						 + " OR " + MediaStore.Files.FileColumns.DATA + " like '%.mpeg'"
			      + ")";        
					  
					
			  String[] columns = { 
			        MediaStore.Files.FileColumns.DATA,   		
				    MediaStore.Files.FileColumns.DISPLAY_NAME, 
				    "bucket_id",
				    "bucket_display_name",
			   };
			    
			    if(exclusionList != null && exclusionList.size() > 0) {
			        cursor = getContentResolver().query(filesUri, 
		         			                            null,
			         				                    where,
		           					                    exclusionArgs,
		           					                    sortString);
			    } else {
				    cursor = getContentResolver().query(filesUri, 
						                                 null,
						                                 where,
						                                 null,
						                                 sortString);
			   }
			   
			   // Walks the whole result once and deletes media-store rows whose file is missing or
			   // zero bytes. The returned cursor is left past its last row, so callers must move
			   // it before reading. Any exception, including a null cursor, makes the method
			   // return null.
			   int count0 = cursor.getCount();
			   for(int i = 0; i < count0; i++) {
				  cursor.moveToNext();
				  int index = 1;
				  String path = cursor.getString(index);
				   if(path != null && path != "") {
			         // remove file has empty size
					   if(isNonEmptyFile(path) == false) {
				        deleteMediaByPath(filesUri, path);
				       }
			       }
			 }
		  } catch (Exception e) {
			 cursor = null;
		  }
		    
		  return cursor;
		}
    

	 /**
	  * A null current item releases the lock, since nothing will play. Streams are played without
	  * the file check. After a play, playNextIndex is reset, so a forced start index is used once.
	  */
	 public void playCurrentItem() {
		 if (currentItem == null) {
			 UnLock();
		 } else {
			 if(currentItem.getStreamType() != 0 || CheckFile(currentItem.getPath(), true)) {
				 applyLbSetting();
				 ExecuteMediaPlay(currentItem,0,playNextIndex);
				 playNextIndex = 0;
			 }
		 }
	}
	
	
	/**
	 * Uses playNextIndex without resetting it. In touch modes other than 0 and 1, the lock taken
	 * by ClickPlayVideo is released here, because no player starts.
	 */
	public void playItem(MediaItem item) {
		applyLbSetting();
    	int touchMode = PlayerApp.getSettings().getTouchMode();
    	if(touchMode == 0) {
    		ExecuteMediaPlay(item,1,playNextIndex);
    	} else if (touchMode == 1) {
    		ExecuteMediaPlay(item,2,playNextIndex);
    	} else {
    		Log.e("LuaPlayer" , "Disabled touch2...");
    		UnLock();
    	}
    }
	
	
	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
	 	super.onConfigurationChanged(newConfig);

	 	// Checks the orientation of the screen
	 	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	 		int width = 0;
	 		int height = 0;

	 		DisplayMetrics metrics = new DisplayMetrics();
	 		getWindowManager().getDefaultDisplay().getMetrics(metrics);
			width = metrics.widthPixels;
			height = metrics.heightPixels;

	 		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	 		int width = 0;
	 		int height = 0;
	 		
	 		DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			width = metrics.widthPixels;
			height = metrics.heightPixels;
	 	}
	 	
	 	// The layout switch is only scheduled when PlayerApp.isLbMode is false, matching the check
	 	// in onCreate.
	 	if(PlayerApp.isLbMode() == false) {
	 		scheduleLayoutSwitch();
	 	}	
	 }

		
	 
	/**
	 * The mode argument does not affect the result.
	 */
	public boolean fileExists(int mode,String path) {
		boolean exists = new File(path).exists();
		return exists;
	}
	

	/**
	 * A missing file also reports length 0. The result is therefore true only for an existing file
	 * with at least one byte; exceptions give false.
	 */
	public boolean isNonEmptyFile(String filename) {
		boolean result = false;
		try {
	         File file = new File(filename);
	         long size = file.length();
	         if(file.exists()) {
	        	 if(size != 0) {
	        		 result = true;
	        	 }
	        }
		} catch (Exception ex) {
			// nothing
		}
        return result;
	}


	/**
	 * Deletes every row whose _data equals the path, one by one by _ID, so duplicate rows for the
	 * same file are all removed.
	 */
	public void deleteMediaByPath(Uri uri, String path) {
		try {
			String where, where0 = MediaStore.Files.FileColumns.DATA + " =?";
	        where = where0;
				    
			final String[] columns = { MediaStore.Files.FileColumns._ID };
		    Cursor c1 = getContentResolver().query(uri, 
						                           columns,
						                           where, 
						                           new String[] { path }, 
						                           null);
			if(c1 != null) {
	  		    int count0 = c1.getCount();
	  		    for(int i = 0; i < count0; i++) {
				     c1.moveToNext();
				     long id0 =  c1.getLong(0);
				     Uri deleteUri = ContentUris.withAppendedId(uri, id0);
				     getContentResolver().delete(deleteUri, null, null);
				 }
	  		    c1.close();
	        }
		} catch (Exception ex) {
			// nothing
		}
	}


	/**
	 * Adds a %parent-folder% LIKE pattern for each media-store path that contains "nomedia".
	 * Column 1 of the full-projection row is read as the path. When there are more than 100
	 * matches, nothing is added. The method returns true in every case, so a caller can only tell
	 * whether patterns were added by checking the list.
	 */
	public boolean addNoMediaPatterns(ArrayList<String> patterns) {
		try {
			Uri uri = MediaStore.Files.getContentUri("external");
			String[] columns = {     
		   	        MediaStore.Files.FileColumns.DATA 
		   	   };
		    String where = MediaStore.Files.FileColumns.DATA + " like '%nomedia%'";
		    Cursor cursor = getContentResolver().query(uri, 
							                           null, 
							                           where, 
							                           null, 
							                           null);
		    if(cursor != null) {
	       	   int count = cursor.getCount();
	       	   if(count <= 100) {
		           for(int i = 0; i < count; i++) {
				  	   cursor.moveToNext();
				  	   int index = 1;
				  	   String path = "%" + MediaUtils.getParentDirectory(cursor.getString(index)) + "%";
				  	   patterns.add(path);
				   }
			       cursor.close();
			       return true;
	       	   } else {
	       	       cursor.close();
	       	   }
	        }
		} catch (Exception ex) {
			// nothing
		}
		return true;
	}
	

	public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
		
	}
	

	@Override
	public void onNewIntent(Intent intent) {
		// A reused instance reapplies the saved language and registers itself with the settings
		// again.
		setLocale(this,PlayerApp.getLanguage()); 
		PlayerApp.getSettings().setActivity(this);	
		loadNativeLibs();	
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		stopAnalytics();
	}
	
	
	@Override
	protected void onDestroy() {
		unregisterMessageReceiver();
		super.onDestroy();
	}
	
	
	@Override
	protected void onRestart() {
        super.onRestart();
      	// Returning to a stopped gallery closes any floating players opened from it.
      	ExitMedia();
    }
	
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			AppEventsLogger.deactivateApp(this);
		} catch (Exception ex) {
		}
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu tap counts as user interaction. While a scan shows progress, all items are
		// consumed without action.
		boolean result = true;
		
		PlayerApp.userInteracted = true;
		PlayerApp.menuSelected = true;
		if(progressView != null) {
			if(progressView.getVisibility() == View.VISIBLE) {
				return result;
			}
		}
		switch ( item.getItemId() ) {
		        case R.id.item_menu_squareview:
		    		switchToGridView();
		    		break;
			
		        case R.id.item_menu_listview:
		    		switchToListView();
		    		break;
		    		
		        case R.id.menu_item_extra:
		    		showContextMenu();
		    		break;

		        default:
		        	result = super.onOptionsItemSelected(item);		        
			}
		return result;
	}

	
	/**
	 * The layout is chosen only in onCreate, so switching saves the mode and starts a new instance
	 * with the same extras before finishing this one. While media is locked, the switch is
	 * refused.
	 */
	private void switchToListView() {
		if (IsLock()) {
			Log.e("LuaPlayer", "Media is Lock");
		} else {
			unregisterMessageReceiver();
			ExitMedia();
			savePlayerMode(0);	
			openGalleryActivity(this);
			FinishActivity();
		}
	}
	
	
	private void switchToGridView() {
		if (IsLock()) {
			Log.e("LuaPlayer", "Media is Lock");
		} else {
			unregisterMessageReceiver();
			ExitMedia();
			savePlayerMode(1);
			openGalleryActivity(this);
			FinishActivity();
		}
	}



	/**
	 * Acts only when PlayerApp.isLbMode is set. In pro mode the saved state is passed on. In retry
	 * mode 1, the extended flag is set and state 0 is used. Otherwise, while the random index is
	 * below 1, it is incremented and saved along with the flag and state 0: starting from 0, the
	 * first call takes this branch and stores 1, and later calls pass 1. Any exception falls back
	 * to the extended flag with state 0.
	 */
	private void applyLbSetting() {
		try {
		if (PlayerApp.isLbMode()) {
			if (PlayerApp.isProMode()) {
				SetLbChecker(PlayerApp.getLbState());
			} else {
				if (PlayerApp.getLbRetryMode() == 1) {
					PlayerApp.setLbExtended(true);
					PlayerApp.setLbState(0);
					SetLbChecker(PlayerApp.getLbState());
				} else {
					int rand = PlayerApp.getRandIndex();
					if (rand < 1) {
						SharedPreferences settings = AccountStore.getInstance(activityContext).getPreferences();
						rand++;
						PlayerApp.setRandIndex(rand);
						PlayerApp.setLbExtended(true);
						PlayerApp.setLbState(0);
						SetLbChecker(PlayerApp.getLbState());						
						SharedPreferences.Editor editor = settings.edit();
						PlayerApp.saveLbSettings(editor);
						editor.commit();
					} else {
						SetLbChecker(1);	
					}	
				}
			}
		}
		} catch (Exception ex) {
			PlayerApp.setLbExtended(true);
			PlayerApp.setLbState(0);
			SetLbChecker(PlayerApp.getLbState());
		}
	}
	
	
	/**
	 * The empty-list text is shown when the adapter for the current mode is missing or has no
	 * rows, and hidden otherwise.
	 */
	public void updateEmptyView() {   
		int mode = PlayerApp.getGalleryMode();
  		if (mode == 1) {
  			if(gridAdapter != null) {
  				if(gridAdapter.getCount() > 0) {
	 	    		listDescText.setVisibility(View.INVISIBLE);
	 	    	} else {
	 	    		listDescText.setVisibility(View.VISIBLE);
	 	    	}
  			} else {
  				listDescText.setVisibility(View.VISIBLE);
  			}
  		} else {
  			if(listAdapter != null) {
  			   if(listAdapter.getItemCount() > 0) {
  			   	   listDescText.setVisibility(View.INVISIBLE);
  			   } else {
  			   	   listDescText.setVisibility(View.VISIBLE);
  			    }
  			} else {
  				listDescText.setVisibility(View.VISIBLE);
  			}
  		} 
	}
	

	
	/**
	 * A visible progress view means a scan is already running, so the call returns without
	 * starting another. Sort type 1 runs scan mode 7 and every other type runs mode 6. The sort
	 * order argument is not used.
	 */
	public void startScan(int sortOrder, int sortType) {
		if(progressView != null) {
			if(progressView.getVisibility() == View.VISIBLE) {
				return;
			}
			progressView.setVisibility(View.VISIBLE);   	
			progressView.d();
		}
		if(sortType == 1) {
			runScanTask(1);
		} else {
			runScanTask(2);
		}
	}
	
	
	
	/**
	 * Existence is checked on the given path, but the copy goes into the app's private files
	 * directory under the file name alone. The check only matches when the given path points into
	 * that directory.
	 */
	public void ensureAssetCopied(int rawResId, String filename) throws IOException {
		File destFile = new File(filename);
		if(!destFile.exists()) {
			copyRawResource(rawResId, destFile.getName());
			}
		}
			
		
	
	public void copyRawResource(int rawResId, String filename) throws IOException {
		 
		 // Mode 0 opens a private file in the app files directory and replaces any existing
		 // content.
		 FileOutputStream fos = openFileOutput(filename, 0);
		 InputStream is = getResources().openRawResource(rawResId);
		 try {

		 int len = 0;
		 byte[] buffer = new byte[8048];
		 while((len = is.read(buffer)) != -1 ) {
                 fos.write(buffer, 0, len);
           }
		 
		 fos.flush();
		 } finally {
		 	// The nested finally closes the input stream even when closing the output stream
		 	// throws.
		 	try {
		 		fos.close();
		 	} finally {
		 		is.close();
		 	}
		 }
	}
    
	    
	/**
	 * Looks for a .jpg next to the video with the same base name. If stripExtension yields
	 * /a/b/clip, the candidate is /a/b/clip.jpg. The result is that path when the file exists and
	 * "" otherwise.
	 */
	public String findThumbnailPath(String videoPath) {
	 	String tmpPath,resPath = "";
	 	tmpPath = MediaUtils.stripExtension(videoPath);
	 	tmpPath = tmpPath + ".jpg";
	 	File file = new File(tmpPath);
		if(file.exists() == false) {
			resPath = "";
		} else {
			resPath = tmpPath;
		}
	return resPath;
	}
		
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		int mode = PlayerApp.getGalleryMode();
		
		// Grid mode gets the grid menu resource; list mode and any other value get the list menu.
		if (mode == 1) {
			navigationDrawer.b(R.menu.menu_actionbar_video_gallery_grid);
		} else if(mode == 0) {
			navigationDrawer.b(R.menu.menu_actionbar_video_gallery_list);
		} else {
			navigationDrawer.b(R.menu.menu_actionbar_video_gallery_list);
		}
		navigationDrawer.a(R.id.tb_group_contextual);

        return true;
    }
	
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		navigationDrawer.b();
		return super.onPrepareOptionsMenu(menu);
	}
	 
	
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * All libraries share one try, so a load failure skips the libraries after it without any
	 * report. ffmpeg is loaded first, ahead of the others.
	 */
	public void loadNativeLibs() {
    	try {
    		System.loadLibrary("ffmpeg");	
    		System.loadLibrary("luadl");
    		System.loadLibrary("luacon"); 
    		System.loadLibrary("luauni"); 
    		System.loadLibrary("luaimg"); 
    		System.loadLibrary("luamedia");
    	} catch (UnsatisfiedLinkError ex) {
    		// nothing
    	}
	}
    
	@Override
	public void onStart() {
		super.onStart();
		startAnalytics();
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // call GestureDetector!
	    gestureDetector.onTouchEvent(event);
	    // event always consumed
	    return true;
	}

	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {

		cursor.moveToPosition(position);
	 			
		int id0  = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));

	}	
	
	
	/**
	 * Refused while media is locked. Otherwise the receiver is unregistered and players are closed
	 * before leaving, because this instance is finished.
	 */
	final void openFolderPreference() {
		if (IsLock()) {
			Log.e("LuaPlayer", "Media is Lock");
		} else {
			unregisterMessageReceiver();
			ExitMedia();
			ActionFolderPreference(this);
			FinishActivity();
		}
	}
	
	
	
	/**
	 * Also saves list mode, so the next gallery instance opens as a list.
	 */
	private void openFavoritePreference() {
		if (IsLock()) {
			Log.e("LuaPlayer", "Media is Lock");
		} else {
			unregisterMessageReceiver();
			ExitMedia();
			savePlayerMode(0);
			ActionFavoritePreference(this);
			FinishActivity();
		}
	}
	

	/**
	 * The positions follow the item order in buildMenuItems: 0 closes the menu, 1 opens the
	 * options screen, 2 opens the network dialog.
	 */
	@Override
	public void a(View clickedView, int position) {
		  switch(position) {
		  case 0:
			  dismissContextMenu(); 
			  break;
		  
		  case 1:
			  goOptionPreference();
			  break;
			  
		  case 2:
			  openSettings();
			  break;
		  }
		  
	}
	
	
	private void dismissContextMenu() {
		if (menuDialog != null && menuDialog.isAdded()) {
            menuDialog.dismiss();
        }
	}
	
		

	/**
	 * Holds the same monitor as ClickPlayVideo, so the lock check and the exit cannot interleave
	 * with a play request.
	 */
	private void goOptionPreference() {
		synchronized (scanController) {
			if (IsLock()) {
				Log.e("LuaPlayer", "Media is Lock");
			} else {
				unregisterMessageReceiver();
				ExitMedia();
				ActionOptionPreference(this);
				FinishActivity();
			}
		}	
	}
   
	
	private void openSettings() {
		NetworkDialog networkDialog = new NetworkDialog( this );
		networkDialog.show();
	}
	
	
	
	@SuppressLint("NewApi")
	public void openGalleryActivity(Context context) {
		 Bundle arguments = new Bundle();
		 arguments.putString("PATH", mediaPath);
		 arguments.putString("TITLE", mediaTitle);
		 Intent intent = new Intent(context, AVMediaGalleryActivity.class);
		 intent.putExtras(arguments);
		 context.startActivity(intent);
	} 
	
	
	/**
	 * First tries the system library path. Then it tries <storage path>libs/ plus the file name,
	 * and finally the same file name in the external cache directory. Only the final failure is
	 * reported, with the stack trace of the second attempt.
	 */
	public void loadNativeLibrary(Context context,String libraryName, String javaName) {
		String libraryPath = StorageUtils.getStoragePath(context) + "libs/";
	 	try {
	 		System.loadLibrary(javaName);
	 	} catch (UnsatisfiedLinkError ule) {
	 		context.getFilesDir().toString();
	 		// fall back to the storage copy, then to the external cache
	 		try {
				System.load(libraryPath + libraryName);
			} catch (Throwable ex) {
	 			String cacheDir = context.getExternalCacheDir().toString();
	 			String tempLibFile = cacheDir + File.separator + libraryName;
	 			try {
	 				 System.load(tempLibFile);
	 			} catch (Throwable ex2) {
                    ex.printStackTrace();
	 			}
			}
	 	} 
    }


	/**
	 * Items with a positive media-store id are removed from AccountStore, the file system, the
	 * media store (with the thumbnail) and the item table. Other items are removed from the table
	 * only when the file delete succeeds. In list mode the adapter row is removed at once and the
	 * next refresh is skipped. Grid mode clears the skip so the following refresh reloads the
	 * grid.
	 */
	public void deleteMediaItem(final int position) {
		if (selectedItem != null) {
			final long id = selectedItem.getId();
			if (id > 0) {
				deleteMediaById(id);
				deleteSelectedFile();
				deleteMediaFile(id);
				removeFromDatabase(selectedItem);
				
				int mode = PlayerApp.getGalleryMode();
		  		if (mode == 1) {
		  			if(gridAdapter != null) {
		  				skipNextRefresh = false;
				    }
		  		} else {
		  			if(listAdapter != null) {
		  				skipNextRefresh = true;
		  				listAdapter.removeItem(position);
		  			}
		  		} 
			    ShowMessage(String.format("%s", getString(R.string.toast_delete_one_media_item)));	
		   } else {
		  	   boolean result = deleteSelectedFile();
			   if (result == true) {
				  removeFromDatabase(selectedItem);
				  
				  int mode = PlayerApp.getGalleryMode();
		  		  if (mode == 1) {
		  		 	 if(gridAdapter != null) {
		  		 	     skipNextRefresh = false;
		  		     }
		  		  } else {
		  		 	 if(listAdapter != null) {
		  		 	     skipNextRefresh = true;
		  		 	     listAdapter.removeItem(position);
		  		 	 }
		  		 } 
		  		ShowMessage(String.format("%s", getString(R.string.toast_delete_one_media_item)));	
		       } else {
		    	ShowMessage(String.format("%s", getString(R.string.toast_delete_one_media_item_fail)));  
		       }
		   }
		 }
	}

	
	@Override
	public void onSectionChanged(int section) {
		
	}
	
		
		
	@Override
	public void onStateChanged(int section) {
		
	}
	
	
	
	@Override
	public void a(int oldId, int newId) {
		if (navigationDrawer != null) {
			navigationDrawer.d();
		}
	}


	@Override
	public void onPageChanged(int page) {
		
	}


	public void onIdle() {
		
	}
	
	
	/**
	 * Status 1 runs scan mode 7 and any other status runs mode 6. The progress view is not shown
	 * here; startScan shows it first.
	 */
	public void runScanTask(int status) {
		AsyncScanTask task = new AsyncScanTask(this);
		if(status == 1) {
			task.setMode(7);
		} else {
			task.setMode(6);
		}
	    task.setTitle(getString(R.string.progress_notification_title));
	    task.setMessage(getString(R.string.progress_waiting_dialog));
	    task.execute();
	}
	
	
	
	@Override
	public void b(View view, int index) {
		
		
	}

	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// No loader is created, so onLoadFinished only receives what is started elsewhere.
		return null;
	}

	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Raw callback arguments are cast to a cursor loader and cursor and forwarded to
		// onCursorLoaded, which does nothing.
		onCursorLoaded((Loader<Cursor>)loader, (Cursor)data);
     }

	
	@Override
	public void onLoaderReset(Loader loader) {
		
	}

	
	
}
