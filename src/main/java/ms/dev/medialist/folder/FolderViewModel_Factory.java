/*
 * Builds AVMediaFolderViewModel instances from five providers: a DataSource, a FolderRepository, a
 * SchedulerProvider, a SavedStateHandle and a MediaFolderAccountItemMapper. create stores the
 * providers. get asks each provider once, in that order, and hands the results to newInstance,
 * which calls the constructor. Nothing is cached, so each get call returns a new view model and
 * draws a fresh value from every provider.
 */
package ms.dev.medialist.folder;

import folder.FolderRepository;
import dispatchers.SchedulerProvider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.media2.DataSource;

import ms.dev.medialist.folder.view.MediaFolderAccountItemMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FolderViewModel_Factory implements Factory<AVMediaFolderViewModel> {
  // Supplies the DataSource, which is the first constructor argument.
  private final Provider<DataSource> repositoryProvider;

  // Supplies the FolderRepository, which is the second constructor argument.
  private final Provider<FolderRepository> useCaseProvider;

  // Supplies the SchedulerProvider, which is the third constructor argument.
  private final Provider<SchedulerProvider> resourceProvider;

  // Supplies the SavedStateHandle, the fourth argument; it is asked on every get, so each view
  // model gets the handle the provider returns at that moment.
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<MediaFolderAccountItemMapper> viewProvider;

  private FolderViewModel_Factory(Provider<DataSource> repositoryProvider,
      Provider<FolderRepository> useCaseProvider, Provider<SchedulerProvider> resourceProvider,
      Provider<SavedStateHandle> savedStateProvider,
      Provider<MediaFolderAccountItemMapper> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceProvider = resourceProvider;
    this.savedStateProvider = savedStateProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AVMediaFolderViewModel get() {
    // Arguments are evaluated left to right, so the DataSource is fetched first and the mapper
    // last.
    return newInstance(repositoryProvider.get(), useCaseProvider.get(), resourceProvider.get(), savedStateProvider.get(), viewProvider.get());
  }

  public static FolderViewModel_Factory create(Provider<DataSource> repositoryProvider,
      Provider<FolderRepository> useCaseProvider, Provider<SchedulerProvider> resourceProvider,
      Provider<SavedStateHandle> savedStateProvider,
      Provider<MediaFolderAccountItemMapper> viewProvider) {
    return new FolderViewModel_Factory(repositoryProvider, useCaseProvider, resourceProvider, savedStateProvider, viewProvider);
  }

  public static AVMediaFolderViewModel newInstance(DataSource repository,
      FolderRepository useCase, SchedulerProvider resource, SavedStateHandle savedStateHandle,
      MediaFolderAccountItemMapper view) {
    // The parameter order must match the constructor exactly, because each position carries a
    // different dependency.
    return new AVMediaFolderViewModel(repository, useCase, resource, savedStateHandle, view);
  }
}
