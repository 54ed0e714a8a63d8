/*
 * Supplies the SMBFolderFragment binding by passing the current Fragment from its provider to the
 * module's provideFragment. It throws on a null result. EntryPointFactory and ViewProvidesFactory
 * both take a Provider<SMBFolderFragment>, and this binding has that type.
 */
package ms.dev.medialist.smbfolder;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterFactory implements Factory<SMBFolderFragment> {
  private final SMBFolderModule module;

  private final Provider<Fragment> fragmentProvider;

  private FragmentPresenterFactory(SMBFolderModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SMBFolderFragment get() {
    // The fragment is fetched on every get(), and nothing is kept between calls.
    return provideFolderPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterFactory create(SMBFolderModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentPresenterFactory(module, fragmentProvider);
  }

  public static SMBFolderFragment provideFolderPresenter(SMBFolderModule instance,
      Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(fragment));
  }
}
