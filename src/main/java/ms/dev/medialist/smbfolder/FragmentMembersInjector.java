/*
 * Fills the injectable fields of an SMBFolderFragment from three providers. injectMembers sets the
 * analytics field through the base fragment's injector, then sets mContext, then mPresenter. Each
 * value is taken from its provider at the moment of injection. The static inject methods write the
 * fields directly, so those fields must stay reachable from this package.
 */
package ms.dev.medialist.smbfolder;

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
public final class FragmentMembersInjector implements MembersInjector<SMBFolderFragment> {
  private final Provider<GoogleAnalytics> analytics;

  private final Provider<Context> context;

  private final Provider<SmbFolderContracts.FolderPresenter> presenter;

  private FragmentMembersInjector(Provider<GoogleAnalytics> analytics, Provider<Context> context,
      Provider<SmbFolderContracts.FolderPresenter> presenter) {
    this.analytics = analytics;
    this.context = context;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(SMBFolderFragment instance) {
    // The analytics field belongs to the base class, so the base injector sets it.
    BaseFragmentMembersInjector.injectGoogleAnalytics(instance, analytics.get());
    injectMContext(instance, context.get());
    injectMPresenter(instance, presenter.get());
  }

  public static MembersInjector<SMBFolderFragment> create(Provider<GoogleAnalytics> analytics,
      Provider<Context> context, Provider<SmbFolderContracts.FolderPresenter> presenter) {
    return new FragmentMembersInjector(analytics, context, presenter);
  }

  /**
   * The signature string names the field this method writes, so it has to be kept in step if the
   * field is renamed or moved.
   */
  @InjectedFieldSignature("ms.dev.medialist.smbfolder.SMBFolderFragment.mContext")
  public static void injectMContext(SMBFolderFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * Writes the abstract FolderPresenter type, so the fragment depends on whatever the presenter
   * binding supplies rather than on a concrete presenter class.
   */
  @InjectedFieldSignature("ms.dev.medialist.smbfolder.SMBFolderFragment.mPresenter")
  public static void injectMPresenter(SMBFolderFragment instance,
      SmbFolderContracts.FolderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
