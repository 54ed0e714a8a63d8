/*
 * Fills two fields of a FolderFragment from providers: a GoogleAnalytics, set through
 * BaseFragmentMembersInjector, and a Context, written to mContext. create stores the providers.
 * injectMembers asks each provider for a value on every call.
 */
package ms.dev.medialist.folder;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ms.dev.analytics.GoogleAnalytics;
import ms.dev.base.BaseFragmentMembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FolderFragment_MembersInjector implements MembersInjector<FolderFragment> {
  private final Provider<GoogleAnalytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private FolderFragment_MembersInjector(Provider<GoogleAnalytics> analyticsProvider,
      Provider<Context> contextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(FolderFragment instance) {
    // The inherited analytics field is filled before this class's own context field.
    BaseFragmentMembersInjector.injectGoogleAnalytics(instance, analyticsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<FolderFragment> create(
      Provider<GoogleAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    return new FolderFragment_MembersInjector(analyticsProvider, contextProvider);
  }

  @InjectedFieldSignature("ms.dev.medialist.folder.AVVideoFolderFragment.mContext")
  public static void injectContext(FolderFragment instance, Context mContext) {
    // Assigns the field directly, so mContext has to stay visible from this package; making it
    // private would break this line.
    instance.mContext = mContext;
  }
}
