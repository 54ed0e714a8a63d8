package ms.win.widget;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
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
import android.widget.Toast;

import com.google.common.base.Strings;
import com.hardsoft.asyncsubtitles.SubtitleClient;
import com.hardsoft.asyncsubtitles.SubtitleInfo;
import com.hardsoft.asyncsubtitles.SubtitleListener;
import com.hardsoft.asyncsubtitles.SubtitleQuery;
import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

import d.ch;

import entity.audio.SoundManager;
import entity.data.Constants;
import nativelib.mediaplayer.utils.MediaUtils;
import entity.view.ViewReleaser;

import io.b.ab;
import io.b.ah;

import java.io.File;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jcifs.smb.bk;
import jcifs.smb.x;

import ms.dev.adapter.AccountAdapter;
import ms.dev.application.AppComponent;
import ms.dev.application.PlayerApp;
import ms.dev.dialog.SubtitleListDialog;
import ms.dev.dialog.SubtitleSearchDialog;
import ms.dev.dialog.SubtitleSelectDialog;
import ms.dev.log.AppLogger;
import ms.dev.luaplayer_va.R;
import ms.dev.medialist.listener.MediaSelectListener;
import ms.dev.medialist.listener.PlaylistListener;
import ms.dev.model.AVImageAccount;
import ms.dev.model.AVMediaAccount;
import ms.dev.model.AccountDatabase;
import ms.dev.util.AppSettings;
import ms.dev.util.DisplaySettings;
import ms.dev.util.DisplayUtils;
import ms.dev.util.ErrorLogger;
import ms.dev.util.LocaleUtils;
import ms.dev.util.PlayerSettings;
import ms.dev.util.RxUtils;
import ms.dev.util.SettingsManager;
import ms.net.http.HttpStreamer;
import ms.net.smb.SmbDownloader;
import ms.win.widget.flag.WindowFlags;
import ms.win.widget.model.PlayNextEvent;
import ms.win.widget.model.WindowBound;
import ms.win.widget.util.WindowUtils;
import ms.win.widget.view.PlayerControls;

import nativelib.mediaplayer.MediaPlayer;
import nativelib.mediaplayer.callback.OnCompletionListener;
import nativelib.mediaplayer.callback.OnErrorListener;
import nativelib.mediaplayer.callback.OnPreparedListener;
import nativelib.mediaplayer.callback.OnStateListener;

