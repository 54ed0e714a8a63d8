/*
 * Fills an AVVideoActivity's injectable fields from ten providers. injectMembers first hands the
 * AVPresenter and one GoogleAnalytics to AVActivityMembersInjector, then sets the activity's own
 * eight fields through the static inject methods. Each of those methods is a single field
 * assignment. Every provider is read once per injectMembers call, so any reuse of instances is up
 * to the providers. Two separate GoogleAnalytics providers are kept: one for
 * AVActivityMembersInjector and one for the activity's googleAnalytics field.
 */
package ms.dev.medialist.main;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.activity.AVActivityMembersInjector;
import ms.dev.activity.AVContracts;
import ms.dev.analytics.FacebookAnalytics;
import ms.dev.analytics.GoogleAnalytics;
import ms.dev.medialist.helper.MediaAccountHolder;
import ms.dev.permission.Permission;
import ms.dev.utility.AppSettings2;
import ms.dev.utility.license.LicenseChecker;

@QualifierMetadata
@DaggerGenerated
public final class VideoActivityMembersInjector implements MembersInjector<AVVideoActivity> {
  /**
   * Supplies the AVContracts.AVPresenter passed to AVActivityMembersInjector.injectPresenter.
   */
  private final Provider<AVContracts.AVPresenter> mActivityProvider;

  /**
   * Analytics passed to AVActivityMembersInjector.injectGoogleAnalytics; separate from
   * mGoogleProvider.
   */
  private final Provider<GoogleAnalytics> mAnalyticsProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<LicenseChecker> mLicenseProvider;

  /**
   * Supplies the MainContract.Presenter stored in the activity's presenter field.
   */
  private final Provider<MainContract.Presenter> mPresenterProvider;

  /**
   * Supplies the AppSettings2 instance stored in instanceUtil.
   */
  private final Provider<AppSettings2> mUtilProvider;

  private final Provider<FacebookAnalytics> mFacebookProvider;

  private final Provider<Permission> mPermissionProvider;

  /**
   * Feeds the activity's own googleAnalytics field.
   */
  private final Provider<GoogleAnalytics> mGoogleProvider;

  /**
   * Supplies the MediaAccountHolder stored in searchResultHolder.
   */
  private final Provider<MediaAccountHolder> mSearchProvider;

  private VideoActivityMembersInjector(Provider<AVContracts.AVPresenter> mActivityProvider,
      Provider<GoogleAnalytics> mAnalyticsProvider, Provider<Context> mContextProvider,
      Provider<LicenseChecker> mLicenseProvider,
      Provider<MainContract.Presenter> mPresenterProvider, Provider<AppSettings2> mUtilProvider,
      Provider<FacebookAnalytics> mFacebookProvider, Provider<Permission> mPermissionProvider,
      Provider<GoogleAnalytics> mGoogleProvider,
      Provider<MediaAccountHolder> mSearchProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mContextProvider = mContextProvider;
    this.mLicenseProvider = mLicenseProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mUtilProvider = mUtilProvider;
    this.mFacebookProvider = mFacebookProvider;
    this.mPermissionProvider = mPermissionProvider;
    this.mGoogleProvider = mGoogleProvider;
    this.mSearchProvider = mSearchProvider;
  }

  /**
   * Arguments must follow the constructor's order. Two parameters share the GoogleAnalytics type,
   * so swapping them would still compile but fill the wrong fields.
   */
  public static MembersInjector<AVVideoActivity> create(
      Provider<AVContracts.AVPresenter> mActivityProvider,
      Provider<GoogleAnalytics> mAnalyticsProvider, Provider<Context> mContextProvider,
      Provider<LicenseChecker> mLicenseProvider,
      Provider<MainContract.Presenter> mPresenterProvider, Provider<AppSettings2> mUtilProvider,
      Provider<FacebookAnalytics> mFacebookProvider, Provider<Permission> mPermissionProvider,
      Provider<GoogleAnalytics> mGoogleProvider, Provider<MediaAccountHolder> mSearchProvider) {
    return new VideoActivityMembersInjector(mActivityProvider, mAnalyticsProvider, mContextProvider, mLicenseProvider, mPresenterProvider, mUtilProvider, mFacebookProvider, mPermissionProvider, mGoogleProvider, mSearchProvider);
  }

  @Override
  public void injectMembers(AVVideoActivity instance) {
    // Members handled by AVActivityMembersInjector are set before the activity's own fields.
    AVActivityMembersInjector.injectPresenter(instance, mActivityProvider.get());
    AVActivityMembersInjector.injectGoogleAnalytics(instance, mAnalyticsProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMLicenseUtils(instance, mLicenseProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMInstanceUtil(instance, mUtilProvider.get());
    injectMFacebookAnalytics(instance, mFacebookProvider.get());
    injectMPermissionChain(instance, mPermissionProvider.get());
    injectMGoogleAnalytics(instance, mGoogleProvider.get());
    injectMSearchResultHolder(instance, mSearchProvider.get());
  }

  /**
   * Each static inject method performs one field write and can be called on its own to set just
   * that field.
   */
  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.mFacebookAnalytics")
  public static void injectMFacebookAnalytics(AVVideoActivity instance,
      FacebookAnalytics mFacebookAnalytics) {
    instance.facebookAnalytics = mFacebookAnalytics;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.mGoogleAnalytics")
  public static void injectMGoogleAnalytics(AVVideoActivity instance,
      GoogleAnalytics mGoogleAnalytics) {
    instance.googleAnalytics = mGoogleAnalytics;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.mInstanceUtil")
  public static void injectMInstanceUtil(AVVideoActivity instance, AppSettings2 mInstanceUtil) {
    instance.instanceUtil = mInstanceUtil;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.mPermissionChain")
  public static void injectMPermissionChain(AVVideoActivity instance,
      Permission mPermissionChain) {
    // Stores the Permission instance in permissionChain.
    instance.permissionChain = mPermissionChain;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.mSearchResultHolder")
  public static void injectMSearchResultHolder(AVVideoActivity instance,
      MediaAccountHolder mSearchResultHolder) {
    instance.searchResultHolder = mSearchResultHolder;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.m_context")
  public static void injectMContext(AVVideoActivity instance, Context m_context) {
    instance.context = m_context;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.m_licenseUtils")
  public static void injectMLicenseUtils(AVVideoActivity instance, LicenseChecker m_licenseUtils) {
    instance.licenseUtils = m_licenseUtils;
  }

  @InjectedFieldSignature("ms.dev.medialist.main.AVVideoActivity.m_presenter")
  public static void injectMPresenter(AVVideoActivity instance, MainContract.Presenter m_presenter) {
    // This field receives the MainContract.Presenter binding, not the AVPresenter handed to
    // AVActivityMembersInjector.
    instance.presenter = m_presenter;
  }
}
