/*
 * Exposes AVDirectoryFragment as the DirectoryView interface. get takes the fragment from its
 * provider and hands it to DirectoryFragmentModule.provideDirectoryView. AVDirectoryPresenter
 * takes a DirectoryView in its constructor, so the fragment can be given to it as its view.
 */
package ms.dev.medialist.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.medialist.directory.DirectoryContract.DirectoryView;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectoryViewFactory implements Factory<DirectoryView> {
  private final DirectoryFragmentModule module;

  private final Provider<AVDirectoryFragment> fragmentProvider;

  private DirectoryViewFactory(DirectoryFragmentModule module,
      Provider<AVDirectoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DirectoryView get() {
    return provideView(module, fragmentProvider.get());
  }

  public static DirectoryViewFactory create(DirectoryFragmentModule module,
      Provider<AVDirectoryFragment> fragmentProvider) {
    return new DirectoryViewFactory(module, fragmentProvider);
  }

  public static DirectoryView provideView(DirectoryFragmentModule instance,
      AVDirectoryFragment fragment) {
    // A null from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectoryView(fragment));
  }
}
