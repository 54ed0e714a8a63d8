/*
 * Fills four fields of an AVExternalActivity: the presenter and analytics fields it shares with
 * AVActivity, plus a playback manager and an event manager of its own. injectMembers reuses
 * AVActivityMembersInjector's static setters for the shared pair. That only compiles because
 * AVExternalActivity passes as an AVActivity, and any change to how those two fields are set
 * carries over here.
 */
package ms.dev.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.activity.AVContracts.AVPresenter;
import ms.dev.analytics.GoogleAnalytics;
import ms.dev.event.EventManager;
import ms.dev.utility.MediaPlaybackManager;

@QualifierMetadata
@DaggerGenerated
public final class AVExternalActivityMembersInjector implements MembersInjector<AVExternalActivity> {
  private final Provider<AVPresenter> presenter;

  private final Provider<GoogleAnalytics> googleAnalytics;

  private final Provider<MediaPlaybackManager> mediaPlayUtil;

  private final Provider<EventManager> eventManager;

  private AVExternalActivityMembersInjector(Provider<AVPresenter> presenter,
      Provider<GoogleAnalytics> googleAnalytics, Provider<MediaPlaybackManager> mediaPlayUtil,
      Provider<EventManager> eventManager) {
    this.presenter = presenter;
    this.googleAnalytics = googleAnalytics;
    this.mediaPlayUtil = mediaPlayUtil;
    this.eventManager = eventManager;
  }

  /**
   * Keeps the four providers unresolved, so nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<AVExternalActivity> create(Provider<AVPresenter> presenter,
      Provider<GoogleAnalytics> googleAnalytics, Provider<MediaPlaybackManager> mediaPlayUtil,
      Provider<EventManager> eventManager) {
    return new AVExternalActivityMembersInjector(presenter, googleAnalytics, mediaPlayUtil, eventManager);
  }

  @InjectedFieldSignature("ms.dev.activity.AVExternalActivity.mEventManager")
  public static void injectEventManager(AVExternalActivity instance, EventManager eventManager) {
    instance.mEventManager = eventManager;
  }

  @InjectedFieldSignature("ms.dev.activity.AVExternalActivity.mMediaPlayUtil")
  public static void injectMediaPlayUtil(AVExternalActivity instance,
      MediaPlaybackManager mediaPlayUtil) {
    instance.mMediaPlayUtil = mediaPlayUtil;
  }

  /**
   * Providers are asked in a fixed order: presenter, analytics, playback manager, then event
   * manager. If one throws, every field after it stays unset.
   */
  @Override
  public void injectMembers(AVExternalActivity instance) {
    AVActivityMembersInjector.injectPresenter(instance, presenter.get());
    AVActivityMembersInjector.injectGoogleAnalytics(instance, googleAnalytics.get());
    injectMediaPlayUtil(instance, mediaPlayUtil.get());
    injectEventManager(instance, eventManager.get());
  }
}
