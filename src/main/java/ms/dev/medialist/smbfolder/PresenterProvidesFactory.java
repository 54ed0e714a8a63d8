/*
 * Exposes the presenter under the abstract FolderPresenter type. get() takes an
 * AVSMBFolderPresenter from its provider, passes it to the module's providePresenter and throws on
 * a null result. FragmentMembersInjector asks for this type when it fills mPresenter.
 */
package ms.dev.medialist.smbfolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterProvidesFactory implements Factory<SmbFolderContracts.FolderPresenter> {
  private final SMBFolderModule module;

  private final Provider<AVSMBFolderPresenter> modelProvider;

  private PresenterProvidesFactory(SMBFolderModule module,
      Provider<AVSMBFolderPresenter> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SmbFolderContracts.FolderPresenter get() {
    // Unless the component scopes the binding, every call here builds a new presenter through the
    // model provider.
    return provideFolderPresenter(module, modelProvider.get());
  }

  public static PresenterProvidesFactory create(SMBFolderModule module,
      Provider<AVSMBFolderPresenter> modelProvider) {
    return new PresenterProvidesFactory(module, modelProvider);
  }

  public static SmbFolderContracts.FolderPresenter provideFolderPresenter(SMBFolderModule instance,
      AVSMBFolderPresenter model) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(model));
  }
}
