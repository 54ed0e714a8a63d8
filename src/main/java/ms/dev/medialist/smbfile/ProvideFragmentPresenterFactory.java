/*
 * Supplies SmbFileFragment to Dagger by handing the Fragment from fragmentProvider to
 * SmbFileFragmentModule.provideFragment. create stores the module and provider, get resolves the
 * Fragment anew on every call, and the static provideFragmentPresenter holds the module call,
 * rejecting a null result with an exception before anything is injected.
 */
package ms.dev.medialist.smbfile;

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
public final class ProvideFragmentPresenterFactory implements Factory<SmbFileFragment> {
  private final SmbFileFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private ProvideFragmentPresenterFactory(SmbFileFragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SmbFileFragment get() {
    return provideFragmentPresenter(module, fragmentProvider.get());
  }

  public static ProvideFragmentPresenterFactory create(SmbFileFragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new ProvideFragmentPresenterFactory(module, fragmentProvider);
  }

  public static SmbFileFragment provideFragmentPresenter(SmbFileFragmentModule module,
      Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFragment(fragment));
  }
}
