/*
 * Runs one floating video player window: it builds the window's views and a native AVVideoLayer,
 * drives playback through the layer's handle, reports progress to the UI handler as numbered
 * messages and saves resume data on close. It relies on call order: onCreate sets context and
 * inflater, getParams stores windowHost and sizes the window, and createAndAttachView then
 * inflates the layout, creates the layer and registers the surface callbacks. surfaceChanged
 * starts or rebinds native rendering. onClose stops timers, saves progress and window state, then
 * closes the stream. Static fields carry media path, title, account id and screen size, and
 * PlayerApp holds shared settings and window geometry.
 */
package ms.dev.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import entity.constant.PlayerIds;
import entity.handler.ControlHandler;
import entity.handler.PlaybackHandler;
import entity.util.AppLog;
import nativelib.mediaplayer.utils.MediaUtils;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AccountStore;
import ms.dev.model.PlayerApp;
import ms.win.widget.MenuItem2;
import ms.win.widget.SystemClassWindow;
import ms.win.widget.flags.WindowFlags;
import ms.win.widget.host.WindowHost;

import nativelib.AVVideoLayer;

/**
 * Implements SurfaceHolder.Callback so the layout's SurfaceView reports creation, size changes and
 * destruction straight to this window; createAndAttachView registers the callback only after the
 * video layer exists.
 */
public class MultiWindow extends SystemClassWindow implements SurfaceHolder.Callback {

	/**
	 * Created in createAndAttachView. onResizeTouch, playNext, surfaceChanged and
	 * saveProgress use it without a null check.
	 */
	AVVideoLayer videoLayer = null;
	
    /**
     * Receives native events once passed to SetNativeHandler, and carries subtitle style updates
     * (arg1 105). stopPlayback removes its pending 100 messages and drops it, after which
     * updateSubtitleStyle sends nothing.
     */
    private PlaybackHandler messageHandler = null;
    /**
     * Media length in ms as reported by the layer. 0 means not known yet, so updateProgress keeps
     * asking for it and resends its one-time messages until it turns positive; rewind and playNext
     * act only once it is positive.
     */
    private int duration = 0;
    /**
     * Index passed to createAndAttachView; initControlHandler sends it in arg2.
     */
    private int windowIndex = 0;
    private SurfaceView surfaceView = null;

    // Anchor for the popup menus
    private View anchorView = null;

    /**
     * Static so the static setters can fill them before any window exists; every window instance
     * in the process reads the same values.
     */
    static private String mediaPath = "";
    static private String mediaTitle = "";

    /**
     * Account whose resume data configurePlayer applies. It stays null until setAccountId runs,
     * and createAndAttachView then throws on longValue, which ends in closeWindow.
     */
    static private Long accountId = null;

    /**
     * Source size from setFullSize; the larger of the two sets both sides of the square native
     * buffer.
     */
    static private int fullWidth = 0;
    static private int fullHeight = 0;  
    
    /**
     * Display size in pixels, refreshed by getParams, applyMaximize and onConfigurationChanged.
     * lockOrientation, showAspectMenu and the size calculations treat width below height as
     * portrait.
     */
    static private int screenWidth = 0;
    static private int screenHeight = 0;    
    
    Context context = null;

    private LayoutInflater inflater;
    private boolean active = false;
    
    private Bundle extras = new Bundle();
    
    WindowHost windowHost = null;

    private View rootView = null;
    /**
     * Set true at the end of a successful createAndAttachView and false again by resetState and
     * onClose; onConfigurationChanged does nothing while it is false.
     */
    private boolean initialized = false;

    private Configuration lastConfig =  null;
    /**
     * Set by the delayed resume, restore and close requests and cleared in onClose.
     */
    boolean transitioning = false;
    /**
     * Subtitle path and time shift; configurePlayer restores both from the account, and
     * saveProgress writes both back.
     */
    private String subtitle = "";
    private int subDelta = 0;
    /**
     * Per-window media repeat value from setRepeatMediaMode; updateProgress advances or finishes
     * at the end of the media only while it is 0.
     */
    private int repeatMode = 0;
    private SeekBar seekBar = null;
    
    View topBar = null;
    View bottomBar = null;
    private View decoderView = null;
    /**
     * Counts consecutive progress updates near the end of the media, reset to 0 whenever playback
     * is away from the end. Above 6 it triggers playNext or finish and makes saveProgress store
     * position 0; while above 0, rewind and the resize-handle down and move events are ignored.
     */
    private long idleCounter = 0L;
    
    private LinearLayout brightnessLayout = null;
    private LinearLayout volumeLayout = null;
    private LinearLayout resumeLayout = null;  
	float dragX = 0.0f;
	float dragY = 0.0f;
	float dragScale = 0.0f;  
    RelativeLayout brightnessTouch = null;
    RelativeLayout volumeTouch = null;
    RelativeLayout resumeTouch = null;  
    private RelativeLayout bottomPanel = null;
    private RelativeLayout topPanel = null;
    
    private ImageButton brightnessIcon = null;
    private ImageButton dragIcon = null;  
    private ImageButton resumeIcon = null;
    private ImageButton volumeIcon = null; 
    TextView brightnessText = null;
    TextView volumeText = null;  
    private TextView timeText = null; 
    private LinearLayout surfaceLayout = null;
    int seekOffset = 0;
    
    /** Orientation restored when the window closes. */
	private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	
	private FrameLayout frameLayout = null;
	   
	int defaultWidth = 0;
	int defaultHeight = 0;
	 
	/** Used to draw the screen bitmap on the screen. */
	private Paint paint = null;
	
	
	/** Bounds of the bitmap to be drawn to the screen. */
	private Rect drawRect = null;
	
	int bufferWidth = 1000;
	int bufferHeight = 1000;
	
	int pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	/**
	 * Set true by onSurfaceReady and setHidden, cleared by resetState, and returned by isHidden.
	 */
	private boolean hidden = false;
	/**
	 * Lets surfaceChanged release the native window only on the first size change with a live
	 * handle after resetState.
	 */
	private boolean nativeWindowBound = false;

	private ProgressBar progressBar = null;
	
	/**
	 * One listener per window; createAndAttachView attaches it to the host's seek bar.
	 */
	SeekBarListener seekListener = new SeekBarListener(this);
	
    /**
     * createAndAttachView registers it for call-state changes, and onClose removes it with
     * LISTEN_NONE.
     */
    PhoneStateListener phoneListener = new PhoneCallListener(this);
    
    private TelephonyManager telephonyManager;
	
	/**
	 * Removes queued messages with what 100 before dropping the handler, so they are not delivered
	 * after playback stops.
	 */
	private void releaseHandler() {
		if (messageHandler != null) {
			messageHandler.removeMessages(100);
			messageHandler = null;
		}		
	}
	
	/**
	 * Runs first in onClose so that no handler message or timer fires while progress is saved and
	 * the stream closes.
	 */
	private void stopPlayback()	{
		releaseHandler();
		stopHideTimer();
		stopProgressTimer();
	}

	/**
	 * Copies the host's isMaximized flag into PlayerApp, so applyMaximize for the next window
	 * starts in the same state.
	 */
	private void syncMaximizedState() {
		if (windowHost != null) {
			if (!windowHost.getData().getBoolean("isMaximized")) {
				PlayerApp.setMaximized(false);
			} else {
				PlayerApp.setMaximized(true);
			}
		 }		
	}
	
	/**
	 * Runs only when the layer has a handle or reports IsHandleExp. It stores the native screen
	 * size in PlayerApp. If an account exists for the player's current media id, it then stores
	 * position, duration, subtitle and delta. Last, it commits PlayerApp's settings.
	 */
	private void saveProgress()	{
		int mediaHandle = videoLayer.GetHandle();
		               
		if (mediaHandle != 0 || videoLayer.IsHandleExp()) {
			long mediaId = PlayerApp.getPlayer().getCurrentId();
		
			int w = (int) videoLayer.GetScreenWidth();
            int h = (int) videoLayer.GetScreenHeight();
            
            PlayerApp.setScreenWidth(w);
            PlayerApp.setScreenHeight(h);

			AVImageAccount tempAccount = AccountStore.getInstance(context).getAccount(mediaId);
			if (tempAccount != null) {
				int position = (int) videoLayer.GetCurrentPosition(mediaHandle);
				int dura = (int) videoLayer.GetDuration(mediaHandle);
				
				// Past the end-of-media threshold counted in updateProgress, the next start is
				// from the beginning.
				if ( idleCounter > 6 ) {
					position = 0;
				}
				
				// Example: position 120000 with duration 120000 is saved as 0, and so is -1; a
				// position such as 30000 is kept.
				if ( position >= dura ) {
					position = 0;
				} else if ( position < 0 ) {
					position = 0;
				}
					
				tempAccount.SetCurPosition(position);
				tempAccount.SetDuration(dura);
				tempAccount.SetSubtitle(subtitle);
				tempAccount.SetSubDelta(subDelta);
					
				AccountStore.getInstance(context).saveAccount(mediaId, tempAccount);
			}
			
			// commit writes synchronously, so the settings are on disk before onClose goes on to
			// close the stream.
			SharedPreferences.Editor editor = AccountStore.getInstance(this).getPreferences().edit();
    		PlayerApp.saveSettings(editor);
    		editor.commit();
		}
	}	

    public void clearOverlay() {
    	
    }
    
	/**
	 * Puts the per-playback fields back to defaults before a new layer is built. The opaque black
	 * paint and the empty draw rect serve drawBitmapFrame until surfaceChanged sets the real rect.
	 */
	private void resetState() {
		duration = 0;
		initialized = false;
		idleCounter = 0L;
		dragX = 0.0f;
		dragY = 0.0f;
		dragScale = 0.0f;
		seekOffset = 0;
		
		savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		bufferWidth = 1000;
		bufferHeight = 1000;
		
		pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		drawRect = new Rect(0,0,0,0);
		hidden = false;
		nativeWindowBound = false;
	}
	