public class AVMediaService extends SystemClassWindow
    implements SubtitleListener, MediaSelectListener, OnErrorListener, OnPreparedListener, OnCompletionListener, OnStateListener {

  private static final String      logTag          = "AVMediaService";
  private final AVMediaAccount[]   emptyAccountArray = new AVMediaAccount[0];
  private static AVMediaAccount    currentAccount  = null;
  private static AVMediaAccount    pendingAccount  = null;
  private static List<AVMediaAccount> accountList  = null;
  private static Map<String, AVMediaAccount> accountMap = null;
  private static PlaylistListener playlistListener = null;
  static        int                mediaIndex      = 0;
  private        int                mediaPosition   = 0;
  private static boolean    active          = false;
  private static boolean              paused          = false;
  private static io.b.n.i<PlayNextEvent> playbackSubject                  = io.b.n.i.O();
  PlayerControls controller = null;
  MediaPlayer player = null;
  View textureView = null;
  Surface surface = null;
  SurfaceTexture surfaceTexture = null;
  @Inject
  Context context;
  AccountAdapter accountAdapter;
  @Inject
  SettingsManager settingsManager;
  private boolean exiting = false;
  private long durationMs = 0;
  private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
  private View anchorView = null;
  private boolean mirrored = false;
  private LayoutInflater inflater = null;
  private View playerLayout = null;
  private SeekBar seekBar = null;
  private View decoderButton = null;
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
  private ImageButton audioModeButton = null;
  private ImageButton brightnessButton = null;
  private ImageButton resumeButton = null;
  private TextView brightnessText = null;
  private TextView volumeText = null;
  private TextView timeText = null;
  private LinearLayout surfaceLayout = null;
  private View repeatButton = null;
  private View shuffleButton = null;
  private int volumeLevel = 0;
  private FrameLayout container = null;
  int videoWidth = 0;
  int videoHeight = 0;
  private ProgressBar progressBar = null;
  private SubtitleClient subtitleDownloader = null;
  private String subtitlePath = "";
  private boolean keepViewOnDetach = true;
  private io.b.c.c refreshTimer;
  private TextureView.SurfaceTextureListener surfaceListener = null;
  public int playCount = 0;
  public long savedPosition = 0;
  private int moveCount = 0;
  private boolean shuffleOn         = false;
  private io.b.c.b                                       disposables = new io.b.c.b();
  SeekBar.OnSeekBarChangeListener seekBarListener = new MediaSeekBarListener(this);
  PhoneStateListener phoneListener = new CallStateListener(this);

  @NonNull
  public static AVMediaAccount getCurrentAccount() {
    return currentAccount;
  }

  public static void setCurrentAccount(@NonNull AVMediaAccount account) {
    currentAccount = account;
  }

  @NonNull
  public static AVMediaAccount getPendingAccount() {
    return pendingAccount;
  }

  public static void setPendingAccount(@NonNull AVMediaAccount account) {
    pendingAccount = account;
  }

  public static int getMediaIndex() {
    return mediaIndex;
  }

  public static void setMediaIndex(int mMediaIndex) {
    mediaIndex = mMediaIndex;
  }

  public static synchronized boolean isActive() {
    return active;
  }

  public synchronized void setActive(boolean value) {
    active = value;
  }

  public static synchronized void setPaused(boolean isPaused) {
    paused = isPaused;
  }

  public static synchronized boolean isPaused() {
    return paused;
  }

  public static void setAccountList(@Nullable List<AVMediaAccount> accountList) {
    AVMediaService.accountList = accountList;
  }

  public static void setAccountMap(@Nullable Map<String, AVMediaAccount> accountMap) {
    AVMediaService.accountMap = accountMap;
  }

  public static void setPlaylistListener(@NonNull PlaylistListener playlistListener) {
      AVMediaService.playlistListener = playlistListener;
  }

  public ab<PlayNextEvent> getPlaybackUpdates() {
    return playbackSubject;
  }

  public static void emitPlayback(
      @NonNull AVMediaAccount playPlayAccount, int currentPosition, int currentMode) {
    PlayNextEvent.INSTANCE.account = playPlayAccount;
    PlayNextEvent.INSTANCE.index = currentPosition;
    PlayNextEvent.INSTANCE.mode = currentMode;
    playbackSubject.onNext(PlayNextEvent.INSTANCE);
  }

  public void subscribeToPlaybackUpdates() {
    AVMediaService service = this;
    disposables.a(
            getPlaybackUpdates()
            .c(io.b.m.b.a())
            .a(io.b.a.b.a.a())
            .b(
                (PlayNextEvent event) -> {
                  service.onPlaybackUpdate(event);
                },
                (Throwable throwable) -> {
                  onSubscribeError(throwable);
                },
                () -> {
                  onRefreshComplete();
                }));
  }

  private void onPlaybackUpdate(PlayNextEvent event) {
    playAccount(event.account, event.index, event.mode);
  }

  private static void onSubscribeError(Throwable throwable) {
    ErrorLogger.logError(logTag, "subscribeToPlayNextUpdates()", throwable);
  }

  public void playAccount(@NonNull AVMediaAccount account, int index, int mode) {
    setPendingAccount(account);
    setMediaIndex(index);
    setPlayState(mode);

    PlayerSettings.setLastPlayedUuid(account.getUUID());

    if (player != null) {
        player.stop();
    }
  }

  public void updateTitleVisibility(int position) {
    controller.getTitleView().setText(getCurrentAccount().getName());

    if (position == 0) {
      controller.getTitleView().setVisibility(View.GONE);
      controller.getTitleBackground().setVisibility(View.GONE);
    } else {
      controller.getTitleView().setVisibility(View.VISIBLE);
      controller.getTitleBackground().setVisibility(View.VISIBLE);
    }
  }

  public void scheduleComponentInit() {
    AVMediaService service = this;
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              service.initComponentControl2();
            },
            0L);
  }

  private void initComponentControl2() {
    AppLogger.log("initComponentControl()");

    if (controller != null) {
      View btnPlayPause = controller.getPlayPauseButton();

      if (btnPlayPause != null) {
          controller.setPlaying(true);
          btnPlayPause.setBackgroundResource(R.drawable.selector_btn_pause);
      }

      View btnRepeat = repeatButton;

      if (btnRepeat != null) {
          btnRepeat.setBackgroundResource(R.drawable.selector_btn_repeat_start);
          applySectionRepeat(mediaPosition, 0);
      }

      applyRepeatMode(mediaPosition, 0);

      controller.hideMessage();
    }
  }

  final void applyRotation(int width, int height) {
    ((TextureView) textureView).getWidth();
    ((TextureView) textureView).getHeight();
    Matrix matrix = new Matrix();
    float aspectRatio = (float) width / height;
    int angle = 0;

    if (player != null) {
        angle = player.getRotation();
    }

    if ((angle != 0) && (angle != 360)) {
      if (angle == 180) {
        ((TextureView) textureView).getTransform(matrix);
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
    injectDependencies();
    inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    super.onCreate();
  }

  protected AVMediaAccount getNextAccount() {
    AVMediaAccount account = findNextAccount(currentAccount);
    if (account != null) return account;
    return null;
  }

  protected AVMediaAccount getPreviousAccount() {
    AVMediaAccount account = findPreviousAccount(currentAccount);
    if (account != null) return account;
    return null;
  }

  protected AVMediaAccount getShuffleAccount() {
    AVMediaAccount account = pickRandomAccount();
    if (account != null) return account;
    return null;
  }

  public AVMediaAccount findNextAccount(AVMediaAccount account) {
    if (account == null) return null;
    try {
      if (accountList != null) {
        int index = accountList.indexOf(account);

        if (index == -1) {
          return null;
        }

        int listSize = accountList.size();

        if (listSize > 0) {
          if (index == (listSize - 1)) {
            AVMediaAccount pAccount = accountList.get(0);
            return (pAccount != null) ? accountList.get(0) : null;
          }

          int nextIndex = index + 1;
          if (nextIndex > listSize - 1) {
            AVMediaAccount pAccount = accountList.get(0);
            return (pAccount != null) ? pAccount : null;
          } else {
            AVMediaAccount pAccount = accountList.get(nextIndex);
            return (pAccount != null) ? pAccount : null;
          }
        }
      }
    } catch (Exception e) {
      AppLogger.logException(e);
    }
    return null;
  }

  public AVMediaAccount findPreviousAccount(AVMediaAccount account) {
    if (account == null) return null;
    try {
      if (accountList != null) {
        int index = accountList.indexOf(account);

        if (index == -1) {
          return null;
        }

        int listSize = accountList.size();

        if (listSize > 0) {
          if (index == 0) {
            AVMediaAccount pAccount = accountList.get((listSize - 1));
            return (pAccount != null) ? pAccount : null;
          }

          int prevIndex = index - 1;
          if (prevIndex < 0) {
            AVMediaAccount pAccount = accountList.get(0);
            return (pAccount != null) ? pAccount : null;
          } else {
            AVMediaAccount pAccount = accountList.get(prevIndex);
            return (pAccount != null) ? pAccount : null;
          }
        }
      }
    } catch (Exception e) {
      AppLogger.logException(e);
    }
    return null;
  }

  public AVMediaAccount pickRandomAccount() {
    try {
      Random rand = new Random();
      int listSize = accountList.size();

      if (listSize > 0) {
        int index = rand.nextInt(listSize);
        AVMediaAccount pAccount = accountList.get(index);
        return (pAccount != null) ? pAccount : null;
      }
    } catch (Exception e) {
      AppLogger.logException(e);
    }
    return null;
  }

  @Override
  public void onMediaSelected(AVMediaAccount account, int mediaPosition, boolean windowStyle) {
    if (!PlayerApp.getInstance().isPlaybackAllowed()) {
      return;
    }

    if (isServiceActive() && !isPaused()) {
      keepViewOnDetach = windowStyle;
      emitPlayback(account, mediaPosition, 1);
    }
  }

  public void startAccount(@NonNull AVMediaAccount account, int mediaPosition) {
    setCurrentAccount(account);
    setMediaIndex(mediaPosition);

    if (exiting) {
      AppLogger.log("EXIT_CHCECK:" + exiting);
      return;
    }

    setPlayState(0);
    releaseSurface();
    resetPlaybackState();
    scheduleComponentInit();
    scheduleHideBackground();
    scheduleShowProgress();
    if (controller != null) controller.setControlsMode(0);
    startNetworkDemon();
    scheduleDetachView();
  }

  public void scheduleDetachView() {
    AVMediaService service = this;
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              service.detachViewForNextPlay();
            },
            50L);
  }

  private void detachViewForNextPlay() {
    try {
      AppLogger.log("detachViewForNextMediaPlay()");

      if (!keepViewOnDetach) {
        keepViewOnDetach = true;
      } else {
        setupAccountList(context);
      }

      boolean detached = isWindowShown(context);

      if (detached && isControlsReady()) {
        scheduleRemoveView();
      } else {
        setActive(false);

        if (!detached && isControlsReady()) {
          controller.detachSurface();
          closeWindow(mediaPosition);
        }

        createPlayer(1, true);
      }
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  private boolean isControlsReady() {
    return controller.displayState == 1;
  }

  @Override
  public boolean onMove(int requestCode, @NonNull PlayerControls controller, @NonNull View v, MotionEvent m) {
    if (!PlayerApp.getInstance().isTouchAllowed()) {
      return false;
    }

    if (isServiceActive() && !isPaused()) {
      if (textureView != null) {
        switch (m.getAction()) {
          case MotionEvent.ACTION_DOWN:
            try {
              player.pause();
              hideMessage();
              Thread.sleep(50);
              if (this.controller != null) this.controller.setControlsMode(0);
              scheduleHideBackground();
            } catch (InterruptedException e) {
              AppLogger.logException(e);
            }

            break;

          case MotionEvent.ACTION_MOVE:
            hideMessage();
            if (DisplaySettings.getAspectMode()
                != 0) {
              scheduleLayoutUpdate();
            }

            break;

          case MotionEvent.ACTION_UP:
            try {
              this.controller.getData().putBoolean("isMaximized", false);
              scheduleShowBackground2();
              Thread.sleep(50);
              player.start();
              showMessage(-2, "");
              if (this.controller != null) this.controller.setControlsMode(1);
              if (DisplaySettings.getAspectMode()
                  != 0) {
                scheduleLayoutUpdate();
              }
            } catch (InterruptedException e) {
              AppLogger.logException(e);
            }

            break;
        }
      }

      super.onMove(requestCode, controller, v, m);
      return true;
    }

    return false;
  }

  @Override
  public boolean onTouchBody(int requestCode, @NonNull PlayerControls controller, @NonNull View v, MotionEvent m) {
    if (this.controller.getLockView().getVisibility() == View.VISIBLE) {
      super.onTouchBody(requestCode, controller, v, m);
      return true;
    }

    if (this.controller.isResizing()) {
      super.onTouchBody(requestCode, controller, v, m);
      return true;
    }

    switch (m.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (PlayerSettings.isGestureGuideEnabled()) {
          if (PlayerSettings.isBrightnessGestureEnabled()) brightnessIcon.setVisibility(View.VISIBLE);
          if (PlayerSettings.isSeekGestureEnabled()) resumeIcon.setVisibility(View.VISIBLE);
          if (PlayerSettings.isVolumeGestureEnabled()) volumeIcon.setVisibility(View.VISIBLE);
          dragIcon.setVisibility(View.VISIBLE);
          this.controller.getResizeHandle().setBackgroundResource(R.drawable.selector_btn_right_tri);
        }

        break;

      case MotionEvent.ACTION_UP:
        brightnessIcon.setVisibility(View.INVISIBLE);
        dragIcon.setVisibility(View.INVISIBLE);
        resumeIcon.setVisibility(View.INVISIBLE);
        volumeIcon.setVisibility(View.INVISIBLE);
        this.controller.getResizeHandle().setBackgroundColor(getResources().getColor(R.color.transparent));
        break;
    }

    super.onTouchBody(requestCode, controller, v, m);
    return true;
  }

  private void saveSharedPreferences() {
    SharedPreferences prefs = AccountDatabase.getInstance(context).getPreferences();
    SharedPreferences.Editor localEditor = prefs.edit();
    PlayerSettings.saveSpeedDelta(localEditor);
    localEditor.apply();
  }

  @Override
  public boolean onClose(int requestCode, @NonNull PlayerControls controller) {
    exiting = true;
    playCount = 0;
    savedPosition = 0;
    setPaused(true);
    setPlayState(2);

    try {
      if (player != null) {
        if (this.controller != null) this.controller.detachSurface();
      } else {
        ViewReleaser.release(controller);
        super.onClose(requestCode, controller);
        return false;
      }
    } catch (Throwable e) {
      if (player != null) player.stop();
    } finally {
      PlayerApp.getInstance().setPlaying(false);
      restoreOrientation();
      cleanupWindow();
      cleanupNotification();
      ViewReleaser.release(controller);
    }

    super.onClose(requestCode, controller);
    return false;
  }

  @SuppressLint("InlinedApi")
  private void registerMaximizeListener() {
    if ((controller == null) && (context != null)) {
      return;
    }

    AVMediaService service = this;

    WindowUtils.observeMaximize(
        context,
        (Integer startX, Integer startY, Integer maxX, Integer maxY, Boolean isMaximized) -> {
          return service.onMaximizeChanged(startX, startY, maxX, maxY, isMaximized);
        });
  }

  private ch onMaximizeChanged(Integer startX, Integer startY, Integer maxX, Integer maxY, Boolean isMaximized) {
    boolean isPortrait = PlayerSettings.isPortraitMaximizeEnabled();
    boolean isLandscape = PlayerSettings.isLandscapeMaximizeEnabled();

    if (isMaximized && isPortrait) {
      controller.getData().putBoolean("isMaximized", true);
      controller.getData().putInt("widthBeforeMaximize", PlayerSettings.getPortraitWidth());
      controller.getData().putInt("heightBeforeMaximize", PlayerSettings.getPortraitHeight());
      controller.getData().putInt("xBeforeMaximize", PlayerSettings.getPortraitX());
      controller.getData().putInt("yBeforeMaximize", PlayerSettings.getPortraitY());
      controller.edit().setSize(maxX.intValue(), maxY.intValue()).setPosition(0, 0).commit();
      controller.onMaximized();
      controller.getMaximizeButton().setBackgroundResource(R.drawable.selector_btn_min);
    } else if (!isMaximized && isLandscape) {
      controller.getData().putBoolean("isMaximized", true);
      controller.getData().putInt("widthBeforeMaximizeLand", PlayerSettings.getLandscapeWidth());
      controller.getData().putInt("heightBeforeMaximizeLand", PlayerSettings.getLandscapeHeight());
      controller.getData().putInt("xBeforeMaximizeLand", PlayerSettings.getLandscapeX());
      controller.getData().putInt("yBeforeMaximizeLand", PlayerSettings.getLandscapeY());
      controller.edit().setSize(maxX.intValue(), maxY.intValue()).setPosition(0, 0).commit();
      controller.onMaximized();
      controller.getMaximizeButton().setBackgroundResource(R.drawable.selector_btn_min);
    }
    return ch.a;
  }

  private void releaseSurface() {
    if (surface != null) {
      surface.release();
      surface = new Surface(surfaceTexture);
    }
  }

  private void resetPlaybackState() {
    setActive(false);
    setPaused(false);
    durationMs = 0;
    touchX = 0.0f;
    volumeTouchY = 0.0f;
    brightnessTouchY = 0.0f;
    volumeLevel = 0;
    savedOrientation = -1;
    mirrored = false;
    PlayerApp.getInstance().setPlaying(true);
    clearEmptyAccount();
  }

  private void injectDependencies() {
    AppComponent appComponent = ((PlayerApp) getApplication()).getAppComponent();
    DaggerAppComponent.builder().appComponent(appComponent).appModule(new AppModule(appComponent.context())).build().inject(this);
  }

  @Override
  public void createAndAttachView(int requestCode, @NonNull FrameLayout container) {
    try {
      exiting = false;
      closing = false;
      shuffleOn = false;
      playCount = 0;
      savedPosition = 0;
      this.container = container;
      mediaPosition = requestCode;
      this.container.setKeepScreenOn(true);
      setMediaIndex(0);

      if (getCurrentAccount() != null) PlayerSettings.setLastPlayedUuid(getCurrentAccount().getUUID());
      resetPlaybackState();

      LayoutInflater inflater =
          (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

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
      brightnessButton = (ImageButton) playerLayout.findViewById(R.id.player_brightness);
      audioModeButton  = (ImageButton) playerLayout.findViewById(R.id.player_audiomode);
      resumeButton = (ImageButton) playerLayout.findViewById(R.id.player_resume);
      brightnessText = (TextView) playerLayout.findViewById(R.id.item_brightness_touch);
      volumeText = (TextView) playerLayout.findViewById(R.id.item_volume_touch);
      timeText = (TextView) playerLayout.findViewById(R.id.item_resume_touch);
      surfaceLayout = (LinearLayout) playerLayout.findViewById(R.id.surface_layout);
      progressBar = (ProgressBar) playerLayout.findViewById(R.id.progress_google);
      seekBar = this.controller.getSeekBar();
      seekBar.setOnSeekBarChangeListener(seekBarListener);
      repeatButton = this.controller.getRepeatButton();
      decoderButton = this.controller.getDecoderButton();
      shuffleButton = this.controller.getShuffleButton();
      this.controller.setControlsMode(-1);
      setPlayState(0);

      TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      if (mgr != null) {
        mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
      }

      AVMediaService service = this;

      ((LinearLayout) playerLayout.findViewById(R.id.brightness))
          .setOnTouchListener(service::onBrightnessTouch);
      ((LinearLayout) playerLayout.findViewById(R.id.volume))
          .setOnTouchListener(service::onVolumeTouch);
      ((LinearLayout) playerLayout.findViewById(R.id.resume))
          .setOnTouchListener(service::onResumeTouch);

      this.controller.initControls();

      updateButtonBounds();
      setupWindowButtons();
      updateProgressIndicator();
      applyMenuBackgrounds();
      registerMaximizeListener();
      readInitialOrientation();
      subscribeToPlaybackUpdates();
      setupAccountList(context);
      setupControlListeners();
      setupTitleBar();
      startNetworkDemon();
      initSurfaceView();
    } catch (Exception e) {
      if (e.getMessage() != null && e.getMessage().contains("ERROR_VENDNG")) {
        onVendingError();
      } else {
        onMediaError();
      }
    }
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

  private boolean handleSeekTouch(MotionEvent event) {
    if (!PlayerSettings.isSeekGestureEnabled()) {
      return false;
    }

    if (isServiceActive() && !isPaused()) {
      if (isLocked()) {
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
          controller.toggleControls(mediaPosition);
        } else {
          endSeek();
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
          if (ydiff < 10) return true;

          if (moveCount >= 7) {
              resumeOverlay.setVisibility(View.VISIBLE);
              beginSeek();
              if ((x - touchX) > 0) {
                  touchX = x;
                  if (player != null) {
                      long totalDuration = player.getDuration();
                      long currentPosition = player.getCurrentPosition();
                      if ((totalDuration > 0) && (currentPosition >= 0)) {
                          currentPosition += ((long) 1000);
                          player.seekTo(currentPosition, 1);
                          ErrorLogger.logDebug(logTag, "SeekTo: " + currentPosition);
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
                        ErrorLogger.logDebug(logTag, "SeekTo: " + currentPosition);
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

  private boolean handleVolumeTouch(MotionEvent event) {
    try {
      if (!PlayerSettings.isVolumeGestureEnabled()) {
        return false;
      }

      if (controller.getLockView().getVisibility() == View.VISIBLE) {
        return false;
      }

      if (isLocked()) {
        return false;
      }

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        moveCount = 0;
        volumeTouchY = 0.0f;
        if (controller != null) controller.setControlsMode(0);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        if (moveCount < 7) {
          controller.toggleControls(mediaPosition);
        }
        moveCount = 0;
        volumeTouchY = 0.0f;
        volumeOverlay.setVisibility(View.INVISIBLE);
        if (controller != null) controller.setControlsMode(1);
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (volumeTouchY == 0f) {
          volumeTouchY = event.getY();
        } else {
          moveCount++;
          float y = event.getY();
          float ydiff = Math.abs(y - volumeTouchY);

          if (ydiff < 20) return true;
          if (moveCount >= 7) {
            float currentVolume = SoundManager.getInstance().getVolume();

            if (Float.isNaN(currentVolume)) {
              currentVolume = 0.01f;
            }

            int volumeLevel = (int) (currentVolume * 100.0f);
            if (volumeLevel < 0) volumeLevel = 0;
            int displayLevel = 99;
            if (volumeLevel >= 100) volumeLevel = 99;
            float newVolume = 0.0f;

            if ((y - volumeTouchY) > 0) {
              volumeTouchY = y;
              if (this.volumeLevel == volumeLevel) {
                volumeLevel--;
              } else {
                volumeLevel -= 7;
              }

              if (volumeLevel < 0) {
                displayLevel = 0;
              } else {
                if (volumeLevel > 0) {
                  newVolume = (volumeLevel / 100.0f);
                }
                displayLevel = volumeLevel;
              }

              SoundManager.getInstance().setVolume(newVolume);
            } else if ((y - volumeTouchY) < 0) {
              if (currentVolume < 1.0) {
                volumeTouchY = y;
                if (this.volumeLevel == volumeLevel) {
                  volumeLevel++;
                } else {
                  volumeLevel += 7;
                }

                if (volumeLevel < 100) displayLevel = volumeLevel;

                SoundManager.getInstance().setVolume(displayLevel > 0 ? (displayLevel / 100.0f) : newVolume);
              }
            } else {
              displayLevel = volumeLevel;
            }

            this.volumeLevel = displayLevel;
            volumeText.setText(Integer.toString(displayLevel));
            volumeOverlay.setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Throwable t) {
    }
    return true;
  }

  private boolean handleBrightnessTouch(MotionEvent event) {
    try {
      if (!PlayerSettings.isBrightnessGestureEnabled()) {
        return false;
      }

      if (controller.getLockView().getVisibility() == View.VISIBLE) {
        return false;
      }

      if (isLocked()) {
        return false;
      }

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        moveCount = 0;
        brightnessTouchY = 0.0f;
        if (controller != null) controller.setControlsMode(0);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        if (moveCount < 7) {
          controller.toggleControls(mediaPosition);
        }
        moveCount = 0;
        brightnessTouchY = 0.0f;
        brightnessOverlay.setVisibility(View.INVISIBLE);
        if (controller != null) controller.setControlsMode(1);
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (brightnessTouchY == 0f) {
          brightnessTouchY = event.getY();
        } else {
          moveCount++;
          float y = event.getY();
          float ydiff = Math.abs(y - brightnessTouchY);

          if (ydiff < 20) return true;
          if (moveCount >= 7) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            if (wm == null) {
              return true;
            }

            SystemClassWindow.SystemClassLayoutParams dm = controller.getWindowParams();

            if (dm != null) {
              SeekBar brightSeekBar = controller.getBrightnessSeekBar();
              float currentBrightness = 0.5f;

              if (brightSeekBar != null) currentBrightness = (brightSeekBar.getProgress() / 100f);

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
              wm.updateViewLayout(controller, dm);
              DisplaySettings.setBrightness(currentBrightness);

              int ibrightness = (int) (currentBrightness * 10f);

              brightnessText.setText(Integer.toString(ibrightness));
              if (brightSeekBar != null) {
                brightSeekBar.setProgress(ibrightness * 10);
              }
            }
            brightnessOverlay.setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Throwable t) {
    }
    return true;
  }

  @Override
  public Context getServiceContext() {
    return context;
  }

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

  private Drawable createProgressDrawable() {
    return new ChromeFloatingCirclesDrawable.Builder(this).colors(buildProgressColors()).build();
  }

  private void scheduleShowProgress() {
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
          service.showProgress();
        },
        0);
  }

  private void showProgress() {
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  private void scheduleRemoveView() {
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.removeView2();
        },
        50);
  }

  private void removeView2() {
      try {
          AppLogger.log("removeView()");
          if (textureView != null) {
              ViewGroup parent = (ViewGroup) textureView.getParent();

              if (parent != null) {
                  parent.removeView(textureView);
              }
          }
      } catch (Exception e) {
          AppLogger.logException(e);
      }
  }

  private void scheduleShowBackground2() {
      AVMediaService service = this;
      new Handler(Looper.getMainLooper()).postDelayed(
              () -> {
                  service.showBackground2();
              },
              0);
  }

  private void showBackground2() {
      AppLogger.log("showBackground()");

      if (textureView != null) {
          if (!isHardwareLayout()) {
              textureView.setBackgroundResource(R.color.transparent);
          } else {
              textureView.setVisibility(View.VISIBLE);
          }
      }
  }

  private void scheduleHideBackground() {
      AVMediaService service = this;
      new Handler(Looper.getMainLooper()).postDelayed(
              () -> {
                  service.hideBackground2();
              },
              0);
  }

  private void hideBackground2() {
      AppLogger.log("hideBackground()");

      if (textureView != null) {
          if (!isHardwareLayout()) {
              textureView.setBackgroundResource(R.color.black);
          } else {
              textureView.setVisibility(View.INVISIBLE);
          }
      }
  }

  private void scheduleDecoderIcon() {
      AVMediaService service = this;
      new Handler(Looper.getMainLooper()).postDelayed(
              () -> {
                  service.updateDecoderIcon();
              },
              0);
  }

  private void updateDecoderIcon() {
    if (player != null) {
      if (!player.isHardwareDecoding()) {
        if (decoderButton != null) {
            decoderButton.setBackgroundResource(R.drawable.ic_decoder_type_sw);
        }
      } else {
        if (decoderButton != null) {
            decoderButton.setBackgroundResource(R.drawable.ic_decoder_type_hw);
        }
      }
    }
  }

  private void scheduleDisplayUpdate() {
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.applyDisplaySetting();
        },
        0);
  }

  private void applyDisplaySetting() {
      if (controller != null) {
          controller.setSubtitleTextSize(DisplaySettings.getTextSize());
      }
  }

  private void applyMenuBackgrounds() {
    RelativeLayout menuInfo = controller.getInfoMenu();
    RelativeLayout menuSpeed = controller.getSpeedMenu();
    LinearLayout menuPlayer = controller.getPlayerMenu();

    try {
        if (menuInfo != null) {
            menuInfo.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getInfoMenuBackground()));
        }

        if (menuSpeed != null) {
            menuSpeed.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getSpeedMenuBackground()));
        }

        if (menuPlayer != null) {
            menuPlayer.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
        }
    } catch (Exception e) {
        AppLogger.logException(e);
    }
  }

  @Override
  public void initSurfaceView() {
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
            () -> {
                service.initSurfaceListener2();
            },
            0);
  }

  private void initSurfaceListener2() {
      AppLogger.log("initSurfaceListener()");

      surfaceListener = new MediaSurfaceListener(this);

      playerLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
              .inflate(R.layout.layout_textureview, surfaceLayout, true);

      textureView = (TextureView) playerLayout.findViewById(R.id.screenview);
      ((TextureView) textureView).setSurfaceTextureListener(surfaceListener);
      textureView.setFocusable(true);
      textureView.requestFocus();

      if (!isHardwareLayout()) {
          textureView.setBackgroundResource(R.color.black);
      }
  }

  private int resolveStartPosition(String mediaPath, int mediaMode) {
    int position = 0;

    if (MediaUtils.isNetworkPath(mediaPath)) {
        position = PlayerSettings.getStreamDecoderType();
    } else {
        position = PlayerSettings.getLocalDecoderType();
    }

    if (mediaMode == 0) {
        mediaMode = position;
    }

    return mediaMode;
  }

    private void createPlayer(int mediaMode, boolean intLenaer) {
        player = new MediaPlayer();
        player.setDataSource(getPlaybackPath());
        player.setMediaType((int) getCurrentAccount().getType());
        player.setSurface(getSurface());
        player.setTextureView(textureView);
        player.setOption(AppSettings.getPlayerOption());
        player.setSubtitle("");
        player.setDecoderType(mediaMode);
        player.setAutoStart(intLenaer);
        player.setOnPreparedListener((OnPreparedListener) this);
        player.setOnErrorListener((OnErrorListener) this);
        player.setOnCompletionListener((OnCompletionListener) this);
        player.setOnStateListener((OnStateListener) this);
        player.open(context);
    }

  private void readInitialOrientation() {
    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

    if (wm == null) {
      return;
    }

    savedOrientation = controller.getWindowParams().screenOrientation;
  }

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

  private void restorePlaybackState() {
    if (player == null) {
      return;
    }

    int startPoint = PlayerSettings.getResumeMode();

    try {
      if (PlayerSettings.getSpeedMode() == 1) {
          getCurrentAccount().setSpeedDelta(PlayerSettings.getSpeedDelta());
      }

      long uid = getCurrentAccount().getUUID();
      AVImageAccount sAccount = AccountDatabase.getInstance(context).findAccount(uid);

      if ((sAccount != null) && (uid > 0)) {
        if (startPoint == 1) {
            getCurrentAccount().setCurPosition(sAccount.getCurPosition());
            player.setStartPosition((long) getCurrentAccount().getCurPosition());
        } else {
          if (playCount > 1) {
            playCount = 1;
            getCurrentAccount().setCurPosition(sAccount.getCurPosition());
            player.setStartPosition((long) getCurrentAccount().getCurPosition());
          } else {
            getCurrentAccount().setCurPosition(0);
            player.setStartPosition(0L);
          }
        }

        getCurrentAccount().setSubtitle(sAccount.getSubtitle());
        getCurrentAccount().setSubDelta(sAccount.getSubDelta());

        if (PlayerSettings.getSpeedMode() == 0) {
            getCurrentAccount().setSpeedDelta(sAccount.getSpeedDelta());
        }

        getCurrentAccount().setVideoContentType(sAccount.getVideoContentType());
        getCurrentAccount().setWidth(sAccount.getWidth());
        getCurrentAccount().setHeight(sAccount.getHeight());

        player.setSubtitle(getCurrentAccount().getSubtitle());
        player.setSubtitleDelay(getCurrentAccount().getSubDelta());
        player.setSpeed(getCurrentAccount().getSpeedDelta());
        player.setAudioIndex(sAccount.getAudioIndex());
      } else {
        if (getCurrentAccount().getType() == 0L) {
          AVImageAccount newAccount = new AVImageAccount();
          newAccount.setCurPosition(0);
          newAccount.setDuration(0);
          newAccount.setName(getCurrentAccount().getName());
          newAccount.setPath(getCurrentAccount().getPath());
          newAccount.setUUID(getCurrentAccount().getUUID());
          newAccount.setType((int) getCurrentAccount().getType());
          newAccount.setVideoContentType((int) getCurrentAccount().getVideoContentType());
          newAccount.setWidth(getCurrentAccount().getWidth());
          newAccount.setHeight(getCurrentAccount().getHeight());
          AccountDatabase.getInstance(context).insertAccount(newAccount);
          player.setStartPosition(0L);
        } else {
          player.setSpeed(getCurrentAccount().getSpeedDelta());

          if (playCount > 1) {
            playCount = 1;
            getCurrentAccount().setCurPosition((int) savedPosition);
            player.setStartPosition((long) getCurrentAccount().getCurPosition());
          } else {
            getCurrentAccount().setCurPosition(0);
            player.setStartPosition(0L);
          }
        }
      }
    } catch (Throwable ignored) {
      getCurrentAccount().setCurPosition(0);
      player.setStartPosition(0L);
    }

    PlayerSettings.loadFrom(AccountDatabase.getInstance(this));
    if (controller != null) controller.getTextSizeSeekBar().setProgress(PlayerSettings.getSubtitleTextSize());
    updateNotification(getCurrentAccount().getName(), false);
  }

  public void savePlaybackState(AVMediaAccount account, int videoWidth, int videoHeight) {
    try {
      if (player == null) {
        return;
      }

      if (account != null) {
        long uid = account.getUUID();
        AVImageAccount mAccount = AccountDatabase.getInstance(context).findAccount(uid);

        if ((mAccount != null) && (uid > 0)) {
          account.setDuration((int) player.getDuration());
          account.setCurPosition((int) player.getCurrentPosition());
          account.setWidth(videoWidth);
          account.setHeight(videoHeight);

          if ((account.getCurPosition() + 3000) >= account.getDuration()
              || account.getCurPosition() < 0) {
            account.setCurPosition(0);
          }

          mAccount.setCurPosition(account.getCurPosition());
          mAccount.setDuration(account.getDuration());
          mAccount.setSubtitle(account.getSubtitle());
          mAccount.setSubDelta(account.getSubDelta());
          mAccount.setWidth(account.getWidth());
          mAccount.setHeight(account.getHeight());

          if (PlayerSettings.getSpeedMode() == 0) {
            mAccount.setSpeedDelta(account.getSpeedDelta());
          }

          mAccount.setAudioIndex(account.getAudioIndex());
          mAccount.setVideoContentType((int) account.getVideoContentType());
          AccountDatabase.getInstance(context).updateAccount(uid, mAccount);
        } else {
          account.setDuration((int) player.getDuration());
          account.setCurPosition((int) player.getCurrentPosition());
          account.setWidth(videoWidth);
          account.setHeight(videoHeight);

          if ((account.getCurPosition() + 3000) >= account.getDuration()
              || account.getCurPosition() < 0) {
            account.setCurPosition(0);
          }

          savedPosition = (long) account.getCurPosition();
        }
      }

      if (PlayerSettings.getSpeedMode() == 1) {
        PlayerSettings.setSpeedDelta(account.getSpeedDelta());
        saveSharedPreferences();
      }

      SharedPreferences prefs = AccountDatabase.getInstance(context).getPreferences();
      SharedPreferences.Editor localEditor = prefs.edit();
      PlayerSettings.savePlaybackSettings(localEditor);
      PlayerSettings.saveWindowSettings(localEditor);
      PlayerSettings.saveSubtitleSettings(localEditor);
      localEditor.apply();
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      if (!PlayerApp.getInstance().isForeground()) {
          return;
      }

      try {
          AVMediaService service = this;
          WindowUtils.refreshLayout(
                  context,
                  controller,
                  () -> {
                      return service.onOrientationRefresh();
                  });

          LocaleUtils.applyLocale(context, getLanguage());
          if (AppSettings.isAutoLayoutEnabled() && (controller != null)) {
            controller.refreshLayout();
          }
      } catch (Exception e) {
          AppLogger.logException(e);
      }
  }

  private ch onOrientationRefresh() {
    scheduleLayoutUpdate();
    return ch.a;
  }

  @Override
  public SystemClassWindow.SystemClassLayoutParams createLayoutParams(int requestCode, @NonNull PlayerControls controller) {
    Point size = DisplayUtils.getDisplaySize(context);
    int displayWidth = size.x;
    int displayHeight = size.y;

    int nMaxWidth = 0;
    int nMaxHeight = 0;
    this.controller = controller;
    this.controller.setPlaylistListener(playlistListener);

      float nScale   = 1.f;
    if (displayWidth < displayHeight) {
        nMaxHeight = (int) (displayWidth * (displayWidth / (float) displayHeight));
        nScale = DisplayUtils.getPortraitScale(context);
    } else {
        nMaxHeight = (int) (displayWidth * (displayHeight / (float) displayWidth));
        nScale = DisplayUtils.getLandscapeScale(context);
    }

    nMaxWidth = (int) (displayWidth * nScale);
    videoWidth  = nMaxWidth;
    nMaxHeight = (int) (nMaxHeight * nScale);
    videoHeight  = nMaxHeight;
    float minWidth    = 160;
    float minHeight   = 90f;
    minWidth = settingsManager.dpToPx(minWidth);
    minHeight = settingsManager.dpToPx(minHeight);

    if (videoWidth < minWidth) {
        videoWidth = (int) minWidth;
        videoHeight = (int) minHeight;
    }

    if ((videoWidth > displayWidth) || (videoHeight > displayHeight)) {
        videoWidth = nMaxWidth;
        videoHeight = nMaxHeight;
    }

    WindowBound bound = WindowUtils.getBound(displayWidth, displayHeight, videoWidth, videoHeight);

    if (bound == WindowBound.OUTBOUND_PORTRATE
        || bound == WindowBound.OUTBOUND_LANDSCAPE) {
        return new SystemClassWindow.SystemClassLayoutParams(this, requestCode, videoWidth, videoHeight, 0, 0, 0, 0);
    } else if (bound == WindowBound.INBOUND_PORTRATE) {
      if (PlayerSettings.getPortraitWidth() == 400 && PlayerSettings.getPortraitHeight() == 300) {
        return new SystemClassWindow.SystemClassLayoutParams(this, requestCode, videoWidth, videoHeight, 20, 20);
      } else {
        return new SystemClassWindow.SystemClassLayoutParams(
            this,
            requestCode,
            PlayerSettings.getPortraitWidth(),
            PlayerSettings.getPortraitHeight(),
            PlayerSettings.getPortraitX(),
            PlayerSettings.getPortraitY());
      }
    } else {
      if (PlayerSettings.getLandscapeWidth() == 400 && PlayerSettings.getLandscapeHeight() == 300) {
        return new SystemClassWindow.SystemClassLayoutParams(this, requestCode, videoWidth, videoHeight, 20, 20);
      } else {
        return new SystemClassWindow.SystemClassLayoutParams(
            this,
            requestCode,
            PlayerSettings.getLandscapeWidth(),
            PlayerSettings.getLandscapeHeight(),
            PlayerSettings.getLandscapeX(),
            PlayerSettings.getLandscapeY());
      }
    }
  }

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

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private void setAspectScreen() {
    DisplaySettings.setAspectMode(10);
    scheduleLayoutUpdate();
  }

  private void setAspectFull() {
    DisplaySettings.setAspectMode(3);
    scheduleLayoutUpdate();
  }

  private void setAspect43() {
    DisplaySettings.setAspectMode(1);
    scheduleLayoutUpdate();
  }

  private void setAspect169() {
    DisplaySettings.setAspectMode(2);
    scheduleLayoutUpdate();
  }

  private void setAspect54() {
    DisplaySettings.setAspectMode(4);
    scheduleLayoutUpdate();
  }

  private void setAspect233() {
    DisplaySettings.setAspectMode(5);
    scheduleLayoutUpdate();
  }

  private void setAspect237() {
    DisplaySettings.setAspectMode(6);
    scheduleLayoutUpdate();
  }

  private void setAspect221() {
    DisplaySettings.setAspectMode(7);
    scheduleLayoutUpdate();
  }

  private void setAspect235() {
    DisplaySettings.setAspectMode(8);
    scheduleLayoutUpdate();
  }

  private void setAspect239() {
    DisplaySettings.setAspectMode(9);
    scheduleLayoutUpdate();
  }

  private static void onAspectItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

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

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private static void onMediaInfoItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  public void showPlayerMenu() {
    if (controller != null) controller.showPlayerSettings();
  }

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

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private void toggleMirrorAction() {
      AppLogger.logEvent("MENU", "ACTION_MIRROR_MODE", "MIRROR_MODE");
      toggleMirror();
  }

  private static void onDisplayItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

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

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private static void onEtcItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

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
      AppLogger.logEvent("MENU", "ACTION_COPYURL", "ONLINE_VIDEO");
  }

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

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private void setDecoderSw() {
    if (isServiceActive() && !isPaused()) {
      emitPlayback(getCurrentAccount(), 1, 1);
    }
  }

  private void setDecoderHw() {
    if (isServiceActive() && !isPaused()) {
      emitPlayback(getCurrentAccount(), 2, 1);
    }
  }

  private static void onDecoderItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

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

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private void syncSubtitles() {
      if (controller != null) controller.showSubtitleSync(1);
  }

  private void openSubtitleSelection() {
    SubtitleSelectDialog subMan = new SubtitleSelectDialog(context);
    subMan.show(controller);
  }

  private void openTextSize() {
      if (controller != null) controller.showTextSizeDialog();
  }

  private static void onSubtitleItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  public void showSpeedControl() {
    if (controller != null) controller.showSpeedControl();
  }

  public void showAudioTrackMenu() {
    List<MenuItem> favs = new ArrayList<>();

    if (player != null) {
      int num = player.getAudioTrackCount();

      for (int i = 0; i < num; i++) {
        String title = player.getAudioTrackName(i);

        if (Strings.isNullOrEmpty(title)) {
          title = "Audio Track";
        }

        final int index = i;
        favs.add(
            new MenuItem(
                this,
                R.drawable.ic_dropdown_menu,
                title,
                () -> {
                    this.selectAudioTrack(index);
                }));
      }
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
          (View view) -> { onAudioItemClick(item, popup, view); });
      popup.setOutsideTouchable(true);
      popup.setOnDismissListener(() -> { onAudioMenuDismiss(); });
    }

    popup.setBackgroundDrawable(getResources().getDrawable(PlayerSettings.getPopupBackground()));
    stylePopup(popup);
    popup.showAsDropDown(this.anchorView);
  }

  private void selectAudioTrack(int track) {
    if (player != null) {
      long curPos = player.getCurrentPosition();
      int audioPid = player.selectAudioTrack(track);
      getCurrentAccount().setAudioIndex(audioPid);
      player.seekTo(curPos, 0);
    }
  }

  private static void onAudioItemClick(MenuItem item, PopupWindow popup, View view) {
    item.action.run();
    popup.dismiss();
  }

  @Override
  public List<MenuItem> buildMainMenuItems(int requestCode) {
    List<MenuItem> favs = new ArrayList<>();
    favs.add(new MenuItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_display), this::showDisplayMenu));
    favs.add(new MenuItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_decoder), this::showDecoderMenu));
    favs.add(new MenuItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_subtitle), this::showSubtitleMenu));
    favs.add(new MenuItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_speed_control), this::showSpeedControl));
    favs.add(new MenuItem(this, R.drawable.ic_dropdown_menu, getString(R.string.popup_multiaudio), this::showAudioTrackMenu));
    favs.add(new MenuItem(this, R.drawable.ic_dropdown_menu, getString(R.string.menu_etc), this::showEtcMenu));
    return favs;
  }

  @Override
  public void onReceiveData(int requestCode, int i1, @NonNull Bundle data, @NonNull Class<? extends SystemClassWindow> cls, int opt) {
    Log.d("MediaService", "Unexpected data received.");
  }

  public void resetPlayback() {
    if (controller != null) {
      controller.setCurrentPosition(0L);
      controller.setDuration(0L);
    }
    RxUtils.dispose(refreshTimer);
  }

  public void startRefreshTimer2() {
      RxUtils.dispose(refreshTimer);
      AVMediaService service = this;
      refreshTimer =
              ab.a(500L, TimeUnit.MILLISECONDS, io.b.m.b.a())
                      .p(
                              (Long time) -> {
                                  return service.refreshTimerTick(time);
                              })
                      .b(
                              (Integer progress) -> {
                                  service.updateSeekBar(progress);
                              },
                              (Throwable throwable) -> {
                                  logRefreshError(throwable);
                              },
                              () -> {
                                  onSubscribeComplete();
                              });
  }

  private ah refreshTimerTick(Long time) {
      Integer progress = 0;

      if (controller == null) {
          return ab.a(progress);
      }

      if (player != null) {
          try {
              player.setRunning(PlayerApp.getInstance().isForeground());

              if (!player.isHardwareDecoding() && !player.isPrepared()) {
                  return ab.a(progress);
              }

              if (durationMs == 0) {
                  durationMs      = player.getDuration();
                  getCurrentAccount().setDuration((int) durationMs);
                  controller.setDuration((long) (int) durationMs);
                  controller.setTitle(getCurrentAccount().getName());
                  controller.setSubtitleDelay(getCurrentAccount().getSubDelta());
                  controller.setSpeed(getCurrentAccount().getSpeedDelta());
              }

              if (durationMs > 0) {
                  long currentPosition = (int) player.getCurrentPosition();
                  int current = (int) (1000L * currentPosition / durationMs);
                  controller.setCurrentPosition(currentPosition);
                  return ab.a(Integer.valueOf(current));
              }
          } catch (Throwable t) {
              ErrorLogger.logError(logTag, "startRefreshTimer()", t);
          }
      }

      return ab.a(progress);
  }

  private void updateSeekBar(Integer progress) {
      if (seekBar != null) {
          seekBar.setProgress(progress.intValue());
      }
  }

  private static void logRefreshError(Throwable throwable) {
      ErrorLogger.logError(logTag, "startRefreshTimer()", throwable);
  }

    @Override
    public void pausePlayback(int mediaPosition) {
      if (isServiceActive() && !isPaused()) {
          AVMediaService service = this;
          new Handler(Looper.getMainLooper()).postDelayed(
                  () -> {
                      service.stopPlayback();
                  },
                  0);
      }
    }

    private void stopPlayback() {
        AppLogger.log("stop()");

        if (player != null) {
            player.pause();
        }

        if (controller != null) {
            View btnPlayPause = controller.getPlayPauseButton();

            if (btnPlayPause != null) {
                btnPlayPause.setBackgroundResource(R.drawable.selector_btn_play);
                controller.setPlaying(false);
            }

            updateNotification(getCurrentAccount().getName(), true);
        }
    }

  @Override
  public void resumePlayback(int mediaPosition) {
      if (isServiceActive() && !isPaused()) {
          AVMediaService service = this;
          new Handler(Looper.getMainLooper()).postDelayed(
                  () -> {
                      service.startPlayback();
                  },
                  0);
      }
  }

    private void startPlayback() {
        AppLogger.log("play()");

        if (player != null) {
            player.start();
        }

        if (controller != null) {
            View btnPlayPause = controller.getPlayPauseButton();

            if (btnPlayPause != null) {
                btnPlayPause.setBackgroundResource(R.drawable.selector_btn_pause);
                controller.setPlaying(true);
            }
            updateNotification(getCurrentAccount().getName(), false);
        }
    }

  @Override
  public int getCurrentWindowId() {
    return mediaPosition;
  }

  @Override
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
  public void onNextClick(int mediaPosition) {
    playNext(mediaPosition);
  }

  @Override
  public void onPreviousClick(int mediaPosition) {
    playPrevious(mediaPosition);
  }

  @Override
  public void onMinimizeClick(int mediaPosition) {
    if (isServiceActive()) {
      hideWindow(mediaPosition);
    } else if (!isPlayerReady()) {
      hideWindow(mediaPosition);
    } else {
      setSuspended(true);
    }
  }

  @Override
  public void seekToProgress(int mediaPosition, int progress) {
    if (!isServiceActive() && isPaused()) {
      return;
    }

    if (player != null) {
      long duration           = player.getDuration();
      long lengthInSeconds    = duration / 1000;
      long secondsToSkipTo    = lengthInSeconds * progress;
      long secondsToSkipInMs  = secondsToSkipTo;
      player.seekTo(secondsToSkipInMs, 0);
    }
  }

  @Override
  public void playNext(int mediaPosition) {
    if (!PlayerApp.getInstance().isPlaybackAllowed()) {
      return;
    }

    if (isServiceActive() && !isPaused()) {
      if (player != null && getCurrentAccount().getDuration() > 0) {
        AVMediaAccount nextVideoMedia = getNextAccount();
        if (nextVideoMedia != null) {
          emitPlayback(nextVideoMedia, 0, 1);
        }
      }
    }
  }

  @Override
  public void playPrevious(int mediaPosition) {
    if (!PlayerApp.getInstance().isPlaybackAllowed()) {
      return;
    }

    if (isServiceActive() && !isPaused()) {
      if (player != null && getCurrentAccount().getDuration() > 0) {
        if ((player.getCurrentPosition() >= 4000L) && (getCurrentAccount().getDuration() > 4000)) {
          player.seekTo(0L, 0);
        } else {
          AVMediaAccount nextVideoMedia = getPreviousAccount();
          if (nextVideoMedia != null) {
            emitPlayback(nextVideoMedia, 0, 1);
          }
        }
      }
    }
  }

  @Override
  public void endSeek() {
    if (player != null) {
        player.endSeek();
    }
  }

  @Override
  public void beginSeek() {
    if (player != null) {
        player.beginSeek();
    }
  }

  @Override
  public int getSectionRepeat(int requestCode) {
    if (player != null) {
        return player.getSectionRepeat();
    }
    return 0;
  }

  @Override
  public void setSectionRepeat(int type, int index) {
    if (player != null) {
        player.setSectionRepeat(index);
    }
  }

  @Override
  public void setRepeatMode(int type, int index) {
    if (player != null) {
        player.setRepeatMode(index);
    }
  }

  @Override
  public int getRepeatMode(int requestCode) {
    if (player != null) {
        return player.getRepeatMode();
    }
    return 0;
  }

  public void applySectionRepeat(int type, int index) {
    if (player != null) {
        player.setSectionRepeat(index);
    }
  }

  public void applyRepeatMode(int type, int index) {
    if (player != null) {
        player.setRepeatMode(index);
    }
  }

  @Override
  public void applySubtitleStyle(@NonNull Bundle navData) {
    if (controller != null) {
      int bold = navData.getInt("TEXT_BOLD");
      navData.getInt("TEXT_BORDER");
      navData.getInt("TEXT_BORDER_COLOR");
      navData.getInt("TEXT_BORDER_SIZE");
      int color = navData.getInt("TEXT_COLOR");
      int size = navData.getInt("TEXT_SIZE");
      navData.getInt("TEXT_SHADOW");
      controller.setSubtitleTextSize(size);
      controller.setSubtitleTextColor(color);
      controller.setSubtitleBold(bold);
    }
  }

  @Override
  public void onTitleBarCreated(int requestCode, @NonNull View v) {
    anchorView  = v.findViewById(R.id.window_icon);
  }

  @Override
  public String getLanguage() {return PlayerSettings.getLanguage();}

  @Override
  public void updateSubtitleStyle() {
    if (controller == null) return;
    SystemClassLayoutParams params = controller.getWindowParams();
    int w = params.width;
    int h = params.height;
    if (w == 0) return;

    int text_bold  = PlayerSettings.getSubtitleBold();
    int border = PlayerSettings.getSubtitleBorder();
    int bsize  = PlayerSettings.getSubtitleBorderSize();
    int bcolor = PlayerSettings.getSubtitleBorderColor();
    int text_color  = PlayerSettings.getSubtitleColor();
    int text_size  = PlayerSettings.getSubtitleTextSize();
    int color  = PlayerSettings.getSubtitleShadow();

    if (PlayerSettings.getSubtitleSizeMode() == 1) {
      float mWidth = settingsManager.pxToDp(w);
      settingsManager.pxToDp(h);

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
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.applyLayoutPadding();
        },
        0);
  }

  private void applyLayoutPadding() {
    if (player == null) {
      applyAspectPadding();
      return;
    }

    if (player.isPrepared()) {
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
      SystemClassWindow.SystemClassLayoutParams params = controller.getWindowParams();
      int w = 0;
      int h = 0;

      if (params != null) {
          w = params.width;
          h = params.height;
      }

      if ((w <= 0) || (h <= 0)) {
          return;
      }

      int displaySize = DisplaySettings.getAspectMode();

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

      if (nominalAR <= 0.0) {
          nominalAR = (float) w / (float) h;
      }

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
      SystemClassWindow.SystemClassLayoutParams params = controller.getWindowParams();
      int w = 0;
      int h = 0;

      if (params != null) {
          w = params.width;
          h = params.height;
      }

      if ((w <= 0) || (h <= 0)) {
          return;
      }

      int displaySize = DisplaySettings.getAspectMode();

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

      if ((surfaceLayout.getPaddingLeft() == left)
              && (surfaceLayout.getPaddingTop() == top)
              && (surfaceLayout.getPaddingRight() == right)
              && (surfaceLayout.getPaddingBottom() == bottom)) {
          surfaceLayout.setPadding(left + 1, top + 1, left + 1, top + 1);
      } else {
          surfaceLayout.setPadding(left, top, right, bottom);
      }
  }

  @Override
  public void onResized(int requestCode) {
    if (DisplaySettings.getAspectMode()
        != 0) {
      scheduleLayoutUpdate();
    }
  }

  @Override
  public float changeSpeed(int mediaPosition, boolean increase) {
    if (player != null) {
      float delta = player.changeSpeed(increase);
      getCurrentAccount().setSpeedDelta(delta);
      return delta;
    }
    return 1.0f;
  }

  @Override
  public void setSubtitleDelay(int type, int delta) {
    if (player != null) {
      getCurrentAccount().setSubDelta(delta);
      player.setSubtitleDelay(getCurrentAccount().getSubDelta());
    }
  }

  @Override
  public void loadSubtitle(int type, String path) {
    if (player != null) {
      if (player.isPrepared()) {
        if (player.loadSubtitle(path) != 0) {
            getCurrentAccount().setSubtitle(path);
        }
      }
    }
  }

  @Override
  public void onAspectModeClick(int requestCode, int displayMode) {
    if (DisplaySettings.getAspectMode()
        == 0) {
      DisplaySettings.setAspectMode(2);
      scheduleLayoutUpdate();
    } else {
      scheduleLayoutUpdate();
    }
  }

  @Override
  public void onTextSizeChanged(int requestCode, int textDelay) {
    if (player != null) {
      applyPlayerSetting(textDelay);
    }
  }

  public void applyPlayerSetting(int delay) {
      PlayerSettings.setSubtitleTextSize(delay);
      updateSubtitleStyle();
  }

  @Override
  public void restoreOrientation() {
    try {
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

      if (wm == null) {
        return;
      }

      SystemClassLayoutParams dm = controller.getWindowParams();
      dm.screenOrientation = savedOrientation;
      wm.updateViewLayout(controller, dm);
    } catch (Throwable e) {
      AppLogger.logException(e);
    }
  }

  @Override
  public void rotate(int requestCode) {
    Context activityContext = context;
    DisplayMetrics dm = activityContext.getResources().getDisplayMetrics();
    int width = dm.widthPixels;
    int height = dm.heightPixels;

    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

    if (wm == null) {
      return;
    }

    try {
      if (width < height) {
        SystemClassLayoutParams dmW = controller.getWindowParams();
          dmW.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
          wm.updateViewLayout(controller, dmW);

      } else {
        SystemClassLayoutParams dmW = controller.getWindowParams();
          dmW.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
          wm.updateViewLayout(controller, dmW);
      }

    } catch (Exception e) {
      ErrorLogger.logError(logTag, "rotate()", e);
    }
  }

  public Surface getSurface() {
    return surface;
  }

  @Override
  public void reloadPlayer() {
    if (player != null) {
      player.reload();
    }
  }

  @Override
  public void setSuspended(boolean pause) {
    if (player.isPrepared()) {
        player.setSuspended(pause);
    }
  }

  @Override
  public void showMenuButton() {
    if (controller != null) {
      controller.getMenuButton().setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void updateSubtitleSearchButton() {
    if (controller == null) {
      return;
    }

    if (isLocalFile(getCurrentAccount().getPath())
        && (getCurrentAccount().getNetworkType() == 0L)) {
      controller.getSubtitleSearchButton().setVisibility(View.VISIBLE);
    } else {
      controller.getSubtitleSearchButton().setVisibility(View.GONE);
    }
  }

  @Override
  public void addToFavorites() {
    try {
      if (player == null) {
        return;
      }

      int totalFavorites = AccountDatabase.getInstance(this).getAccountCount();
      AVImageAccount favAccount = new AVImageAccount();
      long duration = player.getDuration();
      favAccount.setCurPosition((int) player.getCurrentPosition());
      favAccount.setDuration((int) duration);
      favAccount.setName(getCurrentAccount().getName());
      favAccount.setPath(getCurrentAccount().getPath());
      favAccount.setUUID(Constants.FAVORITE_UUID_BASE + totalFavorites);
      favAccount.setType(1);
      favAccount.setVideoContentPath(getCurrentAccount().getVideoContentPath());
      favAccount.setVideoContentType((int) getCurrentAccount().getVideoContentType());
      favAccount.setFavorite(1);
      AccountDatabase.getInstance(this).insertAccount(favAccount);
      showToast(getString(R.string.toast_add_favorite));
    } catch (Exception e) {
      showToast(getString(R.string.working_result_fail));
    }
  }

  @Override
  public void toggleShuffle() {
    shuffleOn = !shuffleOn;

    if (shuffleOn) {
      shuffleButton.setBackgroundResource(R.drawable.selector_btn_shuffle_cancel);
    } else {
      shuffleButton.setBackgroundResource(R.drawable.selector_btn_shuffle);
    }
  }

  @Override
  public boolean isPlayerReady() {
    if (player == null) {
      return false;
    }

    if (!player.isPrepared()) {
      return false;
    }

    return true;
  }

  @Override
  public void onForeground(final int requestCode) {
    int mediaType = getCurrentAccount().getVideoContentType() == 1L ? 1 : 0;

    if (PlayerSettings.isKeepPlayingEnabled()) {
      if (mediaType == 0) {
        return;
      }
    }

    if (player != null) {
        player.start();
    }
  }

  @Override
  public void onBackground(final int requestCode) {
    int mediaType = getCurrentAccount().getVideoContentType() == 1L ? 1 : 0;

    if (PlayerSettings.isKeepPlayingEnabled()) {
      if (mediaType == 0) {
        return;
      }
    }

    if (player != null) {
      player.pause();
    }
  }

  private void openSubtitleSearch() {
    if (!player.isPrepared()) {
      return;
    }

    new SubtitleSearchDialog(context).show(this, getCurrentAccount().getName());
  }

  @Override
  public void searchSubtitle(int requestCode, String subtitle, String language) {
    if (!player.isPrepared()) {
      return;
    }

    SubtitleQuery request = new SubtitleQuery("", subtitle, null,
        new String[] { language });

    try {
      showToast(getString(R.string.toast_start_find_subtitle));
      subtitleDownloader = new SubtitleClient(this, this);
      subtitleDownloader.setEndpoint(request.getUrl());
      subtitleDownloader.setQuery(request);
      subtitleDownloader.search();
      PlayerSettings.setSubtitleLanguage(requestCode);
    } catch (MalformedURLException e) {
      showToast(getString(R.string.toast_problem_happened));
      AppLogger.logException(e);
    }
  }

  @Override
  public void onSubtitleSelected(SubtitleInfo requestCode) {
    if (!player.isPrepared()) {
      return;
    }

    String extension = "srt";
    long modified = System.currentTimeMillis();
    SimpleDateFormat dfm = new SimpleDateFormat("yyyymmddhhmmss", Locale.US);

    if (PlayerSettings.isInternalSubtitleStorage()) {
      File cacheDir = context.getFilesDir();

      if (cacheDir == null) {
        return;
      }

      String ext = requestCode.getFormat();

      if (!Strings.isNullOrEmpty(ext)) {
          extension = ext;
      }

      String formatName = dfm.format(new Date(modified));
      subtitlePath = cacheDir.getPath() + "/" + formatName + "." + extension;
    } else {
      File directory = Environment.getExternalStorageDirectory();
      File mediaSub = new File(directory, "LuaPlayerSubtitle");

      if (!mediaSub.exists()) {
        mediaSub.mkdirs();
      }

      String formatName = dfm.format(new Date(modified));
      String ext = requestCode.getFormat();

      if (!Strings.isNullOrEmpty(ext)) {
          extension = ext;
      }

      subtitlePath = mediaSub.getAbsolutePath() + "/" + formatName + "." + extension;
    }

    showToast(getString(R.string.toast_start_download_subtitle));
    subtitleDownloader.download(requestCode.getDownloadUrl(), subtitlePath);
  }

  @Override
  public void onSearchCompleted(List<SubtitleInfo> allSubtitles) {
    if (!player.isPrepared()) {
      return;
    }

    if (allSubtitles.size() > 0) {
      new SubtitleListDialog(context).show(this, allSubtitles);
    } else {
      showToast(getString(R.string.toast_cannot_find_subtitle));
    }
  }

  @Override
  public void onDownloadCompleted(boolean success) {
    if (!player.isPrepared()) {
      return;
    }

    File subtitleFile = null;

    if (!Strings.isNullOrEmpty(subtitlePath)) {
      subtitleFile = new File(subtitlePath);

      if (subtitleFile.exists()) {
        if (success) {
          loadSubtitle(0, subtitlePath);
          showToast(getString(R.string.toast_completed_download_subtitle));
        } else {
          showToast(getString(R.string.toast_failed_download_subtitle));
        }
      } else {
        showToast(getString(R.string.toast_file_not_exist_subtitle));
      }
    } else {
      showToast(getString(R.string.toast_file_not_exist_subtitle));
    }
  }

  @Override
  public void onSearchError(int requestCode) {
    showToast(getString(R.string.toast_problem_happened));
  }

  @Override
  public synchronized boolean isServiceActive() {
    boolean val = active;
    return val;
  }

  public boolean isBuffering() {
    if (player != null) {
      return player.isBuffering();
    }
    return false;
  }

  public void notifyPlaylistStopped() {
      new Handler(Looper.getMainLooper()).postDelayed(
              () -> { clearAccountLater(); }, 0);
  }

  private static void clearAccountLater() {
    AVMediaAccount userAccount = null;
    userAccount = getCurrentAccount();

    if (userAccount != null) {
      userAccount.getUUID();
      DisplaySettings.windowPlaying = false;
      PlaylistListener listener = playlistListener;

      if (listener != null) {
        listener.onPlaybackStopped();
      }
    }
  }

  @Override
  public boolean isMinimizeBlocked() {
    if (getCurrentAccount().getVideoContentType() == 1L) {
      showToast(String.format("%s", getString(R.string.video_not_allowed_minimised)));
      return true;
    }
    return false;
  }

  public void setupAccountList(@NonNull Context context) {
    try {
      if (getPlayerWindow() == null) {
        return;
      }

      View accountListHolder = getPlayerWindow().getPlayerMenu();
      LinearLayoutManager layoutManger = new LinearLayoutManager(this);
      RecyclerView recyclerView = (RecyclerView) accountListHolder.findViewById(R.id.recyclerView);
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutManager(layoutManger);
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setOnScrollListener(new PlaylistScrollListener(this));

      if (accountList != null) {
        accountAdapter = new AccountAdapter(this, accountList.toArray(emptyAccountArray));
        recyclerView.setAdapter(accountAdapter);
      }

    } catch (Exception e) {
        AppLogger.logException(e);
    }
  }

  @Override
  public int getFlags(int requestCode) {
      return WindowFlags.DECORATED | WindowFlags.MOVABLE | WindowFlags.HIDEABLE | WindowFlags.FOCUSABLE;
  }

  @Override
  public String getNotificationTitle(int requestCode) {
      return getAppName() + " is Playing";
  }

  @Override
  public String getNotificationMessage(int requestCode) {
      return "Click to return";
  }

  @Override
  public Intent getNotificationIntent(int requestCode) {
      return SystemClassWindow.getShowIntent(this, this.getClass(), getLastWindowId());
  }

  @Override
  public String getHiddenNotificationTitle(int requestCode) {
      return getAppName() + " Hidden";
  }

  @Override
  public String getHiddenNotificationMessage(int requestCode) {
      return "Click to restore #" + requestCode;
  }

  @Override
  public Intent getHiddenNotificationIntent(int requestCode) {
        return SystemClassWindow.getShowIntent(this, this.getClass(), requestCode);
  }

  @Override
  public Animation getShowAnimation(int requestcode) {
      return AnimationUtils.loadAnimation(this, R.anim.anim_scale_in);
  }

  @Override
  public Animation getHideAnimation(int requestcode) {
      return AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
  }

  @Override
  public Animation getCloseAnimation(int requestCode) {
      return AnimationUtils.loadAnimation(this, R.anim.anim_scale_out);
  }

  @Override
  public String getTitle(int requestCode) {
      return getAppName();
  }

  @Override
  public void onDestroy() {
      Log.e("TAG_MEDIA_SERVICE", "onDestroy()");
      super.onDestroy();
  }

  private String getShareUrl() {
      return (getCurrentAccount().getVideoContentType() == 1L)
              ? ("https://www.youtube.com/watch?v=" + getCurrentAccount().getName()) : getCurrentAccount().getPath();
  }

  final String getPlaybackPath() {
      return (getCurrentAccount().getVideoContentType() == 1L)
           ? getCurrentAccount().getVideoContentPath() : getCurrentAccount().getPath();
  }

  final void updateButtonBounds() {
    int bx = controller.getButtonOffsetX();
    int by = controller.getButtonOffsetY();
    SystemClassLayoutParams params = controller.getWindowParams();
    int w = params.width;
    int h = params.height;

    if ((w == 0) || (h == 0)) return;

    float mWidth = settingsManager.pxToDp(w);
    float mHeight = settingsManager.pxToDp(h);

    controller.layoutButton(brightnessIcon, bx, by, mWidth, mHeight);
    controller.layoutButton(dragIcon, bx, by, mWidth, mHeight);
    controller.layoutButton(resumeIcon, bx, by, mWidth, mHeight);
    controller.layoutButton(volumeIcon, bx, by, mWidth, mHeight);
    controller.layoutButton(brightnessButton, bx, by, mWidth, mHeight);
    controller.layoutButton(audioModeButton, bx, by, mWidth, mHeight);
    controller.layoutButton(resumeButton, bx, by, mWidth, mHeight);
    controller.layoutText(brightnessText, bx, by, mWidth, mHeight, false);
    controller.layoutText(volumeText, bx, by, mWidth, mHeight, false);
    controller.layoutText(timeText, bx, by, mWidth, mHeight, false);
  }

  @Override
  public String getAppName() {
      return AppSettings.getAppName();
  }

  @Override
  public PlayerControls getPlayerWindow() {
      return controller;
  }

  @Override
  public void showToast(String name) {
      super.showToast(name);
  }

  @Override
  public boolean isHardwareLayout() {
      return super.isHardwareLayout();
  }

  @Override
  public boolean isMaximized() {
      if (controller != null) {
          return controller.isMaximized();
      }

      return false;
  }

  @Override
  public int getWindowWidth() {
      if (controller != null) {
          return controller.getWindowWidth();
      }

      return 0;
  }

  @Override
  public int getWindowHeight() {
      if (controller != null) {
          return controller.getWindowHeight();
      }

      return 0;
  }

  private void clearEmptyAccount() {
    long uid = getCurrentAccount().getUUID();

    if (uid == -1) {
      AVImageAccount account = AccountDatabase.getInstance(context).findAccount(uid);

      if (account != null) {
          account.setName("");
          account.setPath("");
          account.setDuration(0);
          account.setCurPosition(0);
          account.setFavorite(0);
          account.setType(0);
          account.setSubtitle("");
          account.setSubDelta(0);
          account.setImagePath("");
          account.setSpeedDelta(0.0f);
          account.setVideoContentPath("");
          account.setWidth(0);
          account.setHeight(0);

          if (MediaUtils.isYoutubeUrl(getCurrentAccount().getPath())) {
            account.setVideoContentType(1);
          } else {
            account.setVideoContentType(0);
          }

          AccountDatabase.getInstance(context).updateAccount(uid, account);
      }
    }
  }

  private void loadNetworkSubtitle() {
    try {
      if ((accountMap == null) || (accountMap.size() == 0)) {
          return;
      }

      AVMediaAccount currentAccount = getCurrentAccount();
      String host = "";
      String subtitlePath = "";
      x auth = new x(host, currentAccount.getUsername(), currentAccount.getPassword());
      String mediaName = MediaUtils.stripExtension(currentAccount.getName());
      AVMediaAccount dataAccount = accountMap.get(mediaName);

      if (dataAccount != null) {
        if (mediaName.equalsIgnoreCase(MediaUtils.stripExtension(dataAccount.getName()))) {
          bk smbFile = new bk(dataAccount.getPath(), auth);
          subtitlePath = downloadSubtitle(smbFile);

          if ((subtitlePath != null) && (!subtitlePath.equals(""))) {
            currentAccount.setSubtitle(subtitlePath);

            if (player != null) {
                player.setSubtitle(subtitlePath);
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public String downloadSubtitle(bk smbFile) {
    try {
      File cacheDir = context.getFilesDir();

      if (cacheDir == null) {
        return "";
      }

      String name = smbFile.m();
      String extension = MediaUtils.getFileExtension(name);

      if ((extension == null) || (extension.isEmpty())) {
        return "";
      }

      long modified = System.currentTimeMillis();
      SimpleDateFormat dfm = new SimpleDateFormat("yyyymmddhhmmss", Locale.US);
      String formatName = dfm.format(new Date(modified));
      String path = cacheDir.getPath() + "/" + formatName + "." + extension;
      SmbDownloader.download(path, smbFile);
      return path;
    } catch (Throwable e) {
    }
    return "";
  }

  private void startHttpStream() {
    try {
      AVMediaAccount account = getCurrentAccount();

      if (account != null) {
        String contentPath = account.getVideoContentPath();
        String host = "http://127.0.0.1:8380";
        Uri localUri = Uri.fromFile(new File(Uri.parse(contentPath).getPath()));
        String newPath = host + localUri.getEncodedPath();
        Uri newUri = Uri.parse(newPath);
        String urlPath = newUri.toString();
        account.setPath(urlPath);
        String username = account.getUsername();
        String password = account.getPassword();
        x auth = new x("", username, password);
        HttpStreamer httpStreamer = HttpStreamer.getInstance();
        httpStreamer.stream(new bk(contentPath, auth), null);
      }
    } catch (Exception e) {
        AppLogger.logException(e);
    }
  }

  private void startNetworkDemon() {
    AVMediaAccount account = getCurrentAccount();

    if ((account != null) && (account.getNetworkType() == 1L)) {
      AVMediaService service = this;
      new Thread(
          () -> {
              service.runNetworkStreamDemon2();
          }).start();

      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
          AppLogger.logException(e);
      }
    }
  }

  private void runNetworkStreamDemon2() {
    AppLogger.log("runNetworkStreamDemon()");
    synchronized (PlayerApp.getInstance()) {
        if (getCurrentAccount() != null) {
            try {
                startHttpStream();
                loadNetworkSubtitle();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
  }

  public void handleEndOfMedia() {
    int state = getPlayState();

    if (state == 1) {
        startAccount(getPendingAccount(), getMediaIndex());
    } else if (state == 0) {
      if ((player == null) || (player.getRepeatMode() == 0)) {
        if (!shuffleOn) {
          int playMode = PlayerSettings.getRepeatMode();
          if (playMode == 0) {
              enterExitState();
          } else if (playMode == 1) {
            AVMediaAccount nextAccount = getNextAccount();

            if (nextAccount != null) {
                startAccount(nextAccount, 0);
            }
          } else {
            AVMediaAccount nextAccount = getCurrentAccount();

            if (nextAccount != null) {
              startAccount(nextAccount, 0);
            }
          }
        } else {
          AVMediaAccount nextAccount = getShuffleAccount();
          if (nextAccount != null) {
            startAccount(nextAccount, 0);
          }
        }
      }
    } else if (state == 2) {
      if (player != null) {
        player.stop();
        player.release();
        player = null;
      }
    }
  }

  @Override
  public void updateRepeatState() {
    if (controller != null) {
      controller.updateRepeatState();
    }
  }

  private void saveAccountProgress(int width, int height) {
      PlayerControls controller = getPlayerWindow();
      WindowUtils.saveWindowState(context, controller);
      savePlaybackState(getCurrentAccount(), width, height);
  }

  public void scheduleHideProgress() {
      AVMediaService service = this;
      new Handler(Looper.getMainLooper()).postDelayed(
            () -> {
                service.hideProgress();
            },
            0);
  }

  private void hideProgress() {
      if (progressBar != null) {
          progressBar.setVisibility(View.INVISIBLE);
      }
  }

  private void scheduleRestart(int mediaPosition) {
      new Handler(Looper.getMainLooper()).postDelayed(new RestartPlaybackRunnable(this), mediaPosition);
  }

  @Override
  public void onPrepared() {
    if (player != null) {
      scheduleHideBackground();
      scheduleDecoderIcon();
      scheduleDisplayUpdate();
      DisplaySettings.prepared = true;
      player.setApplication(PlayerApp.getInstance());
      player.setAppComponent(PlayerApp.getInstance().getAppComponent());
      restorePlaybackState();
    }
  }

  @Override
  public void onStarted(int width) {
    PlayerApp.getInstance().isPlaybackAllowed();

    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.onPlayStarted(width);
        },
        500);
  }

  private void onPlayStarted(int width) {
      AppLogger.log("onStarted()");

      if (player != null) {
          AVMediaAccount account = getCurrentAccount();
          account.setWidth(player.getVideoWidth());
          account.setHeight(player.getVideoHeight());
          scheduleHideProgress();
          setActive(true);
          scheduleShowBackground2();
          updateTitleVisibility(width);

          if (controller != null) {
              updateSubtitleStyle();
              startRefreshTimer2();
          }
      }
  }

  @Override
  public void onResumed() {
    PlayerApp.getInstance().isPlaybackAllowed();

    if (player != null) {
      scheduleHideProgress();
      scheduleLayoutUpdate();
      scheduleShowBackground2();
      if (!player.isHardwareDecoding()) {
          AVMediaService service = this;
          new Handler(Looper.getMainLooper()).postDelayed(
                      () -> {
                          service.resumePlaying();
                      },
                      500);
      } else {
        scheduleRestart(100);
      }
    }
  }

  private void resumePlaying() {
      setActive(true);
  }

  @Override
  public void onSaveProgress(int width, int height) {
      saveAccountProgress(width, height);
  }

  @Override
  public void onCompletion() {
    brightnessOverlay.setVisibility(View.INVISIBLE);
    volumeOverlay.setVisibility(View.INVISIBLE);
    resumeOverlay.setVisibility(View.INVISIBLE);
    resetPlayback();
    handleEndOfMedia();
  }

  @Override
  public void hideMessage() {
    if (controller != null) {
      controller.hideMessage();
    }
  }

  @Override
  public void showMessage(int duration, @NonNull String durationText) {
      if (player != null) {
          if (player.isHardwareDecoding()) {
              if (controller != null) {
                  if (duration == -1) {
                    controller.hideMessage();
                  } else {
                    if (duration == 1) {
                      controller.showMessage(durationText);
                    } else {
                      controller.showMessage(durationText);
                    }
                  }
              }
          } else {
              if (controller != null) {
                if (duration == 1) {
                  controller.showMessage(durationText);
                } else {
                  controller.showMessage(durationText);
                }
              }
          }
      }
  }

  private void enterExitState() {
    exiting = true;
    if (controller != null) {
        controller.close();
    }
  }

  @Override
  public void onScreenshotSaved(@NonNull String filePath) {
    showToast(String.format("%s\n%s", getString(R.string.screenshot_succeed), filePath));
  }

  @Override
  public void onScreenshotFailed() {
    showToast(String.format("%s", getString(R.string.screenshot_failed)));
  }

  @Override
  public void onMediaError() {
    exiting = true;

    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
        () -> {
            service.onMediaErrorDelayed();
        },
        200);
  }

  private void onMediaErrorDelayed() {
      AppLogger.log("onMediaError()");

      if (exiting) {
          String msg = String.format("%s", getString(R.string.toast_cant_play));
          if (msg != null) {
              showToast(msg);
          }
          enterExitState();
      }
  }

  @Override
  public void onReplayRequested() {
    if (playCount == 1) {
        playCount = 2;
    }

    setPlayState(1);
    setPendingAccount(getCurrentAccount());
    setMediaIndex(1);
    handleEndOfMedia();
  }

  @Override
  public void onPaidVersionRequired() {
      showToast(String.format("%s", getString(R.string.toast_request_download_paid_version)));
  }

  @Override
  public void showPage(int page) {
      if (controller != null) {
          controller.showPage(page);
      }
  }

  @Override
  public void onUnsatisfiedLinkError() {
    exiting = true;
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
            () -> {
                service.onNativeLinkError();
            },
            200);
  }

  private void onNativeLinkError() {
    AppLogger.log("onUnsatisfiedLinkError()");
    if (exiting) {
        String msg = String.format("%s", getString(R.string.msg_error_native_window));
        if (msg != null) {
            showToast(msg);
        }
        enterExitState();
    }
  }

  @Override
  public void onVendingError() {
    exiting = true;
    AVMediaService service = this;
    new Handler(Looper.getMainLooper()).postDelayed(
            () -> {
                service.showPermissionDenied();
            },
            200);
  }

    private void showPermissionDenied() {
        if (exiting) {
            String msg = String.format("%s", getString(R.string.application_dont_allow));

            if (msg != null) {
                Toast toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG);

                if (toast != null) {
                    toast.show();
                }
            }

            enterExitState();
        }
  }

  @Override
  public void onExitRequested() {
    enterExitState();
  }

  @Override
  public void onBufferingStarted() {
    scheduleShowProgress();
    if (controller != null) {
      controller.setControlsMode(0);
    }
  }

  private static void onAudioMenuDismiss() {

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

  private static void onSubscribeComplete() {

  }

  private static void onRefreshComplete() {

  }

  @Override
  public void onShown(int requestCode) {

  }

  @Override
  public void onHidden(int requestCode) {

  }

  @Override
  public void onFocused(int requestCode) {

  }

  @Override
  public void onUnfocused(int requestCode) {

  }

  @Override
  public void onBroughtToFront(int requestCode) {

  }

  @Override
  public void onUpdated(int requestCode) {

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
  public void onWindowSizeChanged(int type, int index) {

  }
}
