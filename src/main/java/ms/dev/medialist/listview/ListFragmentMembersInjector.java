/*
 * Fills the injectable fields of an AVVideoListFragment from four providers. create only stores
 * the providers. injectMembers asks each provider for one value and writes it into the fragment,
 * in a fixed order: analytics through the base fragment's injector, then Context, then the
 * MediaDelegate, then the ViewDelegate. The static inject helpers each set one field directly and
 * can be used without providers.
 */
package ms.dev.medialist.listview;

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
public final class ListFragmentMembersInjector implements MembersInjector<AVVideoListFragment> {
    private final Provider<GoogleAnalytics> analyticsProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the MediaDelegate that ends up in mDeleteDelegate.
     */
    private final Provider<MediaDelegate> deleteDelegateProvider;
    /**
     * Supplies the ViewDelegate that ends up in mStorageDelegate.
     */
    private final Provider<ViewDelegate> storageDelegateProvider;

    /**
     * Argument order (analytics, context, MediaDelegate, ViewDelegate) must match create and the
     * order the component supplies providers.
     */
    private ListFragmentMembersInjector(Provider<GoogleAnalytics> provider, Provider<Context> provider2, Provider<MediaDelegate> provider3, Provider<ViewDelegate> provider4) {
        this.analyticsProvider = provider;
        this.contextProvider = provider2;
        this.deleteDelegateProvider = provider3;
        this.storageDelegateProvider = provider4;
    }

    public static MembersInjector<AVVideoListFragment> create(Provider<GoogleAnalytics> provider, Provider<Context> provider2, Provider<MediaDelegate> provider3, Provider<ViewDelegate> provider4) {
        return new ListFragmentMembersInjector(provider, provider2, provider3, provider4);
    }

    @InjectedFieldSignature("ms.dev.medialist.listview.AVVideoListFragment.mContext")
    public static void injectContext(AVVideoListFragment aVVideoListFragment, Context context) {
        aVVideoListFragment.mContext = context;
    }

    /**
     * Direct field write, so mDeleteDelegate must be accessible from this package.
     */
    @InjectedFieldSignature("ms.dev.medialist.listview.AVVideoListFragment.mDeleteDelegate")
    public static void injectDeleteDelegate(AVVideoListFragment aVVideoListFragment, MediaDelegate deleteDelegate) {
        aVVideoListFragment.mDeleteDelegate = deleteDelegate;
    }

    /**
     * Direct field write, so mStorageDelegate must be accessible from this package.
     */
    @InjectedFieldSignature("ms.dev.medialist.listview.AVVideoListFragment.mStorageDelegate")
    public static void injectStorageDelegate(AVVideoListFragment aVVideoListFragment, ViewDelegate storageDelegate) {
        aVVideoListFragment.mStorageDelegate = storageDelegate;
    }

    @Override
    public void injectMembers(AVVideoListFragment aVVideoListFragment) {
        // The analytics field lives on the base fragment, so its injector is reused here; it is
        // filled before the subclass fields.
        BaseFragmentMembersInjector.injectGoogleAnalytics(aVVideoListFragment, this.analyticsProvider.get());
        injectContext(aVVideoListFragment, this.contextProvider.get());
        injectDeleteDelegate(aVVideoListFragment, this.deleteDelegateProvider.get());
        injectStorageDelegate(aVVideoListFragment, this.storageDelegateProvider.get());
    }
}