	/**
	 * Swaps in a new multi-colour spinner drawable and copies the old bounds onto it, so the
	 * spinner keeps the size it was already laid out with.
	 */
	private void refreshProgressDrawable() {
		if (progressBar != null) {
			Rect bounds = progressBar.getIndeterminateDrawable().getBounds();
            progressBar.setIndeterminateDrawable(createProgressDrawable());
            if (bounds != null) {
                progressBar.getIndeterminateDrawable().setBounds(bounds);
            }            
		}
	}
	
	private Drawable createProgressDrawable() {
		return new ChromeFloatingCirclesDrawable.Builder(this)
	        .colors(getProgressColors())
	        .build();
	}
	
	/**
	 * Spinner colours in a fixed order: red, blue, yellow, green.
	 */
	private int[] getProgressColors() {
		int[] colors = new int[4];
		PreferenceManager.getDefaultSharedPreferences(this);
		colors[0] = getResources().getColor(R.color.red);
		colors[1] = getResources().getColor(R.color.blue);
		colors[2] = getResources().getColor(R.color.yellow);
		colors[3] = getResources().getColor(R.color.green);
		return colors;
	}
	
	/**
	 * Returns the asset's text, or an empty string when it cannot be opened or read, because every
	 * exception is ignored.
	 */
	public static String readAsset(Service service, String fileName){
	InputStream input = null;
	String result = "";
	AssetManager assets = service.getAssets();
	try {
	    input = assets.open(fileName);
	    result = readStream(input);
	} catch (Exception e) {

	} finally {
	    try {
	        if (input != null) {
	            input.close();
	        }
	    } catch (IOException e) {

	    }
	}
	return result;
	}

