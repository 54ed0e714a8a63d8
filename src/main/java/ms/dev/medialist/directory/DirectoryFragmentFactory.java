/*
 * Supplies AVDirectoryFragment by taking a plain Fragment from the provider and passing it to
 * DirectoryFragmentModule.provideDirectoryFragment, which returns the typed fragment. A null
 * result is rejected with an exception, so consumers of this binding never receive null.
 */
package ms.dev.medialist.directory;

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
public final class DirectoryFragmentFactory implements Factory<AVDirectoryFragment> {
  private final DirectoryFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private DirectoryFragmentFactory(DirectoryFragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AVDirectoryFragment get() {
    return provideFragment(module, fragmentProvider.get());
  }

  public static DirectoryFragmentFactory create(DirectoryFragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new DirectoryFragmentFactory(module, fragmentProvider);
  }

  public static AVDirectoryFragment provideFragment(DirectoryFragmentModule instance,
      Fragment fragment) {
    // The module method turns the generic Fragment into the typed one; this class does no casting
    // of its own.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectoryFragment(fragment));
  }
}
