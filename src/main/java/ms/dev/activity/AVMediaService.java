/*
 * Runs the media player inside a movable, resizable window managed through the WindowManager. It
 * sizes and places that window, builds the player view in it, picks the native software decoder
 * (AVVideoLayer) or HardwarePlayer, and relays menu, touch and seek actions to whichever one is
 * active. A first playback starts in onCreateContent, later ones through restartPlayback or
 * startNextVideo; each launches a MediaServiceThread, and the decoder-specific start methods then
 * configure the chosen player, with setupPlayer restoring position, subtitle and speed from the
 * media database. Static fields hold the playlist, current account and controller so other code
 * can set them before a window opens. decoderMode chooses between two parallel branches in many
 * methods, and savePlaybackState must run before a stream is closed so position and settings reach
 * the database.
 */
package ms.dev.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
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

import com.hardsoft.asyncsubtitles.ORequest;
import com.hardsoft.asyncsubtitles.OSubtitle;
import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

import entity.config.Constants;
import entity.image.ViewRecycler;
import entity.model.youtube.VideoInfo;
import entity.util.DisplayUtil;
import entity.util.LogUtil;
import entity.util.TextUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

import ms.dev.adapter.AccountAdapter;
import ms.dev.analytics.Tracker;
import ms.dev.dialog.ScreenshotDialog;
import ms.dev.dialog.SubtitleListDialog;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AVMediaAccount;
import ms.dev.model.MediaDatabase;
import ms.dev.model.MediaEvent;
import ms.dev.model.PlayerApp;
import ms.dev.mvc.controller.window.ControllerListener;
import ms.dev.mvc.controller.window.PlaybackHandler;
import ms.dev.mvc.controller.window.WindowHandler;
import ms.dev.task.AccountTask;
import ms.dev.task.MediaServiceThread;
import ms.net.proxy.HttpProxy;
import ms.net.smb.SmbDownloader;
import ms.win.widget.DropDownItem;
import ms.win.widget.SystemClassWindow;
import ms.win.widget.flags.WindowFlags;
import ms.win.widget.window.DisplayWindow;

import nativelib.AVVideoLayer;
import nativelib.HardwarePlayer;

/**
 * Implements the subtitle library callback interface (the a(...) overrides), PlaybackHandler and
 * WindowHandler on top of the window base class, so one object hosts the window, answers the
 * controller and receives subtitle results.
 */
public class AVMediaService extends SystemClassWindow implements com.hardsoft.asyncsubtitles.g, PlaybackHandler, WindowHandler {

	/**
	 * Controller that getParams installs on every window it is given; it is static so
	 * setController can set it before any window exists.
	 */
	static ControllerListener mediaController = null;

	//MVC Controller
	static AccountTask serviceTask = null;
	/**
	 * Service-wide running flag; the static synchronized accessors lock the class, and setRunning
	 * takes the same class lock so its writes pair with those readers.
	 */
	private static boolean running = false;
	/**
	 * While true, seeks, touch pause/resume, next/previous and playAccount are ignored;
	 * updateProgress sets it when the end-of-stream stall limit is reached, and resetPlayback
	 * clears it.
	 */
	private static boolean paused = false;

	//MVC Model
	private static AVMediaAccount currentAccount = null;
	/**
	 * Playlist used by getNextAccount, getPreviousAccount and the playlist adapter; positions come
	 * from indexOf, so the accounts' equals decides which entry counts as the current one.
	 */
	private static List<AVMediaAccount> accountList = null;
	/**
	 * Map keyed by the base name that TextUtil.getBaseName returns; loadSmbSubtitle uses it to
	 * find a file with the same base name as the playing media and load it as the subtitle.
	 */
	private static Map<String, AVMediaAccount> accountMap = null;
	private LayoutInflater inflater;
	AccountAdapter accountAdapter;
	/**
	 * Zero-length array passed to toArray only to fix the element type; toArray then allocates an
	 * array of the list's size.
	 */
	private final AVMediaAccount[] emptyAccountArray = new AVMediaAccount[0];

	/**
	 * Window id received in onCreateContent and used by bringSelfToFront.
	 */
	int windowId = 0;
	/**
	 * Application context, set in onCreate ahead of super.onCreate; database, resources and
	 * display metrics are all read through it.
	 */
	Context context = null;
	/**
	 * Assigned in getParams, not in onCreateContent; every method here that dereferences it
	 * without a null check, onCreateContent included, depends on getParams having run for this
	 * window first.
	 */
	DisplayWindow displayWindow = null;
	/**
	 * Native software decoder wrapper; GetHandle() returning 0 means no stream is open, which many
	 * methods use as their "not ready" test. It also exists in hardware mode, where it is attached
	 * to hwPlayer.
	 */
	AVVideoLayer videoLayer = null;
	/**
	 * Hardware player, created anew in each startHardwarePlayback and set to null when opening
	 * fails or onPlaybackCompleted reports completion state 2.
	 */
	HardwarePlayer hwPlayer = null;
	/**
	 * 0 selects the software path through videoLayer, any other value the hardware path through
	 * hwPlayer; selectDecoder writes 0 or 1 and startHardwarePlayback falls back to 0.
	 */
	private int decoderMode = 0;
	/**
	 * Decoder override read by selectDecoder: 0 uses preferences, 1 forces software, 2 forces
	 * hardware. switchMedia stores it, onCreateContent resets it to 0.
	 */
	int playMode = 0;

	/**
	 * Rendering view, cast to TextureView or SurfaceView according to useTextureView().
	 */
	View videoView = null;
	/**
	 * Consecutive progress updates near the end of the stream. Above 4 the software path closes
	 * the stream and savePlaybackState stores position 0; any value above 0 also blocks touch
	 * pause and both seek methods.
	 */
	long stallCount = 0L;
	/**
	 * Surface built on surfaceTexture; recreateSurface swaps it for a fresh one on the same
	 * texture before a restart or a decoder fallback.
	 */
	Surface surface = null;
	SurfaceTexture surfaceTexture = null;
	/**
	 * Set by onClose and the three exit requests; once set, restartPlayback only logs and starts
	 * nothing.
	 */
	boolean exitRequested = false;

	/**
	 * Duration in ms cached per stream; 0 means not yet read, so updateProgress fetches it and
	 * pushes title, subtitle delay and speed to the window once after each reset.
	 */
	private long durationMs = 0L;
	/**
	 * Orientation captured by saveOrientation and written back by restoreOrientation when the
	 * window closes; resetPlayback sets it to -1.
	 */
	private int savedOrientation = -1;
	/**
	 * Window icon from onDecorationCreated, used as the anchor of every drop-down popup in this
	 * class.
	 */
	private View iconView = null;
	/**
	 * Horizontal flip applied on top of the rotation by toggleMirror and applyVideoTransform;
	 * cleared by resetPlayback.
	 */
	private boolean mirrored = false;
	private Bundle options = new Bundle();

	//View
	View layoutView = null;
	private Configuration lastConfig = null;
	private SeekBar seekBar = null;
	/**
	 * Indicator whose background the start methods switch to show which decoder is playing.
	 */
	private View decoderIndicator = null;

	/**
	 * Touch coordinates and value; resetPlayback returns all three to 0 before each stream.
	 */
	float touchX = 0.0F;
	float touchY = 0.0F;
	float touchValue = 0.0F;
	RelativeLayout brightnessTouchArea = null;
	RelativeLayout volumeTouchArea = null;
	RelativeLayout resumeTouchArea = null;
	private ImageButton brightnessIcon = null;
	private ImageButton dragIcon = null;
	private ImageButton resumeIcon = null;
	private ImageButton volumeIcon = null;
	private ImageButton audioModeButton = null;
	private ImageButton brightnessButton = null;
	private ImageButton resumeButton = null;
	TextView brightnessText = null;
	TextView volumeText = null;
	private TextView timeText = null;
	LinearLayout surfaceLayout = null;
	View topControls = null;
	View bottomControls = null;
	/**
	 * Software-path media repeat mode mirrored here because getRepeatMediaMode and
	 * onPlaybackCompleted read this field instead of asking videoLayer; the hardware path asks
	 * hwPlayer.
	 */
	private int repeatMode = 0;
	/**
	 * Seek state, reset to 0 by resetPlayback.
	 */
	int seekState = 0;

	/**
	 * Content frame passed to onCreateContent; it keeps the screen on and setContainerVisible
	 * hides or shows it in hardware mode.
	 */
	private FrameLayout container = null;
	/**
	 * Default window size computed in getParams and used whenever no valid saved bounds exist for
	 * the orientation.
	 */
	int windowWidth = 0;
	int windowHeight = 0;
	/**
	 * Display scale values that resetPlayback puts back to 1000 on the software path, together
	 * with lastSelected = -1.
	 */
	int displayScaleX = 1000;
	int displayScaleY = 1000;
	int lastSelected = -1;
	/**
	 * Indeterminate spinner whose drawable refreshSpinner replaces while keeping the old bounds.
	 */
	ProgressBar loadingBar = null;

	//SubtitleTask
	private com.hardsoft.asyncsubtitles.a_2 subtitleTask = null;
	/**
	 * Destination of the subtitle download started in a(OSubtitle); a(boolean) checks that this
	 * file exists before loading it.
	 */
	private String subtitlePath = "";