	/**
	 * Copies one byte per read until -1, then decodes the bytes with the platform default charset.
	 * A read error ends the loop and returns what was read so far; the stream is closed here in
	 * every case.
	 */
	public static String readStream(InputStream is) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
			int i = is.read();
			while (i != -1) {
				bo.write(i);
				i = is.read();
			}
		} catch (IOException e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {

			}
		}
		return bo.toString();
	}
	
	/**
	 * Stored statically; createAndAttachView reads them to size the native buffer, so only values
	 * set before then take effect.
	 */
	public static void setFullSize(int width, int height) {
		fullWidth = width;
		fullHeight = height;
	}
	
	/**
	 * createAndAttachView reads it to set both the player's current id and its last id.
	 */
	public static void setAccountId(long value) {
		accountId = Long.valueOf(value);
	}

	/**
	 * Posts a BitmapRunnable to the main looper with zero delay, so it runs on the UI thread after
	 * the current message is done.
	 */
	private void showBitmapDelayed(Bitmap bmp) {
		int delayTime = 0;
		Handler uiHandler = new Handler(Looper.getMainLooper());
				
		uiHandler.postDelayed(new BitmapRunnable(this, bmp), delayTime);
	}
	
	/**
	 * Acts only when PlayerApp says maximized. It writes to the host bundle the size and position
	 * to return to on restore and marks the host maximized. It then hides the system bars on the
	 * given layout and switches the maximize button to the minimize selector.
	 */
	@SuppressLint("InlinedApi") private void applyMaximize(FrameLayout layout) {  
		if ((windowHost != null) && PlayerApp.isMaximized()) {
				// If context is == null, that means we have returned from Launcher
				if (context != null) {
		    		// First get the EXACT width of the screen.
		    		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		    		
		    		// Get the screen size.
		    		screenWidth = metrics.widthPixels;
		    		screenHeight= metrics.heightPixels;
		    
		    		// Example: a 1920x1080 landscape screen gives ratio 0.5625, base 1920x1080 and
		    		// restore size 1440x810; a 1080x1920 portrait screen gives base 1080x607 and
		    		// restore size 810x453.
		    		int width;
		    		int height;
		    		// Derive the window size from the screen width.
		    		if (screenWidth < screenHeight) {
		    			float aspectRatio = (float)screenWidth / (float)screenHeight; 
		    			width = screenWidth;
		    			height = (int)((float)aspectRatio * screenWidth);
		    		} else {
		    			// Get the screen size.
		    			screenHeight= metrics.heightPixels;
		    			float aspectRatio = (float)screenHeight / (float)screenWidth; 
		    			width = screenWidth;
		    			height = (int)((float)aspectRatio * screenWidth);
		    		}
		    		
		    		// Restore size is three quarters of that size.
		    		int restoreWidth = ((int)(width / 4) * 3);
		    		int restoreHeight = ((int)(height / 4) * 3);
		    		
					// To emulate the maximized window, first set the layout parameter to full size.
			    	windowHost.getData().putBoolean("isMaximized", true);
			    	windowHost.getData().putInt("widthBeforeMaximize", restoreWidth);
			    	windowHost.getData().putInt("heightBeforeMaximize", restoreHeight);
			    	windowHost.getData().putInt("xBeforeMaximize", PlayerApp.getWindowX());
			    	windowHost.getData().putInt("yBeforeMaximize", PlayerApp.getWindowY());
			    	
				} else {
					// Just set the height/width.
					windowHost.getData().putBoolean("isMaximized", true);
					// With no context, the last saved window size becomes the restore size.
					windowHost.getData().putInt("widthBeforeMaximize", PlayerApp.getWindowWidth());
					windowHost.getData().putInt("heightBeforeMaximize", PlayerApp.getWindowHeight());
					windowHost.getData().putInt("xBeforeMaximize", PlayerApp.getWindowX());
					windowHost.getData().putInt("yBeforeMaximize", PlayerApp.getWindowY());    	
				}
				
				// Hide the system bars.
				if (layout != null) {					
					// API 19 and later get immersive full screen; older versions only hide the
					// status bar.
					if (android.os.Build.VERSION.SDK_INT >= 19) {
						layout.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
					    );
					} else {
                        layout.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                        );
                    }
				}
				
				// Set the title bar's image resource.
				windowHost.getMaximizeButton().setBackgroundResource(R.xml.selector_btn_min);
		}
	}
	
	/**
	 * Set media path
	 * @param value 	the string of media path
	 */
	public static void setMediaPath(String value) {	
		mediaPath = value;
	}
	
	/**
	 * Set media title
	 * @param value 	the string of media title
	 */
	public static void setMediaTitle(String value) {
		mediaTitle = value;
	}

	private void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}		
	}
	
	private void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Reads both panels from windowHost, so the host must already be set; any resource error is
	 * swallowed and the old backgrounds stay.
	 */
	private void updateBackgrounds() {
		bottomPanel = windowHost.getBottomPanel();
		topPanel = windowHost.getTopPanel();
						
		try {
			if (bottomPanel != null) {
				bottomPanel.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(false)));
			}
			
			if (topPanel != null) {
				topPanel.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(false)));
			}			
		}  catch (Exception e) {
        }
	}
	
	private void refreshWindow() {	
		if (windowHost != null) {
			windowHost.refresh(); }
	}
	
	/**
	 * Keeps the host window's current orientation so that resetOrientation can restore it when the
	 * window closes.
	 */
	private void saveOrientation() {
		WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		 
		if (windowManager != null) {
			savedOrientation = windowHost.getWindowParams().screenOrientation;
		}
	}
	
	/**
	 * Sends message 2016 with arg2 1 to the UI handler; nothing is sent while guiHandler is null.
	 */
	private void sendHideNotice () {
		Handler uiHandler = guiHandler;
				
		if (uiHandler != null) {
			Message m = uiHandler.obtainMessage();
			m.arg1 = 2016;
		    m.arg2 = 1;
		    uiHandler.sendMessage(m);				
		}		
	}
	
	/**
	 * Applies resume and playback settings to a fresh layer before the surface starts it. With an
	 * account, NO_RESUME_ID starts at 0. Otherwise resume mode 1 restores the saved position, any
	 * other mode starts at 0, and the saved subtitle and delta are loaded. With no account,
	 * playback starts at 0.
	 */
	private void configurePlayer() {
        if (videoLayer != null) {
        	int playMode = PlayerApp.getResumeMode();
        	
        	AVImageAccount account = AccountStore.getInstance(context).getAccount(accountId);
        	if (account != null) { 
        		if (accountId == PlayerIds.NO_RESUME_ID) {
        			videoLayer.SetCurrentPos((int) 0);
        		} else {
        			if (playMode == 1) {
        				int i32Position = account.GetCurPosition();
        				videoLayer.SetCurrentPos((int)i32Position);
        			} else {
        				videoLayer.SetCurrentPos((int)0);	
        			}
        			subtitle = account.GetSubtitle();
            		subDelta = account.GetSubDelta();
            		
        			int mh = videoLayer.GetHandle();

            		videoLayer.SetSubtitle(subtitle);
            		videoLayer.SetSubDelta(mh, subDelta);
        		}
        	} else {
        		videoLayer.SetCurrentPos((int)0);
        	}
        	
        	// Play media in a loop/continuously or play only once.
        	int repeatMode = PlayerApp.getLoopMode();
        	// The loop mode is global and comes from PlayerApp, unlike the per-window repeatMode.
        	videoLayer.SetPlayLoop(repeatMode);
        	
        	PlayerApp.isHardwareDecode();
        	
			// Colour format and render type are fixed values here, applied after the software
			// decoding set in createAndAttachView.
			videoLayer.SetColorFormat(1);

			videoLayer.SetRenderType(0);
        }
	}
	
    /**
     * Check if screen was locked using the 'Lock' menu item.
     * 
     * @return	always false
     */
    final boolean isScreenLocked() {
        boolean screenLocked = false;
    	return screenLocked;
    }
    
	/**
	 * Base text for the title, running and hidden strings below.
	 */
	@Override
	public String getAppName() {
		return "LuaPlayer";
	}

	@Override
	public String getTitle(int i) {
		return getAppName();
	}

	/**
	 * Host resize callback; aspect mode 0 leaves the surface padding as it is.
	 */
	@Override
	public void onResized(int i, int j, int k) {
		if (PlayerApp.getAspectMode() != 0) {
			updateAspectRatio();
		}
	}

	@Override
	public void onReceiveData(int i, int j, Bundle bundle,
			Class<? extends SystemClassWindow> class1, int k) {
		Log.d("MultiWindow", "Unexpected data received.");
	}

	@Override
	public void onVisibilityChanged(int i, int j, boolean flag) {
		
	}

	/**
	 * Stores the title-bar icon as the anchor for every popup menu in this class.
	 */
	@Override
	public void onTitleBarCreated(int i, View view) {
		anchorView = view.findViewById(R.id.window_icon);
	}

	/**
	 * Builds one window. It records the ids, resets state, inflates the layout into the frame and
	 * finds its views, and takes the seek bar, bars and decoder button from windowHost. It then
	 * creates the layer with path, font path, buffer size and native handler before
	 * configurePlayer. The surface callback is added after the layer is ready, because
	 * surfaceChanged uses it. Any exception, for example from a null accountId, ends in
	 * closeWindow.
	 */
	@Override
	public void createAndAttachView(int index, FrameLayout frame) {
		try {
			frameLayout = frame;
			frame.setKeepScreenOn(true);
			PlayerApp.getPlayer().setCurrentId(accountId.longValue());
			PlayerApp.setLastId(accountId.longValue());
			windowIndex = index;
			resetState();
			rootView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.layout_avplayer, frame, true);
			brightnessTouch = (RelativeLayout) rootView.findViewById(R.id.control_brightness_touch);
			volumeTouch = (RelativeLayout) rootView.findViewById(R.id.control_volume_touch);
			resumeTouch = (RelativeLayout) rootView.findViewById(R.id.control_resume_touch);
			brightnessIcon = (ImageButton) rootView.findViewById(R.id.img_brightness);
			dragIcon = (ImageButton) rootView.findViewById(R.id.img_drag);
			resumeIcon = (ImageButton) rootView.findViewById(R.id.img_resume);
			volumeIcon = (ImageButton) rootView.findViewById(R.id.img_volume);
			brightnessText = (TextView) rootView.findViewById(R.id.item_brightness_touch);
			volumeText = (TextView) rootView.findViewById(R.id.item_volume_touch);
			timeText = (TextView) rootView.findViewById(R.id.item_resume_touch);
			surfaceLayout = (LinearLayout) rootView.findViewById(R.id.surface_layout);
			surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceview);
			progressBar = (ProgressBar) rootView.findViewById(R.id.progress_google);
			seekBar = windowHost.getSeekBar();
			topBar = windowHost.getTopBar();
			bottomBar = windowHost.getBottomBar();
			decoderView = windowHost.getDecoderButton();
			seekBar.setOnSeekBarChangeListener(seekListener);
			decoderView.setBackgroundResource(R.drawable.ic_decoder_type_sw);
			messageHandler = new PlaybackHandler();
			messageHandler.attach(this);
			videoLayer = new AVVideoLayer(this);
			videoLayer.SetPath(mediaPath);
			videoLayer.SetFPath("/data/data/ms.dev.luaplayer_va/files/default_font.ttf");
			// The native buffer is square, sized by the larger dimension.
			if (fullWidth >= fullHeight) {
				// Example: fullWidth 1920 and fullHeight 1080 give a 1920x1920 buffer.
				videoLayer.SetFullSize(fullWidth, fullWidth);
			} else {
				videoLayer.SetFullSize(fullHeight, fullHeight);
			}
			videoLayer.SetNativeHandler(messageHandler);
			videoLayer.SetHWDecode(false);
			configurePlayer();
			SurfaceHolder holder = surfaceView.getHolder();
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			surfaceView.setFocusable(true);
			surfaceView.requestFocus();
			initialized = true;
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			System.out.println("TelephoneManager : " + telephonyManager);
			if (telephonyManager != null) {
				System.out.println("telephonemanager start");
				// Call-state changes go to phoneListener until onClose removes it.
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
			brightnessLayout = (LinearLayout) rootView.findViewById(R.id.brightness);
			brightnessLayout.setOnTouchListener(new BrightnessTouchListener(this));
			volumeLayout = (LinearLayout) rootView.findViewById(R.id.volume);
			volumeLayout.setOnTouchListener(new VolumeTouchListener(this));
			resumeLayout = (LinearLayout) rootView.findViewById(R.id.resume);
			resumeLayout.setOnTouchListener(new ResumeTouchListener(this));
			// These steps use windowHost and the inflated views; applyMaximize only acts when
			// PlayerApp is maximized.
			refreshProgressDrawable();
			updateBackgrounds();
			applyMaximize(frame);
			// Taken after applyMaximize, so resetOrientation returns to this orientation when the
			// window closes.
			saveOrientation();
			refreshWindow();
			// Stays black until onSurfaceReady makes it transparent over the video.
			surfaceView.setBackgroundResource(R.color.black);
		} catch (Exception e) {
			closeWindow();
		}
	}

	/**
	 * Type 1 is sent as message 2007 and any other type as 2008, with the text in obj.
	 */
	@Override
	public void sendStatusText(int type, String text) {
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
			if (type == 1) {
				m.arg1 = 2007;
			} else {
				m.arg1 = 2008;
			}
			m.obj = text;
			guiHandler.sendMessage(m);
		}
	}

	/**
	 * Re-applies the full-screen system UI flags on every state change while the host bundle says
	 * maximized.
	 */
	@Override
	@SuppressLint("InlinedApi")
	public void onWindowStateChanged(int i, boolean flag) {
		if (windowHost != null && frameLayout != null) {
			Bundle data = windowHost.getData();
			// Keep the system bars hidden while maximized.
			if (data != null && data.getBoolean("isMaximized")) {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					frameLayout.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_IMMERSIVE
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
				} else {
					frameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				}
			}
		}
	}
	
	 /**
	  * Takes times in ms and formats whole seconds, so 65000 is passed as 65. An empty current
	  * time shows as 0:00 before the total.
	  */
	 public void updateTimeText(long current, long duration) {
	 	String currentTime = MediaUtils.formatTime(current / 1000);
	 	String totalTime = MediaUtils.formatTime(duration / 1000);
	 	if (timeText != null) {
	 		String resumeTime = null;
	 		if (currentTime != "" && currentTime != null) { 
	 			resumeTime = String.format(Locale.US, "%s / %s", currentTime, totalTime);
	 		} else {
	 			resumeTime = String.format(Locale.US, "%s / %s", "0:00", totalTime);
	 		}
	 		timeText.setText(resumeTime);
	 	}	
	 }

	/**
	 * Forwards the bundle to the UI handler as message 2010.
	 */
	@Override
	public void sendData(Bundle bundle) {
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2010;
			m.setData(bundle);
			guiHandler.sendMessage(m);
		}
	}

	@Override
	public void setLocked(boolean flag) {
	}
	 
	 /**
	 * Updates the aspect ratio set on the user preferences.
	 */
	 final void updateAspectRatio() {
	 	int height = 0;
	 	float aspectRatio = 16f / 9f;
	 	float modeRatio = 0.0f;

	 	if (rootView != null && surfaceLayout != null && windowHost != null) {
	 		int width;
	 	 
	 		SystemClassWindow.SystemClassLayoutParams windowLayoutParams =  windowHost.getWindowParams();
	 	
	 		if (windowLayoutParams != null) {
	 			width = windowLayoutParams.width;
	 			height = windowLayoutParams.height;		   
	 		} else {
	 			width = 0;
	 		}
	 		
	 		// Nothing happens until the host has given the window a positive size.
	 		if ((width > 0) && (height > 0)) {
	 			int aspectMode = PlayerApp.getAspectMode();
	 		 
	 			// Mode 0 leaves the layout untouched.
	 			if (aspectMode != 0) {
	 				// Ratio of the video itself
	 				if (aspectMode == 10) {
	 					if (videoLayer != null) {
	 						int idx = videoLayer.GetHandle();
	 					 
	 						if (idx != 0) {
	 							int videoWidth = (int)videoLayer.GetMediaWidth(idx);
	 							int videoHeight = (int)videoLayer.GetMediaHeight(idx);
	 							 
	 							// First try the video width and height.
	 							if ( (videoWidth > 0) && (videoHeight > 0) ) {
	 								modeRatio = ((float)videoWidth / (float)videoHeight);
	 							} else {
	 								modeRatio = 16f / 9f;
	 							}
	 						} else {
	 							modeRatio = 16f / 9f;
	 						}
	 					} else {
	 						modeRatio = 16f / 9f;
	 					}
	 				}
	 						
	 				if (aspectMode == 1) {
	 					modeRatio = 4f / 3f;
	 				}
	 						
	 				if (aspectMode != 2) {
	 					aspectRatio = modeRatio;
	 				}
	 						
	 				if (aspectMode == 4) {
	 					aspectRatio = 5f / 4f;
	 				}
	 						
	 				if (aspectMode == 5) {
	 					aspectRatio = 2.33f;
	 				}
	 						
	 				if (aspectMode == 6) {
	 					aspectRatio = 2.37f;
	 				}
	 						
	 				if (aspectMode == 7) {
	 					aspectRatio = 2.21f;
	 				}
	 						
	 				if (aspectMode == 8) {
	 					aspectRatio = 2.35f;
	 				}
	 						
	 				if (aspectMode == 9) {
	 					aspectRatio = 2.39f;
	 				}
	 				// Ratio of the window itself
	 				if (aspectMode == 3) {
	 					aspectRatio = (float)(1.0 * (width)) / (float)(height);
	 				}
	 			
	 				// If aspectRatio is zero or negative, it can crash the app.
					// This should prevent that.
					if ( aspectRatio <= 0 ) {
						// Example: an unlisted mode such as 11 arrives here with 0; a 640x360
						// window then gets ratio 1.78 and no padding.
						aspectRatio = (float)width / (float)height;
					}			
				
					// Fits the ratio to the window height first. Clearing the bit of value 2 can
					// lower the result by 2, so 534 becomes 532. Example: a 640x300 window at 16:9
					// gives 533, which fits, so padding is 53 left and right and 0 top and bottom.
					int targetWidth = ((int) Math.rint(height * aspectRatio)) & ~0x02;
					int targetHeight;
					// Too wide for the window, so fit to the width instead. Example: a 400x300
					// window at 16:9 gives 533, which is more than 400, so the height becomes 225,
					// the width 400, and the padding 37 top and bottom.
					if( targetWidth > width ) {
						targetHeight = ((int)Math.rint((float)width / aspectRatio)) & ~0x02;
						targetWidth = width;
					} else {
						targetHeight = height;
					}
				
					int padding_horizontal = (width - targetWidth) / 2;
					int padding_vertical = (height - targetHeight) / 2;
				
					Log.d("AspectRatio", "AspectRatio: " + aspectRatio
							+ " Width: " + width + " Height: " + height 
							+ " x: " + padding_horizontal + " y: " + padding_vertical);
						
					surfaceLayout.setPadding(padding_horizontal, padding_vertical,
							padding_horizontal, padding_vertical); 						
	 			}
	 		}	// if ((width > 0) && (height > 0))			
	 	}
	}
    
    /**
     * Draws the current video bitmap onto the surface.
     */
	@Override 
	public void drawBitmapFrame() {
		// Returns without drawing until the surface view, the layer and the host all exist.
		if (surfaceView == null) {
			return;
		}
		if (videoLayer == null) {
			return;
		}
		if (windowHost == null) {
			return;
		}

		Bitmap sshot = null;	// Screen shot bitmap
		
		// A surface that is not valid ends the call; a null surface leaves sshot null, so nothing
		// is drawn.
		Surface surface = surfaceView.getHolder().getSurface();
		if (surface != null) {
			if (surface.isValid()) {
				sshot = videoLayer.GetBitmap();
			} else {
				return;
			}			
		}
		
		if (sshot != null) {
		// now get a canvas and draw it
			Canvas c = surfaceView.getHolder().lockCanvas(null);
			// lockCanvas with a null rect asks for the whole surface and can return null, in which
			// case the frame is skipped.
			if (c != null) {
				try {
                    // Draw the screen
					c.drawBitmap(sshot, videoLayer.GetBitmapRect(), drawRect, paint);
				} catch (Exception e) {					
				} finally {
					// Posting in finally keeps the surface from staying locked when drawBitmap
					// throws. The source rect comes from the layer and the target is drawRect from
					// surfaceChanged, so each frame is scaled to fill the surface.
					if (c != null) {
						surfaceView.getHolder().unlockCanvasAndPost(c);
					}
				}
			}		
		}

	}

	@Override
	public void onActivated(int i) {
	}

	@Override
	public Surface getSurface() {
        // Valid only after createAndAttachView has found surfaceView.
        return surfaceView.getHolder().getSurface();
    }

	@Override
	public void onDeactivated(int i) {
	}

	/**
	 * Shows the surface once the video is ready.
	 */
    @Override
    public void onSurfaceReady() {
    	// Once the video is ready, the padding is recomputed for the now-known media size, the
    	// black background is cleared so the video shows through, and hidden is set to true.
    	hideProgress();
    	updateAspectRatio();
    	surfaceView.setBackgroundResource(R.color.transparent);
    	hidden = true;
    }
    
    /**
     * Checking if a media is loaded
     * @param idx video identifier
     * @return true if a media is loaded, else return false
     */
    @Override
    public boolean isMediaLoaded(int idx) {
		boolean state = false;
		
		// Reports false while no layer exists.
		if (videoLayer != null) {
			state = videoLayer.IsLoad();
		}
		
		return state;
	}

	@Override
  	public int getSubtitleDelta(int idx) {
		  return subDelta;
  	}

    @Override
    public void onHide() {
    }
    
    @Override
    public void resumeWindow() {
    	// Marks the window as in transition and runs ResumeRunnable on the main thread 200 ms
    	// later.
    	transitioning = true;
    	
    	int delayTime = 200;
		Handler uiHandler = new Handler(Looper.getMainLooper());

		uiHandler.postDelayed(new ResumeRunnable(this), delayTime);
    }

    public void setDelay(int strValue) {
    	// Stored through the class, so it applies to each window's next subtitle style;
    	// updateSubtitleStyle adds it to the computed text size and is run here to apply it at
    	// once.
    	MultiWindow.delay = strValue;
    	
    	updateSubtitleStyle();
    }
    
    /**
     * Set fixed orientation
     */
	@Override
	public void lockOrientation(int i) {
	    // Locks the orientation opposite to the current screen shape. A screen narrower than tall
	    // is locked to landscape, any other to portrait, and the host view is updated with the
	    // changed params.
	    WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);

	    if (wm != null) {
			if (screenWidth < screenHeight) {
				SystemClassLayoutParams params = windowHost.getWindowParams();		
				params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				wm.updateViewLayout(windowHost, params);
			} else
			{
				SystemClassLayoutParams params = windowHost.getWindowParams();			
				params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				wm.updateViewLayout(windowHost, params);
			}
		}
	}

    /**
     * Checks if window is hidden
     * @return	'true' if the window is hidden, 'false' if it's visible
     */
	@Override
	public boolean isHidden() {
		return hidden;
	}
	
    /**
     * Marks the window as hidden.
     */
	@Override
    public void setHidden() {
    	hidden = true;
    }

	@Override
	public void onFocusGained(int i) {		
	}

	@Override
	public void onFocusLost(int i) {		
	}

	/**
	 * Saves the playback state and releases the stream when the window closes.
	 */
	@Override
	public boolean onClose(int arg0, WindowHost arg1) {				
		// Saving happens only while the layer still has a handle. Timers and the handler stop
		// first. Progress and window state are then saved while the stream is open, and the
		// maximized flag is copied to PlayerApp. Only after that does the stream close.
		if (videoLayer != null && (videoLayer.GetHandle() != 0 || videoLayer.IsHandleExp())) {
		    stopPlayback();
		    // Set current state
		    active = false;						
			initialized = false;
		    duration = 0;
		    	
			saveProgress();
			    
		    saveWindowState(arg1);
		    	
		    syncMaximizedState();
		    	
            videoLayer.CloseStream();
		}

		// Stops call-state updates for this window whether or not a stream was open.
		if (telephonyManager != null) {
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		}

		transitioning = false;
		
		// Restores the orientation captured by saveOrientation.
		resetOrientation();

		super.onClose(arg0, arg1);
		return false;
	}
	
	/**
	 * Calls when the window is being touched
	 */
	@Override
	public boolean onResizeTouch(int i, WindowHost windowhost, View view, MotionEvent motionevent) {		
		// If a media is not loaded
		if (!videoLayer.IsLoad()) {
            // Without loaded media the event is refused before the superclass sees it.
            return false;
		}
		
    	// Get the screen handle
		int mh = videoLayer.GetHandle();

		// Playback pauses while the resize handle is held. Down stops the layer, sends text -1,
		// waits 50 ms and blacks out the surface. Up clears the maximized flag, shows the surface
		// again, waits 50 ms, restarts and sends -2. Move only refreshes the padding.
		if (surfaceView != null) {
			try {
				switch (motionevent.getAction()) {
					case MotionEvent.ACTION_MOVE:
						// Near the end of the media, when idleCounter is above 0, move and down
						// are ignored and the superclass is not called.
						if (idleCounter <= 0) {
							if (PlayerApp.getAspectMode() != 0) {
								updateAspectRatio();
							}
						} else {
							return false;
						}
						break;
					case MotionEvent.ACTION_DOWN:
						if (idleCounter <= 0) {
							// Stop drawing when touching the screen
							videoLayer.Stop(mh);
							videoLayer.SendText(-1, "");
							Thread.sleep(50);
							surfaceView.setBackgroundResource(R.color.black);
						} else {
							return false;
						}
						break;
					case MotionEvent.ACTION_UP:
						// Resizing by hand leaves the maximized state.
						windowHost.getData().putBoolean("isMaximized", false);
						surfaceView.setBackgroundResource(R.color.transparent);
						Thread.sleep(50);
						videoLayer.Start(mh);
						videoLayer.SendText(-2, "");
						if (PlayerApp.getAspectMode() != 0) {
							updateAspectRatio();
						}
						break;
				}
			} catch (InterruptedException e) {
				// An interrupted wait is only printed, and the superclass still gets the event.
				e.printStackTrace();
        	}
		}

		super.onResizeTouch(i, windowhost, view, motionevent);
		return true;
	}

	/**
	 * Snapshot Save Method
	 * @param bitmap Original Bitmap Image
	 * @param snapshotPath Saved Path of the snapshot image
	 */
	public boolean saveSnapshot(Bitmap bitmap, String snapshotPath) {
		// Returns true only when the file can be created, the layer has a handle, the video size
		// is positive and the JPEG is written; any exception returns false. The picture is
		// rescaled with filtering to the video's own size and written at quality 100, and the
		// scaled copy is then recycled.
		boolean retVal = true;
		
		try {
			File file = null;	// File handler
			OutputStream opStream = null;	// OutputStream instance
			Bitmap saveImage = null;		// Scaled image to save
			
			// Create the File handler
			file = new File(snapshotPath);
	
			// Try to create new file
			try {
				// createNewFile returns false for a file that already exists, which still passes;
				// only a thrown error ends the method.
				file.createNewFile();
			}
			catch(Exception e) {
				return false;
			}
			
			// The file output stream is created once the scaled image exists.
			
			int mh = (int)videoLayer.GetHandle();
			
			if (mh != 0) {
		    	// Get video width and height
            	int videoWidth = (int)videoLayer.GetMediaWidth(mh);
            	int videoHeight = (int)videoLayer.GetMediaHeight(mh);
            	
            	if ( (videoWidth > 0) && (videoHeight > 0) ) {
            		// Bilinear scaling of source input bitmap to the video size
            		saveImage = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
            	} else{
            		retVal = false;
            		return retVal; //Return false
            	}
			} else {
				retVal = false;
				return retVal; //Return false
			}
			
			// create a file output stream
			opStream = new FileOutputStream(file);
			
			if (saveImage != null) {
				// using compress method to transform it to a JPEG image
				saveImage.compress(Bitmap.CompressFormat.JPEG, 100, opStream);
			} else {
	    		retVal = false;
	    		opStream.close();
	    		return retVal; //Return false
	    	}

			// free resources of the scaled Bitmap
			if (saveImage != null) {
				saveImage.recycle();
				saveImage = null;
			}
		
			// Finish OutputStream
			opStream.close();
		} catch (Exception ex) {
			retVal = false;
		}
		
		return retVal;
	}

	/**
    * Window flags for this window.
    * 
    * @return	int	The flag/bitmask value.
    */
	@Override
	public int getFlags(int windowIndex) {
		
		// Combines four host flags: system decoration, movable by its body, hideable and focus on
		// tap.
		int flags = WindowFlags.FLAG_SYSTEM_DECORATION | WindowFlags.FLAG_BODY_MOVABLE
				| WindowFlags.FLAG_HIDEABLE
				| WindowFlags.FLAG_FOCUS_ON_TAP;
		return flags;
	}

	@Override
	public SystemClassWindow.SystemClassLayoutParams getParams(int windowIndex, WindowHost windowhost) {
		
		// Stored first, because createAndAttachView and most later calls use windowHost.
		windowHost = windowhost;
		
		// First get the EXACT width of the screen.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		
		// Get the screen size.
		screenWidth = metrics.widthPixels;
		screenHeight= metrics.heightPixels;

		// Base size is the full screen width, with the height scaled by the short-to-long side
		// ratio. A landscape screen keeps its own size, while a portrait screen gets a band with
		// its ratio turned sideways. Example: 1080x1920 gives 1080x607, and a default of 810x453.
		int width;
		int height;
		// Derive the base size from the screen width.
		if (screenWidth < screenHeight) {
			float aspectRatio = (float)screenWidth / (float)screenHeight; 
			width = screenWidth;
			height = (int)((float)aspectRatio * screenWidth);
		} else {
			// Get the screen size.
			screenHeight= metrics.heightPixels;
			float aspectRatio = (float)screenHeight / (float)screenWidth; 
			width = screenWidth;
			height = (int)((float)aspectRatio * screenWidth);
		}
		
		// Default window is three quarters of that size.
		defaultWidth = ((int)(width / 4) * 3);
		defaultHeight = ((int)(height / 4) * 3);
		
        // Set window to minimize size if default width is small
        if (defaultWidth < 400 )
        {
            // Example: a 480x800 screen gives base 480x288 and 360x216, which is under 400 wide,
            // so the 400x300 minimum applies.
            defaultWidth = 400;
            defaultHeight = 300;
        }
        
        // If the selected default width and height if bigger than the screen size.
        if (defaultWidth > screenWidth || 
        		defaultHeight > screenHeight) {
			// Example: on a 320x480 screen the 400x300 minimum is wider than 320, so it falls back
			// to 240x159.
			defaultWidth = ((int)(width / 4) * 3);
			defaultHeight = ((int)(height / 4) * 3);
        }
        		
		// Create the initial layout params.
		SystemClassWindow.SystemClassLayoutParams params = null;
				
		// If there are saved size + location...
		if (PlayerApp.getWindowWidth() > 0
				&& PlayerApp.getWindowHeight() > 0
				&& PlayerApp.getWindowX() >= 0
				&& PlayerApp.getWindowY() >= 0 
				&& fitsInScreen(screenWidth, screenHeight)) {
			// Saved geometry is reused only when all four values are set and fitsInScreen accepts
			// it for the current screen.
			params = new SystemClassWindow.SystemClassLayoutParams(this, windowIndex, PlayerApp.getWindowWidth(),
					PlayerApp.getWindowHeight(), PlayerApp.getWindowX(), PlayerApp.getWindowY());
		}		
        // ...If the window was just created for the first time.
		else {
			// Otherwise the defaults are stored in PlayerApp at the top-left corner and the
			// maximized flag is cleared, so later reads start from them.
			PlayerApp.setWindowWidth(defaultWidth);
			PlayerApp.setWindowHeight(defaultHeight);
			PlayerApp.setWindowX(0);
			PlayerApp.setWindowY(0);
			PlayerApp.setMaximized(false);
			params = new SystemClassWindow.SystemClassLayoutParams(this, windowIndex,
					defaultWidth, defaultHeight, 0, 0, 0, 0);
		}
		// Return layout params
		return params;		
	}
	
	/**
	 * Returns the video layer.
	 * @return	'AVVideoLayer' instance
	 */
	public AVVideoLayer getVideoLayer() {
		return videoLayer;
	}

	  
	@Override
	public void onMoved(int i, int j) {
		
	}

	/**
	 * Choosing a subtitle to load
	 */
	@Override
	public void chooseSubtitle(int idx, String path) {
		// If a media is not loaded
		if (videoLayer == null) {
            return;
		}
		
		// The path is kept only when the native call returns nonzero, so saveProgress stores the
		// last path the layer accepted.
		int mh = (int)videoLayer.GetHandle();
	
		if (mh != 0) {
			int chooseSubtitle = videoLayer.ChooseSubtitle(mh, path);
			
			if (chooseSubtitle != 0) {
				subtitle = path;
			}
		} 
	}

	@Override
	public void onMinimized(int i, boolean flag) {
	}
	
	@Override
	public void setMuted(boolean arg0) {	
	}
	
	/**
	 * Calls when the window body is being touched
	 */
	@Override
	public boolean onBodyTouch(int i, WindowHost windowhost, View view, MotionEvent motionevent) {
		// While the host's controls are visible, touches go straight to the superclass. Otherwise
		// the four touch icons show from finger down until finger up. Both paths report the event
		// as handled.
		if (windowHost.getControlsView().getVisibility() == View.VISIBLE) {
			super.onBodyTouch(i, windowhost, view, motionevent);
			return true;
		} else {		
			// Show the touch icons while the finger is down
			switch( motionevent.getAction() )
			{
				case MotionEvent.ACTION_DOWN:
					brightnessIcon.setVisibility(View.VISIBLE);
					dragIcon.setVisibility(View.VISIBLE);
					resumeIcon.setVisibility(View.VISIBLE);
					volumeIcon.setVisibility(View.VISIBLE);
					break;
            
				case MotionEvent.ACTION_UP:
					brightnessIcon.setVisibility(View.INVISIBLE);
					dragIcon.setVisibility(View.INVISIBLE);
					resumeIcon.setVisibility(View.INVISIBLE);
					volumeIcon.setVisibility(View.INVISIBLE);
					break;

				default:
					break;
			}

			super.onBodyTouch(i, windowhost, view, motionevent);
			return true;
		}
	}
	  
	@Override
	public String getRunningTitle(int i) {
		return getAppName() + " Running";
	}
	  
	@Override
	public void onShow() {
	}
	
	/**
	 * Seeks to the given seek bar progress (0-1000).
	 */
	@Override
	public void seekToProgress(int windowIndex, int progress) {
		// Dividing by 1000 first drops the sub-second part. Example: duration 120500 ms and
		// progress 250 give 120 x 250 = 30000 ms.
		if (videoLayer != null) {
            int mh = videoLayer.GetHandle();
            int duration = (int)videoLayer.GetDuration(mh);
                         
        	int timer = duration / 1000  * progress;
			videoLayer.SeekTo(mh, timer);			
		}
	}
	
	/**
	 * Signals the native player to abort.
	 */
	@Override
	public void abortPlayback(boolean quit) {
		if (videoLayer != null) {
	        int mh = videoLayer.GetHandle();
	        
	        if (mh != 0) { 
	        	// Nothing is signalled without a handle; quit is passed on to the layer as given.
	        	videoLayer.SignalAbortRequest(mh, quit);
	        }
		}
	}
	
	@Override
	public String getRunningMessage(int i) {
		return "Click to add a new " + getAppName();
	}

	@Override
	public void onUpdate() {
	}

	@Override
	public void setRepeatMode(int i, int j) {
		// Passes the second value to the layer's repeat mode; getRepeatMode reads it back from the
		// layer.
		if (videoLayer != null) {
            int mh = videoLayer.GetHandle();
            videoLayer.SetRepeatMode(mh, j);
		}
	}
	
	@Override
	public int getAppIcon() {
		return R.xml.selector_btn_main_add;
	}

	@Override
	public Intent getRunningIntent(int i) {	
		// Show intent for the default id, while getHiddenIntent targets the given id.
		return SystemClassWindow.getShowIntent(this, getClass(), getDefaultId());
	}

	@Override
	public void setRepeatMediaMode(int idx, int value) {
		if (videoLayer != null) {
            int mh = videoLayer.GetHandle();
             
            // Also kept locally, because updateProgress and getRepeatMediaMode read repeatMode
            // instead of asking the layer.
            repeatMode = value;
            videoLayer.SetRepeatMediaMode(mh, value);
		}
	}
  
	@Override
	public String getHiddenTitle(int i) {
		return getAppName() + " Hidden";
	}
  
	public void logMemory() { 
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// availMem is in bytes and is logged as a plain integer.
		ActivityManager activityManager =(ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableMegs = mi.availMem;
		AppLog.debug("Memory:", "Check: " + String.format(Locale.US, "%d", availableMegs));
	}

  	@Override
  	public void setSubtitleDelta(int idx, int delta) {
		if (videoLayer != null) {
		    // Kept in subDelta for getSubtitleDelta, the delta message in updateProgress, and
		    // saveProgress.
		    subDelta = delta;
		    int mh = videoLayer.GetHandle();
            videoLayer.SetSubDelta(mh, delta);
	  	}
  	}
	
	@Override
	public String getHiddenMessage(int i) {
		return "Click to restore #" + i;
	}  
  
	/**
	 * Update screen size for aspect ratio on message handler
	 */
	public void sendSizeMessages() {
		// Sends the width as 2013 and the height as 2014, each in arg2; updateProgress calls this
		// on every pass that reaches its end.
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
		    m.arg1 = 2013;
		    m.arg2 = (int) screenWidth;
			guiHandler.sendMessage(m);
			
			Message m2 = guiHandler.obtainMessage();
		    m2.arg1 = 2014;
		    m2.arg2 = (int) screenHeight;
			guiHandler.sendMessage(m2);
		}
	}
	
	@Override
	public void onMaximize(int idx, int idx2) {
		// Mode 0 would leave the padding unchanged, so it is switched to mode 2, which keeps 16:9,
		// before the padding is recomputed; PlayerApp keeps the new mode.
		if (PlayerApp.getAspectMode() == 0) {
			PlayerApp.setAspectMode(2);
			
			updateAspectRatio();
		} else {
			updateAspectRatio();
		}
	}
	
	@Override
	public int getHiddenIcon() {
		return android.R.drawable.ic_menu_info_details;
	}

	@Override
	public Intent getHiddenIntent(int i) {
		return SystemClassWindow.getShowIntent(this, getClass(), i);
	}

	@Override
	public void setSubtitleSize(int idx, int value) {
		if (videoLayer != null) {
		    setDelay(value);
  		}
	}
	
	@Override
 	public Animation getShowAnimation(int i) {
 		// Uses a slide-in from the left when isRestoring is true for the index, and the superclass
 		// animation otherwise.
 		if (isRestoring(i)) {
 			return AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
 		} else {
 			return super.getShowAnimation(i);
 		}
 	}
	
 	/**
 	 * Builds a focusable popup below the title-bar icon with five ratio entries, plus five more
 	 * when the screen is narrower than tall. Each row is inflated from item_drop_down_list with
 	 * the inflater from onCreate, and each gets an AspectClickListener that holds the item and the
 	 * popup.
 	 */
 	public void showAspectMenu() {
       	// List of menu items
        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
       	
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_aspect_ratio_screen),
                new AspectScreenItem(this)));        
        
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_aspect_ratio_full),
                new AspectFullItem(this)));        
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_aspect_ratio_4_3),
                new Aspect43Item(this)));
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_aspect_ratio_16_9),
                new Aspect169Item(this)));
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_aspect_ratio_5_4),
                new Aspect54Item(this)));
        
        if (screenWidth < screenHeight) {
	    	menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.menu_item_aspect_ratio_233_1),
	                new Aspect233Item(this)));
	        
	        menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.menu_item_aspect_ratio_237_1),
	                new Aspect237Item(this)));
	        
	        menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.menu_item_aspect_ratio_221_1),
	                new Aspect221Item(this)));
	        
	        menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.menu_item_aspect_ratio_235_1),
	                new Aspect235Item(this)));
	        
	        menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.menu_item_aspect_ratio_239_1),
	                new Aspect239Item(this)));
        }
        
        // Layout for the menu 
        LinearLayout menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        
        // Create the popup window
        final PopupWindow w = new PopupWindow(menuContainer, 
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        
        for (MenuItem2 menuItem : menuItems) {
        	// Set up the popup menu items
        	ViewGroup itemContainer = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list,
                    null);
	        menuContainer.addView(itemContainer);
	        
	        // We need to get the instance of the icon and text views of the template.
	        ImageView icon = (ImageView) itemContainer.findViewById(R.id.item_icon);
	        icon.setImageResource(menuItem.icon);
	        TextView description = (TextView) itemContainer
	                .findViewById(R.id.item_description);
	        description.setText(menuItem.text);
	        itemContainer.setOnClickListener(new AspectClickListener(this, 
	        		menuItem, w));
        }
	      	
		// Themed background from PlayerApp with true, the same as in the other popup menus.
		w.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(true)));
	      	
		w.showAsDropDown(anchorView);
    }
 	
 	@Override
 	public Animation getCloseAnimation(int i) {
 		//Create an animation when the "close" menu item is pressed.
 		return AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
 	}
 	
 	/**
 	 * Shows a single popup row: the layer's stream description, then a decoder section that always
 	 * reads Software Decoder. Without a layer the row is empty.
 	 */
 	public void showMediaInfo() {
 		String mediaInfo = "";
 		
 		if (videoLayer != null) {
 			int mh = videoLayer.GetHandle();
 			String decStr = "Software Decoder";
 			mediaInfo = String.format("%s\n\n%s\n%s"
 					, videoLayer.GetStreamInformation(mh)
 					, "[Decoder]", decStr);
 		}
       	
       	// List of menu items
        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
    
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                mediaInfo,
                new InfoItemListener(this)));
               
		LinearLayout menuContainer = new LinearLayout(context);
		menuContainer.setOrientation(LinearLayout.VERTICAL);
        
        // Create the popup window
        final PopupWindow w = new PopupWindow(menuContainer, 
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        for (MenuItem2 menuItem : menuItems) {
        	// Set up the popup menu items
        	ViewGroup itemContainer = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list,
                    null);
	        menuContainer.addView(itemContainer);
	        
	        // We need to get the instance of the icon and text views of the template.
	        ImageView icon = (ImageView) itemContainer.findViewById(R.id.item_icon);
	        icon.setImageResource(menuItem.icon);
	        TextView description = (TextView) itemContainer
	                .findViewById(R.id.item_description);
	        description.setText(menuItem.text);
	        itemContainer.setOnClickListener(new InfoPopupClickListener(this, 
	        		menuItem, w));
        }
	      	
		w.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(true)));
	      	
		w.showAsDropDown(anchorView);
    }
 	
	@Override
	public List<MenuItem2> getDropDownItems(int i) {
		// The host's title-bar menu: six entries in a fixed order, each handled by its own
		// listener that is given this window.
		List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
		
		menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.popup_aspect_ratio),
	                new MenuAspectItem(this)));
		  
		menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.popup_brightness),
	                new MenuBrightnessItem(this)));
		
		menuItems.add(new MenuItem2(this, 
	                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
	                getString(R.string.popup_decoder),
	                new MenuDecoderItem(this)));
		
		menuItems.add(new MenuItem2(this, 
				R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
				getString(R.string.popup_subtitle),
				new MenuSubtitleItem(this)));
		
		menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.popup_screen_size),
                new MenuScreenSizeItem(this)));
		
		menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.popup_media_info),
				new MenuMediaInfoItem(this)));
			
	  	return menuItems;	
	}

	/**
	 * Sends the close request to the UI handler.
	 */
	public void sendCloseMessage(){
		// Asks the UI handler to close the window with message 2020.
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2020;		
			guiHandler.sendMessage(m);
		}
	}

    /**
     * Two-entry popup, software then hardware, built the same way as showAspectMenu with
     * DecoderClickListener rows.
     */
    public void showDecoderMenu() {
       	// List of menu items
        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
       	
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_decoder_sw),
                new DecoderSwItem(this)));        
        
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_decoder_hw),
                new DecoderHwItem(this)));
                
      	// Layout for the menu 
        LinearLayout menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        
        // Create the popup window
        final PopupWindow w = new PopupWindow(menuContainer, 
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        
        for (MenuItem2 menuItem : menuItems) {
        	// Set up the popup menu items
        	ViewGroup itemContainer = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list,
                    null);
	        menuContainer.addView(itemContainer);
	        
	        // We need to get the instance of the icon and text views of the template.
	        ImageView icon = (ImageView) itemContainer.findViewById(R.id.item_icon);
	        icon.setImageResource(menuItem.icon);
	        TextView description = (TextView) itemContainer
	                .findViewById(R.id.item_description);
	        description.setText(menuItem.text);
	        itemContainer.setOnClickListener(new DecoderClickListener(this, 
	        		menuItem, w));
        }
	      	
		w.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(true)));
	      	
		w.showAsDropDown(anchorView);
    }
    
    /**
     * Reports duration, title and progress to the UI handler and schedules the next update.
     */
	@Override
	public void updateProgress(int idx) {		
		// Returns before anything is sent or scheduled when there is no UI handler or no layer, so
		// no 2001 message is queued then.
		if (guiHandler == null)
		    return;
		    
		if (videoLayer == null)
		    return;
		
		int mh = (int)videoLayer.GetHandle();  
		  
		// On the first call with a known duration, messages 2000 (duration in arg2), 2005 (title
		// under TITLE) and 2018 (subtitle delta) are sent. If the layer still reports 0, they are
		// sent again next time.
		if (duration == 0) {
			duration = (int)videoLayer.GetDuration(mh);

			// Send size values now
			Message m = null;
			    
			m = guiHandler.obtainMessage();
			m.arg1 = 2000;		
			
			m.arg2 = duration;
			guiHandler.sendMessage(m);

			Bundle extrasToSend = new Bundle();
			extrasToSend.putString("TITLE", mediaTitle);
			// Set the title message
			m = guiHandler.obtainMessage();
			m.arg1 = 2005;
			m.setData(extrasToSend);
			guiHandler.sendMessage(m);

			//
			// Send subtitle time delta
			//
			m = guiHandler.obtainMessage();
			m.arg1 = 2018;
			m.arg2 = subDelta;
			guiHandler.sendMessage(m);
		}

		if (duration > 0) {
			int curPosition = (int) videoLayer.GetCurrentPosition(mh);
			// Scaled to 0-1000 for the seek bar; the long cast keeps 1000 x position from
			// overflowing past about 2,147,483 ms. Example: 30000 of 120000 ms gives 250.
			int currProgress = (int) (((long) 1000 * curPosition) / duration);
			    
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2002;
			m.arg2 = curPosition;
			guiHandler.sendMessage(m);
			    
			// Counts updates within 2 s of the end, or within 5 s when the layer reports EOF 1,
			// and any update farther away resets the count. From the seventh counted update, with
			// repeatMode 0, loop mode 1 plays the next media and any other loop mode finishes.
			if (curPosition + 2000 >= duration
				    || (curPosition + 5000 >= duration && videoLayer.IsEOF(mh) == 1)) {
				if (curPosition + 2000 >= duration
				    || duration - curPosition >= 0) {
					idleCounter += 1;
				
					if (idleCounter > 6) {
						int playMode = PlayerApp.getLoopMode();

						if (repeatMode == 0) {
							// If repeat mode is not set
							if (playMode == 1) {
								PlayerApp.getPlayer().playNext();
							} else {
								PlayerApp.getPlayer().finish();
							}
						}
					}
				}
			} else {
				idleCounter = 0;
			}
			    
			updateSeekBar(currProgress);
		}

		//
		// Send progress message
		//
		Message m = guiHandler.obtainMessage();
		// Message 2001 is queued 500 ms ahead on every call that gets this far.
		m.arg1 = 2001;
		guiHandler.sendMessageDelayed(m, 500);

		//
		// Lastly update screen size
		//
		sendSizeMessages();
	}

	/**
	 * Three-entry popup for subtitle sync, subtitle selection and text size, built like the other
	 * menus with SubtitleClickListener rows.
	 */
	public void showSubtitleMenu() {
       	// List of menu items
        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
       	
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_subtitle_sync),
                new SubtitleSyncItem(this)));        
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_subtitle_selection),
                new SubtitleSelectItem(this)));
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.text_size_title),
                new TextSizeItem(this)));
                
      	// Layout for the menu 
        LinearLayout menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        
        // Create the popup window
        final PopupWindow w = new PopupWindow(menuContainer, 
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        
        for (MenuItem2 menuItem : menuItems) {
        	// Set up the popup menu items
        	ViewGroup itemContainer = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list,
                    null);
	        menuContainer.addView(itemContainer);
	        
	        // We need to get the instance of the icon and text views of the template.
	        ImageView icon = (ImageView) itemContainer.findViewById(R.id.item_icon);
	        icon.setImageResource(menuItem.icon);
	        TextView description = (TextView) itemContainer.findViewById(R.id.item_description);
	        description.setText(menuItem.text);
	        itemContainer.setOnClickListener(new SubtitleClickListener(this, 
	        		menuItem, w));
        }
	      	
		w.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(true)));
	      	
		w.showAsDropDown(anchorView);
    }
    
    /**
     * If screen is unlocked, update seekbar progress to given value.
     * @param value 	given seekbar progress
     */
    public void updateSeekBar(int value) {
		if (!isScreenLocked()) {
			// If the screen is unlocked update the seekbar.
            if (seekBar != null) {
            	// Called from updateProgress with the 0-1000 value.
            	seekBar.setProgress((int)value);
            }	
		}
	}
        
    /**
     * Four-entry screen size popup with ScreenSizeClickListener rows, built like the other menus.
     */
    public void showScreenSizeMenu() {
       	// List of menu items
        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
       	
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_screensize_1_2),
                new ScreenSize12Item(this)));        
        
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_screensize_2_3),
                new ScreenSize23Item(this)));
        
        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_screensize_3_4),
                new ScreenSize34Item(this)));

        menuItems.add(new MenuItem2(this, 
                R.drawable.avtheme_btn_radio_on_disabled_focused_holo_light,
                getString(R.string.menu_item_screensize_fullsize),
                new ScreenSizeFullItem(this)));
        
        // Layout for the menu 
        LinearLayout menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        
        // Create the popup window
        final PopupWindow w = new PopupWindow(menuContainer, 
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        for (MenuItem2 menuItem : menuItems) {
        	// Set up the popup menu items
        	ViewGroup itemContainer = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list,
                    null);
	        menuContainer.addView(itemContainer);
	        
	        // We need to get the instance of the icon and text views of the template.
	        ImageView icon = (ImageView) itemContainer.findViewById(R.id.item_icon);
	        icon.setImageResource(menuItem.icon);
	        TextView description = (TextView) itemContainer
	                .findViewById(R.id.item_description);
	        description.setText(menuItem.text);
	        itemContainer.setOnClickListener(new ScreenSizeClickListener(this, 
	        		menuItem, w));
        }
	      	
		w.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getBackgroundResource(true)));
	      	
		w.showAsDropDown(anchorView);
    }
    
	@Override
	public void stopVideo(int arg0) {
		if (videoLayer != null) {
            int mh = videoLayer.GetHandle();
			videoLayer.Stop(mh);
		}	
	}

	@Override
	public void initControlHandler() {
		// Creates and attaches a new ControlHandler, then sends it 1003 with this window's index
		// in arg2; windowIndex is set in createAndAttachView and is 0 before that.
		controlHandler = new ControlHandler();
		controlHandler.attach(this);
		Message m = controlHandler.obtainMessage();
		m.arg1 = 1003;
		m.arg2 = windowIndex;
		controlHandler.sendMessage(m);
	}

	@Override
	public void startVideo(int arg0) {
		if (videoLayer != null) {
            int mh = videoLayer.GetHandle();
			videoLayer.Start(mh);
		}	
	}
        
    @Override 
    public void onConfigurationChanged(Configuration config) {
        // Acts only after createAndAttachView has finished. It re-reads the display size and
        // resizes the window at the top-left corner. It then recomputes the padding, resends the
        // 2013 and 2014 size messages and re-applies the theme.
        super.onConfigurationChanged(config);

        // Handle layout changes.
        if (initialized) {
        	// Get the screen dimensions	        	
        	if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        	{
               	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	         	screenWidth = metrics.widthPixels;
	         	screenHeight= metrics.heightPixels;
        	} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
               	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	         	screenWidth = metrics.widthPixels;
	         	screenHeight= metrics.heightPixels;
        	}

            int wid;
            int hei;
            if (screenWidth < screenHeight) {
                float aspectRatio = (float)screenWidth / (float)screenHeight;
                wid = screenWidth;
                hei = (int)(aspectRatio * screenWidth);
            } else {
                float aspectRatio = (float)screenHeight / (float)screenWidth;
                wid = screenWidth;
                hei = (int)(aspectRatio * screenWidth);
            }
		  
	        // non-maximized
	        if (windowHost.getData().getBoolean("isMaximized") == false) {
	    		// Example: non-maximized landscape 1920x1080 shrinks to 1440x810, and portrait
	    		// 1080x1920 goes from 1080x607 to 810x453; widths of 720 or less are kept.
	    		if (wid > 720) {
	    			// Shrink to three quarters.
	    			wid = ((int)(wid / 4) * 3);
	    			hei = ((int)(hei / 4) * 3);
	    		}
		        windowHost.getData().putBoolean("isMaximized", false);
                windowHost.edit().setSize(wid, hei).setPosition(0, 0).commit();
	        } else {
	            // Maximized in portrait fills the whole screen and forces mode 2 when the mode is
	            // 0, as onMaximize does; maximized landscape keeps the base size, which equals the
	            // screen.
	            if (screenWidth < screenHeight) {
	            	wid = screenWidth;
	            	hei = screenHeight;
	            	if (PlayerApp.getAspectMode() == 0) {
	            		PlayerApp.setAspectMode(2);
	            		
	            		updateAspectRatio();
	            	} else {
	            		updateAspectRatio();
	            	}
	            }
	    		// Set some flags indicating maximize.
		        windowHost.getData().putBoolean("isMaximized", true);
                windowHost.edit().setSize(wid, hei).setPosition(0, 0).commit();
	         }
            
            if (PlayerApp.getAspectMode() != 0) {
        			updateAspectRatio();
            }	
	         
        	// Update the seek bar options.
			Handler uiHandler = guiHandler;
			
			if (uiHandler != null) {
				// Send size values now
				Message m = uiHandler.obtainMessage();
			    m.arg1 = 2013;
			    m.arg2 = (int) screenWidth;
				uiHandler.sendMessage(m);
				
				Message m2 = uiHandler.obtainMessage();
			    m2.arg1 = 2014;
			    m2.arg2 = (int) screenHeight;
				uiHandler.sendMessage(m2);
			}	         
        	
			applyTheme(context, getThemeName());		
			
            lastConfig = config;
		}	// if (initialized		
	}
	
	@Override
	public void onCreate() {		
		// Both are set before super.onCreate runs; getParams and the popup menus read them.
		context = this;
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		AppLog.error("TAG_MULTIWIN", "onDestroy()");
		
		super.onDestroy();		
	}

	@Override
	public void sendPopupRequest() {
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2012;
			m.arg2 = 0;
			guiHandler.sendMessage(m);
		}
	}
	
	/**
	 * Seeks to the start while playback is running.
	 * @param idx 		this window index
	 */
	@Override
	public void rewind(int idx) {
		// Ignored near the end of the media and before the duration is known.
		if (videoLayer != null && idleCounter <= 0 && duration > 0) {
            int mh = videoLayer.GetHandle();
            
			videoLayer.SeekTo(mh, 0);
		}	
	}
	
	@Override
	public void sendStateRequest() {
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2009;
			guiHandler.sendMessage(m);
		}
	}
	
	@Override
	public void playNext(int idx) {
		// Needs a handle, or IsHandleExp, and a known duration before the app's player moves to
		// the next media.
		if (videoLayer.GetHandle() == 0 
				&& videoLayer.IsHandleExp() == false) return;
		
		if (duration > 0) {
			PlayerApp.getPlayer().playNext();
		}
	}
        
	@Override
	public void sendRefreshRequest() {
		if (guiHandler != null) {
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2011;
			guiHandler.sendMessage(m);
		}	
	}
	
	@Override
	public void audioOn(int idx) {
		if (videoLayer != null) {
            videoLayer.AudioON();
  		}
	}

	@Override
	public String getThemeName() {
		return PlayerApp.getThemeName();
	}

	@Override
	public void audioOff(int idx) {
		if (videoLayer != null) {
            videoLayer.AudioOFF();
  		}
	}

	/**
	 * Logs the pixel format, then makes drawRect cover the new surface. With a live handle, the
	 * native window is released once per playback, the new size is passed on and the subtitle
	 * style is recomputed. Without a handle, the host style is applied, the size is stored and the
	 * native app is started.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		  Log.v("SDL", "surfaceChanged()");

	        switch (format) {
	        case PixelFormat.RGBA_8888:
	            Log.v("SDL", "pixel format RGBA_8888");
	            break;
	        case PixelFormat.RGBX_8888:
	            Log.v("SDL", "pixel format RGBX_8888");
	            break;
	        case PixelFormat.RGB_888:
	            Log.v("SDL", "pixel format RGB_888");
	            break;
	        case PixelFormat.RGB_565:
	            Log.v("SDL", "pixel format RGB_565");
	            break;
	        case PixelFormat.RGBA_5551:
	            Log.v("SDL", "pixel format RGBA_5551");
	            break;
	        case PixelFormat.RGBA_4444:
	            Log.v("SDL", "pixel format RGBA_4444");
	            break;
	        case PixelFormat.A_8:
	            Log.v("SDL", "pixel format A_8");
	            break;
	        case PixelFormat.L_8:
	            Log.v("SDL", "pixel format L_8");
	            break;
	        case PixelFormat.LA_88:
	            Log.v("SDL", "pixel format LA_88");
	            break;
	        case PixelFormat.RGB_332:
	            Log.v("SDL", "pixel format RGB_332");
	            break;
	        default:
	            Log.v("SDL", "pixel format unknown " + format);
	            break;
	        }

	        drawRect = new Rect(0,0, width, height);
			int rendererHandle = videoLayer.GetHandle();
			
			if (rendererHandle != 0) {
				// If player window was recreated, we need to release current
				// native window and recreate another one.
				if (nativeWindowBound==false) {
					// Set before the call, so later size changes skip the release until resetState
					// clears the flag.
					nativeWindowBound = true;
					videoLayer.ReleaseNativeWindow(rendererHandle, surfaceView.getHolder().getSurface());
				}
				
				videoLayer.SetScreenSize(rendererHandle, width, height);
				videoLayer.onNativeSurfaceChanged();
				// Text size depends on the window width, so it is recomputed after each size
				// change.
				updateSubtitleStyle();
			} else {
	            if (windowHost != null) {
	                windowHost.setWindowStyle(PlayerApp.getWindowStyle());
	            }
	            
	        	videoLayer.SetScreenWidth(width);
	        	videoLayer.SetScreenHeight(height);
	        	videoLayer.StartApp();
			}
	    
	        Log.v("SDL", "Window size:" + width + "x" + height);		
	}
	
	/**
	 * Shows the progress indicator until the video is ready.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The spinner stays up until onSurfaceReady hides it.
		showProgress();
	}

	/**
	 * Tears down only for software decoding, after a 100 ms pause. If this is the last window
	 * (count at most 1), it closes renderer 1 or 2 by the player's render mode, or else resets and
	 * sets player state 0, and then sets the count to 0. With more windows open, only this one is
	 * removed. surfaceActive is cleared in both cases.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.v("MultiWindow", "surfaceDestroyed()");
		
		if (videoLayer != null) {
			if ( videoLayer.GetHWDecode() == false ) {
				int num = PlayerApp.getPlayer().getWindowCount();
				
				MediaUtils.sleepMillis(100);
				
				if (num <= 1) {
					int chatHandle = PlayerApp.getPlayer().getRenderMode();
					
					if (chatHandle == 1) {
						releaseHandler2();
						PlayerApp.getPlayer().closeRenderer(1);
					} else if (chatHandle == 2) {
						releaseHandler2();
						PlayerApp.getPlayer().closeRenderer(2);
					} else {
						resetState2();
						PlayerApp.getPlayer().setState(0);
						videoLayer.UpdateImageHandler();
					}

					PlayerApp.getPlayer().setWindowCount(0);
				} else {
					releaseHandler2();
					PlayerApp.getPlayer().removeWindow();
				}

				PlayerApp.surfaceActive = false;
			}
			
			AppLog.info("TAG_AVLAYER", "ExitNativePlayerView()");
		}
	}
	
	/**
	 * Passes the given file name to the player.
	 */
	public void openMedia(String fName) {
		// A null name is ignored.
		if (fName != null) {
            PlayerApp.getPlayer().open(fName);
        }
	}

    @Override
	public int getRepeatMode(int arg0) {
    	int mode = 0;
    	
		if (videoLayer != null) {
            int mh = videoLayer.GetHandle();
            mode = videoLayer.GetRepeatMode(mh);
		}
		
		return mode;
	}
	
	/**
	 * Gets and returns media handle
	 * @return	int		media handle
	 */
	public int getHandle() {
		// Returns 0 when no layer exists, the same value the rest of the class treats as no
		// handle.
		int mh = 0;
		
		if (videoLayer != null) {
			mh = (int)videoLayer.GetHandle();
		}
		
		return mh;
	}

	@Override
	public int getRepeatMediaMode(int idx) {
		if (isScreenLocked()) {
	    	openMedia(String.format("%s", getString(R.string.toast_lock_playing)));
	    	return 0;
		} else {
			return repeatMode;
		}
	}

    /**
     * Updates the style for the subtitles.
    */
	@Override
	public void updateSubtitleStyle() {
		// Reads the host params directly, so it needs windowHost. It sends message 105 with the
		// text style in a bundle to messageHandler; nothing is sent once that handler is released
		// or while the width is 0.
		SystemClassLayoutParams params = windowHost.getWindowParams();
		int wid = params.width;
		int hid = params.height;
		
		if (messageHandler != null && wid != 0) {
			int bold = PlayerApp.getTextBold();
			int border = PlayerApp.getTextBorder();
			int border_size = PlayerApp.getTextBorderSize();
			int border_color = PlayerApp.getTextBorderColor();
			int color = PlayerApp.getTextColor();
            // Size is the user size plus 30, times a factor that grows with window width, plus
            // delay, and never below 12; the compound multiply truncates to int. Example: user
            // size 10 at width 640 gives 40 x 0.28 = 11, which is raised to 12, while at width
            // 1920 it is 40 x 0.7 = 28.
            int size = PlayerApp.getTextSize()
                + 30;
            int shadow = PlayerApp.getTextShadow();

            Message m = messageHandler.obtainMessage();
            m.arg1 = 105;
            // Scale the text size with the window width
            if (wid <= 400) {
                size *= 0.18;
            } else if (wid > 400 && wid <= 450) {
                size *= 0.2;
            } else if (wid > 450 && wid <= 500) {
                size *= 0.22;
            } else if (wid > 500 && wid <= 550) {
                size *= 0.24;
            } else if (wid > 550 && wid <= 600) {
                size *= 0.26;
            } else if (wid > 600 && wid <= 640) {
                size *= 0.28;
            } else if (wid > 640 && wid <= 720) {
                size *= 0.3;
            } else if (wid > 720 && wid <= 800) {
                size *= 0.32;
            } else if (wid > 800 && wid <= 900) {
                size *= 0.38;
            } else if (wid > 900 && wid <= 1020) {
                size *= 0.44;
            } else if (wid > 1020 && wid <= 1280) {
                size *= 0.5;
            } else if (wid > 1280 && wid <= 1600) {
                size *= 0.6;
            } else if (wid > 1600 && wid <= 2000) {
                size *= 0.7;
            } else if (wid > 2000) {
                size *= 1;
            }

            size += delay;

            if (size < 12) {
                size = 12;
            }
            
            Bundle extrasToSend = new Bundle();
            extrasToSend.putInt("TEXT_BOLD", bold);
            extrasToSend.putInt("TEXT_BORDER", border);
            extrasToSend.putInt("TEXT_BORDER_COLOR", border_color);
            extrasToSend.putInt("TEXT_BORDER_SIZE", border_size);
            extrasToSend.putInt("TEXT_COLOR", color);
            extrasToSend.putInt("TEXT_SIZE", size);
            extrasToSend.putInt("TEXT_SHADOW", shadow);
            m.setData(extrasToSend);
            messageHandler.sendMessage(m);
		}		
	}

	@Override
	public void sendPauseState(int arg2) {
		if (guiHandler != null) {			
			Message m = guiHandler.obtainMessage();
			m.arg1 = 2006;
			m.arg2 = arg2;
			guiHandler.sendMessage(m);
		}
	}
	
	@Override
	public void restoreWindow() {
		// Like resumeWindow, but runs RestoreRunnable after 300 ms.
		transitioning = true;

    	int delayTime = 300;
		Handler uiHandler = new Handler(Looper.getMainLooper());

		uiHandler.postDelayed(new RestoreRunnable(this), delayTime);
	}

	@Override
	public void onBringToFront(int i) {
	}
	
	/**
	 * Schedules closing the window.
	 */
	@Override
	public void closeWindow() {
		// The close happens 200 ms later on the main thread in CloseRunnable, so callers such as
		// the error path in createAndAttachView return first.
		transitioning = true;
		
    	int delayTime = 200;
		Handler uiHandler = new Handler(Looper.getMainLooper());

		uiHandler.postDelayed(new CloseRunnable(this), delayTime);
	}

	@Override
	public void onSendToBack(int i) {
	}
	
    /*
     * Restores the saved window orientation.
     */
	@Override
	public void resetOrientation() {
		try
		{
	        // Any failure, such as a missing host, is swallowed so that closing carries on.
	        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);

	        if (wm != null) {
				SystemClassLayoutParams params = windowHost.getWindowParams();
				params.screenOrientation =  savedOrientation;
				wm.updateViewLayout(windowHost, params);
	        }
		}
		catch (Exception e)
		{
		}		
	}

	@Override
	public void onOpened(int i) {
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onClosed(int i) {
	}
}
