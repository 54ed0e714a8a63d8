/*
 * Runs a floating video window over other apps: it builds the window's player layout, owns the
 * native MediaPlayer and the TextureView surface it draws on, and turns touches, menus and
 * notification buttons into engine calls or presenter requests. An item starts when a surface is
 * ready: onSurfaceReady leads to startAccount, which resets state, posts several main-thread steps
 * and, 50 ms later, hands the open step to the presenter. openVideo then builds the engine, whose
 * reports (onPrepareStart, onPrepared, onVideoStart, onReleasing, onReleased) come back as
 * PlayerListener calls. The prepared, started and exiting fields and the static active and paused
 * flags carry that progress between calls, and most user actions check isServiceActive() and
 * !isPaused() first. Closing hands the window bounds and the stop point to the presenter before
 * the engine is released.
 */
package ms.window.service;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import dagger.hilt.android.EntryPointAccessors;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import animation.AnimationMode;
import app.R;
import callback.AVMediaListener;
import callback.PlayerListener;
import display.WindowInboundState;
import events.MediaEvent;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import media.repository.local.MediaRepository;
import ms.dev.analytics.CrashLogger;
import ms.dev.dialog.choosesubtitle.ChooseSubtitleDialog;
import ms.dev.dialog.subtitletrack.SubtitleTrackDialog;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AVMediaAccount;
import ms.dev.utility.AppSettings2;
import ms.dev.utility.DPIUtil;
import ms.dev.utility.DisplayUtil;
import ms.window.list.AVMediaServiceAdapter;
import ms.window.ui.MediaSurfaceListener;
import ms.window.ui.MediaWindow;
import ms.window.ui.ShowSubtitleControl;
import ms.window.utils.ViewRecycler;
import ms.window.utils.WindowUtil;
import nativelib.mediaplayer.MediaPlayer;
import nativelib.mediaplayer.smb.SmbClient;
import nativelib.mediaplayer.utils.MediaUtils;
import nativelib.mediaplayer.utils.PlayerConfig;
import nativelib.mediaplayer.utils.PlayerState;
import app.log.Logger;

/**
 * The floating player window: it plays the current item of the media repository in a window over
 * other apps, with the controls, gestures and menus of the window, and hands every decision about
 * what plays, where it resumes and what is saved to its presenter (AVMediaPresenter), whose view
 * it is. The engine (MediaPlayer over MediaDecoder) reports here as its PlayerListener.
 */
