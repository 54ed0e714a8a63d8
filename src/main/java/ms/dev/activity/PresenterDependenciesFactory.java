/*
 * Builds AVMainPresenter objects by resolving six providers and passing the results to its
 * constructor: a Context, the AVView, app settings, a media repository, an analytics tracker and
 * an image loader. The class carries the ApplicationContext qualifier, which tells the graph that
 * the Context comes from that qualified binding. The view argument is resolved through the AVView
 * binding, which AVViewFactory supplies from ActivityModule.
 */
package ms.dev.activity;

import media.repository.local.MediaRepository;

import playlist.AnalyticsTracker;

import subtitle.ImageLoader;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.activity.AVContracts.AVView;
import ms.dev.utility.AppSettings2;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PresenterDependenciesFactory implements Factory<AVMainPresenter> {
  private final Provider<Context> context;

  private final Provider<AVView> view;

  private final Provider<AppSettings2> appUtility;

  private final Provider<MediaRepository> activityNavigator;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ImageLoader> imageLoader;

  private PresenterDependenciesFactory(Provider<Context> context, Provider<AVView> view,
      Provider<AppSettings2> appUtility, Provider<MediaRepository> activityNavigator,
      Provider<AnalyticsTracker> analyticsTracker, Provider<ImageLoader> imageLoader) {
    this.context = context;
    this.view = view;
    this.appUtility = appUtility;
    this.activityNavigator = activityNavigator;
    this.analyticsTracker = analyticsTracker;
    this.imageLoader = imageLoader;
  }

  public static PresenterDependenciesFactory create(Provider<Context> context,
      Provider<AVView> view, Provider<AppSettings2> appUtility,
      Provider<MediaRepository> activityNavigator, Provider<AnalyticsTracker> analyticsTracker,
      Provider<ImageLoader> imageLoader) {
    return new PresenterDependenciesFactory(context, view, appUtility, activityNavigator, analyticsTracker, imageLoader);
  }

  /**
   * Usable without a factory object when the values are already in hand, and get() routes through
   * it, so the constructor call lives in one place.
   */
  public static AVMainPresenter newInstance(Context context, AVView view, AppSettings2 appUtility,
      MediaRepository activityNavigator, AnalyticsTracker analyticsTracker, ImageLoader imageLoader) {
    return new AVMainPresenter(context, view, appUtility, activityNavigator, analyticsTracker, imageLoader);
  }

  /**
   * Asks every provider again on each call, so whether two presenters share arguments depends on
   * how those providers are bound.
   */
  @Override
  public AVMainPresenter get() {
    return newInstance(context.get(), view.get(), appUtility.get(), activityNavigator.get(), analyticsTracker.get(), imageLoader.get());
  }
}
