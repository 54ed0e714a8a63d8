/*
 * Fills the injectable fields of an AVHeaderFragment from three providers. create only stores the
 * providers. injectMembers then pulls one value from each and writes it straight into the
 * fragment. The analytics object goes through the base fragment's injector, while the Context and
 * the GlobalMediaRepository go through the static helpers here. Those static helpers also let
 * other code set a single field without going through a provider.
 */
package ms.dev.medialist.header;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import media.repository.global.GlobalMediaRepository;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.base.BaseFragmentMembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class HeaderFragmentMembersInjector implements MembersInjector<AVHeaderFragment> {
    private final Provider<GoogleAnalytics> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<GlobalMediaRepository> globalMediaRepositoryProvider;

    /**
     * Parameter order (analytics, context, repository) must match create and the order Dagger
     * passes providers in.
     */
    private HeaderFragmentMembersInjector(Provider<GoogleAnalytics> provider, Provider<Context> provider2, Provider<GlobalMediaRepository> provider3) {
        this.analyticsProvider = provider;
        this.contextProvider = provider2;
        this.globalMediaRepositoryProvider = provider3;
    }

    public static MembersInjector<AVHeaderFragment> create(Provider<GoogleAnalytics> provider, Provider<Context> provider2, Provider<GlobalMediaRepository> provider3) {
        return new HeaderFragmentMembersInjector(provider, provider2, provider3);
    }

    /**
     * Assigns the field directly, so mContext must be visible from this package for this to
     * compile.
     */
    @InjectedFieldSignature("ms.dev.medialist.header.AVHeaderFragment.mContext")
    public static void injectContext(AVHeaderFragment aVHeaderFragment, Context context) {
        aVHeaderFragment.mContext = context;
    }

    @InjectedFieldSignature("ms.dev.medialist.header.AVHeaderFragment.mGlobalMediaRepository")
    public static void injectGlobalMediaRepository(AVHeaderFragment aVHeaderFragment, GlobalMediaRepository globalMediaRepository) {
        aVHeaderFragment.mGlobalMediaRepository = globalMediaRepository;
    }

    @Override
    public void injectMembers(AVHeaderFragment aVHeaderFragment) {
        // The analytics field belongs to the base fragment, so its injector is reused here. It
        // runs before the subclass fields are set.
        BaseFragmentMembersInjector.injectGoogleAnalytics(aVHeaderFragment, this.analyticsProvider.get());
        injectContext(aVHeaderFragment, this.contextProvider.get());
        injectGlobalMediaRepository(aVHeaderFragment, this.globalMediaRepositoryProvider.get());
    }
}