public class AVMediaService extends BaseMediaService
    implements AVMediaContract.View, PlayerListener, AVMediaListener {

  private static final String      logTag          = "AVMediaService";
  /** Steps of the window's subtitle sync (ms) and subtitle size buttons. */
  private static final int         SYNC_STEP       = 500;
  private static final int         SIZE_STEP       = 5;
  /**
   * Process-wide flags behind isActive and isPaused: active turns true only at the first frame
   * (onPlayStarted) and false at each new start and at detachViewForNextPlay; paused is cleared at
   * each start and set when the window closes.
   */
  private static boolean    active          = false;
  private static boolean              paused          = false;
  /**
   * The floating window, assigned both in findLayout and in attachView; most view work returns
   * early while it is null.
   */
  MediaWindow controller = null;
  /**
   * The engine of the current item: each openVideo releases the previous one and builds a new one,
   * and onClose releases it and sets this back to null.
   */
  MediaPlayer player = null;
  /**
   * The TextureView inflated by initSurfaceListener2 and the Surface the engine draws on; the
   * surface arrives through onSurfaceReady and releaseSurface rebuilds it from the same
   * SurfaceTexture before each start.
   */
  View textureView = null;
  Surface surface = null;
  /**
   * The injected fields are filled by injectDependencies in onCreate, so nothing may read them
   * before then.
   */
  @Inject
  Context context;
  @Inject
  DPIUtil settingsManager;
  @Inject
  AVMediaContract.PresenterView presenter;
  @Inject
  MediaRepository mediaRepository;
  AVMediaServiceAdapter accountAdapter;
  /**
   * exiting blocks new starts in startAccount and lets the delayed error handlers close the
   * window; only attachView clears it. prepared runs from onPrepared to onReleased and gates the
   * refresh tick, the rotated padding and subtitle loading; started turns true at the first frame.
   */
  private boolean exiting = false;
  private boolean prepared = false;
  private boolean started = false;
  private boolean networkVideo = false;
  /** The loopback link the stream server serves the current SMB item on; "" for other items. */
  private String streamUrl = "";
  /**
   * Length cached by the first refresh tick that finds it non-zero; 0 means not yet read, and each
   * start resets it.
   */
  private long durationMs = 0;
  /**
   * Decoder type of the last openVideo, handed back to the engine by playbackMode() and to the
   * presenter in onPrepared.
   */
  private int decoderMode = 0;
  /**
   * Screen orientation the window had when attached, put back by restoreOrientation on close.
   */
  private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
  private View anchorView = null;
  /**
   * The drop-down last shown, so dismissMenu can close it.
   */
  PopupWindow openMenu = null;
  /**
   * Whether the picture is flipped horizontally; applyRotation and toggleMirror both apply it, and
   * each start clears it.
   */
  private boolean mirrored = false;
  private LayoutInflater inflater = null;
  private View playerLayout = null;
  /**
   * Start coordinates of the seek, volume and brightness swipes; 0 means not yet recorded, so the
   * first MOVE of a swipe only records it.
   */
  private float touchX = 0.0f;
  private float volumeTouchY = 0.0f;
  private float brightnessTouchY = 0.0f;
  private RelativeLayout brightnessOverlay = null;
  private RelativeLayout volumeOverlay = null;
  private RelativeLayout resumeOverlay = null;
  private ImageButton brightnessIcon = null;
  private ImageButton dragIcon = null;
  private ImageButton resumeIcon = null;
  private ImageButton volumeIcon = null;
  private TextView brightnessText = null;
  private TextView volumeText = null;
  private TextView timeText = null;
  private LinearLayout surfaceLayout = null;
  /**
   * Last volume percentage shown by the volume swipe, also written by setScanInterval and passed
   * on by toggleLock; the swipe compares it with the system level to choose a step of 1 or 7.
   */
  private int volumeLevel = 0;
  private FrameLayout container = null;
  int videoWidth = 0;
  int videoHeight = 0;
  private ProgressBar progressBar = null;
  /**
   * Cleared by setAccountChanged(true) to skip one playlist refresh in detachViewForNextPlay,
   * which sets it back to true.
   */
  private boolean keepViewOnDetach = true;
  private TextureView.SurfaceTextureListener surfaceListener = null;
  /**
   * MOVE events counted since the last DOWN, shared by the three swipe handlers; fewer than 7 at
   * UP count as a tap.
   */
  private int moveCount = 0;
  /**
   * The window's request code, kept from attachView and passed on to the window and playback
   * calls.
   */
  private int mediaPosition = 0;
  /**
   * Track lists last reported by the engine; the track dialogs show whatever is stored here when
   * they open.
   */
  private Map<Integer, String> audioTracks = null;
  private Map<Integer, String> subtitleTracks = null;

  /** The item that plays (the media repository's current item). */
  @Nullable
  public AVMediaAccount getCurrentAccount() {
    return mediaRepository != null ? mediaRepository.getCurrent() : null;
  }

  public static synchronized boolean isActive() {
    return active;
  }

  /**
   * Instance method that writes the shared static flag read by isActive and isServiceActive.
   */
  public synchronized void setActive(boolean value) {
    active = value;
  }

  public static synchronized void setPaused(boolean isPaused) {
    paused = isPaused;
  }

  public static synchronized boolean isPaused() {
    return paused;
  }

  /**
   * Queues [runnable] on the main looper, behind the work already queued there.
   */
  private void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  /**
   * A request to play [account] (PlayRequest): the item now playing is closed, and the presenter
   * starts the next one once it has been saved.
   */
  @Override
  public void showAccount(@Nullable AVMediaAccount account) {
    // The uuid is stored as the last played one before the close. Without an engine there is
    // nothing to close, so the presenter's completion check runs at once, as onReleased does after
    // a close.
    post(() -> {
      if (account != null) {
        AppSettings2.INSTANCE.setLastUuid(account.getUuid());
      }
      if (player != null) {
        player.stop();
      } else {
        presenter.onCompletionCheck(null);
      }
    });
  }

  /**
   * Puts the current item's name in the title and shows it unless [position] is 0; onPlayStarted
   * passes 1.
   */
  public void updateTitleVisibility(int position) {
    AVMediaAccount account = getCurrentAccount();
    if (controller == null || account == null) {
      return;
    }
    controller.getTitleView().setText(account.getName());

    if (position == 0) {
      controller.getTitleView().setVisibility(View.GONE);
    } else {
      controller.getTitleView().setVisibility(View.VISIBLE);
    }
  }

  public void scheduleComponentInit() {
    AVMediaService service = this;
    // A delay of zero still defers the init until the messages already queued on the main looper
    // have run.
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              service.initComponentControl2();
            },
            0L);
  }

  /**
   * Runs the presenter's play/pause toggle, sets the repeat icon, gives the engine repeat index 0
   * and clears any message; skipped while the window is unknown.
   */
  private void initComponentControl2() {
    Logger.info(logTag, "initComponentControl()");

    if (controller != null) {
      presenter.onPlayPauseToggled();
      updateRepeatState();
      applyRepeatMode(mediaPosition, 0);
      controller.hideMessage();
    }
  }

  /**
   * Sets the texture's transform from the engine's rotation: none for 0 or 360, a turn about the
   * centre for 180, and for other angles a turn plus a scale by the aspect and its inverse so the
   * turned frame fills the view. In a 400x300 view at 90 degrees the turned picture is 300 wide
   * and 400 high; scaling x by 1.333 and y by 0.75 brings it back to 400x300. The mirror flip
   * comes last, about the same centre, and nothing happens unless the view is a TextureView.
   */
  final void applyRotation(int width, int height) {
    if (!(textureView instanceof TextureView)) {
      return;
    }
    Matrix matrix = new Matrix();
    float aspectRatio = (float) width / height;
    int angle = 0;

    if (player != null) {
        angle = player.getRotation();
    }

    if ((angle != 0) && (angle != 360)) {
      if (angle == 180) {
        ((TextureView) textureView).getTransform(matrix);
        // The matrix is reset after reading, so the transform is rebuilt from nothing each time
        // instead of adding to the last one.
        matrix.reset();
        matrix.postRotate(angle, width / 2, height / 2);

        if (mirrored) {
            matrix.postScale(-1, 1, width / 2, height / 2);
        }

        ((TextureView) textureView).setTransform(matrix);
      } else {
        ((TextureView) textureView).getTransform(matrix);
        matrix.reset();
        matrix.postRotate(angle, width / 2, height / 2);
        matrix.postScale(aspectRatio, (1 / aspectRatio), width / 2, height / 2);

        if (mirrored) {
                matrix.postScale(-1, 1, width / 2, height / 2);
        }

        ((TextureView) textureView).setTransform(matrix);
      }
    } else {
      ((TextureView) textureView).getTransform(matrix);
      matrix.reset();

      if (mirrored) {
            matrix.postScale(-1, 1, width / 2, height / 2);
        }

      ((TextureView) textureView).setTransform(matrix);
    }
  }

  /**
   * Flips mirrored and rebuilds the same transform as applyRotation from the view's current size,
   * so the flip and the rotation stay applied together.
   */
  private void toggleMirror() {
    if (textureView == null) {
      return;
    }

    mirrored = !mirrored;
    int viewWidth = ((TextureView) textureView).getWidth();
    int viewHeight = ((TextureView) textureView).getHeight();
    Matrix matrix = new Matrix();
    float aspectRatio = (float) viewWidth / viewHeight;
    int angle = 0;

    if (player != null) {
        angle = player.getRotation();
    }

    if ((angle != 0) && (angle != 360)) {
      if (angle == 180) {
        ((TextureView) textureView).getTransform(matrix);
        matrix.reset();
        matrix.postRotate(angle, viewWidth / 2, viewHeight / 2);

        if (mirrored) {
            matrix.postScale(-1, 1, viewWidth / 2, viewHeight / 2);
        }

        ((TextureView) textureView).setTransform(matrix);
      } else {
        ((TextureView) textureView).getTransform(matrix);
        matrix.reset();
        matrix.postRotate(angle, viewWidth / 2, viewHeight / 2);
        matrix.postScale(aspectRatio, (1 / aspectRatio), viewWidth / 2, viewHeight / 2);

        if (mirrored) {
                matrix.postScale(-1, 1, viewWidth / 2, viewHeight / 2);
            }

        ((TextureView) textureView).setTransform(matrix);
      }
    } else {
      ((TextureView) textureView).getTransform(matrix);
      matrix.reset();

      if (mirrored) {
            matrix.postScale(-1, 1, viewWidth / 2, viewHeight / 2);
        }

      ((TextureView) textureView).setTransform(matrix);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection must come before anything reads the injected fields; the inflater is kept for the
    // layouts attachView and the menus inflate.
    injectDependencies();
    inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  private void injectDependencies() {
    ((WindowServiceEntryPoint) generatedComponent()).injectAVMediaService(this);
  }

  /**
   * A playlist row was tapped: the presenter plays that item once the current one is closed.
   */
  @Override
  public void openAccount(@NonNull AVMediaAccount account, int mediaPosition, boolean windowStyle) {
    // Ignored until the current item's first frame and after the window starts closing.
    if (isServiceActive() && !isPaused()) {
      presenter.onAccountChanged(account, mediaPosition, !windowStyle);
    }
  }

  @Override
  public void playAccount(int position, @NonNull AVMediaAccount account) {
  }

  @Override
  public void createAccount(int position, @NonNull AVMediaAccount account) {
  }

  @Override
  public void showMessage(@NonNull String message) {
    showToast(message);
  }

  @Override
  public void setAccountChanged(boolean fromUser) {
    // A change made by the user clears keepViewOnDetach, so the next detachViewForNextPlay skips
    // its playlist refresh.
    keepViewOnDetach = !fromUser;
  }

  /** The presenter has made an item current: it starts from the beginning of its setup. */
  @Override
  public void refreshAccount() {
    AVMediaAccount account = getCurrentAccount();
    if (account == null) {
      return;
    }
    startAccount(account, 0);
  }

  /**
   * Prepares a start: gives the engine a fresh Surface, resets flags and gesture state, posts the
   * control init, the hidden picture and the spinner, clears or requests the network stream and,
   * 50 ms later, hands the open step to the presenter. Nothing happens while the window is
   * exiting.
   */
  public void startAccount(@NonNull AVMediaAccount account, int mediaPosition) {
    if (exiting) {
      Logger.info(logTag, "EXIT_CHCECK:" + exiting);
      return;
    }

    releaseSurface();
    resetPlaybackState();
    scheduleComponentInit();
    scheduleHideBackground();
    scheduleShowProgress();
    // Clears the stream link, so getPlaybackPath falls back to the item's own path unless the
    // network step sets a new one.
    startNetworkDemon();
    scheduleDetachView();
  }

  public void scheduleDetachView() {
    AVMediaService service = this;
    // The 50 ms delay lets the steps posted just before this one run first.
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              service.detachViewForNextPlay();
            },
            50L);
  }

  /**
   * Refreshes the playlist unless a user change cleared keepViewOnDetach, marks the service
   * inactive until the first frame, then hands the open to the presenter with false (onRetry
   * passes true). Errors are only logged.
   */
  private void detachViewForNextPlay() {
    try {
      Logger.info(logTag, "detachViewForNextMediaPlay()");

      if (!keepViewOnDetach) {
        keepViewOnDetach = true;
      } else {
        setupAccountList(context);
      }

      setActive(false);
      presenter.onOpenVideo(false);
    } catch (Exception e) {
      CrashLogger.recordException(e);
    }
  }

  /** Opens the current item with [decoderType] (0 = hardware, 1 = software, 2 = hardware first). */
  @Override
  public void openVideo(int decoderType, boolean autoStart) {
    // The old engine is released before a new one is built, and prepared and started are cleared
    // so the refresh tick waits for this item's onPrepared. The service is passed as both listener
    // arguments of open.
    if (player != null) {
      player.release();
    }
    decoderMode = decoderType;
    prepared = false;
    started = false;
    player = new MediaPlayer(context);
    player.open(this, this, decoderType);
  }

  /**
   * Drags the window; a touch that does not move it shows or hides the controls. While a finger
   * rests on the body the gesture guides show.
   */
  @Override
  public boolean onItemTouch(int requestCode, @NonNull MediaWindow window, @NonNull View v, @NonNull MotionEvent m) {
    // A locked window swallows every touch, so it neither moves nor shows its controls.
    if (controller != null && controller.isLocked()) {
      return true;
    }

    switch (m.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // On DOWN the guide icons appear only for the gestures switched on; UP or CANCEL hides all
        // four.
        if (AppSettings2.INSTANCE.getShowTouchGesture()) {
          if (AppSettings2.INSTANCE.getEnableBrightnessGesture()) brightnessIcon.setVisibility(View.VISIBLE);
          if (AppSettings2.INSTANCE.getEnableResumeGesture()) resumeIcon.setVisibility(View.VISIBLE);
          if (AppSettings2.INSTANCE.getEnableVolumeGesture()) volumeIcon.setVisibility(View.VISIBLE);
          dragIcon.setVisibility(View.VISIBLE);
        }
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        brightnessIcon.setVisibility(View.INVISIBLE);
        dragIcon.setVisibility(View.INVISIBLE);
        resumeIcon.setVisibility(View.INVISIBLE);
        volumeIcon.setVisibility(View.INVISIBLE);
        break;
    }

    // The base class moves the window; after it, a drag re-fits the picture when an aspect mode is
    // set, and a release without a drag counts as a tap.
    super.onItemTouch(requestCode, window, v, m);
    if (m.getAction() == MotionEvent.ACTION_MOVE && wasDragged() && AppSettings2.INSTANCE.getDisplayMode() != 0) {
      scheduleLayoutUpdate();
    }
    if (m.getAction() == MotionEvent.ACTION_UP && !wasDragged()) {
      presenter.onScreenTouched();
    }
    return true;
  }

  /** Saves where the item stopped, lets the engine go and takes the window down. */
  @Override
  protected boolean onClose(int requestCode, @NonNull MediaWindow window) {
    // exiting and paused are set first so the delayed handlers and the gated actions stop acting
    // on the closing window.
    exiting = true;
    setPaused(true);

    try {
      if (player != null) {
        // The size, length and stop point go to the presenter while the engine is still open;
        // release comes after.
        presenter.onCompleting(player.getVideoWidth(), player.getVideoHeight(), player.getDuration(),
            player.getCurrentPosition());
        player.release();
        player = null;
      }
    } catch (Throwable e) {
      CrashLogger.recordException(e);
    } finally {
      // These steps run even if saving or release throws: the global player state is cleared, the
      // bounds saved, the presenter's resources and state reset, the orientation put back and the
      // window's views recycled.
      PlayerConfig.state = PlayerState.NONE;
      WindowUtil.saveWindowBounds(context, window);
      presenter.onReleaseResources();
      presenter.onResetState();
      restoreOrientation();
      ViewRecycler.recycle(window.frame);
    }

    return false;
  }

  @SuppressLint("InlinedApi")
  private void registerMaximizeListener() {
    if (controller == null) {
      return;
    }

    // The callback given here sets the minimise icon.
    WindowUtil.toggleMaximize(context, controller, this::onMaximizeChanged);
  }

  /**
   * Returns Unit because WindowUtil takes a Kotlin function type.
   */
  private Unit onMaximizeChanged() {
    if (controller.getMaximizeButton() != null) {
      controller.getMaximizeButton().setImageResource(R.drawable.selector_btn_min);
    }
    return Unit.INSTANCE;
  }

  /**
   * Acts only when an old Surface and the window's SurfaceTexture both exist: the old Surface is
   * released and a new one wraps the same texture. Before the first onSurfaceReady it does
   * nothing.
   */
  private void releaseSurface() {
    if (surface != null && controller != null && controller.getSurfaceTexture() != null) {
      surface.release();
      surface = new Surface(controller.getSurfaceTexture());
    }
  }

  /**
   * Each start clears the flags, the cached length, the swipe anchors, the shown volume and the
   * mirror flip, and marks the shared player state as playing.
   */
  private void resetPlaybackState() {
    setActive(false);
    setPaused(false);
    durationMs = 0;
    touchX = 0.0f;
    volumeTouchY = 0.0f;
    brightnessTouchY = 0.0f;
    volumeLevel = 0;
    mirrored = false;
    PlayerConfig.state = PlayerState.PLAYING;
  }

  /** Fills the window's body: the player layout, its gestures and the playlist. */
  @Override
  public void attachView(int requestCode, @NonNull FrameLayout container) {
    // Builds the body in order: clears exiting, gets the window and its playlist presenter, resets
    // state, inflates the software or hardware layout into the container, finds the gesture views,
    // wires the three swipe areas, sets the playlist adapter, asks the presenter to initialise,
    // and posts the TextureView setup.
    try {
      exiting = false;
      closing = false;
      this.container = container;
      mediaPosition = requestCode;
      // Keeps the screen on while the body is attached.
      this.container.setKeepScreenOn(true);
      controller = getWindow(requestCode);
      // The playlist panel starts and stops its own presenter with it.
      controller.mPresenter = EntryPointAccessors.fromApplication(context, MediaWindow.WindowUiEntryPoint.class)
          .listPresenterFactory().create(controller, controller);

      resetPlaybackState();

      // A hardware acceleration setting of 0 picks the plain layout, any other value the hardware
      // one, which also decides how the picture is hidden before its first frame.
      if (!isHardwareLayout()) {
        playerLayout = inflater.inflate(R.layout.layout_avplayer, this.container, true);
      } else {
        playerLayout = inflater.inflate(R.layout.layout_avplayer_hw, this.container, true);
      }

      brightnessOverlay = (RelativeLayout) playerLayout.findViewById(R.id.control_brightness_touch);
      volumeOverlay = (RelativeLayout) playerLayout.findViewById(R.id.control_volume_touch);
      resumeOverlay = (RelativeLayout) playerLayout.findViewById(R.id.control_resume_touch);
      brightnessIcon = (ImageButton) playerLayout.findViewById(R.id.img_brightness);
      dragIcon = (ImageButton) playerLayout.findViewById(R.id.img_drag);
      resumeIcon = (ImageButton) playerLayout.findViewById(R.id.img_resume);
      volumeIcon = (ImageButton) playerLayout.findViewById(R.id.img_volume);
      brightnessText = (TextView) playerLayout.findViewById(R.id.item_brightness_touch);
      volumeText = (TextView) playerLayout.findViewById(R.id.item_volume_touch);
      timeText = (TextView) playerLayout.findViewById(R.id.item_resume_touch);
      surfaceLayout = (LinearLayout) playerLayout.findViewById(R.id.surface_layout);
      progressBar = (ProgressBar) playerLayout.findViewById(R.id.progress_google);

      AVMediaService service = this;

      ((LinearLayout) playerLayout.findViewById(R.id.brightness))
          .setOnTouchListener(service::onBrightnessTouch);
      ((LinearLayout) playerLayout.findViewById(R.id.volume))
          .setOnTouchListener(service::onVolumeTouch);
      ((LinearLayout) playerLayout.findViewById(R.id.resume))
          .setOnTouchListener(service::onResumeTouch);

      // Drop-down menus open under the window's menu button.
      anchorView = controller.getMenuButton();
      accountAdapter = new AVMediaServiceAdapter(this);
      controller.setListAdapter(accountAdapter);
      if (controller.getRecyclerView() != null) {
        controller.getRecyclerView().setAdapter(accountAdapter);
      }

      updateProgressIndicator();
      readInitialOrientation();
      presenter.onInitialize();
      presenter.onTitleRequested();
      setupAccountList(context);
      initSurfaceView();
    } catch (Exception e) {
      // A failure whose message carries a particular marker goes to the vending error path; any
      // other is logged and handled as a playback error, which closes the window after 200 ms.
      if (e.getMessage() != null && e.getMessage().contains("ERROR_VENDNG")) {
        onVendingError();
      } else {
        CrashLogger.recordException(e);
        onError();
      }
    }
  }

  @Override
  protected void onShown(int id, @NonNull MediaWindow window) {
    registerMaximizeListener();
  }

  private boolean onBrightnessTouch(View view, MotionEvent motionEvent) {
    return handleBrightnessTouch(motionEvent);
  }

  private boolean onVolumeTouch(View view, MotionEvent motionEvent) {
    return handleVolumeTouch(motionEvent);
  }

  private boolean onResumeTouch(View view, MotionEvent motionEvent) {
    return handleSeekTouch(motionEvent);
  }

  /**
   * Horizontal swipe on the resume area: after 7 MOVE events and at least 10 px from the last
   * anchor, each step right seeks 1000 ms ahead with seek mode 1 (only when the length is known)
   * and each step left 1000 ms back, clamped at 0, with mode 2; the anchor moves with each step.
   * From 30000 ms, two steps right and one left end at 31000 ms. Returns false when the gesture is
   * off, the service is inactive or paused, or the window is locked, so the touch passes on.
   */
  private boolean handleSeekTouch(MotionEvent event) {
    if (!AppSettings2.INSTANCE.getEnableResumeGesture()) {
      return false;
    }

    if (isServiceActive() && !isPaused()) {
      if (controller.isLocked()) {
        return false;
      }

      if (controller.getLockView().getVisibility() == View.VISIBLE) {
        return false;
      }

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        moveCount = 0;
        touchX = 0.0f;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        if (moveCount < 7) {
          presenter.onScreenTouched();
        } else {
          if (player != null) {
              player.getDuration();
              long currentTime = player.getCurrentPosition();
              long addTime = (long) 0;
              currentTime = currentTime + addTime;
              player.seekTo(currentTime, 0);
          }
        }

        moveCount = 0;
        touchX = 0.0f;
        resumeOverlay.setVisibility(View.INVISIBLE);
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (touchX == 0f) {
          touchX = event.getX();
        } else {
          moveCount++;
          float x = event.getX();
          float ydiff = Math.abs(x - touchX);
          // Smaller moves keep the anchor, so the distance builds up over several events.
          if (ydiff < 10) return true;

          if (moveCount >= 7) {
              resumeOverlay.setVisibility(View.VISIBLE);
              if ((x - touchX) > 0) {
                  touchX = x;
                  if (player != null) {
                      long totalDuration = player.getDuration();
                      long currentPosition = player.getCurrentPosition();
                      if ((totalDuration > 0) && (currentPosition >= 0)) {
                          currentPosition += ((long) 1000);
                          player.seekTo(currentPosition, 1);
                          Logger.logDebug(logTag, "SeekTo: " + currentPosition);
                      } else {
                          return false;
                      }
                  }
              } else if ((x - touchX) < 0) {
                    touchX = x;
                    if (player != null) {
                        int currentPosition = (int) player.getCurrentPosition();
                        currentPosition -= 1000;
                        if (currentPosition <= 0) {
                            currentPosition = 0;
                        }
                        player.seekTo((long) currentPosition, 2);
                        Logger.logDebug(logTag, "SeekTo: " + currentPosition);
                    }
              }

                if (player != null) {
                    long currentPosition = player.getCurrentPosition();
                    long totalDuration = player.getDuration();
                    updateTimeLabel(currentPosition, totalDuration);
              }
          }
        }
      }
    } else {
      return false;
    }

    return true;
  }

  /**
   * Gives 0 when the stream reports no maximum, which avoids dividing by zero; 7 of 15 gives about
   * 0.47.
   */
  private float getVolumeFraction() {
    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    return max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max : 0f;
  }

  /**
   * Rounds to the nearest stream step: 0.43 of 15 is 6.45, so step 6. Flag 0 asks for no system
   * volume panel.
   */
  private void setVolumeFraction(float volume) {
    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * volume), 0);
  }

  /**
   * Vertical swipe on the volume area, with the seek swipe's 7-move threshold and tap rule but a
   * 20 px step. The level starts from the system stream as a percentage capped at 99; a step moves
   * it by 1 when it still equals the last shown level, otherwise by 7. From 50 with 50 last shown,
   * one step down sets 49; from 50 with 43 last shown it sets 43. Errors are only logged.
   */
  private boolean handleVolumeTouch(MotionEvent event) {
    try {
      if (!AppSettings2.INSTANCE.getEnableVolumeGesture()) {
        return false;
      }

      if (controller.getLockView().getVisibility() == View.VISIBLE) {
        return false;
      }

      if (controller.isLocked()) {
        return false;
      }

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        moveCount = 0;
        volumeTouchY = 0.0f;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        if (moveCount < 7) {
          presenter.onScreenTouched();
        }
        moveCount = 0;
        volumeTouchY = 0.0f;
        volumeOverlay.setVisibility(View.INVISIBLE);
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (volumeTouchY == 0f) {
          volumeTouchY = event.getY();
        } else {
          moveCount++;
          float y = event.getY();
          float ydiff = Math.abs(y - volumeTouchY);

          if (ydiff < 20) return true;
          if (moveCount >= 7) {
            float currentVolume = getVolumeFraction();

            // NaN is read as 1 %, so the level starts at 1.
            if (Float.isNaN(currentVolume)) {
              currentVolume = 0.01f;
            }

            int volumeLevel = (int) (currentVolume * 100.0f);
            if (volumeLevel < 0) volumeLevel = 0;
            int displayLevel = 99;
            if (volumeLevel >= 100) volumeLevel = 99;
            float newVolume = 0.0f;

            // Screen y grows downward, so a positive difference is a downward swipe and lowers the
            // volume.
            if ((y - volumeTouchY) > 0) {
              volumeTouchY = y;
              if (this.volumeLevel == volumeLevel) {
                volumeLevel--;
              } else {
                volumeLevel -= 7;
              }

              // Below 0 the shown level is 0 and newVolume stays 0, which mutes the stream.
              if (volumeLevel < 0) {
                displayLevel = 0;
              } else {
                if (volumeLevel > 0) {
                  newVolume = (volumeLevel / 100.0f);
                }
                displayLevel = volumeLevel;
              }

              setVolumeFraction(newVolume);
            } else if ((y - volumeTouchY) < 0) {
              if (currentVolume < 1.0) {
                volumeTouchY = y;
                if (this.volumeLevel == volumeLevel) {
                  volumeLevel++;
                } else {
                  volumeLevel += 7;
                }

                // At 100 or more the shown level stays at 99.
                if (volumeLevel < 100) displayLevel = volumeLevel;

                setVolumeFraction(displayLevel > 0 ? (displayLevel / 100.0f) : newVolume);
              }
            } else {
              displayLevel = volumeLevel;
            }

            // Kept for the next step's comparison: with 15 stream steps, 49 is stored as step 7,
            // which reads back as 46, so the next step moves by 7.
            this.volumeLevel = displayLevel;
            volumeText.setText(Integer.toString(displayLevel));
            volumeOverlay.setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Throwable t) {
      CrashLogger.recordException(t);
    }
    return true;
  }

  /**
   * Vertical swipe on the brightness area, with the volume swipe's thresholds, changing only this
   * window's screenBrightness. A negative value (the system default) starts at 0.5; each step down
   * subtracts 0.1 with 0.1 as the floor, each step up adds 0.1 while below 1.0 and otherwise holds
   * 1.0. The label shows tenths, so 0.5 reads 5.
   */
  private boolean handleBrightnessTouch(MotionEvent event) {
    try {
      if (!AppSettings2.INSTANCE.getEnableBrightnessGesture()) {
        return false;
      }

      if (controller.getLockView().getVisibility() == View.VISIBLE) {
        return false;
      }

      if (controller.isLocked()) {
        return false;
      }

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        moveCount = 0;
        brightnessTouchY = 0.0f;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        if (moveCount < 7) {
          presenter.onScreenTouched();
        }
        moveCount = 0;
        brightnessTouchY = 0.0f;
        brightnessOverlay.setVisibility(View.INVISIBLE);
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (brightnessTouchY == 0f) {
          brightnessTouchY = event.getY();
        } else {
          moveCount++;
          float y = event.getY();
          float ydiff = Math.abs(y - brightnessTouchY);

          if (ydiff < 20) return true;
          if (moveCount >= 7) {
            // Without layout params nothing changes, but the overlay still shows.
            MediaLayoutParams dm = controller.getLayoutParams();

            if (dm != null) {
              float currentBrightness = 0.5f;

              if (!(dm.screenBrightness < 0)) {
                currentBrightness = dm.screenBrightness;
              }

              if ((y - brightnessTouchY) > 0) {
                brightnessTouchY = y;
                currentBrightness -= 0.1f;
                if (currentBrightness < 0.1) currentBrightness = 0.1f;
              } else if ((y - brightnessTouchY) < 0) {
                if (currentBrightness < 1.0) {
                  brightnessTouchY = y;
                  currentBrightness += 0.1f;
                } else {
                  currentBrightness = 1.0f;
                }
              }

              dm.screenBrightness = currentBrightness;
              // Committing the edit makes the window take the new brightness.
              controller.edit().commit();

              int ibrightness = (int) (currentBrightness * 10f);

              brightnessText.setText(Integer.toString(ibrightness));
            }
            brightnessOverlay.setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Throwable t) {
      CrashLogger.recordException(t);
    }
    return true;
  }

  /**
   * Swaps in the coloured circles drawable while keeping the old drawable's bounds, so the spinner
   * keeps its size.
   */
  private void updateProgressIndicator() {
    if (progressBar != null) {
      Rect oldBounds = progressBar.getIndeterminateDrawable().getBounds();
      progressBar.setIndeterminateDrawable(createProgressDrawable());
      if (oldBounds != null) {
        progressBar.getIndeterminateDrawable().setBounds(oldBounds);
      }
    }
  }

  private int[] buildProgressColors() {
    int[] colors = new int[4];
    colors[0] = ContextCompat.getColor(this, R.color.red);
    colors[1] = ContextCompat.getColor(this, R.color.blue);
    colors[2] = ContextCompat.getColor(this, R.color.yellow);
    colors[3] = ContextCompat.getColor(this, R.color.green);
    return colors;
  }

  private Drawable createProgressDrawable() {
    return new ChromeFloatingCirclesDrawable.Builder(this).colors(buildProgressColors()).build();
  }

  private void scheduleShowProgress() {
    post(this::showProgress);
  }

  private void showProgress() {
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showLoading() {
    scheduleShowProgress();
  }

  @Override
  public void hideLoading() {
    scheduleHideProgress();
  }

  private void scheduleShowBackground2() {
      post(this::showBackground2);
  }

  /**
   * Shows the picture at the first frame: the software layout's black background turns
   * transparent, the hardware layout's TextureView visible. hideBackground2 does the reverse at
   * each start and in onPrepared; both do nothing before the TextureView exists.
   */
  private void showBackground2() {
      if (textureView != null) {
          if (!isHardwareLayout()) {
              surfaceLayout.setBackgroundResource(R.color.transparent);
          } else {
              textureView.setVisibility(View.VISIBLE);
          }
      }
  }

  private void scheduleHideBackground() {
      post(this::hideBackground2);
  }

  private void hideBackground2() {
      if (textureView != null) {
          if (!isHardwareLayout()) {
              surfaceLayout.setBackgroundResource(R.color.black);
          } else {
              textureView.setVisibility(View.INVISIBLE);
          }
      }
  }

  /**
   * Posted from onPrepared so the subtitle size is worked out on the main thread from the window
   * width.
   */
  private void scheduleDisplayUpdate() {
    post(this::updateSubtitleStyle);
  }

  /** A TextureView in the body; the engine gets its surface once the view has one. */
  public void initSurfaceView() {
    post(this::initSurfaceListener2);
  }

  /**
   * Inflates the TextureView into the surface layout and attaches a MediaSurfaceListener built on
   * the window; skipped when the window or the surface layout is missing. It runs posted from the
   * end of attachView, and the software layout stays black until the first frame clears it.
   */
  private void initSurfaceListener2() {
      Logger.info(logTag, "initSurfaceListener()");
      if (controller == null || surfaceLayout == null) {
          return;
      }

      surfaceListener = new MediaSurfaceListener(controller);

      View layout = inflater.inflate(R.layout.layout_textureview, surfaceLayout, true);

      textureView = layout.findViewById(R.id.screenview);
      ((TextureView) textureView).setSurfaceTextureListener(surfaceListener);
      textureView.setFocusable(true);
      textureView.requestFocus();

      if (!isHardwareLayout()) {
          surfaceLayout.setBackgroundResource(R.color.black);
      }
  }

  /** The engine can draw: the current item starts. */
  @Override
  public void onSurfaceReady(@NonNull Surface surface) {
    // Each new surface starts the current item from the top of startAccount.
    this.surface = surface;
    refreshAccount();
  }

  /**
   * Read once at attach so restoreOrientation can undo the rotate buttons.
   */
  private void readInitialOrientation() {
    if (controller == null || controller.getLayoutParams() == null) {
      return;
    }

    savedOrientation = controller.getLayoutParams().screenOrientation;
  }

  /**
   * Both times are in ms and formatted as seconds; an empty current time shows as 0:00 before the
   * slash and the formatted total.
   */
  public void updateTimeLabel(long currentTime, long totalTime) {
    String curTimeStr = MediaUtils.formatTime(currentTime / 1000);
    String totTimeStr = MediaUtils.formatTime(totalTime / 1000);

    if (timeText != null) {
      if (Strings.isNullOrEmpty(curTimeStr)) {
          curTimeStr = String.format(Locale.US, "%s / %s", "0:00", totTimeStr);
      } else {
          curTimeStr = String.format(Locale.US, "%s / %s", curTimeStr, totTimeStr);
      }

      timeText.setText(curTimeStr);
    }
  }

  /** What the presenter restored for the item: where it starts, its subtitle, speed and tracks. */
  @Override
  public void updatePlayback(@Nullable Long position, @Nullable String subtitle, @Nullable Integer subDelta,
                             @Nullable Float speedDelta, @Nullable Integer audioIndex, @Nullable Integer subtitleIndex) {
    // Nothing happens without an engine, and each null field leaves the engine's value as it is.
    if (player == null) {
      return;
    }
    if (position != null) player.setStartPosition(position);
    if (subDelta != null) player.setSubtitleDelay(subDelta);
    if (speedDelta != null) player.setSpeed(speedDelta);
    if (audioIndex != null) player.setAudioIndex(audioIndex);
    if (subtitleIndex != null) player.setSubtitleIndex(subtitleIndex);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      try {
          // The window layout is recomputed for the new screen, and the callback re-fits the
          // picture. Errors are only logged.
          WindowUtil.updateWindowLayout(context, controller, this::onOrientationRefresh);
      } catch (Exception e) {
          CrashLogger.recordException(e);
      }
  }

  private Unit onOrientationRefresh() {
    scheduleLayoutUpdate();
    return Unit.INSTANCE;
  }

  /**
   * The window's bounds: those saved for the orientation when they still fit the screen, else the
   * default size (see WindowUtil.fetchLayout).
   */
  @Nullable
  @Override
  public MediaLayoutParams findLayout(int requestCode, @NonNull MediaWindow controller) {
    // Keeps the window, reads the saved size and the screen size from the fetchLayout callback
    // (read right after the call), enforces a 160x90 dp floor, then picks bounds by where that
    // size lies on the screen. Outside the screen the window gets that size at 0,0. Inside, the
    // saved portrait or landscape bounds are used unless they are still 400x300, in which case the
    // fetched size goes at 20,20.
    this.controller = controller;
    int[] layout = new int[4];
    WindowUtil.fetchLayout(context, (w, h, screenWidth, screenHeight, isPortrait) -> {
      layout[0] = w;
      layout[1] = h;
      layout[2] = screenWidth;
      layout[3] = screenHeight;
      return Unit.INSTANCE;
    });
    videoWidth = layout[0];
    videoHeight = layout[1];
    float minWidth = settingsManager.toPx(160f);
    float minHeight = settingsManager.toPx(90f);

    // Only the width is checked; below 160 dp both sides become 160x90 dp, which at a density of 3
    // is 480x270 px.
    if (videoWidth < minWidth) {
        videoWidth = (int) minWidth;
        videoHeight = (int) minHeight;
    }

    WindowInboundState bound = WindowUtil.resolveInboundState(context, layout[2], layout[3], videoWidth, videoHeight,
        controller.isMaximized(), controller.getInsetType());

    if (bound == WindowInboundState.OUTBOUND_PORTRATE
        || bound == WindowInboundState.OUTBOUND_LANDSCAPE) {
        return new MediaLayoutParams(requestCode, videoWidth, videoHeight, 0, 0);
    } else if (bound == WindowInboundState.INBOUND_PORTRATE) {
      AppSettings2 settings = AppSettings2.INSTANCE;
      if (settings.getDimensionWidth() == 400 && settings.getDimensionHeight() == 300) {
        return new MediaLayoutParams(requestCode, videoWidth, videoHeight, 20, 20);
      } else {
        return new MediaLayoutParams(requestCode, settings.getDimensionWidth(), settings.getDimensionHeight(),
            settings.getDimensionX(), settings.getDimensionY());
      }
    } else {
      AppSettings2 settings = AppSettings2.INSTANCE;
      if (settings.getDimensionWidthLand() == 400 && settings.getDimensionHeightLand() == 300) {
        return new MediaLayoutParams(requestCode, videoWidth, videoHeight, 20, 20);
      } else {
        return new MediaLayoutParams(requestCode, settings.getDimensionWidthLand(), settings.getDimensionHeightLand(),
            settings.getDimensionXLand(), settings.getDimensionYLand());
      }
    }
  }

  /** A row of a drop-down menu: its icon, its text and what it does. */
  private static final class MenuItem {
    final int icon;
    final String description;
    final Runnable action;

    MenuItem(AVMediaService service, int icon, String description, Runnable action) {
      this.icon = icon;
      this.description = description;
      this.action = action;
    }
  }

  /**
   * Each row built this way has the drop-down icon.
   */
  private MenuItem item(int text, Runnable action) {
    return new MenuItem(this, R.drawable.ic_dropdown_menu, getString(text), action);
  }

  /** Shows [items] as a drop-down under the window's menu icon; a tap runs the row and closes it. */
  private void showMenu(List<MenuItem> items) {
    // Closes any drop-down still open before showing this one; with no anchor nothing shows.
    dismissMenu();
    if (anchorView == null) {
      return;
    }
    LinearLayout viewGroup = new LinearLayout(this);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    // This popup takes focus (last argument true), while the drop-downs built further down pass
    // false.
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, true);

    for (int i = 0; i < items.size(); i++) {
      MenuItem item = items.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, viewGroup, false);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener((View view) -> { onMenuItemClick(item, popup); });
    }

    popup.setOutsideTouchable(true);
    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  /**
   * The popup closes before the action runs, so a sub-menu the action opens under the same anchor
   * is the one left showing and stored in openMenu.
   */
  private static void onMenuItemClick(MenuItem item, PopupWindow popup) {
    popup.dismiss();
    item.action.run();
  }

  /**
   * Offers the screen, full, 4:3, 16:9 and 5:4 modes, plus five wide ratios when the display is
   * taller than wide. Each row stores a display mode number and re-fits the picture; the dismiss
   * handler does nothing.
   */
  public void showAspectMenu() {
    Context activityContext = context;
    DisplayMetrics dm = activityContext.getResources().getDisplayMetrics();
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    List<MenuItem> favs = new ArrayList<>();
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_aspect_ratio_screen),
            () -> {
                this.setAspectScreen();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_aspect_ratio_full),
            () -> {
                this.setAspectFull();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_aspect_ratio_4_3),
            () -> {
                this.setAspect43();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_aspect_ratio_16_9),
            () -> {
                this.setAspect169();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_aspect_ratio_5_4),
            () -> {
                this.setAspect54();
            }));

    if (width < height) {
      favs.add(
          new MenuItem(
              this,
              R.drawable.ic_dropdown_menu,
              getString(R.string.menu_item_aspect_ratio_233_1),
              () -> {
                  this.setAspect233();
              }));
      favs.add(
          new MenuItem(
              this,
              R.drawable.ic_dropdown_menu,
              getString(R.string.menu_item_aspect_ratio_237_1),
              () -> {
                  this.setAspect237();
              }));
      favs.add(
          new MenuItem(
              this,
              R.drawable.ic_dropdown_menu,
              getString(R.string.menu_item_aspect_ratio_221_1),
              () -> {
                  this.setAspect221();
              }));
      favs.add(
          new MenuItem(
              this,
              R.drawable.ic_dropdown_menu,
              getString(R.string.menu_item_aspect_ratio_235_1),
              () -> {
                  this.setAspect235();
              }));
      favs.add(
          new MenuItem(
              this,
              R.drawable.ic_dropdown_menu,
              getString(R.string.menu_item_aspect_ratio_239_1),
              () -> {
                this.setAspect239();
              }));

    }

    LinearLayout viewGroup = new LinearLayout(this.context);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, false);

    for (int i = 0; i < favs.size(); i++) {
      MenuItem item = favs.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener(
          (View view) -> { onAspectItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onAspectMenuDismiss(); });
    }

    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  /**
   * Display modes as applyAspectPadding reads them: 10 follows the video's own ratio, 3 fills the
   * window, 1, 2 and 4 are 4:3, 16:9 and 5:4, 5 to 9 the wide ratios, and 0 leaves the padding
   * alone.
   */
  private void setAspectScreen() {
    AppSettings2.INSTANCE.setDisplayMode(10);
    scheduleLayoutUpdate();
  }

  private void setAspectFull() {
    AppSettings2.INSTANCE.setDisplayMode(3);
    scheduleLayoutUpdate();
  }

  private void setAspect43() {
    AppSettings2.INSTANCE.setDisplayMode(1);
    scheduleLayoutUpdate();
  }

  private void setAspect169() {
    AppSettings2.INSTANCE.setDisplayMode(2);
    scheduleLayoutUpdate();
  }

  private void setAspect54() {
    AppSettings2.INSTANCE.setDisplayMode(4);
    scheduleLayoutUpdate();
  }

  private void setAspect233() {
    AppSettings2.INSTANCE.setDisplayMode(5);
    scheduleLayoutUpdate();
  }

  private void setAspect237() {
    AppSettings2.INSTANCE.setDisplayMode(6);
    scheduleLayoutUpdate();
  }

  private void setAspect221() {
    AppSettings2.INSTANCE.setDisplayMode(7);
    scheduleLayoutUpdate();
  }

  private void setAspect235() {
    AppSettings2.INSTANCE.setDisplayMode(8);
    scheduleLayoutUpdate();
  }

  private void setAspect239() {
    AppSettings2.INSTANCE.setDisplayMode(9);
    scheduleLayoutUpdate();
  }

  /**
   * These rows run the action first and close the popup after, the other way round from the main
   * menu.
   */
  private static void onAspectItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  /**
   * One row with the engine's media description; tapping it only closes the popup. Nothing shows
   * without an engine.
   */
  public void showMediaOptionsMenu() {
    if (player == null) {
      return;
    }

    Context activityContext = context;
    List<MenuItem> favs = new ArrayList<>();

    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            player.getMediaInfo(),
            () -> {
                onPlaybackMenuAction();
            }));

    LinearLayout viewGroup = new LinearLayout(activityContext);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, false);

    for (int i = 0; i < favs.size(); i++) {
      MenuItem item = favs.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener(
          (View view) -> { onMediaInfoItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onMediaMenuDismiss(); });
    }

    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  private static void onMediaInfoItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  public void showPlayerMenu() {
    presenter.onSettingsClicked();
  }

  /**
   * Two rows: the aspect sub-menu and the horizontal flip.
   */
  public void showDisplayMenu() {
    Context activityContext = context;
    List<MenuItem> favs = new ArrayList<>();
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.popup_aspect_ratio),
            this::showAspectMenu));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_screen_reverse),
            () -> {
                this.toggleMirrorAction();
            }));
    LinearLayout viewGroup = new LinearLayout(activityContext);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, false);

    for (int i = 0; i < favs.size(); i++) {
      MenuItem item = favs.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener(
          (View view) -> { onDisplayItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onDisplayMenuDismiss(); });
    }

    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  private void toggleMirrorAction() {
      Logger.info(logTag, "ACTION_MIRROR_MODE");
      toggleMirror();
  }

  private static void onDisplayItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  /**
   * Three rows: copy the link, media info and settings.
   */
  public void showEtcMenu() {
    Context activityContext = context;
    List<MenuItem> favs = new ArrayList<>();
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.popup_copy_url),
            this::copyUrlToClipboard));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.popup_media_info),
            this::showMediaOptionsMenu));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.settings),
            () -> presenter.onSettingsClicked()));

    LinearLayout viewGroup = new LinearLayout(activityContext);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, false);

    for (int i = 0; i < favs.size(); i++) {
      MenuItem item = favs.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener(
          (View view) -> { onEtcItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onInfoMenuDismiss(); });
    }

    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  private static void onEtcItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  /**
   * Copies getShareUrl(); nothing happens without a current item or with an empty link. Before
   * Honeycomb only the text clipboard exists, later platforms take a ClipData.
   */
  public void copyUrlToClipboard() {
    if (getCurrentAccount() == null) {
      return;
    }

    String url = getShareUrl();

    if (Strings.isNullOrEmpty(url)) {
      return;
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      ClipboardManager clipboard =
          (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setText(url);
    } else {
      android.content.ClipboardManager clipboard =
          (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("text label", url);
      clipboard.setPrimaryClip(clip);
    }

    String toastText = String.format("%s", getString(R.string.toast_copy_text_clipboard));
    if (toastText != null) showToast(toastText);
    Logger.info(logTag, "ACTION_COPYURL");
  }

  /**
   * The software row hands the change to presenter.onPreviousRequested and the hardware row to
   * presenter.onPlayPreviousRequested, each only while the item plays and the window is open.
   */
  public void showDecoderMenu() {
    Context activityContext = context;

    List<MenuItem> favs = new ArrayList<>();
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_decoder_sw),
            () -> {
                this.setDecoderSw();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_decoder_hw),
            () -> {
                this.setDecoderHw();
            }));

    LinearLayout viewGroup = new LinearLayout(activityContext);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, false);

    for (int i = 0; i < favs.size(); i++) {
      MenuItem item = favs.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener(
          (View view) -> { onDecoderItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onDecoderMenuDismiss(); });
    }

    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  private void setDecoderSw() {
    if (isServiceActive() && !isPaused()) {
      presenter.onPreviousRequested();
    }
  }

  private void setDecoderHw() {
    if (isServiceActive() && !isPaused()) {
      presenter.onPlayPreviousRequested();
    }
  }

  private static void onDecoderItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  /**
   * Rows for subtitle sync, file choice, text size and track choice.
   */
  public void showSubtitleMenu() {
    Context activityContext = context;
    List<MenuItem> favs = new ArrayList<>();
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_subtitle_sync),
            () -> {
                this.syncSubtitles();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_subtitle_selection),
            () -> {
                this.openSubtitleSelection();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.text_size_title),
            () -> {
                this.openTextSize();
            }));
    favs.add(
        new MenuItem(
            this,
            R.drawable.ic_dropdown_menu,
            getString(R.string.menu_item_subtitle_track),
            () -> {
                this.showSubtitleTrackMenu();
            }));

    LinearLayout viewGroup = new LinearLayout(activityContext);
    viewGroup.setOrientation(LinearLayout.VERTICAL);
    final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT, false);

    for (int i = 0; i < favs.size(); i++) {
      MenuItem item = favs.get(i);
      final ViewGroup menuItem =
          (ViewGroup) inflater.inflate(R.layout.item_drop_down_list, null);
      viewGroup.addView(menuItem);
      ImageView icon = (ImageView) menuItem.findViewById(R.id.item_icon);
      icon.setImageResource(item.icon);
      TextView txt = (TextView) menuItem.findViewById(R.id.item_description);
      txt.setText(item.description);
      menuItem.setOnClickListener(
          (View view) -> { onSubtitleItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onSubtitleMenuDismiss(); });
    }

    popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.window_bar));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
    openMenu = popup;
  }

  /**
   * Opens the sync control and shows the current item's delay.
   */
  private void syncSubtitles() {
      if (controller != null) new ShowSubtitleControl(1, controller).invoke();
      showSubtitleDelta();
  }

  private void openSubtitleSelection() {
    presenter.onPathRequested();
  }

  /**
   * Resets the window's panels, opens the size panel with the animations given here and shows the
   * current size.
   */
  private void openTextSize() {
    if (controller != null) {
      controller.resetControls();
      controller.setControlAnimations(AnimationMode.HIDE_WITH_ANIMATION, AnimationMode.HIDE_WITH_ANIMATION,
          AnimationMode.HIDE_WITH_ANIMATION, AnimationMode.SHOW_WITH_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION,
          AnimationMode.SHOW_WITHOUT_ANIMATION, AnimationMode.SHOW_WITHOUT_ANIMATION);
      showSubtitleSize();
    }
  }

  private static void onSubtitleItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  /**
   * Closes all panels and reopens the speed panel only if it was not open, so the button toggles
   * it.
   */
  public void showSpeedControl() {
    if (controller != null) {
      boolean open = controller.isShowing(controller.getSpeedView1());
      controller.resetControls();
      if (!open) {
        controller.setControlAnimations(AnimationMode.HIDE_WITH_ANIMATION, AnimationMode.HIDE_WITH_ANIMATION,
            AnimationMode.SHOW_WITH_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION,
            AnimationMode.SHOW_WITHOUT_ANIMATION, AnimationMode.SHOW_WITHOUT_ANIMATION);
      }
    }
  }

  /**
   * Asks the engine for its tracks and shows the audio list stored from onAudioTracks; the chosen
   * index goes to the engine. Nothing happens without an engine.
   */
  public void showAudioTrackMenu() {
    if (player == null) {
      return;
    }
    player.requestTracks();
    new SubtitleTrackDialog(this).show(audioTracks, index -> {
      selectAudioTrack(index);
      return Unit.INSTANCE;
    });
  }

  public void showSubtitleTrackMenu() {
    if (player == null) {
      return;
    }
    player.requestTracks();
    new SubtitleTrackDialog(this).show(subtitleTracks, index -> {
      player.selectSubtitleTrack(index);
      return Unit.INSTANCE;
    });
  }

  private void selectAudioTrack(int track) {
    if (player != null) {
      player.selectAudioTrack(track);
    }
  }

  @Override
  public void onAudioTracks(@NonNull Map<Integer, String> tracks) {
    audioTracks = tracks;
  }

  @Override
  public void onSubtitleTracks(@NonNull Map<Integer, String> tracks) {
    subtitleTracks = tracks;
  }

  /**
   * Track changes go on to the presenter with their index.
   */
  @Override
  public void onAudioTrackChanged(int index) {
    presenter.onAudioIndexChanged(index);
  }

  @Override
  public void onSubtitleTrackChanged(int index) {
    presenter.onSubtitleIndexChanged(index);
  }

  /**
   * Rows of the menu-button drop-down, each opening a sub-menu or panel.
   */
  public List<MenuItem> buildMainMenuItems(int requestCode) {
    List<MenuItem> favs = new ArrayList<>();
    favs.add(item(R.string.menu_display, this::showDisplayMenu));
    favs.add(item(R.string.popup_decoder, this::showDecoderMenu));
    favs.add(item(R.string.popup_subtitle, this::showSubtitleMenu));
    favs.add(item(R.string.popup_speed_control, this::showSpeedControl));
    favs.add(item(R.string.popup_multiaudio, this::showAudioTrackMenu));
    favs.add(item(R.string.menu_etc, this::showEtcMenu));
    return favs;
  }

  @Override
  public void showMenu() {
    showMenu(buildMainMenuItems(mediaPosition));
  }

  @Override
  public void dismissMenu() {
    if (openMenu != null) {
      openMenu.dismiss();
      openMenu = null;
    }
  }

  /**
   * KEY_ACCOUNT with KEY_DECODER and KEY_PLAY_MODE (MediaPlaybackManager): the item to play next,
   * the decoder to open it with and how it takes over from the current one.
   */
  @Override
  public void onReceiveData(int requestCode, int i1, @NonNull Bundle data) {
    // When the window is not up yet the item becomes current and the window is shown; otherwise
    // the presenter takes it, with decoder 0 and play mode 1 when the bundle lacks them.
    AVMediaAccount account = data.getParcelable("KEY_ACCOUNT");
    if (account == null) {
      Log.d("MediaService", "Unexpected data received.");
      return;
    }
    if (!isWindowShown(requestCode)) {
      mediaRepository.setCurrent(account);
      show(requestCode);
      return;
    }
    presenter.onAccountSelected(account, data.getInt("KEY_DECODER", 0), data.getInt("KEY_PLAY_MODE", 1));
  }

  /**
   * Sends a zero position and length to the window.
   */
  public void resetPlayback() {
    if (controller != null) {
      controller.sendEvent(new MediaEvent.Progress(0L, 0L, null));
    }
  }

  /** A tick of the presenter's refresh timer: the position and length go to the presenter. */
  @Override
  public void updateTimer(long tick) {
    post(this::refreshTimerTick);
  }

  @Override
  public void updateProgress() {
    post(this::refreshTimerTick);
  }

  /**
   * Nothing is sent before onPrepared or without a window and engine. The length is read until
   * non-zero and then cached; on that read it is stored on the item and the item's subtitle delay
   * goes to the presenter. Each tick reports whether the first frame is still pending, whether the
   * engine plays, the position and the cached length. Errors are only logged.
   */
  private void refreshTimerTick() {
      if (controller == null || player == null) {
          return;
      }

      try {
          if (!prepared) {
              return;
          }

          AVMediaAccount account = getCurrentAccount();
          if (durationMs == 0) {
              durationMs = player.getDuration();
              if (account != null) {
                  account.setDuration((int) durationMs);
                  presenter.onSubtitleDeltaChanged(account.getSubDelta());
              }
          }

          presenter.onProgressUpdated(!started, player.isPlaying(), player.getCurrentPosition(), durationMs);
      } catch (Throwable t) {
          Logger.error(logTag, "startRefreshTimer()", t);
      }
  }

  @Override
  public void showProgress(long position, long duration, @Nullable String name, int subDelta, float speedDelta) {
    if (controller != null) {
      controller.sendEvent(new MediaEvent.Progress(position, duration, name));
    }
  }

  /**
   * Uses the cached length, which stays 0 until a refresh tick has read it.
   */
  @Override
  public void showTime(long time) {
    if (controller != null) {
      controller.sendEvent(new MediaEvent.Progress(time, durationMs, null));
    }
  }

  /**
   * Gated like the other actions; the pause, the play icon and a paused notification are posted
   * together.
   */
  public void pausePlayback(int mediaPosition) {
      if (isServiceActive() && !isPaused()) {
          post(this::stopPlayback);
      }
  }

  private void stopPlayback() {
      Logger.info(logTag, "stop()");

      if (player != null) {
          player.pause();
      }

      showPlayButton();
      AVMediaAccount account = getCurrentAccount();
      updateNotification(account != null ? account.getName() : getTitle(), true);
  }

  public void resumePlayback(int mediaPosition) {
      if (isServiceActive() && !isPaused()) {
          post(this::startPlayback);
      }
  }

  /**
   * Starts the engine, shows the pause icon and marks the notification as playing, with the app
   * name when no item is current.
   */
  private void startPlayback() {
      Logger.info(logTag, "play()");

      if (player != null) {
          player.start();
      }

      showPauseButton();
      AVMediaAccount account = getCurrentAccount();
      updateNotification(account != null ? account.getName() : getTitle(), false);
  }

  /**
   * Chooses by the window's play state, not by asking the engine.
   */
  public void togglePlayback(int mediaPosition) {
    if (controller == null) {
      return;
    }

    if (controller.isPlaying()) {
      pausePlayback(mediaPosition);
    } else {
      resumePlayback(mediaPosition);
    }
  }

  @Override
  public void showPlayButton() {
    if (controller != null) {
      controller.sendEvent(new MediaEvent.Status(false));
    }
  }

  @Override
  public void showPauseButton() {
    if (controller != null) {
      controller.sendEvent(new MediaEvent.Status(true));
    }
  }

  @Override
  public void onStopped() {
    pausePlayback(mediaPosition);
  }

  @Override
  public void onResumeView() {
    resumePlayback(mediaPosition);
  }

  @Override
  public void onResume() {
    presenter.onResumeFromBackground();
  }

  /** The seek bar was let go at [progress] per mille of the length. */
  @Override
  public void onSeekBarChanged(int progress) {
    // Multiplying before dividing keeps the fraction: 250 of a 600000 ms length seeks to 150000
    // ms. Ignored while the item is not playing or the window is closed.
    if (!isServiceActive() || isPaused()) {
      return;
    }

    if (player != null) {
      player.seekTo(player.getDuration() * progress / 1000, 0);
    }
  }

  @Override
  public void seekTo(long position) {
    if (player != null) {
      player.seekTo(position, 0);
    }
  }

  /**
   * Shows the position for one second.
   */
  @Override
  public void showSeekPreview() {
    if (player != null && controller != null) {
      String time = MediaUtils.formatTime(player.getCurrentPosition() / 1000);
      controller.showMessage(time != null ? time : "0:00");
      new Handler(Looper.getMainLooper()).postDelayed(this::hideMessage, 1000);
    }
  }

  public void playNext(int mediaPosition) {
    if (isServiceActive() && !isPaused()) {
      presenter.onPlaybackStarted();
    }
  }

  public void playPrevious(int mediaPosition) {
    if (isServiceActive() && !isPaused() && player != null) {
      presenter.onPlayPreviousByPosition(player.getCurrentPosition());
    }
  }

  /**
   * Gives the engine [index] as its repeat mode.
   */
  public void applyRepeatMode(int type, int index) {
    if (player != null) {
        player.setRepeatMode(index);
    }
  }

  /**
   * Reads size (dip), colour, shadow and bold from [navData]; a non-zero shadow draws a black
   * shadow of radius 4, zero one of radius 1.
   */
  public void applySubtitleStyle(@NonNull Bundle navData) {
    if (controller != null && controller.getSubtitleView() != null) {
      int bold = navData.getInt("TEXT_BOLD");
      int color = navData.getInt("TEXT_COLOR");
      int size = navData.getInt("TEXT_SIZE");
      int shadow = navData.getInt("TEXT_SHADOW");
      controller.getSubtitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
      controller.getSubtitleView().setTextColor(color);
      controller.getSubtitleView().setShadowLayer(shadow != 0 ? 4f : 1f, 0f, 0f, 0xFF000000);
      controller.setSubtitleBold(bold);
    }
  }

  /**
   * Text size from the subtitle size setting; with relative size on, scaled to the window width.
   */
  public void updateSubtitleStyle() {
    // Skipped while the window has no width. With relative size the percentage grows with the
    // width in dp, from 32 % up to 200 dp to 72 % above 1000 dp; a size setting of 100 in a 360 dp
    // window gives 44. Without relative size it is halved, and anything under 8 becomes 8.
    if (controller == null || controller.getLayoutParams() == null) return;
    MediaLayoutParams params = controller.getLayoutParams();
    int w = params.width;
    if (w == 0) return;

    AppSettings2 settings = AppSettings2.INSTANCE;
    int text_bold  = settings.getSubtitleBold();
    int border = settings.getSubtitleBorder();
    int bsize  = settings.getSubtitleBorderSize();
    int bcolor = settings.getSubtitleBorderColor();
    int text_color  = settings.getSubtitleFontColor();
    int text_size  = settings.getSubtitleFontSizeDelta();
    int color  = settings.getSubtitleShadow();

    if (settings.getSubtitleUseRelativeSize() == 1) {
      float mWidth = settingsManager.toDp(w);

      if (mWidth <= 200.00f)
       text_size  = (int)(text_size*0.32);
      else if ((mWidth > 200.00f) && (mWidth <= 225.00f))
       text_size  = (int)(text_size*0.34);
      else if ((mWidth > 225.00f) && (mWidth <= 250.00f))
       text_size  = (int)(text_size*0.36);
      else if ((mWidth > 250.00f) && (mWidth <= 275.00f))
       text_size  = (int)(text_size*0.38);
      else if ((mWidth > 275.00f) && (mWidth <= 300.00f))
       text_size  = (int)(text_size*0.40);
      else if ((mWidth > 300.00f) && (mWidth <= 320.00f))
       text_size  = (int)(text_size*0.42);
      else if ((mWidth > 320.00f) && (mWidth <= 360.00f))
       text_size  = (int)(text_size*0.44);
      else if ((mWidth > 360.00f) && (mWidth <= 400.00f))
       text_size  = (int)(text_size*0.46);
      else if ((mWidth > 400.00f) && (mWidth <= 450.00f))
       text_size  = (int)(text_size*0.5);
      else if ((mWidth > 450.00f) && (mWidth <= 510.00f))
       text_size  = (int)(text_size*0.54);
      else if ((mWidth > 510.00f) && (mWidth <= 640.00f))
       text_size  = (int)(text_size*0.58);
      else if ((mWidth > 640.00f) && (mWidth <= 800.00f))
       text_size  = (int)(text_size*0.62);
      else if ((mWidth > 800.00f) && (mWidth <= 1000.00f))
       text_size  = (int)(text_size*0.68);
      else if (mWidth > 1000.00f)
       text_size  = (int)(text_size*0.72);
    } else {
     text_size  = (int)(text_size*0.5);
    }
    if (text_size < 8) text_size = 8;

    // The border keys are packed too; applySubtitleStyle reads bold, colour, size and shadow.
    Bundle data = new Bundle();
    data.putInt("TEXT_BOLD",  text_bold);
    data.putInt("TEXT_BORDER",  border);
    data.putInt("TEXT_BORDER_COLOR",  bcolor);
    data.putInt("TEXT_BORDER_SIZE", bsize);
    data.putInt("TEXT_COLOR", text_color);
    data.putInt("TEXT_SIZE",  text_size);
    data.putInt("TEXT_SHADOW",    color);
    applySubtitleStyle(data);
  }

  private void scheduleLayoutUpdate() {
    post(this::applyLayoutPadding);
  }

  /**
   * Without an engine, or before it is prepared, the plain fit applies; a prepared video turned to
   * an angle other than 0, 180 or 360 uses the inverted ratios.
   */
  private void applyLayoutPadding() {
    if (player == null) {
      applyAspectPadding();
      return;
    }

    if (prepared) {
      int videoAngle = player.getRotation();
      boolean isPortrait = ((videoAngle == 0)
                                || (videoAngle == 180)
                                || (videoAngle == 360));

      if (isPortrait) {
        applyAspectPadding();
      } else {
        applyInverseAspectPadding();
      }
    } else {
      applyAspectPadding();
    }
  }

  /**
   * Letterboxes the picture by padding the surface layout: the ratio comes from the display mode,
   * the width is the window height times that ratio, and when that is too wide the height is
   * derived from the full width instead. The spare space is split evenly. In a 400x300 window at
   * 16:9, 300 times 1.78 gives 533, too wide, so the picture is 400x225 and the padding 0 left and
   * right, 37 top and bottom.
   */
  private void applyAspectPadding() {
      if (playerLayout == null) {
          return;
      }

      if (surfaceLayout == null) {
          return;
      }

      if (controller == null) {
          return;
      }

      float nominalAR = 0f;
      MediaLayoutParams params = controller.getLayoutParams();
      int w = 0;
      int h = 0;

      if (params != null) {
          w = params.width;
          h = params.height;
      }

      if ((w <= 0) || (h <= 0)) {
          return;
      }

      int displaySize = AppSettings2.INSTANCE.getDisplayMode();

      if (displaySize == 0) {
          return;
      }

      if (displaySize == 10) {
          if (player == null) {
              return;
          }

          int videoWidth  = player.getVideoWidth();
          int videoHeight = player.getVideoHeight();

          if ((videoWidth <= 0) || (videoHeight <= 0)) {
              return;
          }

          nominalAR = ((float) videoWidth / videoHeight);
      }

      if (displaySize == 1)
          nominalAR = 4.0f / 3.0f;
      if (displaySize == 2)
          nominalAR = 16.0f / 9.0f;
      if (displaySize == 4)
          nominalAR = 5.0f / 4.0f;
      if (displaySize == 5)
          nominalAR = 233.0f / 100.0f;
      if (displaySize == 6)
          nominalAR = 237.0f / 100.0f;
      if (displaySize == 7)
          nominalAR = 221.0f / 100.0f;
      if (displaySize == 8)
          nominalAR = 235.0f / 100.0f;
      if (displaySize == 9)
          nominalAR = 239.0f / 100.0f;

      if (displaySize == 3) {
          nominalAR = (float) (((double) w * 1.0) / (double) h);
      }

      // Modes with no ratio here, or a ratio of 0, fall back to the window's own, which leaves no
      // padding.
      if (nominalAR <= 0.0) {
          nominalAR = (float) w / (float) h;
      }

      // The mask clears the bit worth 2, so 534 becomes 532, while 533 and 225 pass unchanged.
      int displayWidth    = (int) Math.rint((double) h * (double) nominalAR) & ~2;
      int displayHeight   = h;

      if (displayWidth > w) {
          displayWidth = w;
          displayHeight = (int) Math.rint((double) w / (double) nominalAR) & ~2;
      }

      int left = (w - displayWidth) / 2;
      int top = (h - displayHeight) / 2;
      int right = left;
      int bottom = top;

      // The same padding would not trigger a new layout pass, so it is nudged by one pixel.
      if ((surfaceLayout.getPaddingLeft() == left)
              && (surfaceLayout.getPaddingTop() == top)
              && (surfaceLayout.getPaddingRight() == right)
              && (surfaceLayout.getPaddingBottom() == bottom)) {
          surfaceLayout.setPadding(left + 1, top + 1, left + 1, top + 1);
      } else {
          surfaceLayout.setPadding(left, top, right, bottom);
      }
  }

  /**
   * The same fit with every ratio inverted, for a video turned a quarter; in a 400x300 window at
   * 16:9 the ratio is 0.5625 and the width 169, so 115 px of padding left and right and none top
   * and bottom.
   */
  private void applyInverseAspectPadding() {
      if (playerLayout == null) {
          return;
      }

      if (surfaceLayout == null) {
          return;
      }

      if (controller == null) {
          return;
      }

      float nominalAR = 0f;
      MediaLayoutParams params = controller.getLayoutParams();
      int w = 0;
      int h = 0;

      if (params != null) {
          w = params.width;
          h = params.height;
      }

      if ((w <= 0) || (h <= 0)) {
          return;
      }

      int displaySize = AppSettings2.INSTANCE.getDisplayMode();

      if (displaySize == 0) {
          return;
      }

      if (displaySize == 10) {
          if (player == null) {
              return;
          }

          int videoHeight = player.getVideoHeight();
          int videoWidth  = player.getVideoWidth();

          if ((videoHeight <= 0) || (videoWidth <= 0)) {
              return;
          }

          nominalAR = ((float) videoHeight / videoWidth);
      }

      if (displaySize == 1)
          nominalAR = 3.00f / 4.00f;
      if (displaySize == 2)
          nominalAR = 9.0f / 16.0f;
      if (displaySize == 4)
          nominalAR = 4.0f / 5.0f;
      if (displaySize == 5)
          nominalAR = 100f / 233.0f;
      if (displaySize == 6)
          nominalAR = 100f / 237.0f;
      if (displaySize == 7)
          nominalAR = 100f / 221.0f;
      if (displaySize == 8)
          nominalAR = 100f / 235.0f;
      if (displaySize == 9)
          nominalAR = 100f / 239.0f;

      if (displaySize == 3)
          nominalAR = (float) (((double) w * 1.0) / (double) h);

      if (nominalAR <= 0.0) {
          nominalAR = (float) w / (float) h;
      }

      int displayWidth    = (int) Math.rint((double) h * (double) nominalAR) & ~2;
      int displayHeight   = h;

      if (displayWidth > w) {
          displayWidth = w;
          displayHeight = (int) Math.rint((double) w / (double) nominalAR) & ~2;
      }

      int left = (int) ((w - displayWidth) / 2);
      int top = (int) ((h - displayHeight) / 2);
      int right = left;
      int bottom = top;

      // As in applyAspectPadding, unchanged padding is nudged by one pixel.
      if ((surfaceLayout.getPaddingLeft() == left)
              && (surfaceLayout.getPaddingTop() == top)
              && (surfaceLayout.getPaddingRight() == right)
              && (surfaceLayout.getPaddingBottom() == bottom)) {
          surfaceLayout.setPadding(left + 1, top + 1, left + 1, top + 1);
      } else {
          surfaceLayout.setPadding(left, top, right, bottom);
      }
  }

  /** The window changed size (corner, maximise, saved bounds). */
  @Override
  public void applyLayout(int item, @NonNull MediaLayoutParams params) {
    // Padding is re-fitted only when an aspect mode is set; the subtitle size follows the width
    // every time.
    if (AppSettings2.INSTANCE.getDisplayMode() != 0) {
      scheduleLayoutUpdate();
    }
    updateSubtitleStyle();
  }

  /** The surface changed size. */
  @Override
  public void moveItem(int width, int height) {
    // The transform is rebuilt for the new size before the padding is re-fitted.
    applyRotation(width, height);
    if (AppSettings2.INSTANCE.getDisplayMode() != 0) {
      scheduleLayoutUpdate();
    }
  }

  @Override
  public void refreshList() {
    presenter.onPlayListRequested();
  }

  /**
   * Returns the engine's new speed and tells the presenter; gives 1.0 without an engine.
   */
  public float changeSpeed(int mediaPosition, boolean increase) {
    if (player != null) {
      float delta = player.changeSpeed(increase);
      presenter.onSpeedChanged(delta);
      return delta;
    }
    return 1.0f;
  }

  @Override
  public void showSpeed(@NonNull String speed) {
    if (controller != null && controller.getSpeedText() != null) {
      controller.getSpeedText().setText("x" + speed);
    }
  }

  /** The seek step setting changed (fastForward). */
  @Override
  public void updateSpeed() {
    // The step is kept in ms and shown in seconds: 10000 shows 10s.
    showToast(String.format(Locale.US, "%s %ds", getString(R.string.popup_seek),
        AppSettings2.INSTANCE.getFastForward() / 1000));
  }

  @Override
  public void setSubtitleDelta(int delta) {
    if (player != null) {
      player.setSubtitleDelay(delta);
    }
    if (controller != null && controller.getSyncText() != null) {
      // Shown in seconds with a sign and one decimal: 1500 reads +1.5s, -500 reads -0.5s, and 0
      // clears the label.
      controller.getSyncText().setText(delta == 0 ? "" : String.format(Locale.US, "%+.1fs", delta / 1000f));
    }
  }

  private void showSubtitleDelta() {
    AVMediaAccount account = getCurrentAccount();
    setSubtitleDelta(account != null ? account.getSubDelta() : 0);
  }

  /**
   * The presenter gets the item's delay plus [step]: 1000 with a step of 500 gives 1500.
   */
  private void changeSubtitleDelta(int step) {
    AVMediaAccount account = getCurrentAccount();
    presenter.onSubtitleDeltaChanged((account != null ? account.getSubDelta() : 0) + step);
  }

  /** The subtitle chosen in ChooseSubtitleDialog replaces the one shown. */
  @Override
  public void loadSubtitle(@NonNull String path) {
    // Only a prepared engine loads a file; a non-zero result counts as loaded and the path goes to
    // the presenter.
    if (player != null && prepared) {
      if (player.loadSubtitle(path) != 0) {
        presenter.onSubtitlePathChanged(path);
      }
    }
  }

  @Override
  public void showSubtitleFile(@NonNull String path) {
    // A failure to build the chooser is logged and shown as a failed action.
    try {
      new ChooseSubtitleDialog(this).attach(controller);
    } catch (RuntimeException e) {
      // The chooser's presenter comes from the application component (its entry point).
      CrashLogger.recordException(e);
      showToast(getString(R.string.working_result_fail));
    }
  }

  @Override
  public void setSubtitleFontSize(int size) {
    AppSettings2.INSTANCE.setSubtitleFontSizeDelta(size);
    updateSubtitleStyle();
    showSubtitleSize();
  }

  private void showSubtitleSize() {
    if (controller != null && controller.getSizeText() != null) {
      controller.getSizeText().setText(Integer.toString(AppSettings2.INSTANCE.getSubtitleFontSizeDelta()));
    }
  }

  /**
   * The new size is kept between 10 and 200: 198 plus 5 gives 200.
   */
  public void applyPlayerSetting(int delta) {
      AppSettings2 settings = AppSettings2.INSTANCE;
      setSubtitleFontSize(Math.max(10, Math.min(200, settings.getSubtitleFontSizeDelta() + delta)));
  }

  /**
   * Puts back the orientation read at attach; onClose calls it. Errors are only logged.
   */
  public void restoreOrientation() {
    try {
      if (controller == null || controller.getLayoutParams() == null) {
        return;
      }

      controller.getLayoutParams().screenOrientation = savedOrientation;
      controller.edit().commit();
    } catch (Throwable e) {
      CrashLogger.recordException(e);
    }
  }

  @Override
  public void showRotation() {
    // Opens the rotate panel, or closes it when it is open.
    if (controller != null) {
      boolean open = controller.isShowing(controller.getRotateView());
      controller.setControlAnimations(AnimationMode.HIDE_WITH_ANIMATION,
          open ? AnimationMode.HIDE_WITH_ANIMATION : AnimationMode.SHOW_WITH_ANIMATION,
          AnimationMode.HIDE_WITHOUT_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION,
          AnimationMode.SHOW_WITHOUT_ANIMATION, AnimationMode.SHOW_WITHOUT_ANIMATION);
    }
  }

  /** Turns the window's screen to [landscape] or portrait. */
  public void rotate(boolean landscape) {
    try {
      if (controller == null || controller.getLayoutParams() == null) {
        return;
      }
      // The sensor variants allow either landscape, or either portrait, direction.
      controller.getLayoutParams().screenOrientation = landscape
          ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
          : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
      controller.edit().commit();
    } catch (Exception e) {
      Logger.error(logTag, "rotate()", e);
    }
  }

  public Surface getSurface() {
    return surface;
  }

  /** Adds the item to the favourites where it stands now. */
  public void addToFavorites() {
    if (player == null) {
      return;
    }
    // The length and position let the presenter store where the item stands.
    presenter.onAddFavorite(player.getDuration(), player.getCurrentPosition());
  }

  @Override
  public void showAddFavoriteSuccess() {
    showToast(getString(R.string.toast_add_favorite));
  }

  @Override
  public void showAddFavoriteFailed() {
    showToast(getString(R.string.working_result_fail));
  }

  @Override
  public void setShuffle(boolean enabled) {
    if (controller != null) {
      controller.updateShuffle(enabled);
    }
  }

  public boolean isPlayerReady() {
    return player != null && prepared;
  }

  public synchronized boolean isServiceActive() {
    return active;
  }

  @Override
  public void showPlaylist() {
    showPlayListMenu();
  }

  @Override
  public void showPlayListMenu() {
    if (controller == null) {
      return;
    }
    // Asks for the playlist only when the panel is opening.
    boolean open = controller.isShowing(controller.getPopupListView());
    controller.setControlAnimations(open ? AnimationMode.HIDE_WITH_ANIMATION : AnimationMode.SHOW_WITH_ANIMATION,
        AnimationMode.HIDE_WITH_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION, AnimationMode.HIDE_WITHOUT_ANIMATION,
        AnimationMode.HIDE_WITHOUT_ANIMATION, AnimationMode.SHOW_WITHOUT_ANIMATION, AnimationMode.SHOW_WITHOUT_ANIMATION);
    if (!open) {
      presenter.onPlayListRequested();
    }
  }

  @Override
  public void showPlayList(@NonNull List<AVMediaAccount> list) {
    // A copy of the list goes into the event, so later changes to the presenter's list do not
    // reach it.
    post(() -> {
      if (controller != null) {
        controller.sendEvent(new MediaEvent.Added(new ArrayList<>(list)));
      }
    });
  }

  /**
   * Asks the presenter for the playlist once the window exists; errors are only logged.
   */
  public void setupAccountList(@NonNull Context context) {
    try {
      if (controller == null) {
        return;
      }
      presenter.onPlayListRequested();
    } catch (Exception e) {
        CrashLogger.recordException(e);
    }
  }

  /** What end-of-item does (playLoop): show the playlist, play the next item or the same again. */
  @Override
  public void showPlayModeMenu() {
    List<MenuItem> favs = new ArrayList<>();
    favs.add(item(R.string.play_loop_playlist, () -> setPlayLoop(0)));
    favs.add(item(R.string.play_loop_next, () -> setPlayLoop(1)));
    favs.add(item(R.string.play_loop_repeat, () -> setPlayLoop(2)));
    showMenu(favs);
  }

  /**
   * Stores the end-of-item mode and updates the repeat icon.
   */
  private void setPlayLoop(int mode) {
    AppSettings2.INSTANCE.setPlayLoop(mode);
    updateRepeatState();
  }

  public void updateRepeatState() {
    if (controller != null && controller.getRepeatButton() != null) {
      int mode = AppSettings2.INSTANCE.getPlayLoop();
      // 0 shows the start icon, 1 repeat-all and any other value repeat-one.
      controller.getRepeatButton().setImageResource(mode == 0 ? R.drawable.selector_btn_repeat_start
          : mode == 1 ? R.drawable.selector_btn_repeat_all : R.drawable.selector_btn_repeat_one);
    }
  }

  @Override
  public void showFavoriteMenu() {
    List<MenuItem> favs = new ArrayList<>();
    favs.add(item(R.string.toast_add_favorite_menu, this::addToFavorites));
    favs.add(item(R.string.menu_rename, () -> presenter.onRenameRequested()));
    favs.add(item(R.string.menu_share, () -> presenter.onShareRequested()));
    showMenu(favs);
  }

  /** The lists show the last played item afresh (MainBroadcastReceiver). */
  @Override
  public void showMedia(@NonNull AVMediaAccount account) {
    // Limited to this package, so only the app's own receivers get it.
    sendBroadcast(new Intent("ACTION_ITEM_UPDATED").setPackage(getPackageName()).putExtra("KEY_ITEM", account));
  }

  @Override
  public void showFavorite(@NonNull AVImageAccount account) {
    sendBroadcast(new Intent("ACTION_FAVORITE_ITEM_UPDATED").setPackage(getPackageName())
        .putExtra("KEY_FAVORITE_ITEM", account));
  }

  /** A dialog over the window to give the item another name (its title in the lists). */
  @Override
  public void showRename(@NonNull String name) {
    // The themed context is needed because AppCompat dialogs require an AppCompat theme, which a
    // service does not have.
    EditText input = new EditText(new android.view.ContextThemeWrapper(this, R.style.Theme_VideoPlayer));
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    input.setText(name);
    AlertDialog dialog = new AlertDialog.Builder(new android.view.ContextThemeWrapper(this, R.style.Theme_VideoPlayer))
        .setTitle(R.string.menu_rename)
        .setView(input)
        .setPositiveButton(R.string.ok, (d, which) -> renameAccount(input.getText().toString()))
        .setNegativeButton(R.string.cancel, null)
        .create();
    if (dialog.getWindow() != null) {
      // From a service the dialog must be an overlay window: TYPE_APPLICATION_OVERLAY from Android
      // O on, TYPE_PHONE before.
      dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
    }
    dialog.show();
  }

  private void renameAccount(String name) {
    AVMediaAccount account = getCurrentAccount();
    // Blank names are ignored; the name is trimmed and the title refreshed through the presenter.
    if (account == null || Strings.isNullOrEmpty(name.trim())) {
      return;
    }
    account.setName(name.trim());
    presenter.onTitleRequested();
  }

  @Override
  public void showShare(@Nullable String path, @Nullable String name, @Nullable String title) {
    // Prefers the share link, else the path, and does nothing when both are empty; the subject is
    // the title, or the name when the title is empty. NEW_TASK is required to start an activity
    // from a service.
    String text = getShareUrl();
    if (Strings.isNullOrEmpty(text)) {
      text = path;
    }
    if (Strings.isNullOrEmpty(text)) {
      return;
    }
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
        .putExtra(Intent.EXTRA_SUBJECT, Strings.isNullOrEmpty(title) ? name : title);
    Intent chooser = Intent.createChooser(send, getString(R.string.menu_share));
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(chooser);
  }

  @Override
  public void setTitle(@NonNull String title) {
    if (controller != null && controller.getTitleView() != null) {
      controller.getTitleView().setText(title);
    }
  }

  @Override
  public void showVideoInfo(int mode, boolean enabled, @NonNull String name) {
    setTitle(name);
  }

  @Override
  public void showControls() {
    if (controller != null) {
      controller.setControlsVisibility(View.VISIBLE);
    }
    presenter.onShowControls();
  }

  @Override
  public void toggleControls() {
    if (controller != null) {
      controller.toggleControls();
    }
  }

  @Override
  public void updateWindow(boolean isNetworkVideo) {
    // Network when the presenter says so or when the path to play is a network path.
    networkVideo = isNetworkVideo || MediaUtils.isNetworkPath(getPlaybackPath());
  }

  @Override
  public void showLockName(@Nullable String name) {
    if (controller != null) {
      controller.setLocked(true);
      showToast(String.format("%s %s", getString(R.string.toast_lock_playing), name != null ? name : ""));
    }
  }

  @Override
  public void clearLock() {
    if (controller != null) {
      controller.setLocked(false);
    }
  }

  @Override
  public void setScanInterval(int level) {
    volumeLevel = level;
  }

  /**
   * Unlocked: the presenter locks the window. Locked: the presenter's onVolumeChanged gets the
   * stored level and true.
   */
  private void toggleLock() {
    if (controller == null) {
      return;
    }
    if (!controller.isLocked()) {
      presenter.onLockChanged(true);
    } else {
      presenter.onVolumeChanged(volumeLevel, true);
    }
  }

  private void openSettings(String fragment) {
    // The settings screen is named by class and [fragment] picks a section; a failed start is only
    // logged.
    Intent intent = new Intent().setClassName(this, "ms.dev.preference.SettingsActivity")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (fragment != null) {
      intent.putExtra("fragment", fragment);
    }
    try {
      startActivity(intent);
    } catch (Exception e) {
      CrashLogger.recordException(e);
    }
  }

  @Override
  public void showSettings() {
    openSettings(null);
  }

  @Override
  public void showNetworkSettings() {
    openSettings("network");
  }

  /**
   * An SMB item streams through the app's loopback server: SmbClient serves it there and reports
   * the link the player opens, then downloads the subtitle with the same base name, which becomes
   * the item's subtitle. This waits for both, so the item opens with them.
   */
  @Override
  public void connectNetwork(int networkType, boolean isRefresh, @NonNull String path, int type,
                             int accountNetworkType, boolean ownerIncluded, @NonNull String userName,
                             @NonNull String passWord, @NonNull String name,
                             @NonNull Map<String, AVMediaAccount> subtitles) {
    // The subtitle is looked up under the item name without its extension. runBlocking holds the
    // calling thread until runSmbStreamDemon returns; its callbacks store the link in streamUrl,
    // which getPlaybackPath then prefers, and set the item's subtitle file.
    AVMediaAccount account = getCurrentAccount();
    AVMediaAccount subtitle = subtitles.get(MediaUtils.stripExtension(name));
    try {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
          new SmbClient().runSmbStreamDemon(context, userName, passWord, path, name,
              subtitle != null ? subtitle.getPath() : null, subtitle != null ? subtitle.getName() : null,
              link -> { streamUrl = link; return Unit.INSTANCE; },
              file -> { account.setSubtitle(file); return Unit.INSTANCE; }, continuation));
    } catch (InterruptedException e) {
      CrashLogger.recordException(e);
    }
  }

  /**
   * Clears the old link; for an item of network type 1 the presenter is told the network state.
   */
  private void startNetworkDemon() {
    AVMediaAccount account = getCurrentAccount();
    streamUrl = "";

    if ((account != null) && (account.getNetworkType() == 1L)) {
      presenter.onNetworkStateChanged((int) account.getNetworkType(), false);
    }
  }

  @Override
  public void showBackPrompt() {
    showToast(getString(R.string.toast_backpressed_exit));
  }

  @Override
  public void onDeleteDone() {
    hideMessage();
  }

  @Override
  public void prepareClose() {
    // Shows the closing message and pauses the engine.
    if (controller != null) {
      controller.showMessage(getString(R.string.popup_close));
    }
    if (player != null) {
      player.pause();
    }
  }

  @Override
  public void closeWindow() {
    // Posted so the close runs on the main thread after pending work.
    post(() -> closeWindow(mediaPosition));
  }

  @Override
  public void showCompleted() {
    showPlayButton();
    scheduleHideProgress();
  }

  @Override
  public void onDestroy() {
      Log.e("TAG_MEDIA_SERVICE", "onDestroy()");
      super.onDestroy();
  }

  /**
   * Content type 1 becomes a video-page link built from the id in the path; any other item shares
   * its path. Gives "" without a current item.
   */
  private String getShareUrl() {
      AVMediaAccount account = getCurrentAccount();
      if (account == null) {
          return "";
      }
      return (account.getVideoContentType() == 1L)
              ? ("https://www.youtube.com/watch?v=" + MediaUtils.getVideoId(account.getPath())) : account.getPath();
  }

  /**
   * The stream link wins while set; content type 1 with a content path plays that path; anything
   * else plays the item's own path.
   */
  final String getPlaybackPath() {
      AVMediaAccount account = getCurrentAccount();
      if (account == null) {
          return "";
      }
      if (!streamUrl.isEmpty()) {
          return streamUrl;
      }
      return (account.getVideoContentType() == 1L && !Strings.isNullOrEmpty(account.getVideoContentPath()))
           ? account.getVideoContentPath() : account.getPath();
  }

  public String getAppName() {
      return getString(R.string.app_name);
  }

  @NonNull
  @Override
  public String getTitle() {
      return getAppName();
  }

  public MediaWindow getPlayerWindow() {
      return controller;
  }

  /**
   * 0 means no hardware acceleration.
   */
  public boolean isHardwareLayout() {
      return AppSettings2.INSTANCE.getHardwareAccelerationType() != 0;
  }

  public boolean isMaximized() {
      return controller != null && controller.isMaximized();
  }

  public int getWindowWidth() {
      return controller != null && controller.getLayoutParams() != null ? controller.getLayoutParams().width : 0;
  }

  public int getWindowHeight() {
      return controller != null && controller.getLayoutParams() != null ? controller.getLayoutParams().height : 0;
  }

  public void scheduleHideProgress() {
      post(this::hideProgress);
  }

  private void hideProgress() {
      if (progressBar != null) {
          progressBar.setVisibility(View.INVISIBLE);
      }
  }

  // ======= The engine's reports (PlayerListener) =======

  @Override
  public void onPrepareStart() {
    scheduleShowProgress();
  }

  /**
   * The item is open: the presenter restores where it stopped, its subtitle, speed and tracks,
   * then playback starts there.
   */
  @Override
  public void onPrepared() {
    // Marks the engine prepared, keeps the picture hidden until the first frame, posts the
    // subtitle style and gives the presenter the decoder, size, path, file name and length before
    // startPrepared, so what it restores through updatePlayback reaches the engine first.
    if (player != null) {
      prepared = true;
      scheduleHideBackground();
      scheduleDisplayUpdate();
      presenter.onDeleteRequested();
      AVMediaAccount account = getCurrentAccount();
      if (account != null) {
        presenter.onVideoPrepared(decoderMode, player.isHardwareDecoding(), player.getVideoWidth(),
            player.getVideoHeight(), getPlaybackPath(), MediaUtils.getFileName(getPlaybackPath()), player.getDuration());
        updateNotification(account.getName(), false);
      }
      player.startPrepared();
    }
  }

  @Override
  public void onPreparedNoSubtitle() {
    // Handled as a normal prepare.
    onPrepared();
  }

  @Override
  public void awaitStartPlayback(int decoderType) {
  }

  /** The first frame: the item plays. */
  @Override
  public void onVideoStart() {
    AVMediaService service = this;
    // Posted so the start steps run on the main thread.
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.onPlayStarted();
        },
        0);
  }

  /**
   * At the first frame the item records its size, started and active turn true (so gated actions
   * work), the spinner goes, the picture shows, the title appears with the pause icon and the
   * presenter hears the player is ready. The subtitle style and the refresh timer start only with
   * a window.
   */
  private void onPlayStarted() {
      Logger.info(logTag, "onStarted()");

      if (player != null) {
          AVMediaAccount account = getCurrentAccount();
          if (account != null) {
              account.setWidth(player.getVideoWidth());
              account.setHeight(player.getVideoHeight());
          }
          started = true;
          scheduleHideProgress();
          setActive(true);
          scheduleShowBackground2();
          updateTitleVisibility(1);
          showPauseButton();
          presenter.onPlayerReady();

          if (controller != null) {
              updateSubtitleStyle();
              presenter.startRefreshTimer();
          }
      }
  }

  @Override
  public void onRepeat(int mode) {
    presenter.onPlaybackResumed();
  }

  @Override
  public void onRetry() {
    post(() -> presenter.onOpenVideo(true));
  }

  /** Before the engine lets the item go: where it stopped is saved. */
  @Override
  public void onReleasing(int width, int height) {
    // Length and position are read now, on the caller's thread, while the engine still has them;
    // saving the bounds and the presenter's completing step are posted.
    if (player == null) {
      return;
    }
    long duration = player.getDuration();
    long position = player.getCurrentPosition();
    post(() -> {
      if (controller != null) {
        WindowUtil.saveWindowBounds(context, controller);
      }
      presenter.onCompleting(width, height, duration, position);
    });
  }

  /** The item has closed: the presenter decides what comes next. */
  @Override
  public void onReleased() {
    // The overlays are hidden (brightnessOverlay stands for all three, which attachView sets
    // together), the flags cleared and the progress zeroed before the presenter decides what comes
    // next.
    post(() -> {
      if (brightnessOverlay != null) {
        brightnessOverlay.setVisibility(View.INVISIBLE);
        volumeOverlay.setVisibility(View.INVISIBLE);
        resumeOverlay.setVisibility(View.INVISIBLE);
      }
      prepared = false;
      started = false;
      resetPlayback();
      presenter.onCompleted();
      presenter.onCompletionCheck(null);
    });
  }

  @Override
  public void onTimedText(int type, @NonNull String text) {
    post(() -> {
      if (controller != null && controller.getSubtitleView() != null) {
        controller.getSubtitleView().setText(text);
      }
    });
  }

  public void hideMessage() {
    if (controller != null) {
      controller.hideMessage();
    }
  }

  /**
   * Marks the exit and closes the window.
   */
  private void enterExitState() {
    exiting = true;
    closeWindow(mediaPosition);
  }

  @Override
  public void onScreenshotSaved(@NonNull String filePath) {
    showToast(String.format("%s\n%s", getString(R.string.screenshot_succeed), filePath));
  }

  @Override
  public void onScreenshotFailed() {
    showToast(String.format("%s", getString(R.string.screenshot_failed)));
  }

  /** The item cannot be played: a message, and the window closes. */
  @Override
  public void onError() {
    // exiting is set at once so no new start begins; 200 ms later the toast and close happen only
    // if exiting is still set, so an attachView in between skips them.
    exiting = true;
    presenter.onError();

    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.onMediaErrorDelayed();
        },
        200);
  }

  private void onMediaErrorDelayed() {
      Logger.info(logTag, "onMediaError()");

      if (exiting) {
          showToast(getString(R.string.toast_cant_play));
          enterExitState();
      }
  }

  @Override
  public void onOutOfMemory() {
    // Same pattern as onError: 200 ms later, if still exiting, a message and the close.
    exiting = true;
    new Handler(Looper.getMainLooper()).postDelayed(this::onNativeLinkError, 200);
  }

  private void onNativeLinkError() {
    if (exiting) {
        showToast(getString(R.string.msg_error_native_window));
        enterExitState();
    }
  }

  public void onVendingError() {
    // Also reached from attachView's error path.
    exiting = true;
    new Handler(Looper.getMainLooper()).postDelayed(this::showPermissionDenied, 200);
  }

  private void showPermissionDenied() {
      if (exiting) {
          Toast.makeText(getApplication(), getString(R.string.application_dont_allow), Toast.LENGTH_LONG).show();
          enterExitState();
      }
  }

  /**
   * The engine reads its sources here: the playback path, no second source or audio file, the
   * item's subtitle, stream indexes 1 and 0 and the decoder type from openVideo.
   */
  @NonNull
  @Override
  public String dataSource() {
    return getPlaybackPath();
  }

  @NonNull
  @Override
  public String secondarySource() {
    return "";
  }

  @NonNull
  @Override
  public String subtitlePath() {
    AVMediaAccount account = getCurrentAccount();
    return account != null ? account.getSubtitle() : "";
  }

  @NonNull
  @Override
  public String audioFilePath() {
    return "";
  }

  @Override
  public int primaryStreamIndex() {
    return 1;
  }

  @Override
  public int secondaryStreamIndex() {
    return 0;
  }

  @Override
  public int playbackMode() {
    return decoderMode;
  }

  @Nullable
  @Override
  public Surface surface() {
    return surface;
  }

  @Nullable
  @Override
  public View videoView() {
    return textureView;
  }

  // ======= The window's controls (ServiceView) =======

  @Override
  public void onControlClicked(int id) {
    // Menu, playlist, maximise, close and lock are handled before the lock check, so they work on
    // a locked window; every button after it is ignored while locked.
    if (id == R.id.window_icon) {
      showMenu();
    } else if (id == R.id.btn_playlist) {
      presenter.onPlayListClicked();
    } else if (id == R.id.btn_maximize) {
      toggleMaximize();
    } else if (id == R.id.btn_close) {
      presenter.onForceCloseClicked(false);
    } else if (id == R.id.btn_lock || id == R.id.lock_view) {
      toggleLock();
    } else if (controller != null && controller.isLocked()) {
      return;
    } else if (id == R.id.btn_prev) {
      playPrevious(mediaPosition);
    } else if (id == R.id.btn_next) {
      playNext(mediaPosition);
    } else if (id == R.id.btn_rew) {
      // Rewind and fast forward pass the current position to the presenter.
      if (player != null) presenter.onPositionChanged(player.getCurrentPosition());
    } else if (id == R.id.btn_ff) {
      if (player != null) presenter.onSeekRequested(player.getCurrentPosition());
    } else if (id == R.id.btn_play) {
      togglePlayback(mediaPosition);
    } else if (id == R.id.btn_repeat) {
      presenter.onPlayModeRequested();
    } else if (id == R.id.btn_shuffle) {
      presenter.onShuffleToggled();
    } else if (id == R.id.btn_speed) {
      showSpeedControl();
    } else if (id == R.id.btn_speed_down) {
      changeSpeed(mediaPosition, false);
    } else if (id == R.id.btn_speed_up) {
      changeSpeed(mediaPosition, true);
    } else if (id == R.id.btn_subtitle) {
      showSubtitleMenu();
    } else if (id == R.id.btn_sync_down) {
      // Each sync press moves the delay by 500 ms and each size press by 5.
      changeSubtitleDelta(-SYNC_STEP);
    } else if (id == R.id.btn_sync_up) {
      changeSubtitleDelta(SYNC_STEP);
    } else if (id == R.id.btn_size_down) {
      applyPlayerSetting(-SIZE_STEP);
    } else if (id == R.id.btn_size_up) {
      applyPlayerSetting(SIZE_STEP);
    } else if (id == R.id.btn_rotate) {
      presenter.onRotateRequested();
    } else if (id == R.id.btn_rotate_left) {
      rotate(false);
    } else if (id == R.id.btn_rotate_right) {
      rotate(true);
    } else if (id == R.id.btn_favorite) {
      presenter.onFavoriteClicked();
    }
  }

  private void toggleMaximize() {
    if (controller == null) {
      return;
    }
    // The first callback sets the maximise icon, the second the minimise icon; the bounds are
    // saved after the change.
    WindowUtil.shrinkOrMaximizeWindow(context, controller, () -> {
      controller.getMaximizeButton().setImageResource(R.drawable.selector_btn_max);
      return Unit.INSTANCE;
    }, () -> {
      controller.getMaximizeButton().setImageResource(R.drawable.selector_btn_min);
      return Unit.INSTANCE;
    });
    WindowUtil.saveWindowBounds(context, controller);
  }

  // ======= The notification's buttons =======

  @Override
  public void onNotificationPlay(int target) {
    // The notification's buttons reuse the window's actions with the target code.
    togglePlayback(target);
  }

  @Override
  public void onNotificationForward(int target) {
    if (player != null) presenter.onSeekRequested(player.getCurrentPosition());
  }

  @Override
  public void onNotificationBackward(int target) {
    if (player != null) presenter.onPositionChanged(player.getCurrentPosition());
  }

  @Override
  public void onNotificationExit(int target) {
    presenter.onForceCloseClicked(true);
  }

  private static void onSubtitleMenuDismiss() {

  }

  private static void onDecoderMenuDismiss() {

  }

  private static void onInfoMenuDismiss() {

  }

  private static void onDisplayMenuDismiss() {

  }

  private static void onMediaMenuDismiss() {

  }

  private static void onPlaybackMenuAction() {

  }

  private static void onAspectMenuDismiss() {

  }

  // ======= The playlist (MediaWindowView) =======

  @Override
  public void select(@Nullable MediaWindow window) {
  }

  @Override
  public void unselect(@Nullable MediaWindow window) {
  }

  @Override
  public void setCurrent(@Nullable MediaWindow window) {
  }

  /**
   * No selection is kept: select, unselect and clearSelection do nothing and every check returns
   * false.
   */
  @Override
  public boolean isSelected(int item) {
    return false;
  }

  @Override
  public int getItemCount(int item) {
    // Counts the adapter's rows; 0 before attachView builds it.
    return accountAdapter != null ? accountAdapter.getItemCount() : 0;
  }

  @Override
  public void scrollToTop() {
    if (controller != null && controller.getRecyclerView() != null) {
      controller.getRecyclerView().scrollToPosition(0);
    }
  }

  @Override
  public void clearSelection() {
  }

  @Override
  public boolean setChecked(int item, @NonNull MediaWindow window, boolean flag) {
    return false;
  }

  @Override
  public boolean isEnabled(@Nullable MediaWindow window) {
    return window != null;
  }

  @Override
  public void showItem(int target, @Nullable MediaWindow window) {
    // Scrolls the playlist to [target].
    if (controller != null && controller.getRecyclerView() != null) {
      controller.getRecyclerView().scrollToPosition(target);
    }
  }
}
