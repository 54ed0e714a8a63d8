/*
 * Hilt bindings for the fragment component that cast the current Fragment to AVDirectoryFragment,
 * expose it as DirectoryView, and bind AVDirectoryPresenter as DirectoryPresenter.
 */
package ms.dev.medialist.directory

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
class DirectoryFragmentModule {
    
    @Provides
    fun provideDirectoryFragment(fragment: Fragment): AVDirectoryFragment {
        // Throws ClassCastException when requested inside any other fragment type.
        return fragment as AVDirectoryFragment
    }
    
    @Provides
    fun provideDirectoryView(fragment: AVDirectoryFragment): DirectoryContract.DirectoryView {
        return fragment
    }
    
    @Provides
    fun provideDirectoryPresenter(presenter: AVDirectoryPresenter): DirectoryContract.DirectoryPresenter {
        return presenter
    }
}
