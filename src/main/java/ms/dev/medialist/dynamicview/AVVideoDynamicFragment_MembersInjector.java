/*
 * Fills an AVVideoDynamicFragment's injected fields from four providers. The analytics instance
 * goes through BaseFragmentMembersInjector, while the context and the two delegates are assigned
 * directly by the static setters below. Instances come only from create, because the constructor
 * is private. The providers are queried at each injection, not when the injector is built, so
 * whether two fragments share a delegate depends on how those providers are scoped.
 */
package ms.dev.medialist.dynamicview;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.base.BaseFragmentMembersInjector;
import ms.dev.medialist.delegate.MediaDelegate;
import ms.dev.medialist.delegate.ViewDelegate;

@QualifierMetadata
@DaggerGenerated
public final class AVVideoDynamicFragment_MembersInjector implements MembersInjector<AVVideoDynamicFragment> {
  private final Provider<GoogleAnalytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Feeds mDeleteDelegate with a MediaDelegate, while storageDelegateProvider feeds
   * mStorageDelegate with a ViewDelegate. Keep each provider matched to its field by type when
   * editing.
   */
  private final Provider<MediaDelegate> deleteDelegateProvider;

  private final Provider<ViewDelegate> storageDelegateProvider;

  private AVVideoDynamicFragment_MembersInjector(Provider<GoogleAnalytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<MediaDelegate> deleteDelegateProvider,
      Provider<ViewDelegate> storageDelegateProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.deleteDelegateProvider = deleteDelegateProvider;
    this.storageDelegateProvider = storageDelegateProvider;
  }

  @Override
  public void injectMembers(AVVideoDynamicFragment instance) {
    // Routes through a, so both entry points apply the same fields in the same order.
    a(instance);
  }

  /**
   * Analytics is set before the fragment's own fields, and a provider that throws leaves the later
   * fields unset.
   */
  public void a(AVVideoDynamicFragment instance) {
    BaseFragmentMembersInjector.injectGoogleAnalytics(instance, analyticsProvider.get());
    injectMContext(instance, contextProvider.get());
    injectMDeleteDelegate(instance, deleteDelegateProvider.get());
    injectMStorageDelegate(instance, storageDelegateProvider.get());
  }

  public static MembersInjector<AVVideoDynamicFragment> create(
      Provider<GoogleAnalytics> analyticsProvider, Provider<Context> contextProvider,
      Provider<MediaDelegate> deleteDelegateProvider,
      Provider<ViewDelegate> storageDelegateProvider) {
    return new AVVideoDynamicFragment_MembersInjector(analyticsProvider, contextProvider,
        deleteDelegateProvider, storageDelegateProvider);
  }

  /**
   * Each static setter writes one field and needs that field to be visible from this package.
   */
  @InjectedFieldSignature("ms.dev.medialist.dynamicview.AVVideoDynamicFragment.mContext")
  public static void injectMContext(AVVideoDynamicFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("ms.dev.medialist.dynamicview.AVVideoDynamicFragment.mDeleteDelegate")
  public static void injectMDeleteDelegate(AVVideoDynamicFragment instance,
      MediaDelegate mDeleteDelegate) {
    instance.mDeleteDelegate = mDeleteDelegate;
  }

  @InjectedFieldSignature("ms.dev.medialist.dynamicview.AVVideoDynamicFragment.mStorageDelegate")
  public static void injectMStorageDelegate(AVVideoDynamicFragment instance,
      ViewDelegate mStorageDelegate) {
    instance.mStorageDelegate = mStorageDelegate;
  }
}