	//Controller
	boolean autoPlay = true;
	TextureView.SurfaceTextureListener surfaceTextureListener = null;
	/**
	 * 0 at open and close. startHardwarePlayback turns 1 into 2 when the hardware open fails, and
	 * setupPlayer treats any value above 1 as "resume from the stored position" and then drops it
	 * back to 1.
	 */
	public int playState = 0;
	/**
	 * Position kept in memory for media that has no database record; savePlaybackState writes it
	 * and setupPlayer reads it when playState is above 1.
	 */
	public int savedPosition = 0;
	int extraState = 0;
	/**
	 * Listener objects created once per service instance; the phone listener is registered in
	 * onCreateContent and removed in onClose's finally block.
	 */
	SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);
	PhoneStateListener phoneListener = new CallStateListener(this);

	public static AVMediaAccount getCurrentAccount() {
		return currentAccount;
	}

	/**
	 * Opens the window maximized when the preference for the current orientation asks for it,
	 * first storing the geometry to come back to. Portrait example, 1080x1920: width 1080/4*3 =
	 * 810 and height (1080/1920*1080 = 607)/4*3 = 453. Landscape example, 1920x1080: 1920/4*3 =
	 * 1440 and 1080/4*3 = 810.
	 */
	@SuppressLint("InlinedApi")
	private void applyMaximizedWindow(FrameLayout container) {

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		if (displayWindow != null) {

			boolean portrait = PlayerApp.isPortraitMaximized();
			boolean landscape = PlayerApp.isLandscapeMaximized();

			if (portrait || landscape) {

				if (context != null) {

					// Portrait applies only when the display is narrower than tall and portrait
					// maximize is on. Dividing by 4 before multiplying by 3 rounds down to a
					// multiple of 3, e.g. 810 rather than 810.0 from 1080*0.75.
					if (width < height && portrait) {

						int windowWidthValue = width / 4 * 3;
						int windowHeightValue = (int) ((float) width / height * width) / 4 * 3;

						// The window data is filled before maximize() is called, so the stored
						// pre-maximize size and position are already present when maximizing
						// starts; afterwards the maximize button shows the minimize image.
						displayWindow.getWindowData().putBoolean("isMaximized", true);
						displayWindow.getWindowData().putInt("widthBeforeMaximize", windowWidthValue);
						displayWindow.getWindowData().putInt("heightBeforeMaximize", windowHeightValue);

						displayWindow.getWindowData().putInt("xBeforeMaximize", PlayerApp.getPortraitX());
						displayWindow.getWindowData().putInt("yBeforeMaximize", PlayerApp.getPortraitY());
						displayWindow.maximize();

						displayWindow.getMaximizeButton().setBackgroundResource(R.drawable.selector_btn_min);

					} else if (width >= height && landscape) {

						// heightPixels / width * width gives back heightPixels up to float
						// rounding, so the stored height is three quarters of the screen height.
						int scaledWidth = (int) ((float) displayMetrics.heightPixels / width * width);
						int windowWidthValue = width / 4 * 3;
						int windowHeightValue = scaledWidth / 4 * 3;

						displayWindow.getWindowData().putBoolean("isMaximized", true);
						displayWindow.getWindowData().putInt("widthBeforeMaximize", windowWidthValue);
						displayWindow.getWindowData().putInt("heightBeforeMaximize", windowHeightValue);

						displayWindow.getWindowData().putInt("xBeforeMaximize", PlayerApp.getLandscapeX());
						displayWindow.getWindowData().putInt("yBeforeMaximize", PlayerApp.getLandscapeY());
						displayWindow.maximize();

						displayWindow.getMaximizeButton().setBackgroundResource(R.drawable.selector_btn_min);
					}

				} else {

					// This branch uses the saved per-orientation width and height from PlayerApp
					// instead of computing them.
					if (width < height && portrait) {

						displayWindow.getWindowData().putBoolean("isMaximized", true);
						displayWindow.getWindowData().putInt("widthBeforeMaximize", PlayerApp.getPortraitWidth());
						displayWindow.getWindowData().putInt("heightBeforeMaximize", PlayerApp.getPortraitHeight());

						displayWindow.getWindowData().putInt("xBeforeMaximize", PlayerApp.getPortraitX());
						displayWindow.getWindowData().putInt("yBeforeMaximize", PlayerApp.getPortraitY());
						displayWindow.maximize();

						displayWindow.getMaximizeButton().setBackgroundResource(R.drawable.selector_btn_min);

					} else if (width >= height && landscape) {

						displayWindow.getWindowData().putBoolean("isMaximized", true);
						displayWindow.getWindowData().putInt("widthBeforeMaximize", PlayerApp.getLandscapeWidth());
						displayWindow.getWindowData().putInt("heightBeforeMaximize", PlayerApp.getLandscapeHeight());

						displayWindow.getWindowData().putInt("xBeforeMaximize", PlayerApp.getLandscapeX());
						displayWindow.getWindowData().putInt("yBeforeMaximize", PlayerApp.getLandscapeY());
						displayWindow.maximize();

						displayWindow.getMaximizeButton().setBackgroundResource(R.drawable.selector_btn_min);
					}
				}
			}
		}
	}

	public static void setAccountMap(Map<String, AVMediaAccount> accountMap) {
		AVMediaService.accountMap = accountMap;
	}

	public static void setCurrentAccount(AVMediaAccount currentAccount) {
		AVMediaService.currentAccount = currentAccount;
	}

	/**
	 * Has no effect until createServiceTask has set serviceTask; run() is called directly, so the
	 * task's work happens on the calling thread.
	 */
	public static void runAccountTask(AVMediaAccount account, int taskType) {

		if (serviceTask != null) {

			serviceTask.setAccount(account, taskType);
			serviceTask.run();
		}
	}

	public static void setController(ControllerListener controller) {
		mediaController = controller;
	}

	//common method
	@SuppressLint("NewApi")
	private boolean hasVideoTrack(String url, int type) {

		// Probes the source with MediaExtractor and answers true only when a usable video track is
		// found. On true the extractor, with that track selected, is handed to PlayerApp and left
		// open; on false the finally block releases it. Type 1 passes the string to setDataSource
		// as is, other types open it as a local file by descriptor. Below API 16 the answer is
		// always false, so selectDecoder refuses a forced hardware start and otherwise picks
		// software.
		boolean valid = false;

		if (Build.VERSION.SDK_INT >= 16) {

			MediaExtractor extractor = null;

			try {

				extractor = new MediaExtractor();

				if (type == 1) {

					extractor.setDataSource(url);
				} else {

					File file = new File(url);
					FileInputStream inputStream;
					FileDescriptor fileDescriptor;

					try {

						inputStream = new FileInputStream(file);
						fileDescriptor = inputStream.getFD();
					} catch (Exception e) {

						// A local file that cannot be opened counts as having no video track.
						return valid;
					}

					try {

						extractor.setDataSource(fileDescriptor, 0L, file.length());
						inputStream.close();
					} catch (Throwable t) {

						inputStream.close();
						return valid;
					}
				}

				// Tracks are scanned in order, and the scan stops at the first video track or at
				// the first audio/mpeg, audio/mpg or audio/avi track, whichever comes first; in
				// the audio case videoTrack stays false.
				int count = extractor.getTrackCount();
				boolean videoTrack = false;

				for (int i = 0; i < count; i++) {

					MediaFormat format;

					try {

						format = extractor.getTrackFormat(i);
						String mime = format.getString(MediaFormat.KEY_MIME);

						// A MIME type starting with video/unknown is handled like any non-video
						// track.
						if (!mime.startsWith("video/") || mime.startsWith("video/unknown")) {

							if (mime.startsWith("audio/mpeg")) {

								extractor.selectTrack(i);
								break;
							}

							if (mime.startsWith("audio/mpg")) {

								extractor.selectTrack(i);
								break;
							}

							if (mime.startsWith("audio/avi")) {

								extractor.selectTrack(i);
								break;
							}

							continue;
						}

						extractor.selectTrack(i);
					} catch (Exception e) {

						// A track whose format cannot be read is skipped instead of ending the
						// probe.
						Log.e("TransparentActivity", "ERROR: " + e.getMessage());
						continue;
					}

					videoTrack = true;

					try {

						// A video track that declares a frame rate of 0 is rejected; one without a
						// frame-rate key is accepted. A failure reading the rate leaves the track
						// accepted.
						if (format.containsKey(MediaFormat.KEY_FRAME_RATE) && format.getInteger(MediaFormat.KEY_FRAME_RATE) == 0) {
							videoTrack = false;
						}
					} catch (Exception e) {
					}

					break;
				}

				if (videoTrack) {

					PlayerApp.getInstance().setExtractor(extractor);
					valid = true;
				}

				// Returning here still runs the finally block, which keeps the extractor only when
				// valid is true.
				return valid;
			} catch (Throwable t) {
			} finally {

				if (!valid && extractor != null)
					extractor.release();
			}
		}

		return valid;
	}

	/**
	 * Flips the mirror flag and rebuilds the TextureView transform from scratch: reset, rotate
	 * about the centre for 180 or 90/270 degrees, then mirror with an x scale of -1. For 90/270
	 * the extra r and 1/r scale makes the rotated picture fill the view: a 1600x900 view rotated
	 * 90 becomes 900x1600 about its centre, and scaling x by 1.778 and y by 0.5625 brings it back
	 * to 1600x900. Any rotation other than 0, 180 or 360 takes the last branch.
	 */
	final void toggleMirror() {

		if (videoView != null) {

			mirrored = !mirrored;

			int w = ((TextureView) videoView).getWidth();
			int h = ((TextureView) videoView).getHeight();

			Matrix matrix = new Matrix();
			float r = (float) w / h;

			int rotate = getRotation();

			if (rotate == 0 || rotate == 360) {

				((TextureView) videoView).getTransform(matrix);
				matrix.reset();

				// Mirroring is posted after the rotation, so the flip acts in screen space and is
				// always left-right on screen.
				if (mirrored)
					matrix.postScale(-1.0F, 1.0F, w / 2, h / 2);

				((TextureView) videoView).setTransform(matrix);
			} else if (rotate == 180) {

				((TextureView) videoView).getTransform(matrix);
				matrix.reset();

				matrix.postRotate(rotate, w / 2, h / 2);

				if (mirrored)
					matrix.postScale(-1.0F, 1.0F, w / 2, h / 2);

				((TextureView) videoView).setTransform(matrix);
			} else {

				((TextureView) videoView).getTransform(matrix);
				matrix.reset();
				matrix.postRotate(rotate, w / 2, h / 2);
				matrix.postScale(r, 1.0F / r, w / 2, h / 2);

				if (mirrored)
					matrix.postScale(-1.0F, 1.0F, w / 2, h / 2);

				((TextureView) videoView).setTransform(matrix);
			}
		}
	}

	/**
	 * Writes PlayerApp's window settings to the shared preferences with a synchronous commit, so
	 * they are stored before onClose goes on.
	 */
	private void savePlayerSettings() {

		SharedPreferences.Editor editor = MediaDatabase.getInstance(context).getPreferences().edit();
		PlayerApp.saveWindowSettings(editor);
		editor.commit();
	}

	/**
	 * Stores the linked playback speed the same way; savePlaybackState calls it only when speed
	 * link mode is 1.
	 */
	private void savePlaybackSettings() {

		SharedPreferences.Editor editor = MediaDatabase.getInstance(context).getPreferences().edit();
		PlayerApp.saveSpeedSettings(editor);
		editor.commit();
	}

	/**
	 * Copies the window's maximized state into the portrait preference; a failure leaves the
	 * preference as it was.
	 */
	private void syncPortraitState() {

		try {

			if (displayWindow != null) {

				if (displayWindow.isMaximized() == false) {

					PlayerApp.setPortraitMaximized(false);
				} else {

					PlayerApp.setPortraitMaximized(true);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same as syncPortraitState for the landscape preference; onClose picks one of the two by the
	 * display's shape.
	 */
	private void syncLandscapeState() {

		try {

			if (displayWindow != null) {

				if (displayWindow.isMaximized() == false) {

					PlayerApp.setLandscapeMaximized(false);
				} else {

					PlayerApp.setLandscapeMaximized(true);
				}
			}
		} catch (Exception e) {
		}
	}

	public static void setAccountList(List<AVMediaAccount> accountList) {
		AVMediaService.accountList = accountList;
	}

	/**
	 * static synchronized locks the class, the same lock used by isPaused, isRunning and the inner
	 * block of setRunning.
	 */
	public static synchronized void setPaused(boolean enable) {

		paused = enable;
	}

	public static synchronized boolean isRunning() {

		return running;
	}

	/**
	 * Replaces the surface with a new one on the same SurfaceTexture; does nothing while surface
	 * is null, so it never creates the first one.
	 */
	private void recreateSurface() {

		if (surface != null) {

			surface.release();
			surface = new Surface(surfaceTexture);
		}
	}

	/**
	 * Returns per-stream state to its start values: clears running and paused, durationMs (so
	 * updateProgress reads the new duration), the stall counter, touch values, orientation and
	 * mirroring, and blanks the subtitle. Display scale is reset only for the software decoder. It
	 * ends with clearAccountInfo, which needs a current account.
	 */
	private void resetPlayback() {

		setRunning(false);
		setPaused(false);
		durationMs = 0L;
		stallCount = 0L;
		touchX = 0.0F;
		touchY = 0.0F;
		touchValue = 0.0F;
		seekState = 0;
		savedOrientation = -1;
		resetCounter = 0;
		mirrored = false;

		if (videoLayer != null)
			videoLayer.SetSubtitle("");

		// Marks the app as playing; onClose sets this back to false in its finally block.
		PlayerApp.getInstance().setPlaying(true);

		if (getDecoderMode() == 0) {

			displayScaleX = 1000;
			displayScaleY = 1000;
			lastSelected = -1;
		}

		clearAccountInfo();
	}

	/**
	 * Replaces the spinner drawable with a newly built one carrying the current colors, then
	 * copies the old drawable's bounds onto it, since a newly built drawable starts with empty
	 * bounds.
	 */
	private void refreshSpinner() {

		if (loadingBar != null) {

			Rect rect = loadingBar.getIndeterminateDrawable().getBounds();
			loadingBar.setIndeterminateDrawable(createSpinnerDrawable());

			if (rect != null) {

				loadingBar.getIndeterminateDrawable().setBounds(rect);
			}
		}
	}

	/**
	 * Returns four colors in a fixed order, through ContextCompat when the application context is
	 * set and through the service's own resources otherwise.
	 */
	private int[] getSpinnerColors() {

		int[] colors = new int[4];

		if (context != null) {

			colors[0] = ContextCompat.getColor(context, R.color.red);
			colors[1] = ContextCompat.getColor(context, R.color.blue);
			colors[2] = ContextCompat.getColor(context, R.color.yellow);
			colors[3] = ContextCompat.getColor(context, R.color.green);
		} else {

			colors[0] = getResources().getColor(R.color.red);
			colors[1] = getResources().getColor(R.color.blue);
			colors[2] = getResources().getColor(R.color.yellow);
			colors[3] = getResources().getColor(R.color.green);
		}

		return colors;
	}

	private Drawable createSpinnerDrawable() {

		return new ChromeFloatingCirclesDrawable.Builder(this).colors(getSpinnerColors()).build();
	}

	/**
	 * A zero delay on the main looper means the runnable runs after the main thread finishes its
	 * current work, not inside the caller; the other zero-delay post helpers here work the same
	 * way.
	 */
	private void postDelayedCheck() {

		new Handler(Looper.getMainLooper()).postDelayed(new PlaybackCheckRunnable(this), 0L);
	}

	final void postDelayedResume() {

		new Handler(Looper.getMainLooper()).postDelayed(new ResumeRunnable(this), 0L);
	}

	private void postDelayedPause() {

		new Handler(Looper.getMainLooper()).postDelayed(new PauseRunnable(this), 0L);
	}

	/**
	 * Applies one popup background resource to the top bar, bottom bar and playlist; a resource
	 * failure leaves the old backgrounds in place.
	 */
	private void updateBackgrounds() {

		RelativeLayout topBackground = displayWindow.getTopBar();
		RelativeLayout bottomBackground = displayWindow.getBottomBar();
		LinearLayout playlistBackground = displayWindow.getPlaylistLayout();

		try {
			if (topBackground != null)
				topBackground.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(false)));

			if (bottomBackground != null)
				bottomBackground.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(false)));

			if (playlistBackground != null)
				playlistBackground.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(false)));
		} catch (Exception e) {
		}
	}

	/**
	 * Records the window's screenOrientation before rotateScreen can change it, so
	 * restoreOrientation can put it back on close.
	 */
	private void saveOrientation() {

		WindowManager mgr = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		if (mgr != null) {
			savedOrientation = displayWindow.getWindowParams().screenOrientation;
		}
	}

	/**
	 * Primes videoLayer for the current account before a stream opens: start position, subtitle,
	 * subtitle delay, speed and audio track. Three cases: a database record exists for a UUID
	 * above 0, no record and account type 0, or neither. With a record, resume type 1 always seeks
	 * to the stored position; otherwise it does so only when playState is above 1, as after a
	 * hardware fallback, and playState returns to 1. Any exception starts at 0.
	 */
	private void setupPlayer() {

		if (videoLayer != null) {

			int resumeType = PlayerApp.getResumeType();

			try {

				// Speed link mode 1 applies one shared speed to every item; mode 0 takes the
				// per-record speed further down instead.
				if (PlayerApp.getSpeedLinkMode() == 1) {

					getCurrentAccount().setSpeedDelta(PlayerApp.getLinkedSpeed());
				}

				long accountUUID = getCurrentAccount().getUUID();
				AVImageAccount imageAccount = MediaDatabase.getInstance(context).findImageAccount(accountUUID);

				if (imageAccount != null && accountUUID > 0L) {

					if (resumeType == 1) {

						getCurrentAccount().setCurrentPosition(imageAccount.GetCurPosition());
						videoLayer.SetCurrentPos(getCurrentAccount().getCurrentPosition());
					} else if (playState > 1) {

						playState = 1;
						getCurrentAccount().setCurrentPosition(imageAccount.GetCurPosition());
						videoLayer.SetCurrentPos(getCurrentAccount().getCurrentPosition());
					} else {

						getCurrentAccount().setCurrentPosition(0);
						videoLayer.SetCurrentPos(0);
					}

					getCurrentAccount().setSubtitle(imageAccount.GetSubtitle());
					getCurrentAccount().setSubDelta(imageAccount.GetSubDelta());

					if (PlayerApp.getSpeedLinkMode() == 0) {

						getCurrentAccount().setSpeedDelta(imageAccount.GetSpeedDelta());
					}

					getCurrentAccount().setVideoContentType(imageAccount.GetVideoContentType());

					int lastHandle = videoLayer.GetHandle();

					videoLayer.SetSubtitle(getCurrentAccount().getSubtitle());
					videoLayer.SetSubDelta(lastHandle, getCurrentAccount().getSubDelta());
					videoLayer.SetSpeedDelta(getCurrentAccount().getSpeedDelta());
					// The audio track index comes from the record, not from the account.
					videoLayer.SetAudioIndex(imageAccount.GetAudioIndex());
				} else if (getCurrentAccount().getType() == 0L) {

					AVImageAccount account = new AVImageAccount();
					account.SetCurPosition(0);
					account.SetDuration(0);
					account.SetName(getCurrentAccount().getName());
					account.SetPath(getCurrentAccount().getPath());
					account.SetUUID(getCurrentAccount().getUUID());
					account.SetType((int) getCurrentAccount().getType());
					account.SetVideoContentType((int) getCurrentAccount().getVideoContentType());
					MediaDatabase.getInstance(context).insertImageAccount(account);

					videoLayer.SetCurrentPos(0);
				} else {

					videoLayer.SetSpeedDelta(getCurrentAccount().getSpeedDelta());

					if (playState > 1) {

						playState = 1;
						getCurrentAccount().setCurrentPosition(savedPosition);
						videoLayer.SetCurrentPos(getCurrentAccount().getCurrentPosition());
					} else {

						getCurrentAccount().setCurrentPosition(0);
						videoLayer.SetCurrentPos(0);
					}
				}

			} catch (Exception e) {

				getCurrentAccount().setCurrentPosition(0);
				videoLayer.SetCurrentPos(0);
			}

			// The loop mode is pushed to the decoder here; onPlaybackCompleted reads the same
			// setting to choose between exit, next item and replay.
			int activeReplay = PlayerApp.getPlayLoopMode();
			videoLayer.SetPlayLoop(activeReplay);

			PlayerApp.getRotationMode();
			videoLayer.SetColorFormat(0);
			videoLayer.SetRenderType(0);

			// Settings are reloaded from the database before the text-size bar is synced to the
			// stored subtitle size.
			PlayerApp.loadSettings(MediaDatabase.getInstance(this));

			if (displayWindow != null)
				displayWindow.getTextSizeBar().setProgress(PlayerApp.getSubtitleTextSize());

			showTitleNotice(getCurrentAccount().getName(), false);
		}
	}

	/**
	 * Posts the aspect runnable that matches the view type: SurfaceView layouts use the software
	 * runnable, TextureView layouts the hardware one.
	 */
	final void applyAspectRatio() {

		if (useTextureView() == false)
			postDelayedSoftwareStart();
		else
			postDelayedHardwareStart();
	}

	private void postDelayedSoftwareStart() {

		new Handler(Looper.getMainLooper()).postDelayed(new SoftwareAspectRunnable(this), 0L);
	}

	private void postDelayedHardwareStart() {

		new Handler(Looper.getMainLooper()).postDelayed(new HardwareAspectRunnable(this), 0L);
	}

	/**
	 * Letterboxes the video by padding surfaceLayout so the inner area has the target ratio,
	 * centred. Mode 0 leaves padding untouched, mode 3 uses the window's own ratio (almost no
	 * padding), mode 10 the media's ratio. Example, 1000x500 window in mode 1 (1.3333): width
	 * rint(500*1.3333) = 667, 665 after clearing the value-2 bit, which fits, so height stays 500
	 * and padding is (1000-665)/2 = 167 left and right, 0 top and bottom.
	 */
	final void applyAspectPaddingTop() {

		float fAspectRatio = 0.0F;
		int height = 0;

		if (getDecoderMode() == 0) {

			if (layoutView != null && surfaceLayout != null && displayWindow != null) {

				SystemClassLayoutParams params = displayWindow.getWindowParams();
				int width;

				if (params != null) {

					width = params.width;
					height = params.height;
				} else {

					width = 0;
				}

				if (width > 0 && height > 0) {

					int aspectMode = PlayerApp.getAspectMode();

					if (aspectMode != 0) {

						// With mode 10 on the software path, a missing layer, a zero handle or an
						// unknown media size all fall back to 16:9, 1.7778.
						if (aspectMode == 10) {

							if (videoLayer != null) {

								int sessionHandle = videoLayer.GetHandle();

								if (sessionHandle != 0) {

									int aspectWidth = videoLayer.GetMediaWidth(sessionHandle);
									int aspectHeight = videoLayer.GetMediaHeight(sessionHandle);

									if (aspectWidth > 0 && aspectHeight > 0) {

										fAspectRatio = (float) aspectWidth / aspectHeight;
									} else {

										fAspectRatio = 1.7777778F;
									}
								} else {

									fAspectRatio = 1.7777778F;
								}
							} else {

								fAspectRatio = 1.7777778F;
							}
						}

						if (aspectMode == 1) {
							fAspectRatio = 1.3333334F;
						}

						if (aspectMode == 2) {
							fAspectRatio = 1.7777778F;
						}

						if (aspectMode == 4) {
							fAspectRatio = 1.25F;
						}

						if (aspectMode == 5) {
							fAspectRatio = 2.33F;
						}

						if (aspectMode == 6) {
							fAspectRatio = 2.37F;
						}

						if (aspectMode == 7) {
							fAspectRatio = 2.21F;
						}

						if (aspectMode == 8) {
							fAspectRatio = 2.35F;
						}

						if (aspectMode == 9) {
							fAspectRatio = 2.39F;
						}

						if (aspectMode == 3) {
							fAspectRatio = (float) (width * 1.0) / height;
						}

						// A mode that sets no ratio above, such as an unknown value, falls back to
						// the window's own ratio.
						if (fAspectRatio <= 0.0)
							fAspectRatio = (float) width / height;

						// clear bit 1
						int w$ = (int) Math.rint(height * fAspectRatio) & ~2;
						int h$;

						// When the ratio is wider than the window the fit switches to full width.
						// Example: a 400x400 window at 1.7778 gives width 711, 709 after bit
						// clearing, which exceeds 400, so height becomes rint(400/1.7778) = 225
						// and the padding is 87 at top and bottom.
						if (w$ > width) {
							h$ = (int) Math.rint(width / fAspectRatio) & ~2;
							w$ = width;
						} else {
							h$ = height;
						}

						int x = (width - w$) / 2;
						int y = (height - h$) / 2;

						Log.d("AspectRatio", "AspectRatio: " + fAspectRatio + " Width: " + width + " Height: " + height + " x: " + x + " y: " + y);

						// View.setPadding only requests a layout when a value changes, so an
						// identical result is nudged by one pixel; repeated calls alternate
						// between x and x+1 and each one causes a new layout.
						if (surfaceLayout.getPaddingLeft() == x && surfaceLayout.getPaddingTop() == y && surfaceLayout.getPaddingRight() == x && surfaceLayout.getPaddingBottom() == y) {
							surfaceLayout.setPadding(x + 1, y + 1, x + 1, y + 1);
						} else {
							surfaceLayout.setPadding(x, y, x, y);
						}
					}
				}
			}
		} else if (layoutView != null && surfaceLayout != null && displayWindow != null) {

			// The hardware path repeats the computation, except that mode 10 reads the size from
			// hwPlayer and returns with no change while that size is unknown.
			SystemClassLayoutParams params = displayWindow.getWindowParams();
			int width;

			if (params != null) {

				width = params.width;
				height = params.height;
			} else {

				width = 0;
			}

			if (width > 0 && height > 0) {

				int aspectMode = PlayerApp.getAspectMode();

				if (aspectMode != 0) {

					if (aspectMode == 10) {

						if (hwPlayer == null)
							return;

						int aspectWidth = hwPlayer.getVideoWidth();
						int aspectHeight = hwPlayer.getVideoHeight();

						if (aspectWidth <= 0 || aspectHeight <= 0)
							return;

						fAspectRatio = (float) aspectWidth / aspectHeight;
					}

					if (aspectMode == 1) {
						fAspectRatio = 1.3333334F;
					}

					if (aspectMode == 2) {
						fAspectRatio = 1.7777778F;
					}

					if (aspectMode == 4) {
						fAspectRatio = 1.25F;
					}

					if (aspectMode == 5) {
						fAspectRatio = 2.33F;
					}

					if (aspectMode == 6) {
						fAspectRatio = 2.37F;
					}

					if (aspectMode == 7) {
						fAspectRatio = 2.21F;
					}

					if (aspectMode == 8) {
						fAspectRatio = 2.35F;
					}

					if (aspectMode == 9) {
						fAspectRatio = 2.39F;
					}

					if (aspectMode == 3) {
						fAspectRatio = (float) (width * 1.0) / height;
					}

					if (fAspectRatio <= 0.0)
						fAspectRatio = (float) width / height;

					// clear bit 1
					int w$ = (int) Math.rint(height * fAspectRatio) & ~2;
					int h$;

					if (w$ > width) {
						h$ = (int) Math.rint(width / fAspectRatio) & ~2;
						w$ = width;
					} else {
						h$ = height;
					}

					int x = (width - w$) / 2;
					int y = (height - h$) / 2;

					if (surfaceLayout.getPaddingLeft() == x && surfaceLayout.getPaddingTop() == y && surfaceLayout.getPaddingRight() == x && surfaceLayout.getPaddingBottom() == y) {
						surfaceLayout.setPadding(x + 1, y + 1, x + 1, y + 1);
					} else {
						surfaceLayout.setPadding(x, y, x, y);
					}
				}
			}
		}
	}

	/**
	 * Same padding computation as applyAspectPaddingTop, but the fixed ratios here are height over
	 * width (0.75 for mode 1, 0.5625 for mode 2, 0.8 for mode 4) and mode 10 divides media height
	 * by width, while mode 3 and the fallback still use width over height. The value still
	 * multiplies the window height: for mode 2 on a 1000x500 window that gives width rint(281.25)
	 * = 281 and (1000-281)/2 = 359 of padding on each side.
	 */
	final void applyAspectPaddingBottom() {

		float fAspectRatio = 0.0F;
		int height = 0;

		if (getDecoderMode() == 0) {

			if (layoutView != null && surfaceLayout != null && displayWindow != null) {

				SystemClassLayoutParams params = displayWindow.getWindowParams();
				int width;

				if (params != null) {

					width = params.width;
					height = params.height;
				} else {

					width = 0;
				}

				if (width > 0 && height > 0) {

					int aspectMode = PlayerApp.getAspectMode();

					if (aspectMode != 0) {

						if (aspectMode == 10) {

							if (videoLayer != null) {

								int sessionHandle = videoLayer.GetHandle();

								if (sessionHandle != 0) {

									// Unknown media size or no handle falls back to 0.5625 on this
									// path.
									int aspectHeight = videoLayer.GetMediaHeight(sessionHandle);
									int aspectWidth = videoLayer.GetMediaWidth(sessionHandle);

									if (aspectHeight > 0 && aspectWidth > 0) {

										fAspectRatio = (float) aspectHeight / aspectWidth;
									} else {

										fAspectRatio = 0.5625F;
									}
								} else {

									fAspectRatio = 0.5625F;
								}
							} else {

								fAspectRatio = 0.5625F;
							}
						}

						if (aspectMode == 1) {
							fAspectRatio = 0.75F;
						}

						if (aspectMode == 2) {
							fAspectRatio = 0.5625F;
						}

						if (aspectMode == 4) {
							fAspectRatio = 0.8F;
						}

						if (aspectMode == 5) {
							fAspectRatio = 0.42918456F;
						}

						if (aspectMode == 6) {
							fAspectRatio = 0.42194095F;
						}

						if (aspectMode == 7) {
							fAspectRatio = 0.4524887F;
						}

						if (aspectMode == 8) {
							fAspectRatio = 0.42553192F;
						}

						if (aspectMode == 9) {
							fAspectRatio = 0.41841003F;
						}

						if (aspectMode == 3) {
							fAspectRatio = (float) (width * 1.0) / height;
						}

						if (fAspectRatio <= 0.0)
							fAspectRatio = (float) width / height;

						// clear bit 1
						int w$ = (int) Math.rint(height * fAspectRatio) & ~2;
						int h$;

						if (w$ > width) {
							h$ = (int) Math.rint(width / fAspectRatio) & ~2;
							w$ = width;
						} else {
							h$ = height;
						}

						int x = (width - w$) / 2;
						int y = (height - h$) / 2;

						if (surfaceLayout.getPaddingLeft() == x && surfaceLayout.getPaddingTop() == y && surfaceLayout.getPaddingRight() == x && surfaceLayout.getPaddingBottom() == y) {
							surfaceLayout.setPadding(x + 1, y + 1, x + 1, y + 1);
						} else {
							surfaceLayout.setPadding(x, y, x, y);
						}

						Log.d("AspectRatio", "AspectRatio: " + fAspectRatio + " Width: " + width + " Height: " + height + " x: " + x + " y: " + y);
					}
				}
			}
		} else if (layoutView != null && surfaceLayout != null && displayWindow != null) {

			SystemClassLayoutParams params = displayWindow.getWindowParams();
			int width;

			if (params != null) {

				width = params.width;
				height = params.height;
			} else {

				width = 0;
			}

			if (width > 0 && height > 0) {

				int aspectMode = PlayerApp.getAspectMode();

				if (aspectMode != 0) {

					if (aspectMode == 10) {

						if (hwPlayer == null)
							return;

						int aspectHeight = hwPlayer.getVideoHeight();
						int aspectWidth = hwPlayer.getVideoWidth();

						if (aspectHeight <= 0 || aspectWidth <= 0)
							return;

						fAspectRatio = (float) aspectHeight / aspectWidth;
					}

					if (aspectMode == 1) {
						fAspectRatio = 0.75F;
					}

					if (aspectMode == 2) {
						fAspectRatio = 0.5625F;
					}

					if (aspectMode == 4) {
						fAspectRatio = 0.8F;
					}

					if (aspectMode == 5) {
						fAspectRatio = 0.42918456F;
					}

					if (aspectMode == 6) {
						fAspectRatio = 0.42194095F;
					}

					if (aspectMode == 7) {
						fAspectRatio = 0.4524887F;
					}

					if (aspectMode == 8) {
						fAspectRatio = 0.42553192F;
					}

					if (aspectMode == 9) {
						fAspectRatio = 0.41841003F;
					}

					if (aspectMode == 3) {
						fAspectRatio = (float) (width * 1.0) / height;
					}

					if (fAspectRatio <= 0.0)
						fAspectRatio = (float) width / height;

					// clear bit 1
					int w$ = (int) Math.rint(height * fAspectRatio) & ~2;
					int h$;

					if (w$ > width) {
						h$ = (int) Math.rint(width / fAspectRatio) & ~2;
						w$ = width;
					} else {
						h$ = height;
					}

					int x = (width - w$) / 2;
					int y = (height - h$) / 2;

					if (surfaceLayout.getPaddingLeft() == x && surfaceLayout.getPaddingTop() == y && surfaceLayout.getPaddingRight() == x && surfaceLayout.getPaddingBottom() == y) {
						surfaceLayout.setPadding(x + 1, y + 1, x + 1, y + 1);
					} else {
						surfaceLayout.setPadding(x, y, x, y);
					}
				}
			}
		}
	}

	private void postDelayedScreenshot() {

		new Handler(Looper.getMainLooper()).postDelayed(new ScreenshotRunnable(this), 0L);
	}

	/**
	 * Ready means the native layer has an open handle; the screenshot and subtitle callbacks check
	 * this before acting.
	 */
	private boolean isPlayerReady() {

		return videoLayer != null && videoLayer.GetHandle() != 0;
	}

	/**
	 * Opens the screenshot dialog only while videoLayer has an open stream.
	 */
	final void sendScreenshot() {

		if (isPlayerReady()) {

			new ScreenshotDialog(context).show(this, getCurrentAccount().getName());
		}
	}

	/**
	 * For content type 1 the shared link is a fixed watch-page prefix followed by the account
	 * name; for all other items it is the stored path.
	 */
	private String getShareUrl() {

		return getCurrentAccount().getVideoContentType() == 1L ? "https://www.youtube.com/watch?v=" + getCurrentAccount().getName() : getCurrentAccount().getPath();
	}

	/**
	 * Content type 1 plays from videoContentPath and every other item from its plain path;
	 * hasVideoTrack, selectDecoder and the start methods all use this.
	 */
	private String getPlayUrl() {

		return getCurrentAccount().getVideoContentType() == 1L ? getCurrentAccount().getVideoContentPath() : getCurrentAccount().getPath();
	}

	/**
	 * Resizes overlay icons, buttons and texts from the window's size converted to dp, with the
	 * screen size passed along; skipped while either window dimension is 0.
	 */
	final void updateControlSizes() {

		int screenWidth = displayWindow.getScreenWidth();
		int screenHeight = displayWindow.getScreenHeight();

		SystemClassLayoutParams params = displayWindow.getWindowParams();
		int childWidth = params.width;
		int childHeight = params.height;

		if (childWidth != 0 && childHeight != 0) {

			//Control Size: Will be based on Width
			DisplayUtil.getInstance(this).refresh();
			float dpi = DisplayUtil.getInstance(this).pxToDp(childWidth);
			float dpi2 = DisplayUtil.getInstance(this).pxToDp(childHeight);

			displayWindow.resizeControl(brightnessIcon, screenWidth, screenHeight, dpi, dpi2);
			displayWindow.resizeControl(dragIcon, screenWidth, screenHeight, dpi, dpi2);
			displayWindow.resizeControl(resumeIcon, screenWidth, screenHeight, dpi, dpi2);
			displayWindow.resizeControl(volumeIcon, screenWidth, screenHeight, dpi, dpi2);

			displayWindow.resizeControl(brightnessButton, screenWidth, screenHeight, dpi, dpi2);
			displayWindow.resizeControl(audioModeButton, screenWidth, screenHeight, dpi, dpi2);
			displayWindow.resizeControl(resumeButton, screenWidth, screenHeight, dpi, dpi2);

			displayWindow.resizeText(brightnessText, screenWidth, screenHeight, dpi, dpi2, false);
			displayWindow.resizeText(volumeText, screenWidth, screenHeight, dpi, dpi2, false);
			displayWindow.resizeText(timeText, screenWidth, screenHeight, dpi, dpi2, false);
		}
	}

	/**
	 * Acts only on the account whose UUID is -1: its database record is blanked (name, paths,
	 * position, subtitle, delays, speed), and its content type is set to 1 when the current path
	 * is online and 0 otherwise.
	 */
	private void clearAccountInfo() {

		long accountUUID = getCurrentAccount().getUUID();

		if (accountUUID == -1L) {

			AVImageAccount imageAccount = MediaDatabase.getInstance(context).findImageAccount(accountUUID);

			if (imageAccount != null) {

				imageAccount.SetName("");
				imageAccount.SetPath("");
				imageAccount.SetDuration(0);
				imageAccount.SetCurPosition(0);
				imageAccount.SetFavorite(0);
				imageAccount.SetType(0);
				imageAccount.SetSubtitle("");
				imageAccount.SetSubDelta(0);
				imageAccount.SetImagePath("");
				imageAccount.SetSpeedDelta(0.0F);
				imageAccount.SetVideoContentPath("");

				if (TextUtil.isOnlinePath(getCurrentAccount().getPath())) {

					imageAccount.SetVideoContentType(1);
				} else {

					imageAccount.SetVideoContentType(0);
				}

				MediaDatabase.getInstance(context).updateImageAccount(accountUUID, imageAccount);
			}
		}
	}

	/**
	 * Looks up accountMap by the playing file's base name and, when the entry's own base name
	 * matches case-insensitively, downloads it over SMB with the current account's user name and
	 * password and an empty domain. A non-empty result becomes the subtitle of both the account
	 * and videoLayer. Every failure is silent and leaves the subtitle unchanged.
	 */
	final void loadSmbSubtitle() {

		try {

			if (accountMap != null && accountMap.size() != 0) {

				AVMediaAccount tempAccount = getCurrentAccount();
				NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", tempAccount.getUserName(), tempAccount.getPassword());

				String filename = TextUtil.getBaseName(tempAccount.getName());
				AVMediaAccount controlAccount = accountMap.get(filename);

				if (controlAccount != null && filename.equalsIgnoreCase(TextUtil.getBaseName(controlAccount.getName()))) {

					// downloadSmbSubtitle never returns null, so the empty-string check is what
					// detects a failed download.
					String subtitlePath = downloadSmbSubtitle(new SmbFile(controlAccount.getPath(), auth));

					if (subtitlePath != null && !subtitlePath.equals("")) {

						tempAccount.setSubtitle(subtitlePath);

						if (videoLayer != null)
							videoLayer.SetSubtitle(subtitlePath);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Points playback at a local HTTP proxy: playPath becomes a loopback URL on a fixed port
	 * followed by the encoded path of the SMB URL, so a path /share/a b.mkv becomes
	 * /share/a%20b.mkv, and the proxy is told to serve that SMB file with the account's
	 * credentials. If serving throws, playPath has already been changed; the error is ignored.
	 */
	final void startHttpProxy() {

		try {

			AVMediaAccount accountOb = getCurrentAccount();

			if (accountOb != null) {

				String rawUrl = accountOb.getVideoContentPath();

				accountOb.setPlayPath(Uri.parse("http://127.0.0.1:8380"
						+ Uri.fromFile(new File(Uri.parse(rawUrl).getPath())).getEncodedPath()).toString());

				NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", accountOb.getUserName(), accountOb.getPassword());
				HttpProxy.getInstance().serve(new SmbFile(rawUrl, auth), null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * For source type 1, starts SourcePrepareRunnable on a new thread and sleeps 100 ms; the sleep
	 * gives that thread a head start, but nothing waits for it to finish. The sleep runs on the
	 * caller's thread, which blocks for that time.
	 */
	private void waitForThread() {

		AVMediaAccount tempAccount = getCurrentAccount();

		if (tempAccount != null && tempAccount.getSourceType() == 1L) {

			new Thread(new SourcePrepareRunnable(this)).start();

			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void clearPendingFlag(boolean showAd) {

		pendingFlag = false;
	}

	public static synchronized boolean isPaused() {

		return paused;
	}

	public static void setPendingFlag(boolean pending) {

		pendingSizeFlag = pending;
	}

	public static boolean isPendingFlag() {

		return pendingFlag;
	}

	/**
	 * Builds the same matrix as toggleMirror but from the size passed in rather than the view's
	 * size, and without flipping the mirror flag; startSoftwarePlayback calls it after a surface
	 * size change.
	 */
	final void applyVideoTransform(int width, int height) {

		((TextureView) videoView).getWidth();
		((TextureView) videoView).getHeight();

		Matrix matrix = new Matrix();

		// r is width over height; the 90/270 branch scales x by r and y by 1/r so the rotated
		// frame fills the view, e.g. r = 1.778 for 1600x900.
		float r = (float) width / height;

		int rotate = getRotation();

		if (rotate == 0 || rotate == 360) {

			((TextureView) videoView).getTransform(matrix);
			matrix.reset();

			if (mirrored)
				matrix.postScale(-1.0F, 1.0F, width / 2, height / 2);

			((TextureView) videoView).setTransform(matrix);
		} else if (rotate == 180) {

			((TextureView) videoView).getTransform(matrix);
			matrix.reset();

			matrix.postRotate(rotate, width / 2, height / 2);

			if (mirrored)
				matrix.postScale(-1.0F, 1.0F, width / 2, height / 2);

			((TextureView) videoView).setTransform(matrix);
		} else {

			((TextureView) videoView).getTransform(matrix);
			matrix.reset();

			matrix.postRotate(rotate, width / 2, height / 2);
			matrix.postScale(r, 1.0F / r, width / 2, height / 2);

			if (mirrored)
				matrix.postScale(-1.0F, 1.0F, width / 2, height / 2);

			((TextureView) videoView).setTransform(matrix);
		}
	}

	@Override
	public String getNotificationMessage(int id) {
		return "Click to return";
	}

	/**
	 * Two-item decoder popup (software, hardware) anchored on the window icon, with action classes
	 * picked by the current decoder mode. The other drop-down menus here are built the same way:
	 * one inflated row per item with icon and text, a click listener that also receives the popup,
	 * registerPopup with the base class, then showAsDropDown.
	 */
	public void showDecoderMenu() {

		if (getDecoderMode() == 0) {

			List<DropDownItem> decoderMenuList = new ArrayList<DropDownItem>();

			decoderMenuList.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_decoder_sw), new SwModeSoftwareDecoderAction(this)));
			decoderMenuList.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_decoder_hw), new SwModeHardwareDecoderAction(this)));

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : decoderMenuList) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new SwDecoderMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new SwDecoderMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		} else {

			List<DropDownItem> decoderMenuList = new ArrayList<DropDownItem>();

			decoderMenuList.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_decoder_sw), new HwModeSoftwareDecoderAction(this)));
			decoderMenuList.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_decoder_hw), new HwModeHardwareDecoderAction(this)));

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : decoderMenuList) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new HwDecoderMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new HwDecoderMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		}
	}

	@Override
	public Intent getNotificationIntent(int id) {
		return SystemClassWindow.createShowIntent(this, getClass(), getDefaultId());
	}

	/**
	 * Four subtitle entries: sync, selection, online search and text size; like the decoder menu,
	 * the action classes depend on the decoder mode.
	 */
	public void showSubtitleMenu() {

		if (getDecoderMode() == 0) {

			List<DropDownItem> subtitles = new ArrayList<DropDownItem>();

			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_subtitle_sync), new SwSubtitleSyncAction(this)));
			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_subtitle_selection), new SwSubtitleSelectAction(this)));
			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_get_subtitles_online), new SwSubtitleOnlineAction(this)));
			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.text_size_title), new SwSubtitleTextSizeAction(this)));

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : subtitles) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new SwSubtitleMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new SwSubtitleMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		} else {

			List<DropDownItem> subtitles = new ArrayList<DropDownItem>();

			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_subtitle_sync), new HwSubtitleSyncAction(this)));
			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_subtitle_selection), new HwSubtitleSelectAction(this)));
			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_get_subtitles_online), new HwSubtitleOnlineAction(this)));
			subtitles.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.text_size_title), new HwSubtitleTextSizeAction(this)));

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : subtitles) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new HwSubtitleMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new HwSubtitleMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		}
	}

	@Override
	public String getHiddenTitle(int id) {
		return getAppName() + " Hidden";
	}

	/**
	 * Both decoders open the same speed control on the window; only the analytics label differs.
	 */
	public void showSpeedControl() {

		if (getDecoderMode() == 0) {

			if (displayWindow != null) {

				Tracker.sendEvent("MENU", "ACTION_SPEED_CONTROL", "SW_DECODER");
				displayWindow.showSpeedControl();
			}
		} else if (displayWindow != null) {

			Tracker.sendEvent("MENU", "ACTION_SPEED_CONTROL", "HW_DECODER");
			displayWindow.showSpeedControl();
		}
	}

	@Override
	public String getHiddenMessage(int id) {
		return "Click to restore #" + id;
	}

	/**
	 * One row per embedded audio stream as counted by the native layer, titled by its stream title
	 * or "Audio Track" when none is given; each action keeps its index i. Without a videoLayer the
	 * popup is shown with no rows.
	 */
	public void showAudioTrackMenu() {

		if (getDecoderMode() == 0) {

			List<DropDownItem> audios = new ArrayList<DropDownItem>();

			if (videoLayer != null) {

				Tracker.sendEvent("MENU", "ACTION_MULTIAUTIO", "SW_DECODER");

				int videoHandle = videoLayer.GetHandle();
				int embededAudioCount = videoLayer.GetMultiAudioCount(videoHandle);

				for (int i = 0; i < embededAudioCount; i++) {

					String audioStream = videoLayer.GetMultiAudioTitle(videoHandle, i);

					if (audioStream == null || audioStream.isEmpty() || audioStream == "") {

						audioStream = "Audio Track";
					}

					audios.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, audioStream, new SwAudioTrackAction(this, i)));
				}
			}

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : audios) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new SwAudioMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new SwAudioMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		} else {

			List<DropDownItem> audios = new ArrayList<DropDownItem>();

			if (videoLayer != null) {

				Tracker.sendEvent("MENU", "ACTION_MULTIAUTIO", "HW_DECODER");

				int videoHandle = videoLayer.GetHandle();
				int embededAudioCount = videoLayer.GetMultiAudioCount(videoHandle);

				for (int i = 0; i < embededAudioCount; i++) {

					String audioStream = videoLayer.GetMultiAudioTitle(videoHandle, i);

					if (audioStream == null || audioStream.isEmpty() || audioStream == "") {

						audioStream = "Audio Track";
					}

					audios.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, audioStream, new HwAudioTrackAction(this, i)));
				}
			}

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : audios) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new HwAudioMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new HwAudioMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		}
	}

	@Override
	public Intent getHiddenIntent(int id) {

		return SystemClassWindow.createShowIntent(this, getClass(), id);
	}

	/**
	 * Four fixed window-size choices (1/2, 2/3, 3/4, full), the same for both decoders.
	 */
	public void showScreenSizeMenu() {

		List<DropDownItem> screenSizeMenu = new ArrayList<DropDownItem>();

		screenSizeMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_screensize_1_2), new ScreenSizeHalfAction(this)));
		screenSizeMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_screensize_2_3), new ScreenSizeTwoThirdsAction(this)));
		screenSizeMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_screensize_3_4), new ScreenSizeThreeQuartersAction(this)));
		screenSizeMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_screensize_fullsize), new ScreenSizeFullAction(this)));

		LinearLayout dropDownlayout = new LinearLayout(context);
		dropDownlayout.setOrientation(LinearLayout.VERTICAL);
		PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

		for (DropDownItem item : screenSizeMenu) {

			ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
			dropDownlayout.addView(dropDownItem);

			((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
			((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

			dropDownItem.setOnClickListener(new ScreenSizeMenuClickListener(this, item, mPopupWindow));
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setOnDismissListener(new ScreenSizeMenuDismissListener(this));
		}

		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
		registerPopup(mPopupWindow);
		mPopupWindow.showAsDropDown(iconView);
	}

	@Override
	public Animation getShowAnimation(int id) {
		return AnimationUtils.loadAnimation(this, R.anim.anim_scale_in);
	}

	/**
	 * Posts RefreshUiRunnable 500 ms later; updateProgress posts this after every update it makes.
	 */
	public void postDelayedRefreshUi() {

		new Handler(Looper.getMainLooper()).postDelayed(new RefreshUiRunnable(this), 500L);
	}

	@Override
	public int getWindowId() {
		return windowId;
	}

	@Override
	public Animation getHideAnimation(int id) {
		return AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
	}

	@Override
	public Animation getCloseAnimation(int id) {
		return AnimationUtils.loadAnimation(this, R.anim.anim_scale_out);
	}

	@Override
	public void bringSelfToFront() {
		bringToFront(windowId);
	}

	@Override
	public String getTitle(int id) {
		return getAppName();
	}

	@Override
	public void audioOn() {

		if (videoLayer != null)
			videoLayer.AudioON();
	}

	@Override
	public void audioOff() {

		if (videoLayer != null)
			videoLayer.AudioOFF();
	}

	@Override
	public void onControlShown(int id) {
	}

	@Override
	public void notifyPlaybackPaused() {

		if (displayWindow != null)
			displayWindow.onPlaybackPaused();
	}

	@Override
	public void onControlHidden(int id) {
	}

	@Override
	public void notifyPlaybackStopped() {

		if (displayWindow != null)
			displayWindow.onPlaybackStopped();
	}

	@Override
	public void onWindowMinimized(int id) {
	}

	@Override
	public void notifyPlaybackStarted() {

		if (displayWindow != null)
			displayWindow.onPlaybackStarted();
	}

	@Override
	public void onWindowRestored(int id) {
	}

	@Override
	public String getThemeName() {

		return PlayerApp.getThemeName();
	}

	@Override
	public void onWindowFocused(int id) {
	}

	public int getPlayerHandle() {

		return videoLayer != null ? videoLayer.GetHandle() : 0;
	}

	@Override
	public void onWindowUnfocused(int id) {
	}

	/**
	 * Turns the stored subtitle attributes into the bundle applySubtitleBundle reads, scaling the
	 * text size to the window. With auto-scale on, the factor grows with the window width in dp
	 * from 0.32 (up to 200 dp) to 0.72 (over 1000 dp); e.g. size 50 in a 360 dp window gives
	 * 50*0.44 = 22. Without auto-scale the factor is 0.5. Nothing is applied while the window
	 * width is 0.
	 */
	@Override
	public void applySubtitleStyle() {

		if (displayWindow != null) {

			SystemClassLayoutParams params = displayWindow.getWindowParams();

			int childWidth = params.width;
			int childHeight = params.height;

			if (childWidth != 0) {

				int subAttrBold = PlayerApp.getSubtitleBold();
				int subAttrBorder = PlayerApp.getSubtitleBorder();
				int subAttrBorderSize = PlayerApp.getSubtitleBorderSize();
				int subAttrBorderColor = PlayerApp.getSubtitleBorderColor();
				int subAttrTextColor = PlayerApp.getSubtitleColor();
				int subAttrTextSize = PlayerApp.getSubtitleTextSize();
				int subAttrShadow = PlayerApp.getSubtitleShadow();

				if (PlayerApp.getSubtitleAutoScale() == 1) {

					DisplayUtil.getInstance(this).refresh();
					float dpi = DisplayUtil.getInstance(this).pxToDp(childWidth);
					DisplayUtil.getInstance(this).pxToDp(childHeight);

					if (dpi <= 200.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.32);
					} else if (dpi > 200.0F && dpi <= 225.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.34);
					} else if (dpi > 225.0F && dpi <= 250.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.36);
					} else if (dpi > 250.0F && dpi <= 275.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.38);
					} else if (dpi > 275.0F && dpi <= 300.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.4);
					} else if (dpi > 300.0F && dpi <= 320.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.42);
					} else if (dpi > 320.0F && dpi <= 360.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.44);
					} else if (dpi > 360.0F && dpi <= 400.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.46);
					} else if (dpi > 400.0F && dpi <= 450.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.5);
					} else if (dpi > 450.0F && dpi <= 510.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.54);
					} else if (dpi > 510.0F && dpi <= 640.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.58);
					} else if (dpi > 640.0F && dpi <= 800.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.62);
					} else if (dpi > 800.0F && dpi <= 1000.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.68);
					} else if (dpi > 1000.0F) {

						subAttrTextSize = (int) (subAttrTextSize * 0.72);
					}
				} else {

					subAttrTextSize = (int) (subAttrTextSize * 0.5);
				}

				// Floor of 8: size 10 in a window up to 200 dp wide gives 3, which is raised to 8.
				subAttrTextSize = subAttrTextSize < 8 ? 8 : subAttrTextSize;

				Bundle bundle = new Bundle();

				bundle.putInt("TEXT_BOLD", subAttrBold);
				bundle.putInt("TEXT_BORDER", subAttrBorder);
				bundle.putInt("TEXT_BORDER_COLOR", subAttrBorderColor);
				bundle.putInt("TEXT_BORDER_SIZE", subAttrBorderSize);
				bundle.putInt("TEXT_COLOR", subAttrTextColor);
				bundle.putInt("TEXT_SIZE", subAttrTextSize);
				bundle.putInt("TEXT_SHADOW", subAttrShadow);

				applySubtitleBundle(bundle);
			}
		}
	}

	/**
	 * Sets exitRequested before posting, so a restartPlayback arriving during the 300 ms delay
	 * starts nothing.
	 */
	@Override
	public void requestExit() {

		exitRequested = true;

		new Handler(Looper.getMainLooper()).postDelayed(new ExitRunnable(this), 300L);
	}

	/**
	 * Same as requestExit with ErrorExitRunnable and a 200 ms delay.
	 */
	@Override
	public void requestErrorExit() {

		exitRequested = true;

		new Handler(Looper.getMainLooper()).postDelayed(new ErrorExitRunnable(this), 200L);
	}

	/**
	 * Writes savedOrientation back into the window params and pushes them to the WindowManager;
	 * onClose calls it in its finally block, and failures are ignored.
	 */
	@Override
	public void restoreOrientation() {

		try {

			WindowManager mgr = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

			if (mgr != null) {

				SystemClassLayoutParams params = displayWindow.getWindowParams();
				params.screenOrientation = savedOrientation;
				mgr.updateViewLayout(displayWindow, params);
			}
		} catch (Exception e2) {
		}
	}

	/**
	 * SurfaceView layouts render into the holder's surface; TextureView layouts and the hardware
	 * decoder render into surface.
	 */
	@Override
	public Surface getRenderSurface() {

		Surface output = null;

		if (getDecoderMode() == 0) {

			if (useTextureView() == false)
				output = ((SurfaceView) videoView).getHolder().getSurface();
			else
				output = surface;
		} else {

			output = surface;
		}

		return output;
	}

	/**
	 * Screenshots need a TextureView; the software decoder captures through a posted runnable, the
	 * hardware player grabs the frame itself.
	 */
	@Override
	public void captureScreen() {

		if (getDecoderMode() == 0) {

			if (useTextureView()) {

				Tracker.sendEvent("MENU", "ACTION_SCREENCAPTURE", "SW_DECODER");
				postDelayedScreenshot();
			}
		} else if (useTextureView() && hwPlayer != null) {

			Tracker.sendEvent("MENU", "ACTION_SCREENCAPTURE", "HW_DECODER");
			hwPlayer.captureFrame(true);
		}
	}

	@Override
	public void requestLicenseExit() {

		exitRequested = true;

		new Handler(Looper.getMainLooper()).postDelayed(new LicenseExitRunnable(this), 200L);
	}

	@Override
	public void updateCaptureButton() {

		if (displayWindow != null) {

			if (useTextureView()) {

				displayWindow.getCaptureButton().setVisibility(View.VISIBLE);
			} else {

				displayWindow.getCaptureButton().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The subtitle button shows only for network paths whose source type is 0.
	 */
	@Override
	public void updateSubtitleButton() {

		if (displayWindow != null) {

			if (isNetworkPath(getCurrentAccount().getPath()) && getCurrentAccount().getSourceType() == 0L) {

				displayWindow.getSubtitleButton().setVisibility(View.VISIBLE);
			} else {

				displayWindow.getSubtitleButton().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Stores a new favorite record with the current position and duration under UUID
	 * FAVORITE_UUID_BASE plus the next favorite id, type 1 and favorite flag 1. A software stream
	 * without a handle is saved at position 0 with duration 0. Any exception shows the failure
	 * toast instead of the success toast.
	 */
	@Override
	public void addFavorite() {

		if (getDecoderMode() == 0) {

			try {

				if (videoLayer != null) {

					int prefValue = MediaDatabase.getInstance(this).nextFavoriteId();

					AVImageAccount account = new AVImageAccount();

					int currentHandle = videoLayer.GetHandle();
					int currentPos = 0;
					int durationValue = 0;

					if (currentHandle != 0) {

						currentPos = videoLayer.GetCurrentPosition(currentHandle);
						durationValue = videoLayer.GetDuration(currentHandle);
					}

					account.SetCurPosition(currentPos);
					account.SetDuration(durationValue);

					account.SetName(getCurrentAccount().getName());
					account.SetPath(getCurrentAccount().getPath());
					account.SetUUID(Constants.FAVORITE_UUID_BASE + prefValue);
					account.SetType(1);
					account.SetVideoContentPath(getCurrentAccount().getVideoContentPath());
					account.SetVideoContentType((int) getCurrentAccount().getVideoContentType());
					account.SetFavorite(1);

					MediaDatabase.getInstance(this).insertImageAccount(account);

					showToast(getString(R.string.toast_add_favorite));
				}

			} catch (Exception e) {

				showToast(getString(R.string.working_result_fail));
			}
		} else {

			try {

				if (hwPlayer != null) {

					int prefValue = MediaDatabase.getInstance(this).nextFavoriteId();

					AVImageAccount account = new AVImageAccount();

					int durationValue = hwPlayer.getDuration();

					account.SetCurPosition(hwPlayer.getPosition());
					account.SetDuration(durationValue);

					account.SetName(getCurrentAccount().getName());
					account.SetPath(getCurrentAccount().getPath());
					account.SetUUID(Constants.FAVORITE_UUID_BASE + prefValue);
					account.SetType(1);
					account.SetVideoContentPath(getCurrentAccount().getVideoContentPath());
					account.SetVideoContentType((int) getCurrentAccount().getVideoContentType());
					account.SetFavorite(1);

					MediaDatabase.getInstance(this).insertImageAccount(account);

					showToast(getString(R.string.toast_add_favorite));
				}

			} catch (Exception e) {

				showToast(getString(R.string.working_result_fail));
			}
		}
	}

	@Override
	public boolean isPlayerActive() {

		return videoLayer != null && videoLayer.GetHandle() != 0;
	}

	/**
	 * The native layer steps the speed up or down and returns the new value, which is stored on
	 * the account so savePlaybackState can persist it; without a layer the answer is 1.0 and
	 * nothing changes.
	 */
	@Override
	public float changeSpeed(int id, boolean increasing) {

		float newOnSpeed;

		if (videoLayer != null) {

			videoLayer.GetHandle();
			newOnSpeed = videoLayer.SetSpeedControl(increasing);
			getCurrentAccount().setSpeedDelta(newOnSpeed);
		} else {

			newOnSpeed = 1.0F;
		}

		return newOnSpeed;
	}

	/**
	 * Downloads the SMB file into the app's files directory, named by a 14-digit yyyyMMddHHmmss
	 * timestamp plus the extension of smbFile.n(), and returns that path. It returns an empty
	 * string, never null, when the directory is missing, the extension is empty, or any Throwable
	 * occurs.
	 */
	public String downloadSmbSubtitle(SmbFile smbFile) {

		String downloadedFilePath;

		try {

			File appFileDir = context.getFilesDir();

			if (appFileDir == null) {

				downloadedFilePath = "";
			} else {

				String fileName = TextUtil.getExtension(smbFile.n());

				if (fileName != null && !fileName.isEmpty()) {

					long currentTS = System.currentTimeMillis();
					String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(currentTS));
					downloadedFilePath = appFileDir.getPath() + "/" + currentDate + "." + fileName;

					SmbDownloader.download(downloadedFilePath, smbFile);
				} else {

					downloadedFilePath = "";
				}
			}
		} catch (Throwable throwable) {

			downloadedFilePath = "";
		}

		return downloadedFilePath;
	}

	/**
	 * Shows the generic subtitle-problem toast whatever code arrives.
	 */
	@Override
	public void a(int arg0) {

		showToast(getString(R.string.toast_problem_happened_subtitle));
	}

	/**
	 * Routes the options value to the active decoder's repeat setting.
	 */
	public void setRepeatMode(int loopMode, int options) {

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				videoLayer.SetRepeatMode(handle, options);
			}
		} else if (hwPlayer != null) {

			hwPlayer.setRepeatMode(options);
		}
	}

	/**
	 * A size change matters only while an aspect mode is active; mode 0 leaves the layout alone.
	 */
	@Override
	public void onVideoSizeChanged(int type, int width, int height) {

		if (PlayerApp.getAspectMode() != 0) {

			applyAspectRatio();
		}
	}

	@Override
	public void onReceiveData(int optionMenu, int options, Bundle bundle, Class<? extends SystemClassWindow> intentClass, int datatype) {

		Log.d("MediaService", "Unexpected data received.");
	}

	/**
	 * Maps a seek-bar value on the 0–1000 scale to milliseconds as duration/1000*progress; e.g.
	 * duration 120500 ms and progress 250 give 120*250 = 30000 ms, since the division truncates
	 * first. A paused player is unpaused before seeking. Ignored while not running, paused, in
	 * software mode or stalled near the end.
	 */
	@Override
	public void onSeekHardware(int flags, int progress, boolean refreshTimebar) {

		if (isServiceRunning() && !isPaused() && getDecoderMode() != 0 && stallCount <= 0L && hwPlayer != null) {

			int progressValue = hwPlayer.getDuration() / 1000 * progress;

			if (hwPlayer.isPaused())
				hwPlayer.setPaused(false);

			hwPlayer.seekTo(progressValue, 0, refreshTimebar, 0, true);
		}
	}

	@Override
	public void onDecorationCreated(int type, View convertView) {

		iconView = convertView.findViewById(R.id.window_icon);
	}

	/**
	 * Builds the player content in the window and starts the first playback. State is reset before
	 * views are bound, displayWindow (set in getParams) supplies the seek bar and control views,
	 * videoLayer gets its path, and the MediaServiceThread in mode 0 starts last, after receivers,
	 * monitoring and waitForThread. Any exception closes the window: one whose message contains
	 * ERROR_VENDNG goes to requestLicenseExit, every other one to requestErrorExit.
	 */
	@Override
	public void onCreateContent(int windowId, FrameLayout mainLayout) {

		try {

			exitRequested = false;
			pendingFlag = false;
			playState = 0;
			savedPosition = 0;
			playMode = 0;

			container = mainLayout;
			this.windowId = windowId;

			container.setKeepScreenOn(true);

			// PlayerApp gets the current UUID before resetPlayback, whose clearAccountInfo also
			// reads the current account; a null account throws here and takes the error exit.
			PlayerApp.setCurrentUUID(getCurrentAccount().getUUID());

			resetPlayback();

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// layout_avplayer is used with a SurfaceView, layout_avplayer_hw with a TextureView;
			// every findViewById below depends on that layout.
			if (useTextureView() == false)
				layoutView = inflater.inflate(R.layout.layout_avplayer, container, true);
			else
				layoutView = inflater.inflate(R.layout.layout_avplayer_hw, container, true);

			brightnessTouchArea = (RelativeLayout) layoutView.findViewById(R.id.control_brightness_touch);
			volumeTouchArea = (RelativeLayout) layoutView.findViewById(R.id.control_volume_touch);
			resumeTouchArea = (RelativeLayout) layoutView.findViewById(R.id.control_resume_touch);

			brightnessIcon = (ImageButton) layoutView.findViewById(R.id.img_brightness);
			dragIcon = (ImageButton) layoutView.findViewById(R.id.img_drag);
			resumeIcon = (ImageButton) layoutView.findViewById(R.id.img_resume);
			volumeIcon = (ImageButton) layoutView.findViewById(R.id.img_volume);

			brightnessButton = (ImageButton) layoutView.findViewById(R.id.player_brightness);
			audioModeButton = (ImageButton) layoutView.findViewById(R.id.player_audiomode);
			resumeButton = (ImageButton) layoutView.findViewById(R.id.player_resume);

			brightnessText = (TextView) layoutView.findViewById(R.id.item_brightness_touch);
			volumeText = (TextView) layoutView.findViewById(R.id.item_volume_touch);
			timeText = (TextView) layoutView.findViewById(R.id.item_resume_touch);

			surfaceLayout = (LinearLayout) layoutView.findViewById(R.id.surface_layout);

			loadingBar = (ProgressBar) layoutView.findViewById(R.id.progress_google);

			seekBar = displayWindow.getSeekBar();
			// The seek bar belongs to the window; the shared listener is attached each time
			// content is created.
			seekBar.setOnSeekBarChangeListener(seekListener);

			topControls = displayWindow.getTopControls();
			bottomControls = displayWindow.getBottomControls();
			decoderIndicator = displayWindow.getDecoderIndicator();

			displayWindow.setPlayState(-1);
			setWindowScale(0);

			// A new native layer per window content, given the media path, a font file and an
			// empty subtitle before any thread uses it.
			videoLayer = new AVVideoLayer(this);
			videoLayer.SetPath(getCurrentAccount().getPath());
			videoLayer.SetFPath("/data/data/ms.dev.luaplayer_va/files/default_font.ttf");
			videoLayer.SetSubtitle("");

			// The call-state listener registered here is removed again in onClose's finally block.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			System.out.println("TelephoneManager : " + telephonyManager);

			if (telephonyManager != null) {

				System.out.println("telephonemanager start");
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
			}

			((LinearLayout) layoutView.findViewById(R.id.brightness)).setOnTouchListener(new BrightnessTouchListener(this));
			((LinearLayout) layoutView.findViewById(R.id.volume)).setOnTouchListener(new VolumeTouchListener(this));
			((LinearLayout) layoutView.findViewById(R.id.resume)).setOnTouchListener(new ResumeTouchListener(this));

			displayWindow.showNormalControls();
			updateControlSizes();

			setupWindowDecor();

			refreshSpinner();
			updateBackgrounds();
			applyMaximizedWindow(container);
			saveOrientation();
			setupPlaylist(context);

			registerReceivers();
			startMonitoring();

			// waitForThread runs before the check thread, so the source-preparation thread has
			// already been started when it begins.
			waitForThread();

			// Mode 0 marks the first start; restartPlayback passes 2 and startNextVideo 1.
			MediaServiceThread checkTask = new MediaServiceThread();
			checkTask.setService(this, 0);
			checkTask.setAccount(getCurrentAccount());
			checkTask.start();

		} catch (Exception e) {

			if (e.getMessage() != null && e.getMessage().contains("ERROR_VENDNG")) {

				requestLicenseExit();
			} else {

				requestErrorExit();
			}
		}
	}

	/**
	 * On the hardware path type -1 stops the window's playback display instead of setting text
	 * (onTouchBody uses this); every other type, and every type on the software path, only sets
	 * the status text.
	 */
	@Override
	public void updateStatusText(int type, String message) {

		if (getDecoderMode() == 0) {

			if (displayWindow != null) {

				if (type == 1) {

					displayWindow.setStatusText(message);
				} else
					displayWindow.setStatusText(message);
			}

		} else if (displayWindow != null) {

			if (type == -1) {

				displayWindow.onPlaybackStopped();
			} else if (type == 1) {

				displayWindow.setStatusText(message);
			} else
				displayWindow.setStatusText(message);
		}
	}

	/**
	 * Starts an online subtitle search built from option and the single-element array holding
	 * option2. The action id is stored only after the task has been started; a
	 * MalformedURLException shows the problem toast and stores nothing. Does nothing while no
	 * stream is open.
	 */
	@Override
	public void searchSubtitles(int actionId, String option, String option2) {

		if (isPlayerReady()) {

			ORequest or = new ORequest("", option, null, new String[] { option2 });

			try {

				showToast(getString(R.string.toast_start_find_subtitle));
				subtitleTask = new com.hardsoft.asyncsubtitles.a_2(this, this);
				subtitleTask.a(or.d());
				subtitleTask.a(or);
				subtitleTask.b();

				PlayerApp.setSubtitleSearchId(actionId);
			} catch (MalformedURLException e) {
				showToast(getString(R.string.toast_problem_happened_subtitle));
			}
		}
	}

	/**
	 * Converts milliseconds to whole seconds before formatting: 65400 and 120000 ms go to
	 * formatTime as 65 and 120. A null or empty current time is shown as 0:00.
	 */
	public void updateTimeText(long curTime, long duration) {

		String currentTime = TextUtil.formatTime(curTime / 1000L);
		String totalTime = TextUtil.formatTime(duration / 1000L);

		if (timeText != null) {

			if (currentTime != "" && currentTime != null) {

				timeText.setText(String.format(Locale.US, "%s / %s", currentTime, totalTime));
			} else {

				timeText.setText(String.format(Locale.US, "%s / %s", "0:00", totalTime));
			}
		}
	}

	/**
	 * Wires the playlist RecyclerView; the adapter is built from a toArray copy of accountList
	 * taken now, so later list changes need a new adapter. Skipped without a list, and any failure
	 * is ignored.
	 */
	public void setupPlaylist(Context context) {

		try {

			if (getDisplayWindow() != null) {

				View playlist = getDisplayWindow().getPlaylistLayout();

				LinearLayoutManager accountLayoutManager = new LinearLayoutManager(this);
				RecyclerView accountListView = (RecyclerView) playlist.findViewById(R.id.recyclerView);
				accountListView.setHasFixedSize(true);
				accountListView.setLayoutManager(accountLayoutManager);
				accountListView.setItemAnimator(new DefaultItemAnimator());
				accountListView.setOnScrollListener(new PlaylistScrollListener(this));

				if (accountList != null) {

					accountAdapter = new AccountAdapter(this, accountList.toArray(emptyAccountArray));
					accountListView.setAdapter(accountAdapter);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Applies size, color and bold from the bundle to the window's subtitle display.
	 */
	@Override
	public void applySubtitleBundle(Bundle bundles) {

		if (displayWindow != null) {

			int subAttrBold = bundles.getInt("TEXT_BOLD");
			bundles.getInt("TEXT_BORDER");
			bundles.getInt("TEXT_BORDER_COLOR");
			bundles.getInt("TEXT_BORDER_SIZE");
			int subAttrTextColor = bundles.getInt("TEXT_COLOR");
			int subAttrTextSize = bundles.getInt("TEXT_SIZE");
			bundles.getInt("TEXT_SHADOW");

			displayWindow.setSubtitleSize(subAttrTextSize);
			displayWindow.setSubtitleColor(subAttrTextColor);
			displayWindow.setSubtitleBold(subAttrBold);
		}
	}

	@Override
	public void onStreamsLoaded(SparseArray streams) {
	}

	/**
	 * Picks a stream URI from the resolved map (keys 2, 1 and 0) by the quality preference: 0
	 * tries 2, 1, 0; 2 tries 0, 1, 2; any other value tries 1, 2, 0. The choice becomes the
	 * account's stream URL, then startNextVideo or play runs depending on executeNext. No stream,
	 * or any Throwable, is reported as an error event and closes the window through
	 * requestErrorExit.
	 */
	@Override
	public void onStreamsResolved(SparseArray streams, boolean executeNext) {

		try {

			VideoInfo sd = (VideoInfo) streams.get(2);
			VideoInfo hd = (VideoInfo) streams.get(1);
			VideoInfo highest = (VideoInfo) streams.get(0);

			Uri playUri = null;

			int videoQuality = PlayerApp.getVideoQuality();

			if (videoQuality == 0) {

				if (sd != null) {

					playUri = sd.getStreamUri();
				} else if (hd != null) {

					playUri = hd.getStreamUri();
				} else if (highest != null) {

					playUri = highest.getStreamUri();
				}
			} else if (videoQuality == 2) {

				if (highest != null) {

					playUri = highest.getStreamUri();
				} else if (hd != null) {

					playUri = hd.getStreamUri();
				} else if (sd != null) {

					playUri = sd.getStreamUri();
				}
			} else {

				if (hd != null) {

					playUri = hd.getStreamUri();
				} else if (sd != null) {

					playUri = sd.getStreamUri();
				} else if (highest != null) {

					playUri = highest.getStreamUri();
				}
			}

			if (playUri != null) {

				getCurrentAccount().setStreamUrl(playUri.toString());

				if (executeNext)
					startNextVideo();
				else
					play();
			} else {

				Tracker.sendEvent("ERROR", "ERROR_EXECUTE", getCurrentAccount().getPath());
				requestErrorExit();
			}

		} catch (Throwable t) {

			if (getCurrentAccount() != null)
				Tracker.sendEvent("ERROR", "ERROR_EXECUTE", getCurrentAccount().getPath());
			requestErrorExit();
		}
	}

	/**
	 * Chooses where a picked subtitle is stored, either the app's files directory or a fixed
	 * folder on external storage created when missing, named by a yyyyMMddHHmmss timestamp and the
	 * type from subtitle.n() ("srt" when empty). The path goes to subtitlePath for a(boolean),
	 * then the download starts. Without a files directory it returns before downloading.
	 */
	@Override
	public void a(OSubtitle subtitle) {

		if (isPlayerReady()) {

			if (PlayerApp.isSubtitleSavedInternally()) {

				File appFileDir = context.getFilesDir();

				if (appFileDir == null) {
					return;
				}

				String subTitleType = subtitle.n();
				if (subTitleType == null || subTitleType.isEmpty()) {
					subTitleType = "srt";
				}

				long currentTS = System.currentTimeMillis();
				String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(currentTS));
				subtitlePath = appFileDir.getPath() + "/" + currentDate + "." + subTitleType;

			} else {

				File sdcard = Environment.getExternalStorageDirectory();
				File dir = new File(sdcard, "LuaPlayerSubtitle");

				if (!dir.exists()) {
					dir.mkdirs();
				}

				long currentTS = System.currentTimeMillis();
				String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(currentTS));

				String subTitleType = subtitle.n();
				if (subTitleType == null || subTitleType.isEmpty()) {
					subTitleType = "srt";
				}

				subtitlePath = dir.getAbsolutePath() + "/" + currentDate + "." + subTitleType;
			}

			showToast(getString(R.string.toast_start_download_subtitle));

			subtitleTask.a(subtitle.f(), subtitlePath);
		}
	}

	@Override
	public void showToast(String infoMessage) {
		super.showToast(infoMessage);
	}

	/**
	 * A non-empty list opens the picker dialog, an empty one shows the not-found toast; nothing
	 * happens without an open stream.
	 */
	@Override
	public void a(List<OSubtitle> subtitles) {

		if (isPlayerReady()) {

			if (subtitles.size() > 0) {

				new SubtitleListDialog(context).show(this, subtitles);
			} else {

				showToast(getString(R.string.toast_cannot_find_subtitle));
			}
		}
	}

	/**
	 * Switches only when the app is ready, the service is running and not paused; the autoplay
	 * flag and window scale 1 are set before switchMedia.
	 */
	@Override
	public void playAccount(AVMediaAccount account, int playMode, boolean autoPlayFlag) {

		if (PlayerApp.getInstance().isReady() && isServiceRunning() && !isPaused()) {

			autoPlay = autoPlayFlag;
			setWindowScale(1);
			switchMedia(account, playMode);
		}
	}

	@Override
	public void onMediaEvent(MediaEvent event) {
	}

	/**
	 * Loads the downloaded subtitle only when subtitlePath is set, the file exists and downloaded
	 * is true; otherwise it reports a failed download or a missing file.
	 */
	@Override
	public void a(boolean downloaded) {

		if (isPlayerReady()) {

			if (subtitlePath != null && !subtitlePath.equals("") && new File(subtitlePath).exists()) {

				if (downloaded) {

					chooseSubtitle(0, subtitlePath);
					showToast(getString(R.string.toast_completed_download_subtitle));
				} else {

					showToast(getString(R.string.toast_failed_download_subtitle));
				}
			} else {

				showToast(getString(R.string.toast_file_not_exist_subtitle));
			}
		}
	}

	/**
	 * Saves state and releases the decoder before handing over to the base class. Bounds are
	 * stored under the display's shape at close time, narrower than tall counting as portrait.
	 * savePlaybackState runs before CloseStream or close so it can still read position and
	 * duration. If anything throws, the catch closes whichever player exists. The finally block
	 * always clears the stall counter, restores orientation, unregisters receivers and the phone
	 * listener and recycles the views, also after the early returns for a missing videoLayer.
	 * Always returns false.
	 */
	@Override
	public boolean onClose(int windowId, DisplayWindow window) {

		exitRequested = true;
		playState = 0;
		savedPosition = 0;
		setWindowScale(2);

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		try {

			if (getDecoderMode() == 0) {

				if (videoLayer == null) {

					ViewRecycler.recycle(window);
					super.onClose(windowId, window);
					return false;
				}

				// A zero handle still takes this path when IsHandleExp() is true.
				if (videoLayer.GetHandle() != 0 || videoLayer.IsHandleExp()) {

					durationMs = 0L;

					savePlaybackState();

					if (width < height) {

						savePortraitBounds(window);
						syncPortraitState();
					} else {

						saveLandscapeBounds(window);
						syncLandscapeState();
					}

					savePlayerSettings();

					videoLayer.CloseStream();
				}

			} else {

				if (videoLayer == null) {

					ViewRecycler.recycle(window);
					super.onClose(windowId, window);
					return false;
				}

				if (videoLayer.GetHandle() != 0 || videoLayer.IsHandleExp()) {

					durationMs = 0L;
					savePlaybackState();

					if (width < height) {

						savePortraitBounds(window);
						syncPortraitState();
					} else {

						saveLandscapeBounds(window);
						syncLandscapeState();
					}

					savePlayerSettings();

					if (hwPlayer != null) {

						hwPlayer.close();
					}
				}
			}

			if (displayWindow != null) {

				displayWindow.restore();
			}

		} catch (Exception e) {

			if (hwPlayer != null) {

				hwPlayer.close();
			} else if (videoLayer != null) {

				videoLayer.CloseStream();
			}
		} finally {

			// These steps run on every path out of the try, including the early returns above.
			stallCount = 0L;
			PlayerApp.getInstance().setPlaying(false);
			restoreOrientation();
			unregisterReceivers();
			stopMonitoring();

			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			if (telephonyManager != null)
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);

			ViewRecycler.recycle(window);
		}

		super.onClose(windowId, window);
		return false;
	}

	/**
	 * Pressing the video pauses it, releasing resumes it, moving only sends a text signal; the
	 * event then goes on to the base class. Each press and release sleeps 50 ms on the calling
	 * thread between posting and the native call. While the stall counter is above 0 a press or
	 * move returns false at once without reaching the base class. Returns true only when touch is
	 * enabled and the base class received the event.
	 */
	@Override
	public boolean onTouchBody(int windowId, DisplayWindow window, View view, MotionEvent motionEvent) {

		boolean handled = false;

		if (PlayerApp.getInstance().isTouchEnabled()) {

			if (getDecoderMode() == 0) {

				if (!isServiceRunning() || isPaused()) {

					return handled;
				}

				int videoHandle = videoLayer.GetHandle();

				if (videoView != null) {

					switch (motionEvent.getAction()) {

					case MotionEvent.ACTION_DOWN:

						try {

							if (stallCount <= 0L) {

								// Stop, then SendText(-1, ""), then play state 0; the release case
								// mirrors it with Start, SendText(-2, "") and play state 1.
								videoLayer.Stop(videoHandle);
								videoLayer.SendText(-1, "");

								if (displayWindow != null)
									displayWindow.setPlayState(0);

								Thread.sleep(50L);
								postDelayedPause();
								break;
							}

							return handled;
						} catch (InterruptedException e) {

							e.printStackTrace();
							break;
						}

					case MotionEvent.ACTION_UP:

						try {

							// On release the software path also marks the window data as not
							// maximized.
							displayWindow.getWindowData().putBoolean("isMaximized", false);
							postDelayedResume();
							Thread.sleep(50L);
							videoLayer.Start(videoHandle);
							videoLayer.SendText(-2, "");

							if (displayWindow != null)
								displayWindow.setPlayState(1);

							// Aspect padding is recomputed on release and on move whenever an
							// aspect mode is active.
							if (PlayerApp.getAspectMode() != 0)
								applyAspectRatio();

							break;
						} catch (InterruptedException e) {

							break;
						}

					case MotionEvent.ACTION_MOVE:

						if (stallCount <= 0L) {

							videoLayer.SendText(-1, "");

							if (PlayerApp.getAspectMode() != 0)
								applyAspectRatio();

							break;
						}

						return handled;

					default:
						break;
					}
				}
			} else if (hwPlayer != null) {

				if (!isServiceRunning() || isPaused()) {

					return handled;
				}

				if (videoView != null) {

					switch (motionEvent.getAction()) {

					case MotionEvent.ACTION_DOWN:

						try {

							if (stallCount <= 0L) {

								// The hardware path pauses both players and reports type -1, which
								// updateStatusText turns into the window's stopped display.
								hwPlayer.pause();

								if (videoLayer != null) {

									int videoHandle = videoLayer.GetHandle();
									videoLayer.Stop(videoHandle);
								}

								updateStatusText(-1, "");
								Thread.sleep(50L);
								postDelayedPause();
								break;
							}

							return handled;
						} catch (InterruptedException e) {

							e.printStackTrace();
							break;
						}

					case MotionEvent.ACTION_UP:

						try {

							postDelayedResume();
							Thread.sleep(50L);
							hwPlayer.resume();

							if (videoLayer != null) {

								int videoHandle = videoLayer.GetHandle();
								videoLayer.Start(videoHandle);
							}

							videoLayer.SendText(-2, "");

							if (PlayerApp.getAspectMode() != 0)
								applyAspectRatio();

							break;
						} catch (InterruptedException e) {

							break;
						}

					case MotionEvent.ACTION_MOVE:

						if (stallCount <= 0L) {

							videoLayer.SendText(-1, "");

							if (PlayerApp.getAspectMode() != 0)
								applyAspectRatio();

							break;
						}

						return handled;

					default:
						break;
					}
				}
			}

			super.onTouchBody(windowId, window, view, motionEvent);
			handled = true;
		}

		return handled;
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100, scaled to the media's own size, to filename. The
	 * file is created first and deleted again on each failure path (no handle, unknown media size,
	 * failed scaling), which return false, as does a throwing createNewFile or any other
	 * exception.
	 */
	public boolean saveScreenshot(Bitmap bitmap, String filename) {

		boolean success;

		try {

			success = true;
			File file = new File(filename);

			try {

				file.createNewFile();
			} catch (Exception e) {

				return false;
			}

			OutputStream stream = new FileOutputStream(file);
			int handle = videoLayer.GetHandle();

			if (handle != 0) {

				int mediaWidth = videoLayer.GetMediaWidth(handle);
				int mediaHeight = videoLayer.GetMediaHeight(handle);

				if (mediaWidth > 0 && mediaHeight > 0) {

					// Scaling to the media size makes the saved image match the video's resolution
					// rather than the window's.
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, mediaWidth, mediaHeight, true);

					if (scaledBitmap != null) {

						scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

						if (scaledBitmap != null) {

							scaledBitmap.recycle();
						}

						stream.close();
					} else {

						file.delete();
						stream.close();
						success = false;
					}
				} else {

					file.delete();
					stream.close();
					success = false;
				}
			} else {

				file.delete();
				stream.close();
				success = false;
			}
		} catch (Exception e) {

			success = false;
		}

		return success;
	}

	/**
	 * Instance-synchronized read of the static running flag; setRunning takes this lock too.
	 */
	@Override
	public synchronized boolean isServiceRunning() {

		return running;
	}

	@Override
	public void postDelayedUpdate() {

		new Handler(Looper.getMainLooper()).postDelayed(new UpdateRunnable(this), 0L);
	}

	public boolean isHardwareReady() {

		return hwPlayer != null ? hwPlayer.isReady() : false;
	}

	public void postDelayedHardwareUpdate() {

		new Handler(Looper.getMainLooper()).postDelayed(new HardwareUpdateRunnable(this), 0L);
	}

	/**
	 * Must run before runAccountTask has any effect.
	 */
	@Override
	public void createServiceTask() {

		serviceTask = new ServiceAccountTask(this);
	}

	/**
	 * Content type 1 may not be minimized: a toast is shown and true returned; every other item
	 * returns false.
	 */
	@Override
	public boolean isMinimizeBlocked() {

		boolean blocked = true;

		if (getCurrentAccount().getVideoContentType() == 1L) {

			showToast(String.format("%s", getString(R.string.video_not_allowed_minimised)));
		} else {

			blocked = false;
		}

		return blocked;
	}

	public void logMemory() {

		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		long availMem = info.availMem;
		LogUtil.error("Memory:", "MemCheck: " + String.format(Locale.US, "%d", Long.valueOf(availMem)));
	}

	@Override
	public int getAppIcon() {
		return R.drawable.img_notification;
	}

	@Override
	public int getHiddenIcon() {
		return R.drawable.img_notification;
	}

	@Override
	public int getNotificationIcon() {
		return R.drawable.img_notification;
	}

	@Override
	public String getAppName() {
		return "LuaPlayer";
	}

	@Override
	public DisplayWindow getDisplayWindow() {
		return displayWindow;
	}

	@Override
	public void onServiceStarted() {
	}

	@Override
	public void onServiceStopped() {
	}

	@Override
	public void onScreenOn() {
	}

	@Override
	public void onScreenOff() {
	}

	@Override
	public boolean useTextureView() {
		return super.useTextureView();
	}

	@Override
	public boolean isWindowMaximized() {
		return displayWindow != null ? displayWindow.isMaximized() : false;
	}

	@Override
	public int getWindowDisplayMode() {
		return displayWindow != null ? displayWindow.getDisplayMode() : 0;
	}

	@Override
	public int getStatusBarHeight() {
		return displayWindow != null ? displayWindow.getStatusHeight(pendingSizeFlag) : 0;
	}

	/**
	 * Returns the item after account, wrapping from the last to the first; e.g. in [A, B, C], C
	 * yields A, and a one-item list returns that same item. Null when account is null or not in
	 * the list, the list is null or empty, or anything throws.
	 */
	public synchronized AVMediaAccount getNextAccount(AVMediaAccount account) {

		AVMediaAccount nextAccount;

		if (account == null) {

			nextAccount = null;
		} else {

			try {

				if (accountList != null) {

					int indexOf = accountList.indexOf(account);

					if (indexOf == -1) {
						return null;
					}

					int size = accountList.size();

					if (size > 0) {

						if (indexOf == size - 1) {

							return accountList.get(0);
						}

						if (indexOf + 1 > size - 1) {

							return accountList.get(0);
						}

						return accountList.get(indexOf + 1);
					}
				}
			} catch (Exception e) {

				return null;
			}

			nextAccount = null;
		}

		return nextAccount;
	}

	/**
	 * Chooses the window's starting size and position and assigns displayWindow as a side effect.
	 * The default is three quarters of the screen width and of a scaled height: portrait 1080x1920
	 * gives 810x453 (scaled height 1080/1920*1080 = 607), landscape 1920x1080 gives 1440x810
	 * (scaled height equals the screen height). Saved bounds for the orientation are used when
	 * size is positive, position non-negative and the bounds check passes; otherwise the default
	 * is stored as the new bounds at (0, 0), not maximized.
	 */
	@Override
	public SystemClassLayoutParams getParams(int id, DisplayWindow window) {

		Point point = getScreenSize();
		int x1 = point.x;
		int y1 = point.y;
		SystemClassLayoutParams params;

		if (getDecoderMode() == 0) {

			displayWindow = window;
			displayWindow.setController(mediaController);

			int scaledHeight;

			if (x1 < y1) {

				scaledHeight = (int) ((float) x1 / y1 * x1);
			} else {

				y1 = point.y;
				scaledHeight = (int) ((float) y1 / x1 * x1);
			}

			windowWidth = x1 / 4 * 3;
			windowHeight = scaledHeight / 4 * 3;

			DisplayUtil.getInstance(this).refresh();
			// Minimum default of 160x90 dp; at density 3.0 that is 480x270 px, and a smaller
			// default width is replaced by it.
			float minWidth = DisplayUtil.getInstance(this).dpToPx(160.0F);
			float minHeight = DisplayUtil.getInstance(this).dpToPx(90.0F);

			if (windowWidth < minWidth) {

				windowWidth = (int) minWidth;
				windowHeight = (int) minHeight;
			}

			// The minimum never overflows the screen: when it would, the three-quarter default
			// comes back.
			if (windowWidth > x1 || windowHeight > y1) {

				windowWidth = x1 / 4 * 3;
				windowHeight = scaledHeight / 4 * 3;
			}

			if (x1 < y1) {

				// Portrait and landscape keep separate saved bounds, so rotating between window
				// openings restores each orientation's own geometry.
				if (PlayerApp.getPortraitWidth() > 0 && PlayerApp.getPortraitHeight() > 0 && PlayerApp.getPortraitX() >= 0 && PlayerApp.getPortraitY() >= 0 && isPortraitBoundsValid(x1, y1)) {

					params = new SystemClassLayoutParams(id, PlayerApp.getPortraitWidth(), PlayerApp.getPortraitHeight(),
							PlayerApp.getPortraitX(), PlayerApp.getPortraitY());
				} else {

					PlayerApp.setPortraitWidth(windowWidth);
					PlayerApp.setPortraitHeight(windowHeight);
					PlayerApp.setPortraitX(0);
					PlayerApp.setPortraitY(0);
					PlayerApp.setPortraitMaximized(false);

					params = new SystemClassLayoutParams(id, windowWidth, windowHeight, 0, 0, 0, 0);
				}
			} else if (PlayerApp.getLandscapeWidth() > 0 && PlayerApp.getLandscapeHeight() > 0 && PlayerApp.getLandscapeX() >= 0 && PlayerApp.getLandscapeY() >= 0 && isLandscapeBoundsValid(x1, y1)) {

				params = new SystemClassLayoutParams(id, PlayerApp.getLandscapeWidth(), PlayerApp.getLandscapeHeight(),
						PlayerApp.getLandscapeX(), PlayerApp.getLandscapeY());
			} else {

				PlayerApp.setLandscapeWidth(windowWidth);
				PlayerApp.setLandscapeHeight(windowHeight);
				PlayerApp.setLandscapeX(0);
				PlayerApp.setLandscapeY(0);
				PlayerApp.setLandscapeMaximized(false);

				params = new SystemClassLayoutParams(id, windowWidth, windowHeight, 0, 0, 0, 0);
			}
		} else {

			displayWindow = window;
			displayWindow.setController(mediaController);

			int scaledHeight;

			if (x1 < y1) {

				scaledHeight = (int) ((float) x1 / y1 * x1);
			} else {

				y1 = point.y;
				scaledHeight = (int) ((float) y1 / x1 * x1);
			}

			windowWidth = x1 / 4 * 3;
			windowHeight = scaledHeight / 4 * 3;

			DisplayUtil.getInstance(this).refresh();
			float minWidth = DisplayUtil.getInstance(this).dpToPx(160.0F);
			float minHeight = DisplayUtil.getInstance(this).dpToPx(90.0F);

			if (windowWidth < minWidth) {

				windowWidth = (int) minWidth;
				windowHeight = (int) minHeight;
			}

			if (windowWidth > x1 || windowHeight > y1) {

				windowWidth = x1 / 4 * 3;
				windowHeight = scaledHeight / 4 * 3;
			}

			if (x1 < y1) {

				if (PlayerApp.getPortraitWidth() > 0 && PlayerApp.getPortraitHeight() > 0 && PlayerApp.getPortraitX() >= 0 && PlayerApp.getPortraitY() >= 0 && isPortraitBoundsValid(x1, y1)) {

					params = new SystemClassLayoutParams(id, PlayerApp.getPortraitWidth(), PlayerApp.getPortraitHeight(),
							PlayerApp.getPortraitX(), PlayerApp.getPortraitY());
				} else {

					PlayerApp.setPortraitWidth(windowWidth);
					PlayerApp.setPortraitHeight(windowHeight);
					PlayerApp.setPortraitX(0);
					PlayerApp.setPortraitY(0);
					PlayerApp.setPortraitMaximized(false);

					params = new SystemClassLayoutParams(id, windowWidth, windowHeight, 0, 0, 0, 0);
				}
			} else if (PlayerApp.getLandscapeWidth() > 0 && PlayerApp.getLandscapeHeight() > 0 && PlayerApp.getLandscapeX() >= 0 && PlayerApp.getLandscapeY() >= 0 && isLandscapeBoundsValid(x1, y1)) {

				params = new SystemClassLayoutParams(id, PlayerApp.getLandscapeWidth(), PlayerApp.getLandscapeHeight(),
						PlayerApp.getLandscapeX(), PlayerApp.getLandscapeY());
			} else {

				PlayerApp.setLandscapeWidth(windowWidth);
				PlayerApp.setLandscapeHeight(windowHeight);
				PlayerApp.setLandscapeX(0);
				PlayerApp.setLandscapeY(0);
				PlayerApp.setLandscapeMaximized(false);

				params = new SystemClassLayoutParams(id, windowWidth, windowHeight, 0, 0, 0, 0);
			}
		}

		return params;
	}

	public void setDecoderMode(int mode) {

		decoderMode = mode;
	}

	/**
	 * Software mode also keeps the value in repeatMode, which getRepeatMediaMode and
	 * onPlaybackCompleted read.
	 */
	public void setRepeatMediaMode(int id, int mode) {

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				repeatMode = mode;
				videoLayer.SetRepeatMediaMode(handle, mode);
			}
		} else if (hwPlayer != null) {

			hwPlayer.setRepeatMediaMode(mode);
		}
	}

	/**
	 * The account's subtitle changes only when the native layer reports success with a non-zero
	 * result, so savePlaybackState stores only a subtitle that loaded.
	 */
	@Override
	public void chooseSubtitle(int id, String path) {

		if (videoLayer != null) {

			int handle = videoLayer.GetHandle();

			if (handle != 0 && videoLayer.ChooseSubtitle(handle, path) != 0) {

				getCurrentAccount().setSubtitle(path);
			}
		}
	}

	/**
	 * Hardware mode only, and only while maximized: fills the display, less 24 dp for the status
	 * bar when asked; at density 3.0 a 1920 px tall display gives 1920 - 72 = 1848.
	 */
	@Override
	public void resizeFullScreen(int id, boolean withStatusBar) {

		if (getDecoderMode() != 0 && displayWindow != null && container != null && context != null && displayWindow.getWindowData() != null && displayWindow.isMaximized()) {

			if (withStatusBar) {

				DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
				int widthPixels = displayMetrics.widthPixels;
				int heightValue = (int) (displayMetrics.heightPixels - displayMetrics.density * 24.0F);

				displayWindow.editLayout().setSize(widthPixels, heightValue).setPosition(0, 0).commit();
			} else {

				DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
				int widthPixels = displayMetrics.widthPixels;
				int heightPixels = displayMetrics.heightPixels;

				displayWindow.editLayout().setSize(widthPixels, heightPixels).setPosition(0, 0).commit();
			}
		}
	}

	/**
	 * Saves the item that is playing, then makes account current and closes the active decoder.
	 * savePlaybackState reads the current account, so it must run before setCurrentAccount. It
	 * does not start the new item itself; onPlaybackCompleted follows it with restartPlayback.
	 */
	public void switchMedia(AVMediaAccount account, int mode) {

		playMode = mode;
		savePlaybackState();

		if (displayWindow != null) {

			displayWindow.resetProgress();
		}

		setCurrentAccount(account);
		PlayerApp.setCurrentUUID(account.getUUID());

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				videoLayer.CloseStream();
			}
		} else if (hwPlayer != null) {

			hwPlayer.close();
		}
	}

	/**
	 * While the lock panel is visible the event only goes to the base class. Otherwise a press
	 * shows the drag icon and the brightness, resume and volume icons enabled in preferences, all
	 * only when touch control is on, and a release hides all four. Always returns true.
	 */
	@Override
	public boolean onTouchHandle(int id, DisplayWindow window, View view, MotionEvent event) {

		if (getDecoderMode() == 0) {

			if (displayWindow.getLockPanel().getVisibility() == View.VISIBLE) {

				super.onTouchHandle(id, window, view, event);
				return true;
			}

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				if (PlayerApp.isTouchControlEnabled()) {

					if (PlayerApp.isBrightnessControlEnabled()) {
						brightnessIcon.setVisibility(View.VISIBLE);
					}

					if (PlayerApp.isResumeControlEnabled()) {
						resumeIcon.setVisibility(View.VISIBLE);
					}

					if (PlayerApp.isVolumeControlEnabled()) {
						volumeIcon.setVisibility(View.VISIBLE);
					}

					dragIcon.setVisibility(View.VISIBLE);
				}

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
		} else {

			if (displayWindow.getLockPanel().getVisibility() == View.VISIBLE) {

				super.onTouchHandle(id, window, view, event);
				return true;
			}

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				if (PlayerApp.isTouchControlEnabled()) {

					if (PlayerApp.isBrightnessControlEnabled()) {
						brightnessIcon.setVisibility(View.VISIBLE);
					}

					if (PlayerApp.isResumeControlEnabled()) {
						resumeIcon.setVisibility(View.VISIBLE);
					}

					if (PlayerApp.isVolumeControlEnabled()) {
						volumeIcon.setVisibility(View.VISIBLE);
					}

					dragIcon.setVisibility(View.VISIBLE);
				}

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
		}

		super.onTouchHandle(id, window, view, event);
		return true;
	}

	/**
	 * Mirror of getNextAccount: index 0 wraps to the last item, so in [A, B, C], A yields C; the
	 * same null cases apply.
	 */
	public synchronized AVMediaAccount getPreviousAccount(AVMediaAccount account) {

		AVMediaAccount previousAccount;

		if (account == null) {

			previousAccount = null;
		} else {

			try {

				if (accountList != null) {

					int indexOf = accountList.indexOf(account);

					if (indexOf == -1) {
						return null;
					}

					int size = accountList.size();

					if (size > 0) {

						if (indexOf == 0) {

							return accountList.get(size - 1);
						}

						if (indexOf - 1 < 0) {

							return accountList.get(0);
						}

						return accountList.get(indexOf - 1);
					}
				}
			} catch (Exception e) {

				return null;
			}

			previousAccount = null;
		}

		return previousAccount;
	}

	/**
	 * Sets the title text on every call, then shows title text and bar for any value other than 0.
	 */
	public void showTitle(int visible) {

		displayWindow.getTitleText().setText(getCurrentAccount().getName());

		if (visible == 0) {

			displayWindow.getTitleText().setVisibility(View.GONE);
			displayWindow.getTitleBar().setVisibility(View.GONE);
		} else {

			displayWindow.getTitleText().setVisibility(View.VISIBLE);
			displayWindow.getTitleBar().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same 0–1000 to milliseconds mapping as onSeekHardware for the software decoder, e.g.
	 * duration 120000 and progress 250 give 30000 ms.
	 */
	@Override
	public void seekSoftware(int id, int progress) {

		if (isServiceRunning() && !isPaused() && getDecoderMode() == 0 && stallCount <= 0L && videoLayer != null) {

			int currentHandle = videoLayer.GetHandle();
			int progressValue = videoLayer.GetDuration(currentHandle) / 1000 * progress;
			videoLayer.SeekTo(currentHandle, progressValue);
		}
	}

	/**
	 * Reopens the current item with a decoder override, which selectDecoder reads through
	 * playMode.
	 */
	@Override
	public void reloadWithMode(int mode) {

		setWindowScale(1);
		switchMedia(getCurrentAccount(), mode);
	}

	@Override
	public void onRepeatModeChanged(int id, int mode) {

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				videoLayer.SetRepeatMode(handle, mode);
			}
		} else if (hwPlayer != null) {

			hwPlayer.setRepeatMode(mode);
		}
	}

	public int getDecoderMode() {

		return decoderMode;
	}

	/**
	 * Six top-level window menu entries, each with its own action object.
	 */
	@Override
	public List<DropDownItem> getDropDownItems(int id) {

		List<DropDownItem> items = new ArrayList<DropDownItem>();

		items.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_display), new DisplayMenuAction(this)));
		items.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_decoder), new DecoderMenuAction(this)));
		items.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_subtitle), new SubtitleMenuAction(this)));
		items.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_speed_control), new SpeedControlAction(this)));
		items.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_multiaudio), new AudioTrackMenuAction(this)));
		items.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_etc), new EtcMenuAction(this)));

		return items;
	}

	@Override
	public void onRepeatMediaModeChanged(int id, int mode) {

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				repeatMode = mode;
				videoLayer.SetRepeatMediaMode(handle, mode);
			}
		} else if (hwPlayer != null) {

			hwPlayer.setRepeatMediaMode(mode);
		}
	}

	/**
	 * Locks the instance, which isServiceRunning uses, and then the class, which the static
	 * isRunning and isPaused use, so either kind of reader sees the write.
	 */
	public synchronized void setRunning(boolean enable) {

		synchronized (AVMediaService.class) {
			running = enable;
		}
	}

	public void postDelayedStart() {

		new Handler(Looper.getMainLooper()).postDelayed(new StartRunnable(this), 0L);
	}

	/**
	 * Periodic progress update: reads the duration once per stream, pushes position and a 0–1000
	 * progress value to the window, watches for a stall at the end, and posts the next refresh
	 * through postDelayedRefreshUi. Progress is position*1000/duration, e.g. 30000 of 120000 ms
	 * gives 250.
	 */
	@Override
	public void updateProgress(int id) {

		if (getDecoderMode() == 0) {

			if (displayWindow != null && videoLayer != null) {

				try {

					videoLayer.setActivated(PlayerApp.getInstance().isActive());

					int handle = videoLayer.GetHandle();

					if (handle == 0) {
						return;
					}

					// durationMs is 0 after resetPlayback, so this block runs once per stream, or
					// again while the native duration is still 0.
					if (durationMs == 0L) {

						durationMs = videoLayer.GetDuration(handle);
						getCurrentAccount().setDuration((int) durationMs);
						displayWindow.setDuration((long) (int) durationMs);
						displayWindow.setTitle(getCurrentAccount().getName());
						displayWindow.setSubDelta(getCurrentAccount().getSubDelta());
						displayWindow.setSpeed(getCurrentAccount().getSpeedDelta());
					}

					if (durationMs > 0L) {

						int position = videoLayer.GetCurrentPosition(handle);
						int progress = (int) (position * 1000L / durationMs);

						displayWindow.setPosition((long) position);

						// Normal playback resets the counter. Otherwise, within 2 s of the end, or
						// within 5 s with IsEOF returning 1, each update adds one; in effect every
						// update that fails the first test counts.
						if (position + 2000 < durationMs && (position + 5000 < durationMs || videoLayer.IsEOF(handle) != 1)) {

							stallCount = 0L;
						} else if (position + 2000 >= durationMs || durationMs - position >= 0L) {

							stallCount += 1L;

							// On the fifth consecutive count the software path pauses, saves state
							// (position stored as 0 because stallCount is above 4) and closes the
							// stream.
							if (stallCount > 4L && videoLayer != null) {

								setPaused(true);
								savePlaybackState();
								videoLayer.CloseStream();
							}
						}

						setSeekProgress(progress);
					}
				} catch (Exception e) {
				}

				postDelayedRefreshUi();
			}
		} else if (displayWindow != null && hwPlayer != null) {

			try {

				if (videoLayer != null) {

					videoLayer.setActivated(PlayerApp.getInstance().isActive());
				}

				if (durationMs == 0L) {

					videoLayer.GetHandle();
					durationMs = hwPlayer.getDuration();
					getCurrentAccount().setDuration((int) durationMs);
					displayWindow.setDuration((long) (int) durationMs);
					displayWindow.setTitle(getCurrentAccount().getName());
					displayWindow.setSubDelta(getCurrentAccount().getSubDelta());
					displayWindow.setSpeed(getCurrentAccount().getSpeedDelta());
				}

				if (durationMs > 0L) {

					long position = hwPlayer.getPosition();
					int progress = (int) (1000L * position / durationMs);

					// A negative position from the hardware player reopens the same item in mode
					// 1, which selectDecoder turns into the software decoder.
					if (position < 0L) {

						AVMediaAccount account = getCurrentAccount();

						if (account != null) {

							setPaused(true);
							setWindowScale(1);
							switchMedia(account, 1);
						}

						return;
					}

					displayWindow.setPosition((long) (int) position);

					// The hardware path only counts stalls here; it never closes the stream.
					if (position + 2000L < durationMs && !hwPlayer.isEndOfStream()) {

						stallCount = 0L;
					} else {

						stallCount += 1L;
					}

					setSeekProgress(progress);
				}
			} catch (Exception e) {
			}

			postDelayedRefreshUi();
		}
	}

	@Override
	public void setSubtitleDelta(int id, int delta) {

		if (videoLayer != null) {

			getCurrentAccount().setSubDelta(delta);
			int handle = videoLayer.GetHandle();
			videoLayer.SetSubDelta(handle, getCurrentAccount().getSubDelta());
		}
	}

	/**
	 * Posts the visibility change 50 ms later on the main thread.
	 */
	@Override
	public void postDelayedVisibility(boolean visible) {

		new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(this, visible), 50L);
	}

	public void postDelayedReset() {

		new Handler(Looper.getMainLooper()).postDelayed(new ResetRunnable(this), 0L);
	}

	public void setSeekProgress(int progress) {

		if (seekBar != null) {

			seekBar.setProgress(progress);
		}
	}

	/**
	 * Turns on 16:9 (mode 2) when aspect handling is off, then refits; otherwise it only refits.
	 */
	@Override
	public void enableAspectRatio(int id, int mode) {

		if (PlayerApp.getAspectMode() == 0) {

			PlayerApp.setAspectMode(2);
			applyAspectRatio();
		} else {

			applyAspectRatio();
		}
	}

	/**
	 * Passes the abort flag to the native layer only while a handle is open.
	 */
	@Override
	public void abortRequest(boolean abort) {

		if (videoLayer != null) {

			int handle = videoLayer.GetHandle();

			if (handle != 0) {

				videoLayer.SignalAbortRequest(handle, abort);
			}
		}
	}

	/**
	 * Captures position, duration, subtitle, subtitle delay, speed, audio track and content type
	 * of the current item before it is closed. Position is stored as 0 after an end-of-stream
	 * stall or when it is negative or at or beyond the duration, so finished items start over.
	 * Items with a record and a UUID above 0 are updated in the database; others keep the position
	 * only in savedPosition. Aspect and orientation settings are committed whenever a player is
	 * present. Errors are ignored.
	 */
	public void savePlaybackState() {

		if (getDecoderMode() == 0) {

			try {

				if (videoLayer != null) {

					int handle = videoLayer.GetHandle();

					if (handle != 0 || videoLayer.IsHandleExp()) {

						AVMediaAccount account = getCurrentAccount();

						if (account != null) {

							long accountUUID = account.getUUID();
							AVImageAccount imageAccount = MediaDatabase.getInstance(context).findImageAccount(accountUUID);

							if (imageAccount != null && accountUUID > 0L) {

								getCurrentAccount().setDuration(videoLayer.GetDuration(handle));
								getCurrentAccount().setCurrentPosition(videoLayer.GetCurrentPosition(handle));

								if (stallCount > 4L) {
									getCurrentAccount().setCurrentPosition(0);
								}

								// Example: position 120000 with duration 120000 is stored as 0, as
								// is -1; 60000 is kept.
								if (getCurrentAccount().getCurrentPosition() >= getCurrentAccount().getDuration() || getCurrentAccount().getCurrentPosition() < 0) {
									getCurrentAccount().setCurrentPosition(0);
								}

								imageAccount.SetCurPosition(getCurrentAccount().getCurrentPosition());
								imageAccount.SetDuration(getCurrentAccount().getDuration());
								imageAccount.SetSubtitle(getCurrentAccount().getSubtitle());
								imageAccount.SetSubDelta(getCurrentAccount().getSubDelta());

								// With speed link mode 0 each record keeps its own speed; with
								// mode 1 the shared speed is stored below instead.
								if (PlayerApp.getSpeedLinkMode() == 0) {
									imageAccount.SetSpeedDelta(getCurrentAccount().getSpeedDelta());
								}

								imageAccount.SetAudioIndex(getCurrentAccount().getAudioIndex());
								imageAccount.SetVideoContentType((int) getCurrentAccount().getVideoContentType());
								MediaDatabase.getInstance(context).updateImageAccount(accountUUID, imageAccount);
							} else {

								getCurrentAccount().setDuration(videoLayer.GetDuration(handle));
								getCurrentAccount().setCurrentPosition(videoLayer.GetCurrentPosition(handle));

								if (stallCount > 4L) {
									getCurrentAccount().setCurrentPosition(0);
								}

								if (getCurrentAccount().getCurrentPosition() >= getCurrentAccount().getDuration() || getCurrentAccount().getCurrentPosition() < 0) {
									getCurrentAccount().setCurrentPosition(0);
								}

								savedPosition = getCurrentAccount().getCurrentPosition();
							}
						}

						if (PlayerApp.getSpeedLinkMode() == 1) {

							PlayerApp.setLinkedSpeed(getCurrentAccount().getSpeedDelta());
							savePlaybackSettings();
						}

						SharedPreferences.Editor editor = MediaDatabase.getInstance(context).getPreferences().edit();
						PlayerApp.saveAspectSettings(editor);
						PlayerApp.savePortraitSettings(editor);
						PlayerApp.saveLandscapeSettings(editor);
						editor.commit();
					}
				}
			} catch (Exception e) {
			}
		} else {

			try {

				if (hwPlayer != null) {

					if (getCurrentAccount() != null) {

						long accountUUID = getCurrentAccount().getUUID();
						AVImageAccount imageAccount = MediaDatabase.getInstance(context).findImageAccount(accountUUID);

						if (imageAccount != null && accountUUID > 0L) {

							getCurrentAccount().setDuration(hwPlayer.getDuration());
							getCurrentAccount().setCurrentPosition(hwPlayer.getPosition());

							if (stallCount > 4L) {
								getCurrentAccount().setCurrentPosition(0);
							}

							if (getCurrentAccount().getCurrentPosition() >= getCurrentAccount().getDuration() || getCurrentAccount().getCurrentPosition() < 0) {
								getCurrentAccount().setCurrentPosition(0);
							}

							imageAccount.SetCurPosition(getCurrentAccount().getCurrentPosition());
							imageAccount.SetDuration(getCurrentAccount().getDuration());
							imageAccount.SetSubtitle(getCurrentAccount().getSubtitle());
							imageAccount.SetSubDelta(getCurrentAccount().getSubDelta());

							if (PlayerApp.getSpeedLinkMode() == 0) {
								imageAccount.SetSpeedDelta(getCurrentAccount().getSpeedDelta());
							}

							imageAccount.SetAudioIndex(getCurrentAccount().getAudioIndex());
							imageAccount.SetVideoContentType((int) getCurrentAccount().getVideoContentType());
							MediaDatabase.getInstance(context).updateImageAccount(accountUUID, imageAccount);
						} else {

							getCurrentAccount().setDuration(hwPlayer.getDuration());
							getCurrentAccount().setCurrentPosition(hwPlayer.getPosition());

							if (stallCount > 4L) {
								getCurrentAccount().setCurrentPosition(0);
							}

							if (getCurrentAccount().getCurrentPosition() >= getCurrentAccount().getDuration() || getCurrentAccount().getCurrentPosition() < 0) {
								getCurrentAccount().setCurrentPosition(0);
							}

							savedPosition = getCurrentAccount().getCurrentPosition();
						}
					}

					if (PlayerApp.getSpeedLinkMode() == 1) {

						PlayerApp.setLinkedSpeed(getCurrentAccount().getSpeedDelta());
						savePlaybackSettings();
					}

					SharedPreferences.Editor editor = MediaDatabase.getInstance(context).getPreferences().edit();
					PlayerApp.saveAspectSettings(editor);
					PlayerApp.savePortraitSettings(editor);
					PlayerApp.saveLandscapeSettings(editor);
					editor.commit();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Posts the pause toggle only while the service is running and not paused.
	 */
	@Override
	public void pausePlayback(int id) {

		if (isServiceRunning() && !isPaused()) {

			new Handler(Looper.getMainLooper()).postDelayed(new PauseToggleRunnable(this), 0L);
		}
	}

	@Override
	public void onSubtitleSizeChanged(int id, int size) {

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				setSubtitleSize(size);
			}
		} else if (hwPlayer != null) {

			setSubtitleSize(size);
		}
	}

	/**
	 * Only the hardware path hides or shows the content frame.
	 */
	@Override
	public void setContainerVisible(boolean visible) {

		if (getDecoderMode() != 0 && displayWindow != null && container != null) {

			if (!visible) {

				container.setVisibility(View.INVISIBLE);
			} else {

				container.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * With playlist repeat on and playlist mode 1, returns the plain next item; otherwise it steps
	 * forward, skipping content type 1, until an item of another type, the current item again, or
	 * null. Example [A, B (type 1), C] with A current: B is skipped and C returned; if every other
	 * item is type 1 the loop comes back to A. Items are compared by reference.
	 */
	protected AVMediaAccount findNextAccount() {

		AVMediaAccount account;

		if (isPlaylistRepeat(context) && displayWindow.playlistMode == 1) {

			account = getNextAccount(currentAccount);
		} else {

			account = currentAccount;

			do {
				account = getNextAccount(account);
			} while (account != null && account != currentAccount && account.getVideoContentType() == 1L);
		}

		return account;
	}

	/**
	 * Posts the resume toggle only while the service is running and not paused.
	 */
	@Override
	public void resumePlayback(int id) {

		if (isServiceRunning() && !isPaused()) {

			new Handler(Looper.getMainLooper()).postDelayed(new ResumeToggleRunnable(this), 0L);
		}
	}

	/**
	 * Two cases. With an open handle it only adapts to a new surface size: resize the native
	 * screen, signal the surface change, reapply the transform, controls and subtitle style.
	 * Without one it starts a fresh stream: a pause is posted, setupPlayer restores position and
	 * settings, then path, surface, type and size are set and StartApp opens it. setupPlayer must
	 * come before StartApp because it sets the start position.
	 */
	public void startSoftwarePlayback(int width, int height) {

		if (videoLayer != null) {

			if (decoderIndicator != null) {

				decoderIndicator.setBackgroundResource(R.drawable.ic_decoder_type_sw);
			}

			int handle = videoLayer.GetHandle();

			if (handle != 0) {

				videoLayer.SetScreenSize(handle, width, height);
				videoLayer.SetScreenWidth(width);
				videoLayer.SetScreenHeight(height);
				videoLayer.onNativeSurfaceChanged();

				applyVideoTransform(width, height);

				if (displayWindow != null) {

					displayWindow.showNormalControls();
					updateControlSizes();
				}

				applySubtitleStyle();
			} else {

				postDelayedPause();
				setupPlayer();

				Tracker.sendEvent("PLAY", "ACTION_MEDIA_PLAY", "SW_DECODER");

				if (displayWindow != null) {

					displayWindow.setControlMode(PlayerApp.getControlMode());
				}

				videoLayer.SetPath(getPlayUrl());
				videoLayer.SetSurface(getRenderSurface());
				videoLayer.SetType(getCurrentAccount().getType());
				videoLayer.SetScreenWidth(width);
				videoLayer.SetScreenHeight(height);
				videoLayer.StartApp();
			}
		}
	}

	/**
	 * Only the hardware path switches audio here.
	 */
	@Override
	public void setAudioEnabled(boolean enabled) {

		if (getDecoderMode() != 0) {

			if (enabled) {

				audioOn();
			} else {

				audioOff();
			}
		}
	}

	/**
	 * Backward counterpart of findNextAccount, with the same repeat test and the same skipping of
	 * content type 1.
	 */
	protected AVMediaAccount findPreviousAccount() {

		AVMediaAccount account;

		if (isPlaylistRepeat(context) && displayWindow.playlistMode == 1) {

			account = getPreviousAccount(currentAccount);
		} else {

			account = currentAccount;

			do {
				account = getPreviousAccount(account);
			} while (account != null && account != currentAccount && account.getVideoContentType() == 1L);
		}

		return account;
	}

	/**
	 * Chooses pause or resume from the window's playing state; both still need a running, unpaused
	 * service.
	 */
	@Override
	public void togglePlayback(int id) {

		if (displayWindow != null) {

			if (displayWindow.isPlaying()) {

				pausePlayback(id);
			} else {

				resumePlayback(id);
			}
		}
	}

	/**
	 * Audio-only counterpart of the fresh-start branch of startSoftwarePlayback: no surface is
	 * given and PlayAudio is called; does nothing while a stream is open.
	 */
	public void startAudioPlayback(int width, int height) {

		if (videoLayer != null) {

			if (decoderIndicator != null) {

				decoderIndicator.setBackgroundResource(R.drawable.ic_decoder_type_sw);
			}

			if (videoLayer.GetHandle() == 0) {

				postDelayedPause();
				setupPlayer();

				Tracker.sendEvent("PLAY", "ACTION_MEDIA_PLAY", "SW_DECODER");

				if (displayWindow != null) {

					displayWindow.setControlMode(PlayerApp.getControlMode());
				}

				videoLayer.SetPath(getPlayUrl());
				videoLayer.SetType(getCurrentAccount().getType());
				videoLayer.SetScreenWidth(width);
				videoLayer.SetScreenHeight(height);
				videoLayer.PlayAudio();
			}
		}
	}

	/**
	 * Decides what follows the end of a stream from getCompletionState(): 1 restarts, 2 drops the
	 * hardware player, 0 checks the repeat settings. With no per-media repeat, loop mode 0 saves
	 * and exits, 1 moves to the next playable item, and any other value replays the current item;
	 * each switch is followed by restartPlayback.
	 */
	@Override
	public void onPlaybackCompleted() {

		int completionState = getCompletionState();

		if (completionState == 1) {

			restartPlayback();
		} else if (completionState == 0) {

			// Per-media repeat comes from repeatMode in software mode and from the player in
			// hardware mode; a missing hardware player counts as no repeat.
			boolean noRepeat = getDecoderMode() == 0 ? repeatMode == 0 : hwPlayer == null || hwPlayer.getRepeatMediaMode() == 0;

			if (noRepeat) {

				int loopMode = PlayerApp.getPlayLoopMode();

				if (loopMode == 0) {

					savePlaybackState();
					requestExit();
				} else if (loopMode == 1) {

					AVMediaAccount account = findNextAccount();

					if (account != null) {

						setWindowScale(0);
						switchMedia(account, 0);
						restartPlayback();
					}
				} else {

					AVMediaAccount account = getCurrentAccount();

					if (account != null) {

						setWindowScale(0);
						switchMedia(account, 0);
						restartPlayback();
					}
				}
			}
		} else if (completionState == 2 && hwPlayer != null) {

			hwPlayer = null;
		}
	}

	@Override
	public void onNextPressed(int id) {

		playNext(id);
	}

	/**
	 * Opens HardwarePlayer on the TextureView at the account position prepared by setupPlayer and
	 * attaches videoLayer to it. If opening fails it falls back to software: playState 1 becomes
	 * 2, so the second setupPlayer in startSoftwarePlayback resumes from the stored position; the
	 * running flag and decoder mode go to 0, the surface is recreated, and startSoftwarePlayback
	 * runs.
	 */
	public void startHardwarePlayback(int width, int height) {

		if (decoderIndicator != null) {

			decoderIndicator.setBackgroundResource(R.drawable.ic_decoder_type_hw);
		}

		if (displayWindow != null) {

			displayWindow.setControlMode(PlayerApp.getControlMode());
		}

		setupPlayer();

		hwPlayer = new HardwarePlayer();

		if (hwPlayer.open(this, (TextureView) videoView, surface, getPlayUrl(), getCurrentAccount().getCurrentPosition(), (int) getCurrentAccount().getType())) {

			bringSelfToFront();

			if (videoLayer != null) {

				videoLayer.SetPath(getPlayUrl());
				videoLayer.SetType(getCurrentAccount().getType());
				videoLayer.SetScreenWidth(width);
				videoLayer.SetScreenHeight(height);

				Tracker.sendEvent("PLAY", "ACTION_MEDIA_PLAY", "HW_DECODER");

				hwPlayer.attachLayer(videoLayer);
				hwPlayer.start();
			}
		} else {

			if (playState == 1) {

				playState = 2;
			}

			if (hwPlayer != null) {

				hwPlayer = null;
			}

			setRunning(false);
			setDecoderMode(0);
			recreateSurface();
			startSoftwarePlayback(width, height);
		}
	}

	/**
	 * Starts the current item again unless an exit was requested. Steps: window scale 0, a new
	 * surface, resetPlayback, posted reset, pause and check runnables, play state 0,
	 * waitForThread, then a MediaServiceThread in mode 2.
	 */
	public void restartPlayback() {

		if (exitRequested) {

			LogUtil.debug("ACTIVE_CHECK", "EXIT_CHCECK:" + exitRequested);
		} else {

			setWindowScale(0);
			recreateSurface();
			resetPlayback();
			postDelayedReset();
			postDelayedPause();
			postDelayedCheck();

			if (displayWindow != null) {

				displayWindow.setPlayState(0);
			}

			waitForThread();

			MediaServiceThread checkTask = new MediaServiceThread();
			checkTask.setService(this, 2);
			checkTask.setAccount(getCurrentAccount());
			checkTask.start();
		}
	}

	@Override
	public void onPreviousPressed(int id) {

		playPrevious(id);
	}

	@Override
	public void onWindowMoved(int x, int y) {
	}

	/**
	 * Posts PlayRunnable 50 ms later on the main thread.
	 */
	@Override
	public void play() {

		new Handler(Looper.getMainLooper()).postDelayed(new PlayRunnable(this, this), 50L);
	}

	/**
	 * Requests play when the service is running or when no stream is open; with an open stream
	 * while not running it signals the native layer to abort instead.
	 */
	@Override
	public void onPlayPressed(int id) {

		if (isServiceRunning()) {

			requestPlay(id);
		} else if (!isPlayerActive()) {

			requestPlay(id);
		} else {

			abortRequest(true);
		}
	}

	/**
	 * Moves on only when ready, running, not paused, with an open handle (or IsHandleExp) and a
	 * known duration.
	 */
	@Override
	public void playNext(int id) {

		if (PlayerApp.getInstance().isReady() && isServiceRunning() && !isPaused() && (videoLayer.GetHandle() != 0 || videoLayer.IsHandleExp()) && getCurrentAccount().getDuration() > 0) {

			AVMediaAccount account = findNextAccount();

			if (account != null) {

				setWindowScale(1);
				switchMedia(account, 0);
			}
		}
	}

	/**
	 * Chooses the decoder for the next start: playMode 1 forces software; 2 forces hardware but
	 * returns false with a warning toast when hasVideoTrack finds no usable video track; 0 uses
	 * the network or local preference, where preference value 0 picks hardware only if a video
	 * track is found. A successful probe leaves its extractor in PlayerApp.
	 */
	@Override
	public boolean selectDecoder() {

		int decoder = isNetworkPath(getPlayUrl()) ? PlayerApp.getNetworkDecoder() : PlayerApp.getLocalDecoder();

		if (playMode == 1) {

			setDecoderMode(0);
		} else if (playMode == 2) {

			if (!hasVideoTrack(getPlayUrl(), (int) getCurrentAccount().getType())) {

				showToast(String.format("%s", getString(R.string.toast_support_hw_warning)));
				return false;
			}

			setDecoderMode(1);
		} else if (decoder == 0 && hasVideoTrack(getPlayUrl(), (int) getCurrentAccount().getType())) {

			setDecoderMode(1);
		} else {

			setDecoderMode(0);
		}

		return true;
	}

	/**
	 * Used after stream resolution with executeNext; starts a MediaServiceThread in mode 1 without
	 * resetting playback state first.
	 */
	@Override
	public void startNextVideo() {

		postDelayedCheck();

		if (displayWindow != null) {

			displayWindow.setPlayState(0);
		}

		MediaServiceThread checkTask = new MediaServiceThread();
		checkTask.setService(this, 1);
		checkTask.setAccount(getCurrentAccount());
		checkTask.start();
	}

	/**
	 * More than 4 s into an item longer than 4 s, it rewinds to 0 instead of switching: at 10 s
	 * the item restarts, at 3.5 s the previous item is chosen.
	 */
	@Override
	public void playPrevious(int id) {

		if (PlayerApp.getInstance().isReady() && isServiceRunning() && !isPaused()) {

			if (getDecoderMode() == 0) {

				if (videoLayer != null && getCurrentAccount().getDuration() > 0) {

					int handle = videoLayer.GetHandle();

					if (videoLayer.GetCurrentPosition(handle) >= 4000L && getCurrentAccount().getDuration() > 4000) {

						videoLayer.SeekTo(handle, 0);
					} else {

						AVMediaAccount account = findPreviousAccount();

						if (account != null) {

							setWindowScale(1);
							switchMedia(account, 0);
						}
					}
				}
			} else if (hwPlayer != null && getCurrentAccount().getDuration() > 0) {

				if (hwPlayer.getPosition() >= 4000L && getCurrentAccount().getDuration() > 4000) {

					hwPlayer.seekTo(0, 0, true, 0, true);
				} else {

					AVMediaAccount account = findPreviousAccount();

					if (account != null) {

						setWindowScale(1);
						switchMedia(account, 0);
					}
				}
			}
		}
	}

	/**
	 * Resizes the window for the new orientation while the app is active. Not maximized: full
	 * width and scaled height, cut to three quarters when wider than 720 px, e.g. 1080 wide in
	 * portrait gives 810x453. Maximized: full screen, and in portrait the aspect mode is forced to
	 * 16:9 if it was off. The window goes to (0, 0) and the theme is reapplied.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {

		super.onConfigurationChanged(configuration);

		if (PlayerApp.getInstance().isActive()) {

			Point point = getScreenSize();
			int x1 = point.x;
			int y1 = point.y;
			int scaledHeight;

			if (x1 < y1) {

				scaledHeight = (int) ((float) x1 / y1 * x1);
			} else {

				scaledHeight = (int) ((float) y1 / x1 * x1);
			}

			if (!displayWindow.isMaximized()) {

				// Example: a 720 px wide display keeps its full width, while 1080 becomes 810.
				if (x1 > 720) {

					x1 = x1 / 4 * 3;
					scaledHeight = scaledHeight / 4 * 3;
				}

				displayWindow.getWindowData().putBoolean("isMaximized", false);
				displayWindow.editLayout().setSize(x1, scaledHeight).setPosition(0, 0).commit();
			} else {

				if (x1 < y1) {

					if (PlayerApp.getAspectMode() == 0) {

						PlayerApp.setAspectMode(2);
						applyAspectRatio();
						scaledHeight = y1;
					} else {

						applyAspectRatio();
						scaledHeight = y1;
					}
				}

				displayWindow.getWindowData().putBoolean("isMaximized", true);
				displayWindow.editLayout().setSize(x1, scaledHeight).setPosition(0, 0).commit();
			}

			if (PlayerApp.getAspectMode() != 0) {

				applyAspectRatio();
			}

			applyTheme(context, getThemeName());
		}
	}

	/**
	 * Context and inflater are set before super.onCreate runs.
	 */
	@Override
	public void onCreate() {

		context = getApplicationContext();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		super.onCreate();
	}

	@Override
	public void onDestroy() {

		LogUtil.error("TAG_MEDIA_SERVICE", "onDestroy()");
		super.onDestroy();
	}

	/**
	 * Reports 0 when no player for the current mode exists.
	 */
	@Override
	public int getRepeatMode(int id) {

		if (getDecoderMode() == 0) {

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				return videoLayer.GetRepeatMode(handle);
			}
		} else if (hwPlayer != null) {

			return hwPlayer.getRepeatMode();
		}

		return 0;
	}

	@Override
	public Context getServiceContext() {

		return context;
	}

	@Override
	public int getRepeatMediaMode(int id) {

		return getDecoderMode() == 0 ? repeatMode : hwPlayer != null ? hwPlayer.getRepeatMediaMode() : 0;
	}

	@Override
	public void postDelayedRefresh() {

		new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(this), 0L);
	}

	@Override
	public void postDelayedRelease() {

		new Handler(Looper.getMainLooper()).postDelayed(new ReleaseRunnable(this), 0L);
	}

	@Override
	public void setControlMode(int mode) {

		if (displayWindow != null) {

			displayWindow.setControlMode(mode);
		}
	}

	@Override
	public void postDelayedHide() {

		new Handler(Looper.getMainLooper()).postDelayed(new HideRunnable(this), 50L);
	}

	public void setSubtitleSize(int size) {

		PlayerApp.setSubtitleTextSize(size);
		applySubtitleStyle();
	}

	@Override
	public void postDelayedShow() {

		new Handler(Looper.getMainLooper()).postDelayed(new ShowRunnable(this), 0L);
	}

	/**
	 * Requests the opposite orientation through the window params: a portrait display gets sensor
	 * landscape, any other sensor portrait. restoreOrientation later writes savedOrientation back.
	 */
	@Override
	public void rotateScreen(int id) {

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;

		if (getDecoderMode() == 0) {

			WindowManager mgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

			if (mgr != null) {

				if (widthPixels < heightPixels) {

					SystemClassLayoutParams params = displayWindow.getWindowParams();
					params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
					mgr.updateViewLayout(displayWindow, params);
				} else {

					SystemClassLayoutParams params = displayWindow.getWindowParams();
					params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
					mgr.updateViewLayout(displayWindow, params);
				}
			}
		} else {

			WindowManager mgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

			if (mgr != null) {

				if (widthPixels < heightPixels) {

					SystemClassLayoutParams params = displayWindow.getWindowParams();
					params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
					mgr.updateViewLayout(displayWindow, params);
				} else {

					SystemClassLayoutParams params = displayWindow.getWindowParams();
					params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
					mgr.updateViewLayout(displayWindow, params);
				}
			}
		}
	}

	/**
	 * Five ratios are always offered; the five wide ratios from 2.21 to 2.39 are added only while
	 * the display is in portrait.
	 */
	public void showAspectRatioMenu() {

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;

		if (getDecoderMode() == 0) {

			List<DropDownItem> aspectMenu = new ArrayList<DropDownItem>();

			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_screen), new SwAspectScreenAction(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_full), new SwAspectFullAction(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_4_3), new SwAspect4x3Action(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_16_9), new SwAspect16x9Action(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_5_4), new SwAspect5x4Action(this)));

			if (widthPixels < heightPixels) {

				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_233_1), new SwAspect233Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_237_1), new SwAspect237Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_221_1), new SwAspect221Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_235_1), new SwAspect235Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_239_1), new SwAspect239Action(this)));
			}

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : aspectMenu) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new SwAspectMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new SwAspectMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		} else {

			List<DropDownItem> aspectMenu = new ArrayList<DropDownItem>();

			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_screen), new HwAspectScreenAction(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_full), new HwAspectFullAction(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_4_3), new HwAspect4x3Action(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_16_9), new HwAspect16x9Action(this)));
			aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_5_4), new HwAspect5x4Action(this)));

			if (widthPixels < heightPixels) {

				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_233_1), new HwAspect233Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_237_1), new HwAspect237Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_221_1), new HwAspect221Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_235_1), new HwAspect235Action(this)));
				aspectMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_item_aspect_ratio_239_1), new HwAspect239Action(this)));
			}

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : aspectMenu) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new HwAspectMenuClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new HwAspectMenuDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		}
	}

	/**
	 * Resumes only when background audio is off or the item is content type 1, matching
	 * pauseVideo, which skips the same cases; with background audio on, other items were never
	 * paused.
	 */
	@Override
	public void resumeVideo(int id) {

		int streaming = 0;

		if (getCurrentAccount().getVideoContentType() == 1L) {
			streaming = 1;
		}

		if (getDecoderMode() == 0) {

			if ((!PlayerApp.isBackgroundAudioEnabled() || streaming != 0) && videoLayer != null) {

				int handle = videoLayer.GetHandle();
				videoLayer.Start(handle);
			}
		} else if (!PlayerApp.isBackgroundAudioEnabled() || streaming != 0) {

			if (hwPlayer != null) {

				hwPlayer.resume();
			}

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				videoLayer.Start(handle);
			}
		}
	}

	/**
	 * Single-row popup with stream information, decoder name and rotation; the hardware variant
	 * prepends codec and resolution. Without the needed players the row is empty.
	 */
	public void showMediaInfo() {

		if (getDecoderMode() == 0) {

			Tracker.sendEvent("MENU", "ACTION_MEDIA_INFO", "SW_DECODER");

			String info = "";

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				info = String.format("%s\n\n%s\n%s", videoLayer.GetStreamInformation(handle), "[Decoder]", "Software Decoder")
						+ "\n\n[ETC]\nRotation: " + getRotation() + "\n";
			}

			List<DropDownItem> infoMenu = new ArrayList<DropDownItem>();
			infoMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, info, new SwMediaInfoAction(this)));

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : infoMenu) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new SwMediaInfoClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new SwMediaInfoDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		} else {

			Tracker.sendEvent("MENU", "ACTION_MEDIA_INFO", "HW_DECODER");

			String info = "";

			if (videoLayer != null && hwPlayer != null) {

				int handle = videoLayer.GetHandle();
				String videoInfo = String.format(Locale.US, "[Video]\nCodec:%s\nRes:%dx%d\n\n", hwPlayer.getCodecName(), Integer.valueOf(hwPlayer.getVideoWidth()),
						Integer.valueOf(hwPlayer.getVideoHeight())) + videoLayer.GetStreamInformation(handle);
				info = String.format("%s\n%s\n%s", videoInfo + "\n\n[ETC]\nRotation: " + getRotation() + "\n", "[Decoder]",
						"Hardware Decoder");
			}

			List<DropDownItem> infoMenu = new ArrayList<DropDownItem>();
			infoMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, info, new HwMediaInfoAction(this)));

			LinearLayout dropDownlayout = new LinearLayout(context);
			dropDownlayout.setOrientation(LinearLayout.VERTICAL);
			PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			for (DropDownItem item : infoMenu) {

				ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
				dropDownlayout.addView(dropDownItem);

				((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
				((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

				dropDownItem.setOnClickListener(new HwMediaInfoClickListener(this, item, mPopupWindow));
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setOnDismissListener(new HwMediaInfoDismissListener(this));
			}

			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
			registerPopup(mPopupWindow);
			mPopupWindow.showAsDropDown(iconView);
		}
	}

	/**
	 * Counterpart of resumeVideo with the same condition, so with background audio enabled, items
	 * other than content type 1 keep playing.
	 */
	@Override
	public void pauseVideo(int id) {

		int streaming = 0;

		if (getCurrentAccount().getVideoContentType() == 1L) {
			streaming = 1;
		}

		if (getDecoderMode() == 0) {

			if ((!PlayerApp.isBackgroundAudioEnabled() || streaming != 0) && videoLayer != null) {

				int handle = videoLayer.GetHandle();
				videoLayer.Stop(handle);
			}
		} else if (!PlayerApp.isBackgroundAudioEnabled() || streaming != 0) {

			if (hwPlayer != null) {

				hwPlayer.pause();
			}

			if (videoLayer != null) {

				int handle = videoLayer.GetHandle();
				videoLayer.Stop(handle);
			}
		}
	}

	public void showPlaylist() {

		if (displayWindow != null) {

			displayWindow.showPlaylist();
		}
	}

	/**
	 * Posts the action 500 ms later on the main thread.
	 */
	@Override
	public void postDelayedAction(int action) {

		new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, action), 500L);
	}

	public void showDisplayMenu() {

		List<DropDownItem> displayMenu = new ArrayList<DropDownItem>();

		displayMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_aspect_ratio), new AspectRatioMenuAction(this)));
		displayMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_screen_reverse), new ScreenReverseAction(this)));

		LinearLayout dropDownlayout = new LinearLayout(context);
		dropDownlayout.setOrientation(LinearLayout.VERTICAL);
		PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

		for (DropDownItem item : displayMenu) {

			ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
			dropDownlayout.addView(dropDownItem);

			((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
			((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

			dropDownItem.setOnClickListener(new DisplayMenuClickListener(this, item, mPopupWindow));
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setOnDismissListener(new DisplayMenuDismissListener(this));
		}

		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
		registerPopup(mPopupWindow);
		mPopupWindow.showAsDropDown(iconView);
	}

	@Override
	public void setHardwareOption(int option) {

		if (getDecoderMode() != 0 && hwPlayer != null) {

			hwPlayer.setOption(option);
		}
	}

	/**
	 * The window gets decoration and can be moved, resized and focused.
	 */
	@Override
	public int getFlags(int id) {

		return WindowFlags.FLAG_DECORATION | WindowFlags.FLAG_MOVE | WindowFlags.FLAG_RESIZE | WindowFlags.FLAG_FOCUS;
	}

	public void showEtcMenu() {

		List<DropDownItem> etcMenu = new ArrayList<DropDownItem>();

		etcMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_copy_url), new CopyUrlAction(this)));
		etcMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_screen_size), new ScreenSizeMenuAction(this)));
		etcMenu.add(new DropDownItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_media_info), new MediaInfoAction(this)));

		LinearLayout dropDownlayout = new LinearLayout(context);
		dropDownlayout.setOrientation(LinearLayout.VERTICAL);
		PopupWindow mPopupWindow = new PopupWindow(dropDownlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

		for (DropDownItem item : etcMenu) {

			ViewGroup dropDownItem = (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
			dropDownlayout.addView(dropDownItem);

			((ImageView) dropDownItem.findViewById(R.id.item_icon)).setImageResource(item.iconResId);
			((TextView) dropDownItem.findViewById(R.id.item_description)).setText(item.title);

			dropDownItem.setOnClickListener(new EtcMenuClickListener(this, item, mPopupWindow));
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setOnDismissListener(new EtcMenuDismissListener(this));
		}

		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(PlayerApp.getPopupBackground(true)));
		registerPopup(mPopupWindow);
		mPopupWindow.showAsDropDown(iconView);
	}

	@Override
	public String getPersistentTitle(int id) {
		return getAppName() + " is Playing";
	}

	/**
	 * Copies getShareUrl() to the clipboard, using the older clipboard API below API 11, then
	 * shows a toast and records an analytics event; a null URL is skipped.
	 */
	public void copyUrl() {

		if (getCurrentAccount() != null) {

			String url = getShareUrl();

			if (url != null && url != "") {

				if (Build.VERSION.SDK_INT < 11) {

					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
				} else {

					((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
							.setPrimaryClip(ClipData.newPlainText("text label", url));
				}

				String message = String.format("%s", getString(R.string.toast_copy_text_clipboard));

				if (message != null) {

					showToast(message);
				}

				Tracker.sendEvent("MENU", "ACTION_COPYURL", "ONLINE_VIDEO");
			}
		}
	}
}
