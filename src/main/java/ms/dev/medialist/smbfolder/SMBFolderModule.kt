/*
 * Hilt module for the fragment component that wires the SMB folder screen together. The current
 * Fragment is exposed as SMBFolderFragment, and that one instance is supplied as both the
 * FolderView and the AppContextHolder. The interactor backs AccountRepository, and
 * AVSMBFolderPresenter backs FolderPresenter.
 */
package ms.dev.medialist.smbfolder

import smbfolder.SmbFolderRepository
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
class SMBFolderModule {
    @Provides
    fun provideFragment(fragment: Fragment): SMBFolderFragment {
        // The cast throws ClassCastException if this component's fragment is any other Fragment
        // class.
        return fragment as SMBFolderFragment
    }

    @Provides
    fun provideInteractor(repository: SmbFolderRepository): SmbFolderContracts.AccountRepository {
        return SMBFolderInteractor(mRepository = repository)
    }

    @Provides
    fun providePresenter(presenter: AVSMBFolderPresenter): SmbFolderContracts.FolderPresenter {
        return presenter
    }

    @Provides
    fun provideListener(fragment: SMBFolderFragment): SmbFolderContracts.AppContextHolder {
        return fragment
    }

    @Provides
    fun provideView(fragment: SMBFolderFragment): SmbFolderContracts.FolderView {
        return fragment
    }
}
