/*
 * Fills five fields of an InitComponent: the presenter and Google analytics fields shared with
 * AVActivity, plus Facebook analytics, audience network and library loading helpers. As with the
 * external activity, the shared pair goes through AVActivityMembersInjector's static setters,
 * which requires InitComponent to pass as an AVActivity. Providers are held unresolved until
 * injectMembers, which fetches each one once, in the order the fields are declared.
 */
package ms.dev.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.activity.AVContracts.AVPresenter;
import ms.dev.analytics.FacebookAnalytics;
import ms.dev.analytics.GoogleAnalytics;
import ms.dev.utility.AudienceNetworkUtil;
import nativelib.mediaplayer.utils.LoadLibraryUtil;

@QualifierMetadata
@DaggerGenerated
public final class InitComponentMembersInjector implements MembersInjector<InitComponent> {
  private final Provider<AVPresenter> presenter;

  private final Provider<GoogleAnalytics> googleAnalytics;

  private final Provider<FacebookAnalytics> facebookAnalytics;

  private final Provider<AudienceNetworkUtil> audienceNetworkUtil;

  private final Provider<LoadLibraryUtil> loadLibraryUtil;

  private InitComponentMembersInjector(Provider<AVPresenter> presenter,
      Provider<GoogleAnalytics> googleAnalytics, Provider<FacebookAnalytics> facebookAnalytics,
      Provider<AudienceNetworkUtil> audienceNetworkUtil,
      Provider<LoadLibraryUtil> loadLibraryUtil) {
    this.presenter = presenter;
    this.googleAnalytics = googleAnalytics;
    this.facebookAnalytics = facebookAnalytics;
    this.audienceNetworkUtil = audienceNetworkUtil;
    this.loadLibraryUtil = loadLibraryUtil;
  }

  public static MembersInjector<InitComponent> create(Provider<AVPresenter> presenter,
      Provider<GoogleAnalytics> googleAnalytics, Provider<FacebookAnalytics> facebookAnalytics,
      Provider<AudienceNetworkUtil> audienceNetworkUtil,
      Provider<LoadLibraryUtil> loadLibraryUtil) {
    return new InitComponentMembersInjector(presenter, googleAnalytics, facebookAnalytics, audienceNetworkUtil, loadLibraryUtil);
  }

  @InjectedFieldSignature("ms.dev.activity.InitComponent.mAudienceNetworkUtil")
  public static void injectAudienceNetworkUtil(InitComponent instance,
      AudienceNetworkUtil audienceNetworkUtil) {
    instance.audienceNetworkUtil = audienceNetworkUtil;
  }

  @InjectedFieldSignature("ms.dev.activity.InitComponent.mFacebookAnalytics")
  public static void injectFacebookAnalytics(InitComponent instance,
      FacebookAnalytics facebookAnalytics) {
    instance.facebookAnalytics = facebookAnalytics;
  }

  /**
   * Writes straight into the field with no null check, so whatever the provider returns is stored
   * as is.
   */
  @InjectedFieldSignature("ms.dev.activity.InitComponent.mLoadLibraryUtil")
  public static void injectLoadLibraryUtil(InitComponent instance,
      LoadLibraryUtil loadLibraryUtil) {
    instance.loadLibraryUtil = loadLibraryUtil;
  }

  /**
   * The library loader is fetched last, so if any earlier provider throws, it stays unset along
   * with every field after the failing one.
   */
  @Override
  public void injectMembers(InitComponent instance) {
    AVActivityMembersInjector.injectPresenter(instance, presenter.get());
    AVActivityMembersInjector.injectGoogleAnalytics(instance, googleAnalytics.get());
    injectFacebookAnalytics(instance, facebookAnalytics.get());
    injectAudienceNetworkUtil(instance, audienceNetworkUtil.get());
    injectLoadLibraryUtil(instance, loadLibraryUtil.get());
  }
}
